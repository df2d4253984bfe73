/*
 * Shows a full-screen popup holding a single image, loaded through ImageUtils.getInternetImage
 * when type is "internet" and through ImageUtils.getImage for any other type. The popup is kept in
 * a static field so the touch and back-key listeners on its content can reach it. Each call
 * inflates a fresh layout, builds a new popup and overwrites that field. A touch anywhere on the
 * image layout or a back-key press dismisses it.
 */
package com.ralritor.dd.ralritor.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.ImageUtils;

public class MyPopWindow {

    public static PopupWindow popupWindow;

    public static void initPopwindows(Context context, View view, String type, String path) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_photo_layout, null, true);
        ImageView img;
        img = (ImageView) contentView.findViewById(R.id.pop_photo_img);
        if ("internet".equals(type)) {
            ImageUtils.getInternetImage(path, img);
        } else {
            ImageUtils.getImage(path, img);
        }
        // MATCH_PARENT for both sizes makes the popup cover the whole window, and the last
        // argument makes it focusable from the start.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        // The content must be focusable in touch mode to receive key events; otherwise the
        // back-key listener below never fires.
        contentView.setFocusableInTouchMode(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                // Returning false does not consume the touch, so other handlers can still see it
                // after the dismiss.
                return false;
            }
        });
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null)
                        popupWindow.dismiss();
                }
                // Returning false leaves the back key unconsumed, so it is dismissed here and
                // still passed on.
                return false;
            }
        });
    }
}
