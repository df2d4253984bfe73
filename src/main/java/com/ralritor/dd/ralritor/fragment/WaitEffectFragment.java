/*
 * Shows a list of contracts fetched from the server one page at a time. Pulling down starts over
 * from page one, and pulling up appends the next page. The first request is sent when the fragment
 * becomes visible, and the loaded flag blocks repeats until onDestroyView. Replies reach
 * onResponse, which appends rows to wfactors behind effectAdapter. setWebException ends the pull
 * and undoes a page advance. Tapping a row opens AgreementActivity for that item.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.ralritor.dd.ralritor.utils.HPProgressUtils;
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
 * 等待生效
 */
public class WaitEffectFragment extends Fragment implements Http.Callback,PullToRefreshBase.OnRefreshListener2{
    @Bind(R.id.waiteffect_list)
    PullToRefreshListView waiteffectlist;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Set after the first reply is parsed and cleared in onDestroyView, so a rebuilt view loads
     * again once it is shown.
     */
    private boolean loaded=false;
    /**
     * One-based page number sent with each request. Pull up raises it, pull down resets it to 1,
     * and a failure lowers it, but never below 1.
     */
    private int page=1;//页码
    /**
     * This is the same list object the adapter shows, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<Factor> wfactors;
    private HPProgressUtils progress;
    private BilldataAdapter effectAdapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_waiteffect,container,false);
        ButterKnife.bind(this,view);
        progress=new HPProgressUtils(getContext());
        progress.show("加载中...");
        wfactors=new ArrayList<Factor>();
        effectAdapter=new BilldataAdapter(getActivity(),wfactors);
        waiteffectlist.setAdapter(effectAdapter);
        waiteffectlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), AgreementActivity.class);
                // The row position is reduced by one before indexing wfactors, so position 1 opens
                // the first Factor.
                intent.putExtra("id",wfactors.get(position-1).getId());
                intent.putExtra("status",wfactors.get(position-1).getStatus());
                startActivity(intent);
            }
        });
        waiteffectlist.setMode(PullToRefreshBase.Mode.BOTH);
        waiteffectlist.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No request is sent while hidden or once loaded. If this hint arrives before
        // onCreateView, onResponse drops the reply and loaded stays false, so the next visible
        // hint tries again.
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
        map.put("condition","title,0,set,尾款保理协议;status,0,set,created,pending_review,to_confirmed");
        map.put("Identity","payer");
        map.put("page",String.valueOf(page));
        // Each request asks for one page of 20 rows; page selects which one.
        map.put("limit","20");
        http.get(getActivity(), "https://newapi.company.example/v3/api/factoringcontracts/payer", map);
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

    @Override
    public void onResponse(JSONObject response) {
        // The reply can arrive after onDestroyView has unbound the views. In that case the
        // result is dropped.
        if (waiteffectlist == null) return;
        try {
            ArrayList<Factor> list=(ArrayList<Factor>)JSON.parseArray(response.getJSONObject("data").getJSONArray("rows").toString(),Factor.class);
            // Rows are appended rather than replacing the list: after pages 1 and 2 of 20 rows
            // each, wfactors holds 40 items. Only onPullDownToRefresh empties it.
            wfactors.addAll(list);
            effectAdapter.notifyDataSetChanged();
            if (waiteffectlist!=null){
                waiteffectlist.onRefreshComplete();
            }
            // The empty view shows only when no rows are held at all, so an empty later page
            // leaves the list showing.
            if (wfactors.size()==0){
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
        // Starting over means page 1 and an emptied list shown at once, then a fresh request.
        page = 1;
        wfactors.clear();
        effectAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // At page 2, a pull up requests page 3; if that fails, setWebException brings page back to
        // 2.
        page++;
        initData();
    }

    @Override
    public void setWebException(WebException webException) {
        // Ends the pull so that the list can be pulled again, says why, and takes back the page
        // that did not come.
        if (waiteffectlist != null) {
            waiteffectlist.onRefreshComplete();
            ToastUtil.show(getActivity(), webException.getMessage());
        }
        if (page > 1) page--;
    }
}
