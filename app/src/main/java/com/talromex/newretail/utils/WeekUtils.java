/*
 * Both methods start from the current date and move forward num − 1 days when num exceeds 1, so
 * num of 0 or 1 both mean today. One returns the weekday as 周 followed by a Chinese numeral, and
 * the other returns the date as yyyy-MM-dd.
 */
package com.talromex.newretail.utils;

import java.util.Calendar;

/**
 * 获取当前时间的一周星期的某一天
 */

public class WeekUtils {
    /**
     * @param num:传入当前时间几天后的值，如num=3.获取当前时间的3天之后的星期数
     */
    public static String getWeekOfDay(int num) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_WEEK advances the date by that many days across week and month ends;
        // for example, num=3 moves two days ahead.
        if (num > 1) {
            calendar.add(Calendar.DAY_OF_WEEK, (num - 1));
        }
        // Calendar numbers Sunday as 1 through Saturday as 7, so Sunday yields 周天 and Monday 周一.
        String currentWeekDay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));// 获得当前是一周的第几天
        if ("1".equals(currentWeekDay)) {
            currentWeekDay = "天";
        } else if ("2".equals(currentWeekDay)) {
            currentWeekDay = "一";
        } else if ("3".equals(currentWeekDay)) {
            currentWeekDay = "二";
        } else if ("4".equals(currentWeekDay)) {
            currentWeekDay = "三";
        } else if ("5".equals(currentWeekDay)) {
            currentWeekDay = "四";
        } else if ("6".equals(currentWeekDay)) {
            currentWeekDay = "五";
        } else if ("7".equals(currentWeekDay)) {
            currentWeekDay = "六";
        }
        currentWeekDay = "周" + currentWeekDay;
        return currentWeekDay;
    }

    /**
     * @param num:传入当前时间几天后的时间，如num=3.获取当前时间的3天后的时间 日期格式(yyyy-MM-dd)
     */
    public static String getStringDate(int num) {
        Calendar calendar = Calendar.getInstance();
        if (num > 1) {
            calendar.add(Calendar.DAY_OF_WEEK, (num - 1));
        }
        return DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
    }
}
