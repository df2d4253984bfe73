/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * A dialog with a title line, one NumberPicker per wheel, and the buttons 取消 and 确定; 确定
 * hands the wheels' values to the subclass. Cosmetic settings are only kept.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    protected boolean cycleDisable;
    protected boolean useWeight = true;
    private String titleText;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    /** Builds the wheels with their ranges and selection; called by show(). */
    protected abstract List<NumberPicker> makeWheels();

    /** Called on 确定 with the wheels as the user left them. */
    protected abstract void onConfirm();

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        content.addView(titleView);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        for (NumberPicker wheel : makeWheels()) {
            wheels.addView(wheel, useWeight
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        content.addView(wheels);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /** A wheel of the numbers min..max shown with two digits, at value (clamped). */
    protected NumberPicker numberWheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return twoDigits(value);
            }
        });
        setRange(wheel, min, max, value);
        return wheel;
    }

    /** Changes a wheel's range; the cycle setting is applied again since a new range resets it. */
    protected void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(clamp(value, min, max));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    protected static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    protected static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
