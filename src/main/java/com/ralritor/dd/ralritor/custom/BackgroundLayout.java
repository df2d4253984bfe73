/*
 * Paints a LinearLayout with a rounded-rectangle GradientDrawable that is rebuilt from scratch
 * whenever the colour or corner radius changes. It starts with kprogresshud_default_color and a
 * zero radius. The setters can be called in either order, since each one rebuilds with both stored
 * values.
 */
package com.ralritor.dd.ralritor.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralritor.dd.ralritor.R;

public class BackgroundLayout extends LinearLayout {
    private int mBackgroundColor;
    /**
     * Stored in pixels; it stays 0 until setCornerRadius is called.
     */
    private float mCornerRadius;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackgroundColor = getContext().getResources().getColor(R.color.kprogresshud_default_color);
        // The radius is still 0 here, so the first background has square corners.
        initBackground(mBackgroundColor, mCornerRadius);
    }

    private void initBackground(int baseColor, float cornerRadius) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setColor(baseColor);
        bgShape.setCornerRadius(cornerRadius);
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bgShape);
        } else {
            setBackgroundDrawable(bgShape);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        // The argument is in dp and is stored in pixels, after conversion by Helper.dpToPixel.
        this.mCornerRadius = Helper.dpToPixel(cornerRadius, getContext());
        // This reuses mBackgroundColor, the default color until setBaseColor runs.
        initBackground(mBackgroundColor, mCornerRadius);
    }

    public void setBaseColor(int baseColor) {
        // Expects a resolved ARGB colour int, because GradientDrawable.setColor takes a colour
        // value and not a resource id.
        this.mBackgroundColor = baseColor;
        initBackground(mBackgroundColor, mCornerRadius);
    }
}
