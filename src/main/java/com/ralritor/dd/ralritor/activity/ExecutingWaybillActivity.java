/*
 * Shows the waybill the manager is currently running, with the organization's other waybills
 * listed below it as waiting orders. onCreate first fetches car-model records through
 * CarData.getModle. In that callback it builds the model map, then runs initData and initView, so
 * the map exists before the adapter or the requirement text need it. initData reads the stored
 * manager and sends a request only when a current waybill id is set. onResponse splits the
 * returned entries into the highlighted current waybill and the waiting list, and tapping either
 * one opens TripActivity with the matching id.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ExecutingAdapter;
import com.ralritor.dd.ralritor.custom.MyListView;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.TripsData;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutingWaybillActivity extends BaseActivity implements Http.Callback, NavigationBarFragment.DDNavigationBarListener,
    AdapterView.OnItemClickListener, View.OnClickListener{
    private Manager manager;
    private String currentWaybillID;
    private ScrollView scrollView;
    private RelativeLayout allview;
    private ImageView nullOrder;

    private MyListView listView;
    private ExecutingAdapter adapter;
    private List<TripsData> list;
    private TextView waitBill;
    /**
     * Counts every returned entry whose id differs from the current waybill id and is shown as
     * "(n)"; it is only ever incremented, so each handled response adds to it.
     */
    private int waitBillCount;

    private RelativeLayout current_order;
    private TextView code, orderNum;
    private TextView startMonth, clock, startAddr, endAddr, require, money, volume, weight;
    private TripsData current_waybill;

    /**
     * Maps each record's "category" to its "cn" value; it is filled in the lookup callback, used
     * for the requirement text and handed to ExecutingAdapter.
     */
    public Map<String,String> model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executing_waybill);
        nullOrder= (ImageView) findViewById(R.id.executing_null_order);
        addTitle();
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The map is created even when the lookup fails, so later get calls on it still
                // work and just return null.
                model = new HashMap<>();
                // a failed lookup hands no list: the screen loads without model names
                for (int i = 0; list != null && i < list.size(); i++) {
                    AVObject object = list.get(i);
                    String category = object.getString("category");
                    String cn = object.getString("cn");
                    model.put(category, cn);
                }
                // initData only starts the request, while onResponse writes into the views, list
                // and adapter that initView assigns right after it.
                initData();
                initView();
            }
        });
    }

    private void initData() {

        manager = RalriTorUtils.readManager(this);
        currentWaybillID = manager.getCurrentWaybillID();
        // An empty stored id means no waybill is in progress: no request is sent and only the
        // empty-order image is shown.
        if (!"".equalsIgnoreCase(currentWaybillID)){
            String orgID = getIntent().getStringExtra("organization_id");
            Http http = Http.getInstance();
            // Http is a shared instance, so setting the callback here is what routes the reply to
            // this activity's onResponse.
            http.setCallback(this);
            Map<String, Object> params = new HashMap<>();
            params.put("organization_id", orgID);
            http.get(this, "https://newapi.fleet.example/v3/aapi/sendOrders", params);
        } else {
            nullOrder.setVisibility(View.VISIBLE);//显示空订单图片
        }

    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.executing_scroll);
        allview = (RelativeLayout) findViewById(R.id.executing_allView);
        listView = (MyListView) findViewById(R.id.executing_wait_list);
        waitBill = (TextView) findViewById(R.id.executing_waitNum);
        code = (TextView) findViewById(R.id.item_executing_waybill_code);
        orderNum = (TextView) findViewById(R.id.item_executing_orderNum);
        startMonth = (TextView) findViewById(R.id.item_executing_time_month);
        clock = (TextView) findViewById(R.id.item_executing_time_clock);
        startAddr = (TextView) findViewById(R.id.item_executing_startAddr);
        endAddr = (TextView) findViewById(R.id.item_executing_endAddr);
        require = (TextView) findViewById(R.id.item_executing_require);
        money = (TextView) findViewById(R.id.item_executing_contractCost);
        volume = (TextView) findViewById(R.id.item_executing_volume);
        weight = (TextView) findViewById(R.id.item_executing_weight);
        current_order = (RelativeLayout) findViewById(R.id.item_executing_currentOrder);


        // The content block stays hidden until a response with type "success" makes it visible.
        allview.setVisibility(View.GONE);
        scrollView.smoothScrollTo(0, 0);
        list = new ArrayList<>();
        adapter = new ExecutingAdapter(list,this,model);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        current_order.setOnClickListener(this);
    }


    private void addTitle() {
        addFragment(R.id.executing_title, NavigationBarFragment.newInstance(null, getString(R.string.executing),0,0));
    }



    @Override
    public void onResponse(JSONObject result) {
        try {
            // Any other type leaves the block hidden and adds nothing, but the adapter is still
            // notified below.
            if (result.getString("type").equals("success")){
                JSONArray jsonArray = result.getJSONArray("data");
                allview.setVisibility(View.VISIBLE);//如果成功取得数据，显示
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    String id = json.getString("id");
                    // Entries are sorted by id: with returned ids A, B, C and current id B, B
                    // fills the header card, while A and C go to the list and the counter reads
                    // "(2)".
                    if (currentWaybillID.equals(id)){
                        //json转到current_waybill中
                        current_waybill = new TripsData(json);
                        code.setText(current_waybill.code);
                        orderNum.setText(current_waybill.ordersCount);
                        // The start city comes from the first trip and the end city from the last,
                        // so a single-trip waybill shows the same city twice.
                        startAddr.setText(current_waybill.currentTrips.get(0).city);
                        endAddr.setText(current_waybill.currentTrips.get(current_waybill.currentTrips.size()-1).city);
                        String car_length = current_waybill.car_length, car_model = current_waybill.car_model;
                        String carType = model.get(car_model);
                        // The requirement text joins the display name looked up by the waybill's
                        // car_model with its car_length and a metre suffix.
                        require.setText("要求：" + carType + car_length + "米");
                        money.setText(current_waybill.agreement_price);
                        volume.setText(current_waybill.goods_volume);
                        weight.setText(current_waybill.goods_weight);
                    } else {
                        waitBillCount++;
                        TripsData trip = new TripsData(json);
                        list.add(trip);
                    }
                }
                waitBill.setText("(" + waitBillCount + ")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException stops the loop part way, so the entries added
        // before the bad one still appear.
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
        // The position indexes the same list the adapter was built on, so it matches the tapped
        // row.
        intent.putExtra("id", list.get(position).id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, TripActivity.class);
        //把当前运单id传入
        intent.putExtra("id", currentWaybillID);
        startActivity(intent);
    }
}
