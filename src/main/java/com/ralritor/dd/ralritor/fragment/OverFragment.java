/*
 * Shows a paged list of Factor rows loaded from the server 20 at a time. The first time it becomes
 * visible it requests the current page. Pulling down resets to page 1 and clears the list, and
 * pulling up asks for the next page. Each reply appends its rows and toggles the empty-state
 * layout. The request, reply and error paths share page and loaded, and the views bound in
 * onCreateView are unbound in onDestroyView.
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OverFragment extends Fragment implements Http.Callback ,AdapterView.OnItemClickListener ,PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.over_list)
    PullToRefreshListView overList;
    @Bind(R.id.null_layout)
    LinearLayout nullLayout;
    /**
     * Adapter over ofactors. The list is changed in place and the adapter notified, so both must
     * stay the instances created in onCreateView.
     */
    private BilldataAdapter overAdapter;
    private ArrayList<Factor> ofactors ;
    /**
     * Becomes true once a reply has been parsed. onDestroyView resets it so that a new view loads
     * again when it becomes visible.
     */
    private boolean loaded = false;
    /**
     * One-based page sent with the next request. Pull-down resets it, pull-up increments it, and a
     * failed request steps it back. Example: on page 3 a pull-up makes it 4, and if that request
     * fails setWebException returns it to 3.
     */
    private int page = 1;


    @Override
    public void setWebException(WebException e) {
        // Ends the pull so that the list can be pulled again, says why, and takes back the page
        // that did not come.
        if (overList != null) {
            overList.onRefreshComplete();
            ToastUtil.show(getActivity(), e.getMessage());
        }
        // A failed page 1 request leaves page at 1.
        if (page > 1) page--;
    }

    public OverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_over, container, false);
        ButterKnife.bind(this, view);
        ofactors = new ArrayList<>();
        overAdapter = new BilldataAdapter(getActivity(), ofactors);
        overList.setAdapter(overAdapter);
        overList.setOnItemClickListener(this);
        overList.setMode(PullToRefreshBase.Mode.BOTH);
        overList.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while loaded is false. A reply that fails to parse leaves it false, so the
        // next switch to visible retries.
        if(isVisibleToUser==true&&!loaded)
            initData();
    }

    private void initData(){
        Http web = Http.getInstance();
        web.setCallback(this);
        Map<String,Object>map = new HashMap<>();
        // Filter and identity are sent as given. Page and limit go as strings, 20 rows per page.
        map.put("condition","title,0,set,尾款保理协议;status,0,set,canceled,abolished,refused,finished,terminated");
        map.put("Identity","payer");
        map.put("page",String.valueOf(page));
        map.put("limit","20");
        web.get(getActivity(),"https://newapi.fleet.example/v3/api/factoringcontracts/payer",map);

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
        // Reset so that setUserVisibleHint fetches again for the next view, whose ofactors starts
        // empty.
        loaded = false;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reply can arrive after onDestroyView has unbound the views. In that case the
        // result is dropped.
        if (overList == null) return;
        try {
            // Rows are appended, not replaced. Pull-down empties ofactors before its request, so a
            // refresh shows only the new first page.
            List<Factor> factors = JSON.parseArray(response.getJSONObject("data").getJSONArray("rows").toString(), Factor.class);
            ofactors.addAll(factors);
            overAdapter.notifyDataSetChanged();
            overList.onRefreshComplete();
            // Checks the total shown, so an empty later page keeps the layout hidden when earlier
            // pages had rows.
            if(ofactors.size()==0) {
                nullLayout.setVisibility(View.VISIBLE);
            }else {
                nullLayout.setVisibility(View.GONE);
            }
            loaded  = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent =  new Intent(getActivity(),AgreementActivity.class);
        // position is shifted by the pull-to-refresh header
        intent.putExtra("id",ofactors.get(position-1).getId());
        startActivity(intent);
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing before the request empties the list on screen at once; the reply then refills
        // it from page 1.
        page = 1;
        ofactors.clear();
        overAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page is appended. An empty page adds nothing and leaves page advanced.
        page++;
        initData();
    }
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
