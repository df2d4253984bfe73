/*
 * Builds a tappable button as a vertical LinearLayout, with a fixed-size image centred above a
 * line of text. Both children are created in code from the button's own attribute set.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageBtn extends LinearLayout {
    private ImageView imageViewbutton;
    private TextView textView;

    public ImageBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

//   按钮上的图片
        imageViewbutton = new ImageView(context, attrs);
        imageViewbutton.setPadding(0, 0, 0, 0);
//	按钮上的文字
        textView = new TextView(context, attrs);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(0, 0, 0, 0);
        // 是否可点击
        this.setClickable(true);
        // 是否可聚焦
        this.setFocusable(true);
        this.setBackgroundResource(android.R.drawable.btn_default);
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);

        // every button's image at one size, centred above its text
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(imageViewbutton, params);
        this.addView(textView);


    }

}
