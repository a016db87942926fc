package cn.taltatix.app.xfsg.xfsgapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and the labels of the delivery time pickers. A day label is "今天(MM-dd)" and an hour label "  HH:00-HH:00",
 * so that "day + ' ' + hour" has the month at 3..5, the day at 6..8, " HH:00" at 11..17 and the slot's last hour at
 * 18..20.
 */
public class DateUtils {
    private static final String[] DAYS = {"今天", "明天", "后天"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    private static Calendar dayAfter(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse("yyyy-MM-dd", date));
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** Whether time a ("yyyy-M-d HH:mm:ss") is after time b. */
    public static boolean isAfter(String a, String b) {
        return parse("yyyy-M-d HH:mm:ss", a).after(parse("yyyy-M-d HH:mm:ss", b));
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static String getCurrentDate() {
        return format("yyyy-MM-dd", new Date());
    }

    public static String getNowDate() {
        return getCurrentDate();
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(millis));
    }

    public static String getDayLabel(String date, int days) {
        return DAYS[days] + "(" + format("MM-dd", dayAfter(date, days).getTime()) + ")";
    }

    public static String getHourLabel(int index) {
        return String.format(Locale.CHINA, "  %02d:00-%02d:00", 10 + index, 11 + index);
    }

    public static String getDateOfDay(String date, int days) {
        return format("MM月dd日", dayAfter(date, days).getTime());
    }

    /** The week day name of today plus the given number of days. */
    public static String getWeekDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
