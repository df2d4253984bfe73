/*
 * Searches for an organization by name and lets the user open the match. A search click sends a
 * GET with the typed name through Http, with this activity as callback. onResponse replaces the
 * list contents with the organization in the reply and refreshes the adapter, which wraps that
 * same list. Tapping an entry opens CompanyInfoActivity for that name and closes this screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CompanyAdapter;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCompanyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    private EditText search;
    private ListView listView;
    private TextView searchButton;
    /**
     * Shared with the adapter: entries are changed in place and the adapter is told to redraw, so
     * this reference must keep pointing at the list the adapter was built with.
     */
    private List<CompanyHome> list;
    private CompanyAdapter adapter;
    private String navigationTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        addtitle();
        initView();
    }

    private void initView() {
        search = (EditText) findViewById(R.id.add_company_search);
        listView = (ListView) findViewById(R.id.add_company_list);
        searchButton = (TextView) findViewById(R.id.add_company_search_button);
        list = new ArrayList<>();
        adapter = new CompanyAdapter(list, this);
        listView.setAdapter(adapter);
        searchButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void addtitle() {
        navigationTitleText = getResources().getString(R.string.addcompany);
        addFragment(R.id.add_company_title, NavigationBarFragment.newInstance(null,
                navigationTitleText, 0, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_company_search_button:
                // Empty input shows a hint toast instead of sending a request. The check uses
                // untrimmed text, so input of only spaces is still sent as orgName.
                if (!search.getText().toString().equals("")) {
                    Http http = Http.getInstance();
                    http.setCallback(this);

                    Map<String, Object> params = new HashMap<>();
                    params.put("orgName", search.getText().toString());
                    http.get(this, "https://api.freight-app.example/v3/aapi/drivers/actions/canJoin", params);
                } else {
                    Toast.makeText(this, R.string.add_organization, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * position indexes list directly, since list holds exactly the entries the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CompanyInfoActivity.class);
        intent.putExtra("orgName", list.get(position).name);
        startActivity(intent);
        finish();
    }

    /**
     * The list is cleared before the type check. A reply whose type is not success (case ignored),
     * or whose data fails to parse, therefore leaves the list empty. A success adds at most one
     * CompanyHome, built from data.
     */
    @Override
    public void onResponse(JSONObject response) {
        list.clear();
        if ("success".equalsIgnoreCase(response.optString("type"))) {
            try {
                JSONObject data = response.getJSONObject("data");
                CompanyHome companyhome = new CompanyHome(data);
                list.add(companyhome);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Network errors only show a toast; the list keeps whatever the last response left in it.
     */
    @Override
    public void setWebException(WebException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
