/*
 * Shows the carrier's waybills in a pull-to-refresh list that can be filtered by status and sorted
 * by time or price. Loading runs as a chain: getType fetches order statuses, its callback calls
 * getModel for car models, and that callback calls initData, which requests the waybill page.
 * WaybillCallback then builds a CarrierAdapter from all three results. status, sortType and
 * sortorder are state read by initData, so the popup and the sort headers change them first and
 * then call initData again. Tapping a row opens CarrierInfoActivity with that waybill's id.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.ralritor.dd.ralritor.adapter.CarrierAdapter;
import com.ralritor.dd.ralritor.adapter.CarrierPopwinAdapter;
import com.ralritor.dd.ralritor.entity.CarrierWaybill;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.carrier_order_title_left)
    ImageButton carrierOrderTitleLeft;
    @Bind(R.id.carrier_order_title)
    TextView carrierOrderTitle;
    @Bind(R.id.carrier_order_btn_screen)
    ImageButton carrierOrderBtnScreen;
    @Bind(R.id.carrier_order_btn_search)
    ImageButton carrierOrderBtnSearch;
    public ArrayList<Fragment> carrierOrderFragments;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.waybill_list)
    PullToRefreshListView waybillList;

    private PopupWindow popupWindow;
    private ArrayList<String> list;
    private GridView carrierOrderPopGrid;
    private CarrierPopwinAdapter carrierPopwinAdapter;
    private ArrayList<CarrierWaybill> carrierWaybills;
    private CarrierAdapter adapter;
    /**
     * Created together with the activity on the main thread, so runnables posted from
     * WaybillCallback update the list there.
     */
    private Handler handler = new Handler();
    private List<AVObject> carList;
    private List<AVObject> tripList;
    @Bind(R.id.sort_time)
    TextView sortTime;
    @Bind(R.id.sort_price)
    TextView sortPrice;
    /**
     * sortType and sortorder are sent as the sortby and order query values; they start as creation
     * time, ascending.
     */
    private String sortType = "created_at";
    private String sortorder = "asc";
    /**
     * Each flag holds the direction the next tap on its header will pick: the first tap on time
     * sorts ascending, the first tap on price sorts descending, and each tap flips its own flag.
     */
    private boolean timeAscNext = true;
    private boolean priceAscNext = false;
    /** The status asked for; the status popup changes it ("" = all). */
    private String status = "wait_receive";
    /** The status keys of the popup's labels, in their order. */
    static final String[] STATUSES = {"", "wait_dispatch", "wait_verification", "wait_receive",
            "wait_pick_goods", "on_the_way", "wait_receipt", "wait_affirm_receipt", "wait_reconciliation",
            "wait_affirm_reconciliation", "wait_settle_accounts", "finish"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrier_order);
        ButterKnife.bind(this);
        // The first load starts the full statuses, models and waybills chain; a pull-to-refresh
        // repeats the whole chain.
        getType();
        waybillList.setOnItemClickListener(this);
        waybillList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getType();
            }
        });
    }

    // Loads the order statuses, then the car models, then the waybill list
    private void getType() {
        AVQuery query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(24 * 60 *60 * 100l);
        // NETWORK_ELSE_CACHE asks the server first and falls back to the cached result, bounded by
        // the max cache age set above.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        query.findInBackground(new FindCallback<AVObject>() {

            @Override
            public void done(List<AVObject> list, AVException e) {
                // The chain goes on to getModel whether or not e is set; tripList takes whatever
                // list the callback passes.
                tripList = list;
                getModel();
            }
        });
    }

    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The waybill request is sent only after the models arrive, so the adapter later
                // gets both lists.
                carList = list;
                initData();
            }
        });
    }

    private void initData() {
        // Always asks for the first page of ten; each response replaces the shown list rather than
        // adding to it.
        Map<String,Object> map = new HashMap<>();
        map.put("status",status);
        map.put("page",1);
        map.put("limit",10);
        map.put("sortby",sortType);
        map.put("order",sortorder);
        Http instance = Http.getInstance();
        // The callback is set on the instance before get, so this response reaches
        // WaybillCallback.
        instance.setCallback(new WaybillCallback());
        instance.get(this,"https://api.fleet.example/v3/api/waybills/",map);

    }

    private void initPopwindows() {
        // A new content view and PopupWindow are built on each tap of the filter button.
        View contentView = getLayoutInflater().inflate(R.layout.carrier_order_popwin, null, true);
        initPopView(contentView);
        // Full width and wrap height, and focusable so it can take key events; it is shown
        // dropping down below titleLayout.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,true);

        popupWindow.showAsDropDown(titleLayout);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // Lets the content view hold focus in touch mode, so its key listener below receives the
        // back key.
        contentView.setFocusableInTouchMode(true);
        popupWindow.setOnDismissListener(new PopupWindowDismissListener());
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the content view closes the popup; returning false leaves the event
                // unconsumed so it is handled further.
                if (popupWindow != null && popupWindow.isShowing()) {

                    popupWindow.dismiss();

                }

                return false;
            }


        });
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup; false is returned, so the key is not marked as consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void initPopView(View view) {
        carrierOrderPopGrid = (GridView) view.findViewById(R.id.carrier_order_pop_grid);
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");list.add("待派单");list.add("待审核");list.add("待接收");
        list.add("待发车");list.add("运输中");list.add("待核销");list.add("待确认核销");
        list.add("待对账");list.add("待确认对账");list.add("待结算");list.add("已完成");
        carrierPopwinAdapter = new CarrierPopwinAdapter(this,list);
        carrierOrderPopGrid.setAdapter(carrierPopwinAdapter);
        carrierOrderPopGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A label filters the list by its status and closes the popup.
                status = STATUSES[position];
                // The popup is dismissed first, then initData builds a request that reads the new
                // status.
                popupWindow.dismiss();
                initData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the list's header row, so the first waybill arrives as position 1 and is
        // read at index 0; carrierWaybills must already be filled by a response.
        String order_id = carrierWaybills.get(position - 1).getId();
        Intent intent = new Intent(this,CarrierInfoActivity.class);
        intent.putExtra("id",order_id);
        intent.putExtra("type",0);
        startActivity(intent);
    }

    @OnClick({R.id.carrier_order_title_left, R.id.carrier_order_btn_search, R.id.carrier_order_btn_screen,R.id.sort_time,R.id.sort_price})
    public void onViewClicked(View view) {
        // The three arrows are loaded on every click, and each gets bounds from its minimum size,
        // because setCompoundDrawables draws a drawable only within its bounds.
        Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_up,null);
        drawableUp.setBounds(0,0,drawableUp.getMinimumWidth(),drawableUp.getMinimumHeight());
        Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_down,null);
        drawableDown.setBounds(0,0,drawableDown.getMinimumWidth(),drawableDown.getMinimumHeight());
        Drawable drawableInvalid = getResources().getDrawable(R.mipmap.icon_invalid,null);
        drawableInvalid.setBounds(0,0,drawableInvalid.getMinimumWidth(),drawableInvalid.getMinimumHeight());
        switch (view.getId()) {
            case R.id.carrier_order_title_left:
                finish();
                break;
            case R.id.carrier_order_btn_search:
                startActivity(new Intent(this,SearchOrderActivity.class));
                break;
            case R.id.carrier_order_btn_screen:
                initPopwindows();
                break;
            case R.id.sort_time:
                // Time becomes the active header: it gets one text color, while price gets the
                // other color and the invalid arrow; priceAscNext is left as it was.
                sortTime.setTextColor(getResources().getColor(R.color.login_text));
                sortPrice.setTextColor(getResources().getColor(R.color.equipment_text));
                sortPrice.setCompoundDrawables(null,null,drawableInvalid,null);
                sortType = "created_at";
                // Example: timeAscNext starts true, so the first tap sends asc with the up arrow
                // and sets the flag false; the second tap sends desc with the down arrow and sets
                // it true again.
                if (timeAscNext){
                    sortorder = "asc";
                    sortTime.setCompoundDrawables(null,null,drawableUp,null);
                    timeAscNext = false;
                }else{
                    sortorder = "desc";
                    sortTime.setCompoundDrawables(null,null,drawableDown,null);
                    timeAscNext = true;
                }
                initData();
                break;
            case R.id.sort_price:
                sortType = "total_price";
                sortTime.setTextColor(getResources().getColor(R.color.equipment_text));
                sortPrice.setTextColor(getResources().getColor(R.color.login_text));
                sortTime.setCompoundDrawables(null,null,drawableInvalid,null);
                // priceAscNext starts false, so the first price tap sends desc with the down arrow
                // and the next sends asc; sortType is total_price either way.
                if (priceAscNext){
                    sortorder = "asc";
                    sortPrice.setCompoundDrawables(null,null,drawableUp,null);
                    priceAscNext = false;
                }else{
                    sortorder = "desc";
                    sortPrice.setCompoundDrawables(null,null,drawableDown,null);
                    priceAscNext = true;
                }
                initData();
                break;
        }
    }

    class PopupWindowDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }

    private class WaybillCallback implements Http.Callback{

        @Override
        public void onResponse(JSONObject response) {
            // The refresh spinner is stopped before parsing, so it ends even when the response has
            // no data array.
            if (waybillList != null){
                waybillList.onRefreshComplete();
            }
            try {
                JSONArray data = response.getJSONArray("data");
                    // The parsed list replaces carrierWaybills, which onItemClick indexes into.
                    carrierWaybills = (ArrayList<CarrierWaybill>) JSON.parseArray(data.toString(), CarrierWaybill.class);
                    // Creating the adapter is posted to the handler so the list is changed on the
                    // main thread; the adapter is rebuilt for each response and also takes the car
                    // and status lists from the earlier loads.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new CarrierAdapter(CarrierOrderActivity.this,carrierWaybills,carList,tripList,0);
                            waybillList.setAdapter(adapter);
                        }
                    });
            } catch (JSONException e) {
                // When the data array is missing, the previous list and adapter are kept.
                e.printStackTrace();
            }



        }

        @Override
        public void setWebException(WebException e) {
            // On failure the spinner is stopped as well, and the error message is shown as a
            // toast.
            if (waybillList != null){
                waybillList.onRefreshComplete();
            }
            ToastUtil.show(CarrierOrderActivity.this, e.getMessage());
        }
    }
}
