/*
 * Subclasses supply the title and the server address, and may supply the key of the name field.
 * search sends the trimmed text of the box as "keyword" through the shared Http instance, once as
 * soon as the screen opens and again on every tap of the search button. Each reply refills two
 * parallel lists, ids and names. Only names is shown, so a tapped row's position picks the
 * matching entry from both.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择页: a search box over one list of the server. The picked row goes back to the form that
 * started it as "id" and "name" with RalriTorCodeConfig.SUBCONTRACTORS, as the forms read it.
 */
public abstract class SearchListActivity extends BaseActivity implements Http.Callback,
        NavigationBarFragment.DDNavigationBarListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private EditText keyword;
    private ListView listView;
    /**
     * ids and names always have the same length: the id and the name of one row sit at the same
     * index.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    /** Title of the screen. */
    protected abstract String title();

    /** The list to search. */
    protected abstract String url();

    /** Key of a row's name in the reply. */
    protected String nameKey() {
        // The default key; SearchDriverActivity reads "real_name" instead.
        return "name";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        addFragment(R.id.search_title, NavigationBarFragment.newInstance(null, title(), 0, View.GONE));
        keyword = (EditText) findViewById(R.id.search_keyword);
        listView = (ListView) findViewById(R.id.search_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);
        search();
    }

    private void search() {
        Http http = Http.getInstance();
        // Taken again on every search, since another screen may have become the shared callback in
        // between.
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword.getText().toString().trim());
        http.get(this, url(), map);
    }

    @Override
    public void onClick(View v) {
        search();
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        // Both lists are cleared first. A reply without a data array leaves them empty, so the
        // empty marker shows.
        ids.clear();
        names.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            // optString gives an empty string for a missing key, so a row without an id or name
            // still keeps both lists the same length.
            ids.add(data.optJSONObject(i).optString("id"));
            names.add(data.optJSONObject(i).optString(nameKey()));
        }
        // A new adapter is built over names on every reply.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.search_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("id", ids.get(position));
        intent.putExtra("name", names.get(position));
        // The result code is RalriTorCodeConfig.SUBCONTRACTORS, not RESULT_OK, so the calling form
        // has to check for that code.
        setResult(RalriTorCodeConfig.SUBCONTRACTORS, intent);
        finish();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
