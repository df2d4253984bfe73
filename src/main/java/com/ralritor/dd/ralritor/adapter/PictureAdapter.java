/*
 * Serves a fixed list of ImageViews as ViewPager pages. instantiateItem adds the image for a
 * position to the pager and returns that same view as the page key. isViewFromObject matches pages
 * by identity, and destroyItem removes the same image.
 */
package com.ralritor.dd.ralritor.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class PictureAdapter extends PagerAdapter {
    public final ArrayList<ImageView> images;
    public final ViewPager viewPager;

    public PictureAdapter(ViewPager viewPager, ArrayList<ImageView> images) {
        this.images = images;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return images.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo keeps the index within the list. Because getCount returns the list size,
        // positions already lie in range, and it leaves them unchanged.
        ImageView img = images.get(position % images.size());
        viewPager.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView(images.get(position % images.size()));
    }
}
