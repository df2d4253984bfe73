/*
 * Lists orders with the three statuses named in initData in a pull-to-refresh list. The first time
 * the page becomes visible, it queries OrderStatus records from the cloud, then car models through
 * CarData, and only then requests the orders from the server. Each pull-down repeats only the
 * order request. Replies come back through the Http.Callback methods, fill tripsDatas and build a
 * new OrderAdapter from the orders plus the two lookup lists. Tapping a row opens TripActivity
 * with that order's id.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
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

public class OnTheWayFragment extends Fragment implements Http.Callback, AdapterView.OnItemClickListener {

    /**
     * Null until the first successful reply. setUserVisibleHint and onCreateView both read null as
     * "nothing loaded yet".
     */
    private ArrayList<TripData> tripsDatas;
    /**
     * Lookup lists filled by the two query callbacks as received and handed to OrderAdapter with
     * the orders.
     */
    public  List carList;
    public  List tripList;
    private OrderAdapter adapter;
    private PullToRefreshListView listView;
    public  ImageView image;
    /**
     * Bound to the looper of the thread that constructs the fragment. Adapter creation is posted
     * to that looper's queue.
     */
    private Handler handler = new Handler();



    @Override
    public void setWebException(WebException e) {
        // Ends the pull so the list can be pulled again after a failed request.
        listView.onRefreshComplete();
        ToastUtil.show(getActivity(), e.getMessage());
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders,container,false);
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
        // The full three-step load runs only while tripsDatas is null. Once orders have arrived,
        // becoming visible again does not reload them.
        if (isVisibleToUser == true && tripsDatas==null) {
            AVQuery query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            // Keeps only OrderStatus records that have a cn field. NETWORK_ELSE_CACHE tries the
            // network first and falls back to the cached result.
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    // The list is stored as received whether or not e is set, and the chain moves
                    // on to the car query.
                    tripList = list;
                    getModel();
                }
            });
        }
    }
    /**
     * Second step of the first load: it stores the car list and only then requests the orders, so
     * both lookup queries have returned before the order request starts.
     */
    private void getModel(){
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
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

    /**
     * Always asks for page 1, up to 20 orders, sorted by status ascending. The callback is set on
     * the shared Http instance before each request so that the reply reaches this fragment.
     */
    private void initData(){
        Map<String,Object>map = new HashMap<>();
        map.put("status","on_the_way,wait_receipt,wait_affirm_receipt");
        map.put("page",1);
        map.put("limit",20);
        map.put("sortby","status");
        map.put("order","asc");
        Http web = Http.getInstance();
        web.setCallback(this);
        web.get(getActivity(),"https://newapi.fleet.example/v3/aapi/sendOrders",map);

    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // Called before the type check, so the pull ends even when the reply is not a success.
            listView.onRefreshComplete();
            if("success".equals(response.getString("type"))){
                tripsDatas = (ArrayList<TripData>) JSON.parseArray(response.getJSONArray("data").toString(), TripData.class);
                // An empty result shows the placeholder image in place of rows.
                if(tripsDatas.size()>0)
                    image.setVisibility(View.GONE);
                else
                    image.setVisibility(View.VISIBLE);
                // Each reply replaces the adapter with a new one built from the current tripsDatas
                // and the lookup lists.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter =  new OrderAdapter(getActivity(),tripsDatas,carList,tripList);
                        listView.setAdapter(adapter);

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent= new Intent(getActivity(),TripActivity.class);
        // position is shifted by the pull-to-refresh header
        intent.putExtra("id",tripsDatas.get(position-1).getId());
        startActivity(intent);

    }

}
