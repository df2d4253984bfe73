/*
 * Shows a pull-to-refresh list of waybills waiting to be received and opens the detail screen for
 * a tapped row. Each load chains three asynchronous steps: getType fills tripList from
 * OrderStatus, getModel fills carList, and initData requests the first ten waybills with status
 * wait_receive. WaybillCallback parses the reply into carrierWaybills, sets the empty-state image
 * directly, and posts only the adapter setup through handler. Loads start on first visibility, on
 * pull-to-refresh, and when the view is rebuilt after data has been loaded.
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

public class CarrierWaybillFragment extends Fragment implements AdapterView.OnItemClickListener {
    private List<AVObject> carList;
    private List<AVObject> tripList;
    private ArrayList<CarrierWaybill> carrierWaybills;
    private CarrierAdapter adapter;
    /**
     * Bound to the Looper of the thread that constructs the fragment; onResponse posts the adapter
     * creation to it.
     */
    private Handler handler = new Handler();
    @Bind(R.id.waybill_list)
    PullToRefreshListView waybillList;
    @Bind(R.id.order_fragment_image)
    ImageView orderImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carrier_waybill, container, false);
        ButterKnife.bind(this, rootView);
        waybillList.setOnItemClickListener(this);
        waybillList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getType();
            }
        });
        // a view made again after the first load gets the list again
        if (carrierWaybills != null) getType();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment is reported visible, while carrierWaybills is still
        // null, does this start a load; later visibility changes leave the list as it is.
        if (isVisibleToUser && carrierWaybills == null) {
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
        // Queries OrderStatus objects that have a cn field, network first and then the local
        // cache, with 8640000l as the maximum cache age.
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(8640000l);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        // The AVException is not examined; the received list goes into tripList as is, and
        // getModel runs next either way.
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
        params.put("status", "wait_receive");
        params.put("page", 1);
        params.put("limit", 10);
        Http http = Http.getInstance();
        // The callback has to be set before get is called, so the reply for this request is routed
        // to this fragment's WaybillCallback.
        http.setCallback(new WaybillCallback());
        http.get(getActivity(), "https://newapi.freight.example/v3/api/waybills/", params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the row position before indexing carrierWaybills, so position 1
        // opens element 0. Type 0 matches the value this fragment passes to CarrierAdapter.
        String oid = carrierWaybills.get(position - 1).getId();
        Intent infoIntent = new Intent(getActivity(), CarrierInfoActivity.class);
        infoIntent.putExtra("id", oid);
        infoIntent.putExtra("type", 0);
        startActivity(infoIntent);
    }

    private class WaybillCallback implements Http.Callback {

        @Override
        public void setWebException(WebException exception) {
            if (waybillList != null) {
                waybillList.onRefreshComplete();
                ToastUtil.show(getActivity(), exception.getMessage());
            }
        }

        @Override
        public void onResponse(JSONObject obj) {
            // The reply can arrive after onDestroyView has unbound the views. In that case the
            // result is dropped.
            if (waybillList == null) return;
            waybillList.onRefreshComplete();
            try {
                // Unlike CarrierOrderFragment, the image visibility is set right here on the
                // callback's thread, and only the adapter swap is posted; a list of size 0 shows
                // orderImage.
                JSONArray jsonArray = obj.getJSONArray("data");
                carrierWaybills = (ArrayList<CarrierWaybill>) JSON.parseArray(jsonArray.toString(), CarrierWaybill.class);
                if (carrierWaybills.size() > 0) {
                    orderImage.setVisibility(View.GONE);
                } else {
                    orderImage.setVisibility(View.VISIBLE);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new CarrierAdapter(getActivity(), carrierWaybills, carList, tripList, 0);
                        waybillList.setAdapter(adapter);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
