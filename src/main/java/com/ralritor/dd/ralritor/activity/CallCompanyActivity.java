/*
 * Loads the companies for the user id and lets the user open one or add one. onResume makes this
 * screen the callback of the shared Http instance and asks for the list, so the list is fetched
 * again each time the screen returns to the front. onResponse refills the same list object that
 * CompanyAdapter holds, notifies the adapter, and shows the add button only while the list is
 * empty. Failures show as a toast.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 挂靠公司 (from CompanyActivity, extras "hasCompany" and "userID"): the companies the driver's car
 * is affiliated to. A row opens CallCompanyInformationActivity; while there is none, the add button
 * opens AddCallCompanyActivity. Reloaded on each return.
 */
public class CallCompanyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        Http.Callback, NavigationBarFragment.DDNavigationBarListener {
    /**
     * CompanyAdapter is given this very list, so it must be changed in place and never replaced by
     * a new list.
     */
    private List<CompanyHome> list = new ArrayList<>();
    private CompanyAdapter adapter;
    private TextView add;
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_company);
        addFragment(R.id.call_company_title, NavigationBarFragment.newInstance(null, getString(R.string.call_companyAshort), 0, View.GONE));
        userID = getIntent().getStringExtra("userID");
        ListView listView = (ListView) findViewById(R.id.call_company_list);
        adapter = new CompanyAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        add = (TextView) findViewById(R.id.call_company_add);
        add.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Http is one shared instance with a single callback, so another screen can take it over.
        // Setting it again on every resume brings the replies back here.
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userID);
        http.get(this, "https://api.company.example/v3/aapi/users/actions/alongsideOrg", params);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        // Only a "success" reply that carries a data array changes the screen; any other reply
        // leaves the old rows as they were.
        if ("success".equalsIgnoreCase(response.optString("type")) && data != null) {
            // Cleared before the refill, or each return to the screen would add the same companies
            // again.
            list.clear();
            for (int i = 0; i < data.length(); i++) {
                list.add(new CompanyHome(data.optJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
            // With two companies the add button is hidden; with none it shows, and a tap on it
            // opens AddCallCompanyActivity.
            add.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setWebException(WebException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CallCompanyInformationActivity.class);
        // The row position is used as an index into list, the same list the adapter was given.
        intent.putExtra("company", list.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, AddCallCompanyActivity.class));
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
