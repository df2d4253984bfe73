/*
 * Turns each path in the "imageUrl" list into an ImageView that fits the image inside the view and
 * closes the screen when tapped, then hands the views to PictureAdapter on the pager. The counter
 * text shows the current page out of the total. onCreate sets the counter once itself, because
 * starting on page 0 is no page change and the pager would not report it.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.PictureAdapter;
import com.ralritor.dd.ralritor.utils.ImageUtils;

import java.util.ArrayList;

/**
 * The photos of "imageUrl" (local paths) full screen, from the one at "postion"; swipe for the
 * others, tap to close.
 */
public class BigPictureActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView index;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        ArrayList<String> paths = (ArrayList<String>) getIntent().getSerializableExtra("imageUrl");
        // The key is spelled "postion" here and must match what callers put; a missing extra opens
        // the first image.
        int position = getIntent().getIntExtra("postion", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.big_picture_pager);
        index = (TextView) findViewById(R.id.big_picture_index);
        ArrayList<ImageView> images = new ArrayList<>();
        for (String path : paths) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(this);
            ImageUtils.getImage(path, image);
            images.add(image);
        }
        // The total is fixed once, from the number of views built, one per path.
        count = images.size();
        pager.setAdapter(new PictureAdapter(pager, images));
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(position);
        // Called directly so the counter is filled before any swipe, whatever the starting page.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so with four images the third page shows "3/4".
        index.setText((position + 1) + "/" + count);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Every image view shares this listener, so a tap on any image closes the viewer.
        finish();
    }
}
