/*
 * Shows the settlements waiting to be settled. initData asks GET /v3/aapi/settlements with status
 * wait_settle, either from onActivityCreated when the tab is already visible or from
 * setUserVisibleHint once it becomes visible after the views exist. onResponse parses a success
 * reply into Forthcoming objects, shows the empty image for an empty list and sets the adapter;
 * request errors become a toast. The rows have no click handling of their own.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.ForthcomingSettlementAdapter;
import com.ralritor.dd.ralritor.entity.Forthcoming;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待处理: the driver's settlements waiting to be settled, one group per statement date, through
 * ForthcomingSettlementAdapter. Loads when its tab first shows, as the other order tabs do.
 */
public class SettleAccountsFragment extends Fragment implements Http.Callback {
    private ExpandableListView listView;
    private ImageView image;
    private ArrayList<Forthcoming> forthcomings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bills, container, false);
        listView = (ExpandableListView) view.findViewById(R.id.bill_list);
        image = (ImageView) view.findViewById(R.id.order_fragment_image);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // forthcomings stays null until a success reply, so a failed or not yet answered load is
        // asked again the next time the tab shows; listView is null before onCreateView.
        if (isVisibleToUser && forthcomings == null && listView != null) {
            initData();
        }
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "wait_settle");
        Http http = Http.getInstance();
        // The fragment itself receives the reply through Http.Callback.
        http.setCallback(this);
        http.get(getActivity(), BuildConfig.BASE_URL + "/v3/aapi/settlements", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if ("success".equals(response.getString("type"))) {
                // fastjson maps each row of data to a Forthcoming by its keys.
                forthcomings = (ArrayList<Forthcoming>) JSON.parseArray(response.getJSONArray("data").toString(), Forthcoming.class);
                image.setVisibility(forthcomings.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new ForthcomingSettlementAdapter(getActivity(), forthcomings, getActivity().getPackageName()));
            }
        } catch (JSONException e) {
            // A reply missing type or data lands here and is only printed, leaving the list as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(getActivity(), e.getMessage());
    }
}
