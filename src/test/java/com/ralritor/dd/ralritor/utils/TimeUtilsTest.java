/*
 * Checks TimeUtils' parsing and formatting of dates with the JVM default zone set to New York, so
 * any result that follows the device's zone rather than China's fails. setUp saves the default
 * zone and sets the new one, and tearDown puts the saved zone back. Expected dates for "today"
 * come from chinaDay, which counts in Asia/Shanghai whatever the default zone is.
 */
package com.ralritor.dd.ralritor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date rules the screens rest on, run on a device whose zone is not China's.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    /**
     * T and .000Z are quoted literals, so this pattern reads no zone from the text.
     */
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss'.000Z'";
    /**
     * Kept so that tearDown can restore it for the other tests in the JVM.
     */
    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // New York is hours behind UTC and China is 8 hours ahead, so a zone mistake shows as a
        // shift in the hour and often in the date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    private static String chinaDay(int daysFromToday) {
        // Both the Calendar and the format use Shanghai: at 21:00 in New York it is already the
        // next morning in China, and chinaDay(0) gives that next date.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.add(Calendar.DATE, daysFromToday);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(c.getTime());
    }

    @Test
    public void serverTimesAreShownInChinaTime() {
        // UTC instants move to China time, across midnight too; plain times are China time already
        assertEquals("2017-04-11 16:30", TimeUtils.eventTime("2017-04-11T08:30:00.000Z"));
        // 17:00 UTC is 01:00 the next day in China, so the date becomes 04-12.
        assertEquals("2017-04-12", TimeUtils.serverDate("2017-04-11T17:00:00.000Z"));
        // A plain time is kept as China time, with only the seconds dropped.
        assertEquals("2017-04-11 08:30", TimeUtils.changeDate("2017-04-11 08:30:00"));
        // A one-digit month and day are read and padded: 2017-4-10 gives 2017-04-10.
        assertEquals("2017-04-10", TimeUtils.statementDate("2017-4-10 12:10:10"));
        // planned stop times come as epoch milliseconds
        assertEquals("2017-04-11 16:30", TimeUtils.eventTime(TimeUtils.parseDate(1491899400000L)));
    }

    @Test
    public void agreementDatesDefaultToTodayAndStayStable() {
        String today = chinaDay(0);
        // null gives today's date in China.
        assertEquals(today, TimeUtils.serverDate(null));
        assertEquals(today.replace('-', '.'), TimeUtils.dottedDate(null));
        // end_date goes through serverDate twice
        assertEquals("2017-04-11", TimeUtils.serverDate(TimeUtils.serverDate("2017-04-11")));
    }

    @Test
    public void stayDurations() {
        // 08:00 to 10:30 the next day is 1 day, 2 hours and 30 minutes; the pattern takes +00:00
        // as literal text.
        assertEquals("1天2小时30分钟", TimeUtils.timeDifference("2017-04-11T08:00:00+00:00",
                "2017-04-12T10:30:00+00:00", "yyyy-MM-dd'T'HH:mm:ss+00:00"));
        // 1491902100000 - 1491899400000 = 2700000 ms, which is 45 minutes.
        assertEquals("45分钟", TimeUtils.timeLongDifference(1491899400000L, 1491902100000L, ISO));
        // This pair gives "/": its end is a day before its start, and its text does not fit the
        // ISO pattern.
        assertEquals("/", TimeUtils.timeDifference("2017-04-12 10:30:00", "2017-04-11 10:30:00", ISO));
    }

    @Test
    public void futureDatesCountFromTodayInChina() {
        // 2 and 365 days after today in China, joined with a comma so one assertion reports both.
        assertEquals(chinaDay(2) + "," + chinaDay(365),
                TimeUtils.futureFormatDate(2) + "," + TimeUtils.futureFormatDate(365));
        // Only the date part and the space after it are checked; the time part is left free.
        assertTrue(TimeUtils.futureDateTime(1).startsWith(chinaDay(1) + " "));
    }
}
