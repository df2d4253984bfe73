/*
 * Shows orders in three swipeable tabs, with a back button and a search button. onCreate binds the
 * views and starts an asynchronous OrderStatus query whose result lands in avoList. It then builds
 * the title and fragment lists and hands them to OrderListAdapter, which the ViewPager uses and
 * the TabLayout follows as tabs. onViewClicked either closes the screen or opens
 * SearchOrderActivity.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.OrderListAdapter;
import com.ralritor.dd.ralritor.fragment.FinishFragment;
import com.ralritor.dd.ralritor.fragment.ReconciliationFragment;
import com.ralritor.dd.ralritor.fragment.SettleAccountsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three order tabs. Titles in titles and pages in orderFragments are paired by index.
 */
public class OrdersActivity extends BaseActivity {

    /**
     * Assigned in the query callback, so it is null until the background query completes.
     */
    public List<AVObject> avoList;

    /**
     * ViewPager绑定标题
     */
    private ArrayList<String> titles;
    /**
     * ViewPager绑定布局
     */
    private ArrayList<Fragment> orderFragments;

    @Bind(R.id.carrier_order_title_left)
    ImageButton carrierOrderTitleLeft;
    @Bind(R.id.order_title)
    TextView orderTitle;
    @Bind(R.id.order_btn_search)
    ImageButton orderBtnSearch;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.order_tab)
    TabLayout orderTab;
    @Bind(R.id.order_pager)
    ViewPager orderPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ButterKnife.bind(this);
        AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
        query.setMaxCacheAge(8640000L);
        // NETWORK_ELSE_CACHE asks the server first and falls back to the local cache when the
        // network fails. whereExists keeps only OrderStatus rows that have a cn field.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereExists("cn");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                avoList = list;
            }
        });


        // Must run before the adapter is built, because titles and orderFragments are null until
        // then.
        initData();
        // With three pages, a limit of 3 keeps every tab's fragment alive. From page 0, pages 1
        // and 2 both lie within the limit, so switching tabs does not recreate them.
        orderPager.setOffscreenPageLimit(3);
        orderPager.setAdapter(new OrderListAdapter(getSupportFragmentManager(), titles, orderFragments));
        // Runs after setAdapter, so the tabs are built from the filled adapter and stay in step
        // with swiping.
        orderTab.setupWithViewPager(orderPager);
        orderPager.setCurrentItem(0);
    }

    /**
     * ViewPager中每个fragment绑定相应的标题
     */
    private void initData() {
        titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("待审核");
        titles.add("已完成");
        orderFragments = new ArrayList<>();
        SettleAccountsFragment settleAccountsFragment = new SettleAccountsFragment();
        orderFragments.add(settleAccountsFragment);
        ReconciliationFragment reconciliationFragment = new ReconciliationFragment();
        orderFragments.add(reconciliationFragment);
        FinishFragment finishFragment = new FinishFragment();
        orderFragments.add(finishFragment);
    }

    @OnClick({R.id.carrier_order_title_left, R.id.order_btn_search})
    public void onViewClicked(View view) {
        // Ids other than the two listed in @OnClick are ignored.
        switch (view.getId()) {
            case R.id.carrier_order_title_left:
                finish();
                break;
            case R.id.order_btn_search:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
        }
    }
}
