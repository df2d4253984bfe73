/*
 * Lists contracts fetched from the server page by page, appending each page to lfactors behind
 * loanAdapter. The first request is sent when the fragment becomes visible, and loaded blocks
 * repeats until onDestroyView. Pulling down restarts from page one, and pulling up asks for the
 * next page. setWebException rolls that page back on failure. A tapped row opens AgreementActivity
 * with that row's id.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.AgreementActivity;
import com.ralritor.dd.ralritor.adapter.BilldataAdapter;
import com.ralritor.dd.ralritor.entity.Factor;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等待放款
 */
public class WaitLoanFragment extends Fragment implements AdapterView.OnItemClickListener,Http.Callback,PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.waitloan_list)
    PullToRefreshListView waitloanList;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Becomes true after the first parsed reply and false again in onDestroyView, so a rebuilt
     * view reloads once it is shown.
     */
    private boolean loaded=false;
    /**
     * Raised by pull up and reset to 1 by pull down. setWebException lowers it, but never below 1.
     */
    private int page=1;//页码
    private BilldataAdapter loanAdapter;
    /**
     * This is the same list object the adapter shows, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<Factor> lfactors;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_waitloan,container,false);
        ButterKnife.bind(this,view);
        lfactors=new ArrayList<Factor>();
        loanAdapter=new BilldataAdapter(getActivity(),lfactors);
        waitloanList.setAdapter(loanAdapter);
        waitloanList.setOnItemClickListener(this);
        waitloanList.setMode(PullToRefreshBase.Mode.BOTH);
        waitloanList.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No request is sent while hidden or once loaded. A hint before onCreateView sends one
        // whose reply onResponse drops, so loading is retried on the next visible hint.
        if (!isVisibleToUser||loaded){
            return;
        }
        initData();
    }

    private void initData() {
        Http http=Http.getInstance();
        // Makes this fragment the receiver of the reply or error before each request.
        http.setCallback(this);
        Map<String,Object> map=new HashMap<String, Object>();
        // Only this condition differs from WaitEffectFragment's request; the endpoint and other
        // parameters match.
        map.put("condition","title,0,set,尾款保理协议;status,0,set,activated");
        map.put("Identity","payer");
        map.put("page",String.valueOf(page));
        // Each request asks for one page of 20 rows; page selects which one.
        map.put("limit","20");
        http.get(getActivity(), "https://newapi.company.example/v3/api/factoringcontracts/payer", map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        loaded=false;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), AgreementActivity.class);
        // The index is position minus one, so position 1 opens the first Factor; only its id is
        // passed on.
        intent.putExtra("id",lfactors.get(position-1).getId());
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reply can arrive after onDestroyView has unbound the views. In that case the
        // result is dropped.
        if (waitloanList == null) return;
        try {
            ArrayList<Factor> list=(ArrayList<Factor>)JSON.parseArray(response.getJSONObject("data").getJSONArray("rows").toString(),Factor.class);
            // Rows are appended: two full pages of 20 leave 40 rows. Only onPullDownToRefresh
            // empties the list.
            lfactors.addAll(list);
            loanAdapter.notifyDataSetChanged();
            waitloanList.onRefreshComplete();
            // The empty view shows only when the list holds no rows, so an empty later page keeps
            // the list visible.
            if (lfactors.size()==0){
                nullLayout.setVisibility(View.VISIBLE);
            }else {
                nullLayout.setVisibility(View.GONE);
            }
            loaded=true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 and clears the shown list before requesting that page again.
        page = 1;
        lfactors.clear();
        loanAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // At page 3, a pull up asks for page 4; a failure brings page back to 3.
        page++;
        initData();
    }

    @Override
    public void setWebException(WebException webException) {
        // Ends the pull so that the list can be pulled again, says why, and takes back the page
        // that did not come.
        if (waitloanList != null) {
            waitloanList.onRefreshComplete();
            ToastUtil.show(getActivity(), webException.getMessage());
        }
        if (page > 1) page--;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
