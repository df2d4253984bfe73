/*
 * Acts as a GridLayoutManager that refuses vertical scrolling until setScrollEnabled(true) is
 * called.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults to false, so a new manager never scrolls vertically.
     */
    private boolean isScrollEnabled = false;

    //用于控制是否允许垂直滚动
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: in horizontal orientation the parent already returns false,
        // so the flag only matters for vertical grids. Horizontal scrolling is not affected.
        return isScrollEnabled && super.canScrollVertically();
    }
}
