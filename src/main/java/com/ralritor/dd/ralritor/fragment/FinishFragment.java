/*
 * Lists finished orders and opens the tapped one in TripActivity, using the same load chain as
 * DispatchingOrderFragment but with status "finish" and a different endpoint. On first visibility
 * it loads the OrderStatus records, then the car models, then the orders, so the adapter is built
 * with all three lists. Later refreshes and recreated views fetch only the orders.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class FinishFragment extends Fragment implements Http.Callback, AdapterView.OnItemClickListener {
    /**
     * Posts the adapter swap to the looper of the thread that constructed the fragment.
     */
    private Handler handler = new Handler();
    private PullToRefreshListView listView;
    /**
     * Each response replaces it.
     */
    private OrderAdapter adapter;
    public ImageView image;
    /**
     * Holds the last successful page. Its being non-null marks that orders have loaded at least
     * once.
     */
    private ArrayList<TripData> tripsDatas;
    /**
     * carList and tripList are filled by the two preliminary queries and passed unchanged into
     * each new adapter.
     */
    public List carList;
    public List tripList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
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
        if (tripsDatas != null) initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The preliminary queries run only while tripsDatas is still null. Once it is set,
            // switching back to this page loads nothing.
            if (tripsDatas == null) {
                AVQuery avQuery = new AVQuery("OrderStatus");
                avQuery.setMaxCacheAge(8640000L);
                // Uses the network result when it succeeds, otherwise whatever the local cache
                // holds for this query.
                avQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                avQuery.whereExists("cn");
                avQuery.findInBackground(new FindCallback<AVObject>() {
                    public void done(List<AVObject> avObjects, AVException avException) {
                        // Stored even if avException is set, after which getModel still runs.
                        tripList = avObjects;
                        getModel();
                    }
                });
            }
        }
    }

    private void getModel() {
        // initData runs only after the car model query has answered, so the first adapter gets its
        // result.
        CarData.getModle(new FindCallback() {
            @Override
            public void done(List list, AVException e) {
                carList = list;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Filters by status "finish". Like the other list, each load fetches only the first 10
        // rows of page 1.
        map.put("status", "finish");
        map.put("page", 1);
        map.put("limit", 10);

        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(getActivity(), "https://newapi.ralritor.com/v3/aapi/sendOrders", map);
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            // Called before parsing, so the pull indicator stops on every response, including a
            // non-success type or a JSONException.
            listView.onRefreshComplete();
            if ("success".equals(result.getString("type"))) {
                // Replaces the previous list outright. The old adapter is dropped when the posted
                // runnable sets a new one.
                tripsDatas = (ArrayList<TripData>) JSON.parseArray(result.getJSONArray("data").toString(), TripData.class);
                if (tripsDatas.size() > 0) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new OrderAdapter(getActivity(), tripsDatas, carList, tripList);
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
        // The indicator also stops on failure, and the list shown before stays in place.
        listView.onRefreshComplete();
        ToastUtil.show(getActivity(), e.getMessage());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TripActivity.class);
        // The first row of the pull-to-refresh list is treated as a header, hence position - 1:
        // position 2 opens tripsDatas item 1.
        intent.putExtra("id", tripsDatas.get(position - 1).getId());
        startActivity(intent);
    }
}
