/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One wheel over the given options; 确定 reports the index and text of the option chosen. */
public class OptionPicker extends WheelPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final ArrayList<String> items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;
    private float dividerRatio;
    private int shadowColor;
    private int shadowAlpha;
    private int textSize;

    public OptionPicker(Activity activity, ArrayList<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    public void setDividerRatio(float dividerRatio) {
        this.dividerRatio = dividerRatio;
    }

    public void setShadowColor(int shadowColor, int shadowAlpha) {
        this.shadowColor = shadowColor;
        this.shadowAlpha = shadowAlpha;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        wheel = new NumberPicker(activity);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        setRange(wheel, 0, items.size() - 1, selectedIndex);
        return Collections.singletonList(wheel);
    }

    @Override
    protected void onConfirm() {
        if (onOptionPickListener != null) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }
}
