/*
 * The setters only store values and return the same object, so they can be chained. Nothing is
 * built until show, which assembles a rounded box holding a horizontal bar or a spinner plus up to
 * two white labels. show sets that box as the dialog content and displays it over a transparent,
 * dimmed window. Style, labels, speed and maximum therefore have to be set before show, and later
 * changes take effect only on another show. setProgress reaches the bar only after show has built
 * it in BAR_DETERMINATE style.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;

/**
 * A progress HUD: a dimmed dialog with a rounded box holding a spinner or a bar and its labels.
 * Built with the chained calls HPProgressUtils makes.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, BAR_DETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    /**
     * Defaults to a spinner, so a bar requires setStyle(BAR_DETERMINATE) before show.
     */
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;
    private String detailsLabel;
    /**
     * Handed to the spinner only, never to the bar.
     */
    private float animationSpeed = 1;
    /**
     * Zero unless setDimAmount is called, in which case the window behind is not darkened even
     * with FLAG_DIM_BEHIND set.
     */
    private float dimAmount;
    /**
     * Upper bound of the bar; with the default 100, setProgress(50) fills half.
     */
    private int maxProgress = 100;
    /**
     * Set only when show builds a bar, and null otherwise, which is why setProgress checks it.
     */
    private Determinate determinateView;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The no-title feature has to be requested before the dialog gets content, and show adds
        // the content later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Takes an int, so only whole-number speeds can be set through here.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        this.animationSpeed = scale;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    public KProgressHUD show() {
        BackgroundLayout box = new BackgroundLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBaseColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        box.setCornerRadius(10);
        // 16 dp on all sides; for example, 48 px at density 3.
        int padding = Helper.dpToPixel(16, context);
        box.setPadding(padding, padding, padding, padding);
        if (style == Style.BAR_DETERMINATE) {
            BarView bar = new BarView(context);
            bar.setMax(maxProgress);
            determinateView = bar;
            // The bar is 100 dp wide and only as tall as it needs.
            box.addView(bar, new LinearLayout.LayoutParams(Helper.dpToPixel(100, context), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            SpinView spin = new SpinView(context);
            spin.setAnimationSpeed(animationSpeed);
            box.addView(spin);
        }
        // The details label goes below the main label, and a null label adds no view.
        addLabel(box, label);
        addLabel(box, detailsLabel);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the rounded box visible. FLAG_DIM_BEHIND
        // darkens the screen behind by dimAmount, from 0 (none) to 1 (black).
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        dialog.show();
        return this;
    }

    private void addLabel(ViewGroup box, String text) {
        if (text != null) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            box.addView(view);
        }
    }

    public void setProgress(int progress) {
        // Does nothing for a spinner, or before show has run.
        if (determinateView != null) {
            determinateView.setProgress(progress);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Safe from any thread: the dialog posts its dismissal to the thread that shows it. */
    public void dismiss() {
        dialog.dismiss();
    }

    private static class SpinView extends ProgressBar implements Indeterminate {
        SpinView(Context context) {
            super(context);
            setIndeterminate(true);
        }

        /** A speed of 0 or less stops the spinning. */
        @Override
        public void setAnimationSpeed(float scale) {
            setIndeterminate(scale > 0);
        }
    }

    private static class BarView extends ProgressBar implements Determinate {
        BarView(Context context) {
            // The horizontal style attribute makes this ProgressBar a determinate bar instead of
            // the default spinner.
            super(context, null, android.R.attr.progressBarStyleHorizontal);
        }
    }
}
