/*
 * Splits the overlap of several time windows into selectable slots, each stored in a SelectTime as
 * an "HH:mm-HH:mm" string. getSelectTimeList first narrows the window to the latest start and the
 * earliest end. If that window is no longer than one interval, it returns a single slot covering
 * all of it. Otherwise the first slot's end is aligned up to the next multiple of the interval
 * within the hour, later slots step by whole intervals, and the last slot is clipped to the window
 * end. DateUtil does all formatting and parsing, and getSelectTime builds one slot from two
 * timestamps.
 */
package com.talromex.newretail.utils;

import com.talromex.newretail.model.SelectTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectTimeUtils {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static SelectTimeUtils selectTimeUtils;

    private SelectTimeUtils(){

    }

    public static SelectTimeUtils getInstance(){
        if (selectTimeUtils == null){
            selectTimeUtils = new SelectTimeUtils();
        }
        return selectTimeUtils;
    }

    /**
     * 时间选择计算
     * @param startList：返送时间集合
     * @param endList：到店时间集合
     * @param intervalHour；间隔时长 如0.5小时
     * @return 时间段列表
     */
    public List<SelectTime> getSelectTimeList(List<Long> startList, List<Long> endList, float intervalHour) throws Exception {
        List<SelectTime> times = new ArrayList<>();
        // The usable window is the intersection of all inputs: the latest start and the earliest
        // end. An empty list makes Collections.max or Collections.min throw
        // NoSuchElementException.
        Long selectStart = Collections.max(startList);
        Long selectEnd = Collections.min(endList);

        if (selectStart >= selectEnd) {
            //开始时间大于等于闭合时间，说明没有返送时间段，直接返回空数组
            return times;
        }

        //间隔时间差
        int intervalTime = (int) (intervalHour * 60 * 60 * 1000);
        // intervalTime is in milliseconds, so 0.5 hours gives 1,800,000. A window no longer than
        // one interval becomes a single slot.
        if (selectStart + intervalTime >= selectEnd) {
            //开始时间加上一个间隔时长不早于闭合时间，直接返回一个开始时间和闭合时间的数组
            times.add(getSelectTime(selectStart, selectEnd));
            return times;
        }

        //当前选择时间起始时间
        long currentStartTime = 0;
        //当前选择时间闭合时间
        long currentEndTime = 0;

        // The loop is capped at 1000 passes. The normal returns happen inside it, when a slot
        // reaches or passes the window end. Hitting the cap returns the slots built so far.
        for (int i = 0; i < 1000; i++) {
            SelectTime item = new SelectTime();
            if (i == 0) {
                //第一个选择时间起始时间为实际的起始时间
                currentStartTime = selectStart;

                // The start's hour and minute are read back from its "HH:mm" text as integers.
                String startTime = DateUtil.longToString(currentStartTime, "HH:mm");
                String[] split = startTime.split(":");
                int firstH = 0;
                int firstM = 0;
                if(split[0].startsWith("0")){
                    firstH = new BigDecimal(split[0].substring(1, 2)).intValue();
                }else {
                    firstH = new BigDecimal(split[0]).intValue();
                }

                if(split[1].startsWith("0")){
                    firstM = new BigDecimal(split[1].substring(1, 2)).intValue();
                }else {
                    firstM = new BigDecimal(split[1]).intValue();
                }

                //结束分钟按间隔分钟数向上对齐
                int m = firstM / (intervalTime / 1000 / 60);
                // With a 30-minute interval and a 10:07 start, m is 0 and x is 30, so the first
                // slot is 10:07-10:30. With a 10:45 start, m is 1 and x is 60.
                int x = (intervalTime / 1000 / 60) * (m + 1);

                String result = "";
                String timeEnd = "";
                // When the aligned minute reaches 60, the end rolls to a full hour. For example,
                // 10:45 gives firstH 11 and an end of "11:00". The hour is zero-padded by hand.
                if (x >= 60) {
                    firstH = firstH + x / 60;
                    String endhour = "00:00";
                    if (firstH > 9) {
                        endhour =  firstH  + ":00";
                    } else {
                        endhour = "0" + firstH + ":00";
                    }
                    result = startTime + "-" + endhour;
                    // The aligned end is rebuilt as a date-time string on today's date and parsed
                    // back to milliseconds, and later slots step from that value.
                    timeEnd = DateUtil.getTodayDate() + " " + endhour + ":00";
                } else {
                    String endMinute = String.format(Locale.ROOT, "%02d:%02d", firstH, x);
                    result = startTime + "-" + endMinute;
                    timeEnd = DateUtil.getTodayDate() + " " + endMinute + ":00";
                }
                item.setTime(result);
                times.add(item);
                Long aLong = DateUtil.stringToLong(timeEnd, "yyyy-MM-dd HH:mm:ss");

                //第一个闭合时间为对齐后的时间
                currentEndTime = aLong;

            } else {
                // Each later slot starts where the previous one ended and lasts exactly one
                // interval.
                currentStartTime = currentEndTime;
                currentEndTime = currentStartTime + intervalTime;

                // A slot that would overrun the window is clipped to selectEnd. If the previous
                // end already equals selectEnd, no zero-length slot is added.
                if (currentEndTime > selectEnd) {
                    //闭合时间大于实际闭合时间，使用实际闭合时间作为最后一段的闭合时间并返回
                    if(currentStartTime != selectEnd){
                        item.setTime(DateUtil.longToString(currentStartTime, "HH:mm") + "-" + DateUtil.longToString(selectEnd, "HH:mm"));
                        times.add(item);
                    }
                    return times;
                }

                //起始时间加上间隔就是闭合时间
                item.setTime(DateUtil.longToString(currentStartTime, "HH:mm") + "-" + DateUtil.longToString(currentEndTime, "HH:mm"));
                times.add(item);

                // Landing exactly on selectEnd ends the list without adding an extra slot.
                if (currentEndTime == selectEnd) {
                    //当前闭合时间等于实际闭合时间，终止循环
                    return times;
                }

            }
        }

        return times;
    }

    /**
     * Formats both timestamps as "HH:mm" and joins them with a hyphen.
     */
    private SelectTime getSelectTime(long startTime,long endTime) throws Exception {
        SelectTime selectTime = new SelectTime();
        selectTime.setTime(DateUtil.longToString(startTime, "HH:mm") + "-" + DateUtil.longToString(endTime, "HH:mm"));
        return selectTime;
    }
}
