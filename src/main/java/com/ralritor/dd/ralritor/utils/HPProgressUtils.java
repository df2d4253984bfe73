/*
 * Shows and closes a KProgressHUD loading indicator, either a spinner or a bar that setProgress
 * fills. The HUD reference is a static field, so every instance shares it. Showing from any
 * instance first closes whatever HUD another instance opened, and dismiss or clearHud on any
 * instance affects that HUD too.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;

import com.ralritor.dd.ralritor.custom.KProgressHUD;

/**
 * 进度工具类
 */
public class HPProgressUtils {

    /**
     * Shared by all instances; null when no HUD is tracked.
     */
    static KProgressHUD mHud;
    static final int MAX_PROGRESS = 100;

    private Context context = null;


    public HPProgressUtils(Context context) {
        this.context = context;
    }

    public void showLoading() {
        //Loading...
        show("加载中...");
    }

    public void show(String label) {
        show(label, null);
    }

    /**
     * A HUD that is already tracked is closed first; the method then returns without showing
     * anything when the instance was built with a null context.
     */
    public void show(String label, String detailsLabel) {
        if (mHud != null) {
            dismiss();
        }
        if (context == null) {
            return;
        }
        mHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setDetailsLabel(detailsLabel)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }

    public void showBarDeterminate(String label) {
        showBarDeterminate(label, null);
    }

    public void showBarDeterminate(String label, String detailsLabel) {
        if (mHud != null) {
            dismiss();
        }
        // The bar runs from 0 to MAX_PROGRESS, which is 100.
        mHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                .setMaxProgress(MAX_PROGRESS)
                .setLabel(label)
                .setDetailsLabel(detailsLabel)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }



    /**
     * Does nothing when no HUD is tracked; only a value equal to MAX_PROGRESS closes it, so
     * setProgress(100) dismisses while setProgress(99) leaves it open.
     */
    public void setProgress(int progress) {
        if (mHud != null) {
            mHud.setProgress(progress);
            if (progress == MAX_PROGRESS) {
                dismiss();
            }
        }
    }



    public void dismiss() {
        // mHud is cleared also when the HUD was cancelled already, so it holds no activity after.
        // clearHud drops the reference without dismissing anything.
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
        mHud = null;
    }

    public void clearHud() {
        if (mHud != null) {
            mHud = null;
        }
    }
}
