/*
 * Lists an organization's waybills in one of two states, chosen by the "where" extra. "finish"
 * shows finished waybills, and any other value, including none, shows those waiting for
 * settlement. addTitle reads both extras first, then the car-model lookup callback builds the
 * model map and calls initView before initData. This order means the list and adapter exist before
 * the request goes out. Each entry of a "success" reply is appended to the list, and tapping a row
 * opens TripActivity with that waybill's id.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ExecutingAdapter;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinishWaybillActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener,
        AdapterView.OnItemClickListener {
    /**
     * Decides both the title and the status sent in the request, and both places make the same
     * test so they always agree.
     */
    private String where;
    private String orgID;
    private ListView listview;
    private ExecutingAdapter adapter;
    private List<TripsData> list;

    /**
     * Maps each record's "category" to its "cn" value for ExecutingAdapter, and is created even
     * when the lookup returns no list.
     */
    private HashMap<String, String> model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_waybill);
        addTitle();
        getModel();
    }

    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                model = new HashMap<>();
                // a failed lookup hands no list: the screen loads without model names
                for (int i = 0; list != null && i < list.size(); i++) {
                    AVObject object = list.get(i);
                    String category = object.getString("category");
                    String cn = object.getString("cn");
                    model.put(category, cn);
                }
                // initView must come first because onResponse appends to the list and notifies the
                // adapter that it creates.
                initView();
                initData();
            }
        });
    }

    private void initData() {
        //发送请求
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("organization_id",orgID);
        // Comparing from the constant side means a missing extra does not throw and falls through
        // to wait_settle_accounts.
        if ("finish".equals(where)){
            params.put("status","finish");
        } else {
            params.put("status", "wait_settle_accounts");
        }
        http.get(this, "https://newapi.fleet.example/v3/aapi/sendOrders", params);
    }

    private void initView() {
        list = new ArrayList<>();
        listview = (ListView) findViewById(R.id.finish_waybill_list);
        adapter = new ExecutingAdapter(list,this,model);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void addTitle() {
        // The extras are read here because addTitle is the first step in onCreate, before the
        // asynchronous lookup whose callback sends orgID.
        orgID = getIntent().getStringExtra("organization_id");
        where = getIntent().getStringExtra("where");
        if ("finish".equals(where)){
            addFragment(R.id.finish_waybill_title,
                    NavigationBarFragment.newInstance(null, getString(R.string.finished),0,0));
        } else {
            addFragment(R.id.finish_waybill_title,
                    NavigationBarFragment.newInstance(null, getString(R.string.willpay),0,0));
        }
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            if ("success".equals(result.getString("type"))){
                JSONArray array = result.getJSONArray("data");
                // An empty data array adds nothing, and a non-success type skips parsing, but the
                // adapter is notified either way.
                if (array.length() != 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        TripsData trips = new TripsData(json);
                        list.add(trips);
                    }
                }
            }
        } catch (JSONException e) {
            // A bad entry ends the loop there, and the rows parsed before it still show after the
            // notify below.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setWebException(WebException exception) {

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TripActivity.class);
        // The row position maps directly onto the list backing the adapter.
        intent.putExtra("id",list.get(position).id);
        startActivity(intent);
    }
}
