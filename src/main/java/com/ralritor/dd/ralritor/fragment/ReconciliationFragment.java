/*
 * Shows the statements waiting for verification. onCreateView builds the list and its click
 * handler, and initData asks GET /v3/aapi/statements with status wait_verification once the tab is
 * visible and the views exist. onResponse turns a success reply into CompanyBill objects, shows
 * the empty image when there are none and sets the adapter; request errors become a toast.
 * companyBills stays null until a success reply, and that null is what lets a later showing of the
 * tab load again.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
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
import com.ralritor.dd.ralritor.activity.OtherCostsDetailsActivity;
import com.ralritor.dd.ralritor.adapter.BillListExpandableAdapter;
import com.ralritor.dd.ralritor.entity.CompanyBill;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待审核: the driver's statements under review, one company bill per statement date with its cars,
 * through BillListExpandableAdapter. Loads when its tab first shows, as the other order tabs do.
 */
public class ReconciliationFragment extends Fragment implements Http.Callback {
    private ExpandableListView listView;
    private ImageView image;
    private ArrayList<CompanyBill> companyBills;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bills, container, false);
        listView = (ExpandableListView) view.findViewById(R.id.bill_list);
        image = (ImageView) view.findViewById(R.id.order_fragment_image);
        // a statement's row opens its other costs
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getActivity(), OtherCostsDetailsActivity.class);
                // The child is a car of the group's bill; its id goes to OtherCostsDetailsActivity
                // under the extra key statement_id.
                intent.putExtra("statement_id", companyBills.get(groupPosition).getCars().get(childPosition).getId());
                startActivity(intent);
                // True tells the list the click is handled.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a tab that is already visible when created; setUserVisibleHint can come before
        // onCreateView, when listView is still null and it skips the load.
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the views exist and no success reply has arrived yet, so showing the tab
        // again after a load does not ask again.
        if (isVisibleToUser && companyBills == null && listView != null) {
            initData();
        }
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", "wait_verification");
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(getActivity(), BuildConfig.BASE_URL + "/v3/aapi/statements", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply whose type is not success changes nothing; a reply without type or data
            // throws JSONException, which is only printed.
            if ("success".equals(response.getString("type"))) {
                companyBills = (ArrayList<CompanyBill>) JSON.parseArray(response.getJSONArray("data").toString(), CompanyBill.class);
                image.setVisibility(companyBills.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new BillListExpandableAdapter(getActivity(), companyBills, getActivity().getPackageName()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(getActivity(), e.getMessage());
    }
}
