/*
 * Shows a pull-to-refresh list of new orders and opens the detail screen for a tapped row. Each
 * load is a chain of three asynchronous steps: getType fetches OrderStatus rows into tripList, its
 * callback calls getModel to fill carList, and that callback calls initData to request the first
 * ten orders with status new_order. WaybillCallback parses the reply's data array into
 * carrierOrder and posts the list update through handler. A load starts on first becoming visible,
 * on pull-to-refresh, and when the view is rebuilt after data has been loaded.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.CarrierInfoActivity;
import com.ralritor.dd.ralritor.adapter.CarrierAdapter;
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

public class CarrierOrderFragment extends Fragment implements AdapterView.OnItemClickListener {
    private List<AVObject> carList;
    private ArrayList<CarrierWaybill> carrierOrder;
    private CarrierAdapter adapter;
    private List<AVObject> tripList;
    /**
     * Created with the fragment, so it posts to the Looper of the thread that built the fragment;
     * onResponse uses it to run the list and image updates on that thread.
     */
    private Handler handler = new Handler();

    @Bind(R.id.carrier_list)
    PullToRefreshListView carrierList;
    @Bind(R.id.order_fragment_image)
    ImageView orderImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carrier_order, container, false);
        ButterKnife.bind(this, rootView);
        // carList starts empty here and is replaced by the model list once getModel's callback
        // runs.
        carList = new ArrayList<>();
        carrierList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getType();
            }
        });
        carrierList.setOnItemClickListener(this);
        // a view made again after the first load gets the list again
        if (carrierOrder != null) getType();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && carrierOrder == null) {
            getType();
        }
    }

    private void getModel() {
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                carList = avObjects;
                initData();
            }
        });
    }

    private void getType() {
        // Fetches OrderStatus objects that have a cn field, trying the network first and falling
        // back to the local cache, with 8640000l, a long literal, as the maximum cache age.
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(8640000l);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        // The AVException argument is not examined; whatever list arrives is stored in tripList,
        // and the chain goes on to getModel.
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException e) {
                tripList = avObjects;
                getModel();
            }
        });
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", "new_order");
        params.put("page", 1);
        params.put("limit", 10);
        Http http = Http.getInstance();
        // The callback is set before get so that the reply to this request reaches this fragment's
        // WaybillCallback.
        http.setCallback(new WaybillCallback());
        http.get(getActivity(), "https://newapi.freight.example/v3/api/orders/", params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is reduced by one before indexing carrierOrder, so position 1 opens
        // element 0. The type extra 1 is the same value this fragment passes to CarrierAdapter.
        String oid = carrierOrder.get(position - 1).getId();
        Intent infoIntent = new Intent(getActivity(), CarrierInfoActivity.class);
        infoIntent.putExtra("id", oid);
        infoIntent.putExtra("type", 1);
        startActivity(infoIntent);
    }

    private class WaybillCallback implements Http.Callback {

        @Override
        public void setWebException(WebException exception) {
            if (carrierList != null) {
                carrierList.onRefreshComplete();
                ToastUtil.show(getActivity(), exception.getMessage());
            }
        }

        @Override
        public void onResponse(JSONObject obj) {
            // Returns early if onDestroyView has already unbound the views, before the spinner is
            // touched or the reply is parsed.
            if (carrierList == null) return;
            carrierList.onRefreshComplete();
            try {
                JSONArray jsonArray = obj.getJSONArray("data");
                carrierOrder = (ArrayList<CarrierWaybill>) JSON.parseArray(jsonArray.toString(), CarrierWaybill.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty data array shows orderImage and a non-empty one hides it; the
                        // adapter is rebuilt each time with the current carList and tripList.
                        if (carrierOrder.size() > 0) {
                            orderImage.setVisibility(View.GONE);
                        } else {
                            orderImage.setVisibility(View.VISIBLE);
                        }
                        adapter = new CarrierAdapter(getActivity(), carrierOrder, carList, tripList, 1);
                        carrierList.setAdapter(adapter);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
