/*
 * Lists orders waiting to be received, loaded page by page with pull-to-refresh and sortable by
 * time or price. onResume resets to page 1 and starts a chain: the OrderStatus query fills
 * tripList, then CarData.getModle fills carList, and only then initData sends the paged request.
 * onResponse builds the rows from tripsDatas together with both lists. Pull-down, pull-up and sort
 * clicks call initData directly and reuse the lists from the last chain, and request errors come
 * back through setWebException.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersReceiveActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private PullToRefreshListView listView;

    private ArrayList<TripData> tripsDatas;
    /**
     * A 1-based page number sent as "page". Pull-up raises it, while pull-down, resume and sort
     * clicks reset it to 1.
     */
    private int pageNumber = 1;
    private OrderAdapter adapter;

    private ImageView image;

    private Manager manager;
    /**
     * sortType and sortorder are sent as "sortby" and "order", so the first load asks for
     * created_at ascending.
     */
    private String sortType = "created_at";
    private String sortorder = "asc";
    private List carList;
    private List<AVObject> tripList;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Bind(R.id.sort_time)
    TextView sortTime;
    @Bind(R.id.sort_price)
    TextView sortPrice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_receive);
        ButterKnife.bind(this);
        manager = RalriTorUtils.readManager(this);
        image = (ImageView) findViewById(R.id.order_fragment_image);
        listView = (PullToRefreshListView) findViewById(R.id.waybill_list);
        listView.setOnItemClickListener(this);
        // Mode.BOTH enables both pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from TripActivity reloads the list from page 1.
        pageNumber = 1;
        getdata();
    }

    private void getdata() {
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(8640000L);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // getModel is started only from here, so the paged request waits until OrderStatus
                // has answered.
                tripList = list;
                getModel();
            }
        });
    }

    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {
            public void done(List carModels, AVException e) {
                // A raw List from CarData, passed to OrderAdapter as it is.
                carList =carModels;
                initData();
            }
        });
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", "wait_receive");
        params.put("page", pageNumber);
        // Example: pageNumber = 3 with limit 20 asks for the third page of 20 orders.
        params.put("limit", 20);
        params.put("sortby", sortType);
        params.put("order", sortorder);
        // manager, read in onCreate, supplies the uid and part sent with every page request.
        params.put("uid", manager.getUser().getId());
        params.put("part", manager.getUser().getPart());
        Http http = Http.getInstance();
        // The callback is set right before the request, so the reply reaches this activity's
        // onResponse or setWebException.
        http.setCallback(this);
        http.get(this, "https://api.example/v3/aapi/sendOrders/actions/findByWaitReceive", params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TripActivity.class);
        // The refreshable list counts its pull header as row 0, so row n maps to tripsDatas index
        // n - 1. For example, tapping the first order (position 1) opens tripsDatas.get(0).
        intent.putExtra("id", tripsDatas.get(position - 1).getId());
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Stops the pull spinner first, so it ends even if parsing then throws.
            listView.onRefreshComplete();
            // A reply whose type is not "success" leaves the list and the image unchanged.
            if ("success".equals(response.getString("type"))) {
                // Page 1 replaces tripsDatas; a later page (pulled up) is added below the rows
                // shown. The adapter is rebuilt with the current carList and tripList.
                ArrayList<TripData> page = (ArrayList<TripData>) JSON.parseArray(response.getJSONArray("data").toString(), TripData.class);
                // The tripsDatas == null check covers a later page arriving before any first page
                // has been stored.
                if (pageNumber == 1 || tripsDatas == null) {
                    tripsDatas = page;
                } else {
                    tripsDatas.addAll(page);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new OrderAdapter(OrdersReceiveActivity.this, tripsDatas,carList,tripList);
                        listView.setAdapter(adapter);
                    }
                });

                // An empty list shows the null_order image in place of the list.
                if (tripsDatas.size() > 0) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setBackgroundResource(R.mipmap.null_order);
                    image.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // The spinner is also stopped on failure, so the list is not left refreshing.
        listView.onRefreshComplete();
        // a page that failed to load is asked for again by the next pull-up
        if (pageNumber > 1) {
            pageNumber--;
        }
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down clears the current rows at once, so the list stays empty until page 1 returns.
        pageNumber = 1;
        if(tripsDatas!=null){
            tripsDatas.clear();
            adapter.notifyDataSetChanged();
        }
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: with 2 pages loaded, pull-up asks for page 3, whose rows are appended in
        // onResponse, and setWebException steps back to 2 if that request fails.
        pageNumber++;
        initData();
    }

    /**
     * 按时间排序时下次点击是否为升序
     */
    private boolean timeNextAscending=true;
    /**
     * 按价格排序时当前是否为降序
     */
    private boolean priceDescending=false;
    /**
     * Clicking a sort header selects it and greys the other with the invalid icon. Ascending is
     * shown with ascendingIcon (icon_up), descending with descendingIcon (icon_down).
     */
    @OnClick({R.id.carrier_order_title_left, R.id.sort_time, R.id.sort_price})
    public void onViewClicked(View view) {
        // setCompoundDrawables draws with each drawable's own bounds, so every icon first gets
        // bounds of its minimum size. Without them the icon would have zero size.
        Drawable ascendingIcon = getResources().getDrawable(R.mipmap.icon_up,null);
        ascendingIcon.setBounds(0, 0, ascendingIcon.getMinimumWidth(), ascendingIcon.getMinimumHeight());

        Drawable descendingIcon = getResources().getDrawable(R.mipmap.icon_down,null);
        descendingIcon.setBounds(0, 0, descendingIcon.getMinimumWidth(), descendingIcon.getMinimumHeight());


        Drawable invalid = getResources().getDrawable(R.mipmap.icon_invalid,null);
        invalid.setBounds(0, 0, invalid.getMinimumWidth(), invalid.getMinimumHeight());
        switch (view.getId()) {
            case R.id.carrier_order_title_left:
                finish();
                break;
            case R.id.sort_time:
                sortTime.setTextColor(this.getResources().getColor(R.color.login_text));
                sortPrice.setTextColor(this.getResources().getColor(R.color.equipment_text));
                sortPrice.setCompoundDrawables(null,null,invalid,null);
                sortType = "created_at";
                // timeNextAscending starts true, so time clicks request asc, desc, asc… The first one
                // repeats the initial asc order.
                if(timeNextAscending){
                    sortorder = "asc";
                    sortTime.setCompoundDrawables(null,null,ascendingIcon,null);
                    timeNextAscending= false;
                }else {
                    sortorder = "desc";
                    sortTime.setCompoundDrawables(null,null,descendingIcon,null);
                    timeNextAscending = true;
                }
                // The new order is requested from page 1.
                pageNumber = 1;
                // initData runs without the OrderStatus and model lookups, reusing the tripList
                // and carList from the last resume.
                initData();

                break;
            case R.id.sort_price:
                // Each header keeps its own toggle across switches. Time (asc), then price (desc),
                // then time again requests desc, not asc.
                sortType = "total_price";
                sortTime.setTextColor(this.getResources().getColor(R.color.equipment_text));
                sortPrice.setTextColor(this.getResources().getColor(R.color.login_text));
                sortTime.setCompoundDrawables(null,null,invalid,null);
                // priceDescending starts false, so price clicks request desc, asc, desc…
                if(priceDescending){
                    sortorder = "asc";
                    sortPrice.setCompoundDrawables(null,null,ascendingIcon,null);
                    priceDescending= false;
                }else {
                    sortorder = "desc";
                    sortPrice.setCompoundDrawables(null,null,descendingIcon,null);
                    priceDescending = true;
                }

                pageNumber = 1;
                initData();
                break;
        }
    }
}
