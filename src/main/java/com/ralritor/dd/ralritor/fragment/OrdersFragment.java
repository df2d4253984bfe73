/*
 * Lists orders of one status in a pull-to-refresh list. The status comes from the arguments'
 * "status" string and can be replaced by a local broadcast. On the first visible load it queries
 * OrderStatus records, then car models, then requests page 1 of orders for the current status.
 * Pull-down and each broadcast repeat only the order request. Replies arrive through Http.Callback
 * and replace the adapter. The broadcast receiver is registered in onAttach and unregistered in
 * onDetach.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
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

public class OrdersFragment extends Fragment implements Http.Callback ,AdapterView.OnItemClickListener {

    /**
     * Sent as the status parameter of every order request. It is set from the arguments in
     * onCreateView and overwritten by each broadcast.
     */
    private String status;

    /**
     * Null until the first successful reply. Null tells setUserVisibleHint to run the full load
     * and tells onCreateView not to reload.
     */
    private ArrayList<TripData> tripsDatas;
    /**
     * A new instance is created on each attach, so onDetach unregisters the one registered by the
     * latest onAttach.
     */
    private ReceiveBroadCast receiveBroadCast;
    public  List carList;
    public  List tripList;
    private OrderAdapter adapter;
    private PullToRefreshListView listView;
    public  ImageView image;
    private Handler handler = new Handler();



    @Override
    public void setWebException(WebException e) {
        listView.onRefreshComplete();
        ToastUtil.show(getActivity(), e.getMessage());
    }

    // Reloads the list with the status sent in the "cn" extra
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() is read without a check, so the broadcast must carry a cn string extra.
            status = intent.getExtras().getString("cn");
            initData();
        }
    }

    /**
     * Registers for the app's own action "com.OrdersFragment" on every attach. onDetach unregisters
     * it, so the two calls must stay paired.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.OrdersFragment");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiveBroadCast,filter);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every new view resets status to the argument value, so a status set by a broadcast lasts
        // only until the view is recreated.
        status = this.getArguments().getString("status");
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
        // The full chain runs only while no orders have loaded. Later refreshes come from
        // pull-down or a broadcast.
        if (isVisibleToUser == true && tripsDatas==null) {
            AVQuery query = new AVQuery<>("OrderStatus");
            query.setMaxCacheAge(8640000L);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereExists("cn");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    // The list is stored as received whether or not e is set, and the chain
                    // continues to the car query.
                    tripList = list;
                    getModel();
                }
            });
        }
    }

    /**
     * Stores the car list and only then requests the orders, so both lookup queries have returned
     * before the adapter is built.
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

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach. It runs before super.onDetach, while
        // getActivity() still returns the host.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiveBroadCast);
        super.onDetach();
    }

    /**
     * Requests page 1 with up to 10 orders of the current status. No sort parameters are sent.
     */
    private void initData(){
        Map<String,Object>map = new HashMap<>();
        map.put("status",status);
        map.put("page",1);
        map.put("limit",10);
        Http web = Http.getInstance();
        web.setCallback(this);
        web.get(getActivity(),"https://newapi.fleet.example/v3/aapi/sendOrders",map);

    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // Ends the pull even when the reply's type is not success.
            listView.onRefreshComplete();
            if("success".equals(response.getString("type"))){
                tripsDatas = (ArrayList<TripData>) JSON.parseArray(response.getJSONArray("data").toString(), TripData.class);
                // An empty page shows the placeholder image.
                if(tripsDatas.size()>0)
                    image.setVisibility(View.GONE);
                else
                    image.setVisibility(View.VISIBLE);
                // Builds a fresh adapter for each reply from the current tripsDatas and the lookup
                // lists.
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
