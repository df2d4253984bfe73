package com.ralritor.dd.ralritor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that pairs titles and fragments by index. The page count comes from the titles, so
 * orderFragments must have at least as many entries as list.
 */
public class OrderListAdapter extends FragmentPagerAdapter {
    public final List<String> list;
    public final ArrayList<Fragment> orderFragments;

    public OrderListAdapter(FragmentManager fm, List<String> list, ArrayList<Fragment> orderFragments) {
        super(fm);
        this.list = list;
        this.orderFragments = orderFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return orderFragments.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
