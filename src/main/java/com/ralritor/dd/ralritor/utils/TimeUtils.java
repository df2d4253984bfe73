package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SMS-code countdown on a "get code" button, and the date texts of the screens.
 * <p>
 * Server times come as "2017-04-11T08:30:00.000Z" or "…+00:00" (an instant, in UTC), as
 * "2017-04-11 08:30:00" or "2017-4-10 12:10:10" (China time), as "2017-04-11" (a China date) or as
 * epoch milliseconds/seconds in text. All are shown in China time (Asia/Shanghai), whatever the
 * device's zone. A text that is none of these is shown as it came; null and "null" show as "".
 */
public class TimeUtils extends CountDownTimer {
    static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    private static final Pattern SERVER_TIME = Pattern.compile(
            "(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})"
                    + "(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,9}))?)?)?"
                    + "\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    private TextView button;
    private CharSequence buttonText;

    public TimeUtils(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The view that shows the seconds left; it stays disabled until the countdown ends.
     */
    public void setButton(TextView button) {
        this.button = button;
        this.buttonText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setText(buttonText == null || buttonText.length() == 0 ? "重新获取" : buttonText);
            button.setEnabled(true);
        }
    }

    /** Message time (created_at): "2017-04-11 16:30". */
    public static String changeDate(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** Carrier waybill departure (start_at): "2017-04-11 16:30". */
    public static String waybillStartTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** Statement and settlement dates: "2017-04-11" ("2017-4-10 12:10:10" gives "2017-04-10"). */
    public static String statementDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** Carrier order departure (start_at): "04月11日 16:30". */
    public static String orderStartTime(String time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /** Billing, signing and booking dates shown in lists: "2017.04.11"; null is today. */
    public static String dottedDate(String time) {
        return time == null ? today("yyyy.MM.dd") : format(time, "yyyy.MM.dd");
    }

    /**
     * A date as the server takes it: "2017-04-11"; null is today, and "2017-04-11" stays as it is.
     */
    public static String serverDate(String time) {
        return time == null ? today("yyyy-MM-dd") : format(time, "yyyy-MM-dd");
    }

    /** Cost row time (occur_at): "04-11 16:30". */
    public static String costTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** Planned stop times and report dates: "2017-04-11 16:30". */
    public static String eventTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** Accident report time: "2017-04-11 16:30:00". */
    public static String accidentTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Planned punch time on the card record: "04-11 16:30". */
    public static String plannedPunchTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** Punch (clock-in/out) time on the card record: "04-11 16:30". */
    public static String punchTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in China time. */
    public static String parseDate(long millis) {
        return formatter("yyyy-MM-dd HH:mm:ss", CHINA).format(new Date(millis));
    }

    /**
     * The time from start to end (epoch milliseconds), taken to the second as the pattern writes
     * them; see {@link #timeDifference}.
     */
    public static String timeLongDifference(long start, long end, String pattern) {
        SimpleDateFormat format = formatter(pattern, UTC);
        return timeDifference(format.format(new Date(start)), format.format(new Date(end)), pattern);
    }

    /**
     * The time from start to end, e.g. "1天2小时5分钟", "2小时0分钟", "45分钟"; "/" when either does
     * not parse or end is before start. The pattern describes UTC times; texts in another server
     * format are read as the other formatters read them.
     */
    public static String timeDifference(String start, String end, String pattern) {
        Date from = parse(start, pattern);
        Date to = parse(end, pattern);
        if (from == null || to == null || to.before(from)) {
            return "/";
        }
        long minutes = (to.getTime() - from.getTime()) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        return text.append(minutes % 60).append("分钟").toString();
    }

    /** The China date days from today, "yyyy-MM-dd". */
    public static String futureFormatDate(int days) {
        return formatter("yyyy-MM-dd", CHINA).format(daysFromNow(days));
    }

    /** The China date and time days from now, "yyyy-MM-dd HH:mm:ss". */
    public static String futureDateTime(int days) {
        return formatter("yyyy-MM-dd HH:mm:ss", CHINA).format(daysFromNow(days));
    }

    /**
     * A server time as an instant, or null if the text is none of the server formats.
     */
    static Date parse(String time) {
        if (time == null) {
            return null;
        }
        time = time.trim();
        if (time.matches("\\d{9,13}")) {
            long value = Long.parseLong(time);
            return new Date(time.length() > 10 ? value : value * 1000);
        }
        Matcher m = SERVER_TIME.matcher(time);
        if (!m.matches()) {
            return null;
        }
        String zone = m.group(8);
        Calendar c = Calendar.getInstance(zone == null ? CHINA : TimeZone.getTimeZone(
                "Z".equals(zone) ? "UTC" : "GMT" + zone), Locale.CHINA);
        c.clear();
        c.set(number(m.group(1)), number(m.group(2)) - 1, number(m.group(3)),
                number(m.group(4)), number(m.group(5)), number(m.group(6)));
        String fraction = m.group(7) == null ? "0" : (m.group(7) + "00").substring(0, 3);
        c.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
        return c.getTime();
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return formatter(pattern, UTC).parse(time.trim());
        } catch (ParseException | IllegalArgumentException e) {
            return parse(time);
        }
    }

    private static String format(String time, String pattern) {
        if (time == null || "null".equals(time)) {
            return "";
        }
        Date date = parse(time);
        return date == null ? time : formatter(pattern, CHINA).format(date);
    }

    private static String today(String pattern) {
        return formatter(pattern, CHINA).format(new Date());
    }

    private static Date daysFromNow(int days) {
        Calendar c = Calendar.getInstance(CHINA, Locale.CHINA);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    private static SimpleDateFormat formatter(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(zone);
        return format;
    }

    private static int number(String digits) {
        return digits == null ? 0 : Integer.parseInt(digits);
    }
}
