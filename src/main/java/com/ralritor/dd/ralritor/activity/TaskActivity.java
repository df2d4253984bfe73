/*
 * Shows the carrier's waybills in a pull-to-refresh list and lets the user filter them by status
 * or open one. Loading is a chain of three asynchronous steps. The OrderStatus query fills
 * tripList, CarData then fills carList, and only then does initData send the waybill request,
 * whose response builds the adapter from all three lists. The filter button opens a popup of
 * status labels below the title bar, and picking one stores the matching status and reloads.
 * Tapping a row opens CarrierInfoActivity for that waybill.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.ralritor.dd.ralritor.custom.MyPopWindow;
import com.ralritor.dd.ralritor.entity.CarrierWaybill;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页活动任务单页面
 */
public class TaskActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback {


    @Bind(R.id.task_title_left)
    ImageButton taskTitleLeft;
    @Bind(R.id.task_title)
    TextView taskTitle;
    @Bind(R.id.task_btn_screen)
    ImageButton taskBtnScreen;
    @Bind(R.id.task_btn_search)
    ImageButton taskBtnSearch;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.task_list)
    PullToRefreshListView taskList;
    private CarrierAdapter adapter;
    private ArrayList<CarrierWaybill> carrierWaybills;
    private List<AVObject> tripList;
    private List<AVObject> carList;
    private CarrierPopwinAdapter carrierPopwinAdapter;
    private GridView carrierOrderPopGrid;
    /** The status asked for; the status popup changes it ("" = all). */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);


        AVQuery<AVObject> avQuery = new AVQuery<>("OrderStatus");
        // Together with NETWORK_ELSE_CACHE, a failed network fetch falls back to a cached result
        // no older than this age.
        avQuery.setMaxCacheAge(8640000L);
        avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Only OrderStatus objects that have a cn value are fetched.
        avQuery.whereExists("cn");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // getModel is started from this callback rather than from onCreate, so the car
                // query runs only after tripList is set.
                tripList = list;
                getModel();
            }
        });

        taskList.setOnItemClickListener(this);

    }

    @OnClick({R.id.task_title_left, R.id.task_btn_screen, R.id.task_btn_search})
    public void onViewClicked(View view) {
        // The three ids match the listeners set up by the view binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.task_title_left:
                finish();
                break;
            case R.id.task_btn_screen:
                initPopwindows();
                break;
            case R.id.task_btn_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
    }

    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {

                // Last link of the load chain: with carList stored here, initData can build the
                // adapter once the waybills arrive.
                carList = list;
                initData();
            }
        });

    }

    // the carrier's waybills of the status picked, as CarrierOrderActivity asks for its list
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of ten is asked for, and each response replaces the whole list
        // rather than appending to it.
        map.put("status", status);
        map.put("page", 1);
        map.put("limit", 10);
        Http http = Http.getInstance();
        // Http is a shared instance, so the callback is set before each get to route its response
        // and errors to this activity.
        http.setCallback(this);
        http.get(this, "https://api.fleet.example/v3/api/waybills/", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Reads the data array of the response; if it is missing, the JSONException is printed
            // and the previous list and adapter stay.
            carrierWaybills = (ArrayList<CarrierWaybill>) JSON.parseArray(response.getJSONArray("data").toString(), CarrierWaybill.class);
            // Built here because it needs both carList and tripList from the two queries.
            adapter = new CarrierAdapter(TaskActivity.this, carrierWaybills, carList, tripList, 0);
            taskList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // Request errors only show their message as a toast; the list is left as it was.
        ToastUtil.show(this, e.getMessage());
    }

    //初始化PopupWindows
    private void initPopwindows() {
        // Dims the list while the popup is open; PopupWindowDismissListener restores the white
        // background and full alpha.
        taskList.setBackgroundResource(R.color.black);
        taskList.setAlpha(0.5f);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.carrier_order_popwin, null,
                true);
        initPopView(layout);

        // The popup spans the screen width and is stored in MyPopWindow's static field, which the
        // touch, key and item handlers read to dismiss it; each opening replaces the previous
        // window there.
        MyPopWindow.popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        MyPopWindow.popupWindow.showAsDropDown(titleLayout);
        MyPopWindow.popupWindow.setFocusable(true);
        layout.setFocusableInTouchMode(true);

        MyPopWindow.popupWindow.setOnDismissListener(new PopupWindowDismissListener());
        //触摸消失
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MyPopWindow.popupWindow != null && MyPopWindow.popupWindow.isShowing()) {
                    MyPopWindow.popupWindow.dismiss();
                }
                // Returning false leaves the touch unconsumed after dismissing.
                return false;
            }
        });
        //返回键监听事件消失
        layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Both branches return false, so the back key event is not consumed here.
                if (keyCode == KeyEvent.KEYCODE_BACK && MyPopWindow.popupWindow != null) {
                    MyPopWindow.popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    private void initPopView(View layout) {
        carrierOrderPopGrid = (GridView) layout.findViewById(R.id.carrier_order_pop_grid);

        // The labels' positions index CarrierOrderActivity.STATUSES in onItemClick, so this list
        // and that array must keep the same order.
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待派单");
        list.add("待审核");
        list.add("待接收");
        list.add("待发车");
        list.add("运输中");
        list.add("待核销");
        list.add("待确认核销");
        list.add("待对账");
        list.add("待确认对账");
        list.add("待结算");
        list.add("已完成");

        carrierPopwinAdapter = new CarrierPopwinAdapter(this, list);
        // The grid is given this activity as its item listener, the same one as the task list;
        // onItemClick tells the two apart by the AdapterView it receives.
        carrierOrderPopGrid.setAdapter(carrierPopwinAdapter);
        //实现监听事件
        carrierOrderPopGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == carrierOrderPopGrid) {
            // a status of the popup grid filters the list and closes the popup
            status = CarrierOrderActivity.STATUSES[position];
            MyPopWindow.popupWindow.dismiss();
            initData();
        } else {
            // a row of the list; position 0 is the pull-to-refresh header
            Intent intent = new Intent(this, CarrierInfoActivity.class);
            // Example: tapping the first row gives position 1 and opens the waybill at index 0.
            intent.putExtra("id", carrierWaybills.get(position - 1).getId());
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    //消失作用
    class PopupWindowDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs for every dismissal, whether from a tap, the back key or a status pick.
            taskList.setBackgroundResource(R.color.white);
            taskList.setAlpha(1f);
        }
    }
}
