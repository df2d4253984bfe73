/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * Hour and minute wheels of the 24-hour clock within start..end; moving the hour wheel narrows the
 * minute wheel at the range's ends. Picks come as "08", "05".
 */
public class TimePicker extends WheelPicker {
    public static final int HOUR_24 = 24;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final int mode;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int hour, minute;
    private boolean topLineVisible = true;
    private int textPadding;
    private OnTimePickListener onTimePickListener;
    private NumberPicker hourWheel, minuteWheel;

    public TimePicker(Activity activity, int mode) {
        super(activity);
        // The mode is only kept: the wheels here always use the 24-hour clock, while the library
        // also offers a 12-hour mode.
        this.mode = mode;
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * This setting and the text padding below are only stored here; in the library they show or
     * hide the top line and pad the wheel text.
     */
    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setOnTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    private int firstMinute() {
        return hour == startHour ? startMinute : 0;
    }

    private int lastMinute() {
        return hour == endHour ? endMinute : 59;
    }

    private void fit() {
        hour = clamp(hour, startHour, endHour);
        minute = clamp(minute, firstMinute(), lastMinute());
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        fit();
        hourWheel = numberWheel(startHour, endHour, hour);
        minuteWheel = numberWheel(firstMinute(), lastMinute(), minute);
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hour = newVal;
                fit();
                setRange(minuteWheel, firstMinute(), lastMinute(), minute);
            }
        });
        return Arrays.asList(hourWheel, minuteWheel);
    }

    @Override
    protected void onConfirm() {
        setSelectedItem(hourWheel.getValue(), minuteWheel.getValue());
        fit();
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(twoDigits(hour), twoDigits(minute));
        }
    }
}
