/*
 * Shrinks and tilts pager pages as they slide, scaling each page by its distance from the centre
 * and turning it about the vertical axis. Pages to the left turn one way, and pages at or right of
 * the centre turn the other.
 */
package com.ralritor.dd.ralritor.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        // Scale never drops below 0.9: position 0.05 gives 0.95, and 0.3 gives 0.9. Rotation is in
        // degrees, so at position 0.5 the page turns only half a degree.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = Math.abs(position);
        if (position < -1) {
            //左侧屏幕外的页面不做处理
        } else if (position < 0) {
            //左侧页面:按位置缩小并旋转
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {
            //当前页面或从右侧进入的页面:按位置缩小并反向旋转
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        } else if (position >= 1) {
            //右侧屏幕外的页面:同样缩小并反向旋转
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotate);
        }

    }
}
