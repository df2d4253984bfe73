/*
 * STAND-IN for the AndroidPicker library (cn.qqtheme.framework, 1.5.x-style API), which no package
 * registry serves: only the members the app calls, written from its callers. See stubs/README.md.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year, month and day wheels within the range start..end. Moving the year or month wheel narrows
 * the wheels after it to the range and the month's length: their values are kept where they fit
 * (or reset to the first one with setResetWhileWheel(true)). Picks come as "2017", "03", "09".
 */
public class DatePicker extends WheelPicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2099, endMonth = 12, endDay = 31;
    private int year, month, day;
    private boolean resetWhileWheel = true;
    private int topPadding;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /**
     * Only stored and never read, so the dialog's layout stays the same; in the AndroidPicker
     * library this padding changes the picker's layout.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        int length = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, length) : length;
    }

    /** Brings month and day into the range, resetting them to the first value if asked to. */
    private void fit(boolean reset) {
        year = clamp(year, startYear, endYear);
        month = reset ? firstMonth() : clamp(month, firstMonth(), lastMonth());
        day = reset ? firstDay() : clamp(day, firstDay(), lastDay());
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        fit(false);
        yearWheel = numberWheel(startYear, endYear, year);
        monthWheel = numberWheel(firstMonth(), lastMonth(), month);
        dayWheel = numberWheel(firstDay(), lastDay(), day);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = newVal;
                fit(resetWhileWheel);
                setRange(monthWheel, firstMonth(), lastMonth(), month);
                setRange(dayWheel, firstDay(), lastDay(), day);
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = newVal;
                day = resetWhileWheel ? firstDay() : clamp(day, firstDay(), lastDay());
                setRange(dayWheel, firstDay(), lastDay(), day);
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(month - firstMonth(), getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = newVal;
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(day - firstDay(), getSelectedDay());
                }
            }
        });
        return Arrays.asList(yearWheel, monthWheel, dayWheel);
    }

    @Override
    protected void onConfirm() {
        setSelectedItem(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
        fit(false);
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
