/*
 * Lists orders waiting to be received and opens one in TripActivity when tapped. The first time
 * the page becomes visible, setUserVisibleHint fetches the OrderStatus objects into tripList.
 * getModel then loads carList through CarData, and only after that does initData request the
 * orders. onResponse parses them and hands all three lists to a new OrderAdapter. Pull-to-refresh
 * and view recreation call initData alone, reusing the two lists already held.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.TripData;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchingOrderFragment extends Fragment implements Http.Callback, AdapterView.OnItemClickListener {
    /**
     * Made when the fragment is constructed, so posted work runs on that thread's looper;
     * onResponse uses it to swap the adapter.
     */
    private Handler handler = new Handler();
    private PullToRefreshListView listView;
    private OrderAdapter adapter;
    /**
     * Null until the first successful response, which is how setUserVisibleHint and onCreateView
     * tell whether orders were ever loaded. Until then each time the page turns visible the whole
     * chain starts over.
     */
    private ArrayList<TripData> dis_tripsDatas;
    private List carList;
    private List<AVObject> tripList;
    private ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dispatching_order, container, false);
        image = (ImageView) view.findViewById(R.id.order_fragment_image);
        listView = (PullToRefreshListView) view.findViewById(R.id.receive_waybill_list);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }
        });
        // a view made again after the first load gets the list again
        if (dis_tripsDatas != null) initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (dis_tripsDatas == null) {
                AVQuery avQuery = new AVQuery("OrderStatus");
                avQuery.setMaxCacheAge(8640000L);
                // NETWORK_ELSE_CACHE asks the server first and falls back to the locally cached
                // result only if the network query fails.
                avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                avQuery.whereExists("cn");
                avQuery.findInBackground(new FindCallback<AVObject>() {
                    public void done(List<AVObject> avObjects, AVException avException) {
                        // The result is stored whatever avException holds, and getModel runs
                        // regardless, so the car models and orders load even when this query
                        // failed.
                        tripList = avObjects;
                        getModel();
                    }
                });
            }
        }
    }

    private void getModel() {
        // carList is filled before initData runs, so the adapter built from the first response
        // already has it.
        CarData.getModle(new FindCallback() {
            @Override
            public void done(List list, AVException e) {
                carList = list;
                initData();
            }
        });
    }


    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Always requests page 1 with 10 rows, so a refresh replaces the list with the first ten
        // waiting orders rather than appending more.
        map.put("status", "wait_receive");
        map.put("page", 1);
        map.put("limit", 10);

        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(getActivity(), "https://newapi.ralritor.com/v3/aapi/sendOrders/actions/findByWaitReceive", map);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            // Stopping the refresh indicator comes first, so it also stops when the type is not
            // success or when a missing key makes getString or getJSONArray throw.
            listView.onRefreshComplete();
            // Any other type leaves the current list and adapter as they were.
            if ("success".equals(result.getString("type"))) {
                dis_tripsDatas = (ArrayList<TripData>) JSON.parseArray(result.getJSONArray("data").toString(), TripData.class);
                // The placeholder image shows only when the page came back empty: zero orders
                // shows it, three hides it.
                if (dis_tripsDatas.size() > 0) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new OrderAdapter(getActivity(), dis_tripsDatas, carList, tripList);
                        listView.setAdapter(adapter);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        listView.onRefreshComplete();
        ToastUtil.show(getActivity(), e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TripActivity.class);
        // The list's first row is treated as a header, so position - 1 is the data index: tapping
        // position 1 opens dis_tripsDatas item 0.
        intent.putExtra("id", dis_tripsDatas.get(position - 1).getId());
        startActivity(intent);
    }
}
