/*
 * Lists the service charges of one statement. onCreate reads statement_id from the launching
 * intent, gives an empty otherDetails list to OtherCostsDetailsAdapter, then requests the charges.
 * onResponse parses the reply's data array into that same list and refreshes the adapter. The
 * navigation bar's left button closes the screen, and its right button does nothing.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OtherCostsDetailsAdapter;
import com.ralritor.dd.ralritor.entity.OtherDetails;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherCostsDetailsActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    @Bind(R.id.cost_list)
    ListView costList;
    public String statement_id;
    private Bitmap navigationRightImage;
    public OtherCostsDetailsAdapter adapter;
    ArrayList<OtherDetails> otherDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_costs_details);
        ButterKnife.bind(this);
        addTitle();
        // Must be set before initData, which sends it as the only request parameter.
        statement_id = getIntent().getExtras().getString("statement_id");
        otherDetails = new ArrayList<>();
        // The adapter is attached before any data arrives, so the list starts empty and fills when
        // onResponse adds rows.
        adapter = new OtherCostsDetailsAdapter(this, otherDetails);
        costList.setAdapter(adapter);
        initData();
    }

    private void addTitle() {
        // navigationRightImage is never set here, so null is passed.
        addFragment(R.id.cost_title, NavigationBarFragment.newInstance(navigationRightImage, "费用明细", 0, 0));
    }

    private void initData() {
        Http http = Http.getInstance();
        // The callback is set before get, so the reply goes to this activity's onResponse or
        // setWebException.
        http.setCallback(this);
        Map<String, Object> params = new HashMap<>();
        params.put("statement_id", statement_id);
        http.get(this, "https://api.example/v3/api/servicecharges/", params);

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            ArrayList<OtherDetails> details = (ArrayList<OtherDetails>) JSON.parseArray(response.getJSONArray("data").toString(), OtherDetails.class);
            // Rows are appended rather than replaced. onCreate sends a single request, so each
            // screen shows the rows of one reply.
            otherDetails.addAll(details);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this,e.getMessage());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
