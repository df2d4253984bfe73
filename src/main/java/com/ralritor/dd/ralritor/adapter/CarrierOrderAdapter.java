/*
 * Serves a fixed list of fragments as pager pages, with titles taken from a parallel list.
 * getCount follows the title list, so both lists are indexed by the same position and the fragment
 * list needs an entry for every title.
 */
package com.ralritor.dd.ralritor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarrierOrderAdapter extends FragmentPagerAdapter{
    public final ArrayList<Fragment> carrierOrderFragments;
    public final List<String> list;   //标题的list
    public CarrierOrderAdapter(FragmentManager childFragmentManager, List<String> list , ArrayList<Fragment> carrierOrderFragments ) {
        super(childFragmentManager);
        this.list=list;
        this.carrierOrderFragments=carrierOrderFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return carrierOrderFragments.get(position);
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
