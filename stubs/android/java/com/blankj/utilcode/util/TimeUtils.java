// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): dates and times, by default in the pattern yyyy-MM-dd HH:mm:ss.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 86400000L;

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String millis2String(long millis) {
        return defaultFormat().format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    /** The time in milliseconds, or -1 when it does not match the format. */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** The date, or null when the text does not match the default pattern. */
    public static Date string2Date(String time) {
        try {
            return defaultFormat().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** millis1 - millis2 in whole units (unit in milliseconds, e.g. 86400000 for days). */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return (millis1 - millis2) / unit;
    }

    /** The time timeSpan units after millis, in the default pattern. */
    public static String getString(long millis, long timeSpan, int unit) {
        return millis2String(millis + timeSpan * unit);
    }

    public static boolean isToday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long wee = calendar.getTimeInMillis();
        return millis >= wee && millis < wee + DAY;
    }
}
