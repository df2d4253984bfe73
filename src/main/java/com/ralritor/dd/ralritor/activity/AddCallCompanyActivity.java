/*
 * Lets the user look up a company by name and pick it. The search button sends the typed text as
 * orgName in a GET request, with this activity as the callback. onResponse replaces the list
 * contents with at most one parsed CompanyHome and refreshes the adapter. Tapping the row opens
 * CallCompanyInfoActivity with that company's name and closes this screen.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CompanyAdapter;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCallCompanyActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Http.Callback {
    private ImageButton goback;
    private EditText search;
    private TextView searchButton;
    private ListView listView;
    /**
     * Backing list passed to the adapter in initView; onResponse clears and refills this same
     * object, then calls notifyDataSetChanged.
     */
    private List<CompanyHome> list;
    private CompanyAdapter adapter;
    /**
     * Last company parsed from a successful search; null until one arrives, and read by
     * onItemClick.
     */
    private CompanyHome company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call_company_activty);
        initView();
    }

    private void initView() {
        goback = (ImageButton) findViewById(R.id.add_call_company_goback);
        search = (EditText) findViewById(R.id.add_call_company_search);
        listView = (ListView) findViewById(R.id.add_call_company_list);
        searchButton = (TextView) findViewById(R.id.add_call_company_search_button);
        list = new ArrayList<>();
        adapter = new CompanyAdapter(list, this);
        listView.setAdapter(adapter);
        searchButton.setOnClickListener(this);
        goback.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_call_company_goback:
                finish();
                break;
            case R.id.add_call_company_search_button:
                // An empty box shows a prompt instead of sending a request; whitespace-only text
                // is not blocked and is sent as typed.
                if (!search.getText().toString().equals("")) {
                    Http http = Http.getInstance();
                    // The callback is set before each request so the reply is handed to onResponse
                    // or setWebException here.
                    http.setCallback(this);
                    Map<String, Object> map = new HashMap<>();
                    map.put("orgName", search.getText().toString());
                    http.get(this, "https://api.fleetapp.example/v3/aapi/drivers/actions/canJoin", map);
                } else {
                    Toast.makeText(this, R.string.add_organization, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is not used: the list holds at most one entry, so the company field
        // is that entry's data.
        Intent intent = new Intent(this, CallCompanyInfoActivity.class);
        intent.putExtra("orgName", company.name);
        startActivity(intent);
        // Finishing here means Back from the info screen does not return to this search page.
        finish();
    }

    @Override
    public void onResponse(JSONObject json) {
        // Clearing first means a reply whose type is not success (compared ignoring case, so
        // SUCCESS also counts) or whose data fails to parse leaves the list empty.
        list.clear();
        if ("success".equalsIgnoreCase(json.optString("type"))) {
            try {
                JSONObject jsonObject = json.getJSONObject("data");
                company = new CompanyHome(jsonObject);
                list.add(company);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed search (no such company, network errors) shows its message and leaves the list
     * unchanged.
     */
    @Override
    public void setWebException(WebException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
