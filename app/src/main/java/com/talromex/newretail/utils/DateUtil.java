/*
 * Converts between Date, Calendar, millisecond values and formatted strings, and builds
 * clock-style strings from durations. Every method makes its own SimpleDateFormat or Calendar per
 * call, so no formatter state is shared between calls. Parsing and formatting use the device's
 * default time zone and locale. The pattern constants feed these helpers, and some methods chain:
 * longToString goes through longToDate, which formats and then re-parses with the same pattern.
 */
package com.talromex.newretail.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

    /**
     * Uses colons between the date parts as well as the time parts, unlike DATE_FORMATTER_1.
     */
    public final static String DATE_FORMATTER = "yyyy:MM:dd HH:mm:ss";
    public final static String DATE_FORMATTER_1 = "yyyy-MM-dd HH:mm:ss";
    public final static String DATE_FORMATTER_2 = "yyyy-MM-dd";
    public final static String DATE_FORMATTER_3 = "yyyyMMdd";
    public final static String DATE_FORMATTER_4 = "HH:mm";
    public final static String DATE_FORMATTER_5 = "HH:mm:ss";
    public final static String DATE_FORMATTER_6 = "HH";
    public final static String DATE_FORMATTER_7 = "MM月dd日";
    public final static String DATE_FORMATTER_8 = "yyyy:MM:dd";
    public final static String DATE_FORMATTER_9 = "yyyy-MM-dd HH:mm-HH:mm";
    public final static String DATE_FORMATTER_10 = "yyyy年MM月dd日";
    public final static String DATE_FORMATTER_11 = "MM月dd日 HH:mm";
    public final static String DATE_FORMATTER_12 = "yyyy年MM月dd日 HH:mm";
    public final static String DATE_FORMATTER_13 = "yyyy.MM.dd";
    public final static String DATE_FORMATTER_14 = "yy/MM/dd";
    public final static String DATE_FORMATTER_15 = "MM.dd HH:mm:ss";
    public final static String DATE_FORMATTER_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * Parses a yyyy-MM-dd string into a Calendar at midnight of that day; a string that does not
     * fit the pattern yields null instead of an exception.
     */
    public static Calendar getCalendar(String date) {
        try {
            Date dt = new SimpleDateFormat(DATE_FORMATTER_2).parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            return cal;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Compares the two dates as yyyyMMdd strings, so any time on the same calendar day as now
     * matches, regardless of hour.
     */
    public static boolean isToday(Date date) {
        Date today = new Date();
        SimpleDateFormat ds = new SimpleDateFormat(DATE_FORMATTER_3);
        String s = ds.format(today);

        String _date = ds.format(date);

        if (_date.equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * 获取不含别的数字的当前时间
     * <p>
     *
     * @return 时间内容，获取不含别的数字的当前时间  形如：yyyy-MM-dd HH:mm:ss
     */
    public static String getTodayTime() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_1);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取不含别的数字的当前日期起始时间
     * <p>
     *
     * @return 日期内容，获取不含别的数字的当前日期起始时间  返回   形如：yyyy-MM-dd 00:00:00
     */
    public static String getTodayStartTime() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_2);
        String str = simpleDateFormat.format(date);
        // The start of day is a literal suffix on today's date, not a computed instant.
        return str + " 00:00:00";
    }

    /**
     * 获取不含别的数字的当前日期最终时间
     * <p>
     *
     * @return 日期内容，获取不含别的数字的当前日期最终时间  返回   形如：yyyy-MM-dd 23:59:59
     */
    public static String getTodayEndTime() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_2);
        String str = simpleDateFormat.format(date);
        return str + " 23:59:59";
    }

    /**
     * 得到相对于今天的之前的第daynum天时间
     */
    public static Date getBeforeTodayDate(int daynum) {

        Date date = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add rolls months and years as needed; a negative daynum moves the date forward
        // instead.
        calendar.add(Calendar.DATE, -daynum);//把日期往前减少daynum天
        date = calendar.getTime();
        return date;
    }

    /**
     * 获取明天结束时间
     */
    public static String getNextDayEndTime() {

        Date date = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Adds one day before formatting, so the result is tomorrow's date with the literal
        // 23:59:59 suffix.
        calendar.add(Calendar.DATE, 1);//把日期往后推一天
        date = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_2);
        String str = simpleDateFormat.format(date);
        str=str+" 23:59:59";

        return str;
    }

    /**
     * 得到相对于今天的之后的第daynum天时间
     */
    public static Date getAfterTodayDate(int daynum) {

        Date date = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, daynum);//把日期往后推daynum天
        date = calendar.getTime();
        return date;
    }

    /**
     * 获取不含别的数字的当前时间
     * <p>
     *
     * @return 时间内容，获取不含别的数字的当前时间  形如：yyyy:MM:dd HH:mm:ss
     */
    public static String getTodayTime2() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取不含别的数字的当前时间
     * <p>
     *
     * @return 时间内容，获取不含别的数字的当前时间  形如：yyyy-MM-dd
     */
    public static String getTodayDate() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_2);
        return simpleDateFormat.format(date);
    }


    /**
     * 根据制定格式化日期
     * <p>
     *
     * @return 返回日期的字符串，格式化时间内容
     */
    public static String formatDate(Date date, String fomat) {

        SimpleDateFormat sdf = new SimpleDateFormat(fomat);

        return sdf.format(date);
    }



    /**
     * Calendar转换成Date
     * */
    public static Date calendarToDate(Calendar startDate) {
        return startDate.getTime();
    }

    /**
     * <p>
     *
     * @return 时间内容，date为null时返回空字符串
     */
    public static String fomatforDate(Date date, String Dateformat) {

        // Unlike formatDate and dateToString, a null date returns an empty string here instead of
        // failing.
        if (date == null) {

            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(Dateformat);
        return format.format(date);
    }

    /**
     * 将日期转化成指定格式的字符
     * <p>
     *
     * @return 日期的字符，将日期转化成指定格式的字符串
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 将某个值转化成格式化的日期
     * <p>
     *
     * @return 日期的字符，将某个值转化成格式化的日期
     * @throws ParseException 直接throws异常或者直接try catch
     */
    public static String longToString(long value, String format) throws ParseException {
        // The value is first cut down to the precision of format, then formatted again with the
        // same pattern.
        Date date = longToDate(value, format);
        return dateToString(date, format);
    }

    /**
     * 格式化后的时间转化成date
     * <p>
     *
     * @param string 已格式化日期的字符串
     * @param format dateString的时期格式
     * @return 日期，返回转化后的时间
     * @throws ParseException 直接throws异常或者直接try catch
     */
    public static Date stringToDate(String string, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(string);
    }

    /**
     * 将某个值转化成格式化后的时间
     * <p>
     *
     * @return 时间
     * @throws ParseException 直接throws异常或者直接try catch
     */
    public static Date longToDate(long longdate, String Format) throws ParseException {
        // Formats then re-parses, which drops whatever format does not show; with yyyy-MM-dd the
        // result is midnight of that day.
        return stringToDate(dateToString(new Date(longdate), Format), Format);
    }

    /**
     * 将已格式化的时间转化成毫秒值
     * <p>
     *
     * @param date   已按format格式化的日期的字符串
     * @return 时间, 将已格式化的时间转化成毫秒值
     * @throws ParseException 直接throws异常或者直接try catch
     */
    public static long stringToLong(String date, String format) throws ParseException {

        Date d = stringToDate(date, format);
        if (d == null)
            return 0;
        else {
            return dateToLong(d);
        }

    }

    /**
     * 得到时间的毫秒值
     * <p>
     *
     * @return 毫秒值
     */
    public static long dateToLong(Date date) {
        // Milliseconds since the epoch, as held by the Date.
        return date.getTime();
    }

    /**
     * 判断某个时间是否在某个时间段之内
     * <p>
     *
     * @param nowTime   给出的时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return boolean, 真 在时间段内，  假 不在时间段内
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        // Both bounds are exclusive: a nowTime equal to beginTime or endTime returns false.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        //设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        //处于开始时间之后，和结束时间之前的判断
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * 传入时间的秒数，返回hh:mm:ss
     */
    public static String formatLongToTimeStr(long times) {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives minute 62 and times 5,
        // then hour 1 and minute 2, so "01:02:05".
        long minute = 0;
        long hour = 0;
        String result = "";
        if (times > 59) {
            minute = times / 60;
            times = times % 60;
        }
        if (minute >59) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // Hours are not capped, so 100 or more hours print with three or more digits.
        if (hour > 9) {
            result = hour+":";
        } else {
            result = "0"+hour+":";
        }
        if (minute > 9) {
            result += minute+":";
        } else {
            result += "0"+minute+":";
        }
        if (times > 9) {
            result += times;
        } else {
            result += "0"+times;
        }
        return result;
    }
    /**
     *
     * 传入时间的毫秒数，返回mm:ss
     */
    public static String formatLongToMinAndHour(long times) {
        long minute = 0;
        long second = 0;
        String result = "";
        // Milliseconds below 1000 become second 0. Example: 125000 gives second 125, then minute 2
        // and second 5, so "02:05". Minutes are never folded into hours, so 3600000 prints
        // "60:00".
        second = times/1000;
        if (second >59) {
            minute = second / 60;
            second = second % 60;
        }

        if (minute > 9) {
            result += minute+":";
        } else {
            result += "0"+minute+":";
        }
        if (second > 9) {
            result += second;
        } else {
            result += "0"+second;
        }
        return result;
    }
    /**
     *
     * 传入时间的毫秒数，返回hh:mm:ss:ms（ms为百分之一秒）
     */
    public static String formatLongToMillsStr(long times) {
        long minute = 0;
        long second = 0;
        long hour = 0;
        // For inputs up to 999 ms the hundredths are just times/10, e.g. 456 gives 45; larger
        // values take them from the remainder below.
        long mill = times / 10;
        String result = "";
        if (times > 999) {
            second = times / 1000;
            // Example: 61234 gives second 61 and mill 23, then minute 1 and second 1, so
            // "00:01:01:23".
            mill = (times%1000)/10;
        }
        if (second > 59) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 59) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour > 9) {
            result = hour+":";
        } else {
            result = "0"+hour+":";
        }
        if (minute > 9) {
            result += minute+":";
        } else {
            result += "0"+minute+":";
        }
        if (second > 9) {
            result += second + ":";
        } else {
            result += "0"+second+":";
        }
        if (mill > 9) {
            result += mill;
        } else {
            result += "0"+mill;
        }
        return result;
    }

    /**
     *
     * 传入时间的秒数，返回dd:hh:mm:ss
     */
    public static String formatLongToDayTimeStr(long times) {
        // Carries seconds into minutes, hours and days in turn, e.g. 90061 gives minute 1501 and
        // times 1, then hour 25 and minute 1, then day 1 and hour 1, so "01:01:01:01".
        long minute = 0;
        long hour = 0;
        long day = 0;
        String result = "";
        if (times > 59) {
            minute = times / 60;
            times = times % 60;
        }
        if (minute >59) {
            hour = minute / 60;
            minute = minute % 60;
        }

        if (hour > 23) {
            day = hour / 24;
            hour = hour%24;
        }
        if (day > 9) {
            result = day+":";
        } else {
            result = "0"+day+":";
        }
        if (hour > 9) {
            result += hour+":";
        } else {
            result += "0"+hour+":";
        }
        if (minute > 9) {
            result += minute+":";
        } else {
            result += "0"+minute+":";
        }
        if (times > 9) {
            result += times;
        } else {
            result += "0"+times;
        }
        return result;
    }

    /**
     * Formats the hour as HH (0 to 23) and parses it back to an int; a formatting or parsing
     * failure leaves the result at 0.
     */
    public static int getDateHour(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMATTER_6);
        int value = 0;
        try {
            value = Integer.parseInt(simpleDateFormat.format(date));
        } catch (Exception exception) {
            // falls back to 0
        }
        return value;
    }

    public static int getDateMinute(Date date) {
        // Same approach as getDateHour but with the minutes-of-hour pattern, giving 0 to 59.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        int value = 0;
        try {
            value = Integer.parseInt(simpleDateFormat.format(date));
        } catch (Exception exception) {
            // falls back to 0
        }
        return value;
    }


    public static int getDateSecond(Date date) {
        // Same approach with the seconds pattern, giving 0 to 59.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ss");
        int value = 0;
        try {
            value = Integer.parseInt(simpleDateFormat.format(date));
        } catch (Exception exception) {
            // falls back to 0
        }
        return value;
    }

    /**
     * The Long arguments are unboxed for comparison, so a null startTime or endTime throws
     * NullPointerException.
     */
    public static boolean isGoodTime(Long startTime, Long endTime,boolean checkStartTime) {
        // A window whose start is not before its end is rejected before the clock is read.
        if (startTime >= endTime) {
            return false;
        }
        boolean isGoodTime = false;
        long now = DateUtil.dateToLong(new Date());
        if (checkStartTime) {
            // Both ends are strict: now must be after startTime and before endTime, all in epoch
            // milliseconds.
            if (startTime < now  && now < endTime) {
                isGoodTime = true;
            }
        } else {
            // When the start is not checked, only the end matters, so a window that has not yet
            // opened still counts.
            if (now < endTime) {
                isGoodTime = true;
            }
        }
        return isGoodTime;
    }
}
