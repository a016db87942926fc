/*
 * Represents a flash-sale activity with its time window, products, store and status, and derives
 * display values from them. The time helpers format startTime and endTime with a new
 * SimpleDateFormat on each call, in the default time zone, producing HH:mm text, hours and minutes
 * for laying out a timeline. Hours that fall on any day other than today, as DateUtil.isToday
 * decides, are raised by 24. Two name methods turn the status into Chinese labels, and a non-empty
 * startedStatus overrides both. compareTo orders activities by start time.
 */
package com.talromex.newretail.model.swagger;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.utils.DateUtil;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 抢购活动信息
 */
@ApiModel(description = "抢购活动信息")
public class GrabActivityDTO implements Serializable,Comparable<GrabActivityDTO>{

    /**
     * 服务器当前时间
     */
    private Date serverDate;
    /**
     * 秒杀当前状态的中文描述，非空时优先作为状态名称
     */
    private String startedStatus;

    /**
     * 抢购结束时间 格式:yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("endTime")
    private Date endTime = null;

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     */
    @SerializedName("id")
    private String id = null;

    /**
     * 活动名称
     */
    @SerializedName("name")
    private String name = null;

    /**
     * 商品列表
     */
    @SerializedName("products")
    private List<GrabActivityProductDTO> products = null;

    /**
     * 抢购开始日期 格式:yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("startTime")
    private Date startTime = null;

    /**
     * 状态
     */

    public enum StatusEnum {
        /**
         * 已创建
         */
        CREATED,

        /**
         * 已启用
         */
        ENABLED,

        /**
         * 已失效
         */
        DISABLED,

        /**
         * 已开始
         */
        STARTED,

        /**
         * 已关闭
         */
        CLOSED,

        /**
         * 已结束
         */
        FINISHED
    }

    /**
     * Status comes from the JSON key status as one of the six StatusEnum constants. It stays null
     * when the key is absent, and both name methods then return an empty string unless
     * startedStatus is set.
     */
    @SerializedName("status")
    private StatusEnum status = null;

    /**
     * 门店Id
     */
    @SerializedName("storeId")
    private String storeId = null;

    @Override
    public int compareTo(GrabActivityDTO o) {
        // Sorts by ascending startTime. Both this activity and the other need a non-null
        // startTime, because Date.compareTo throws NullPointerException otherwise.
        return this.startTime.compareTo(o.startTime);
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public String getStartedStatus() {
        return startedStatus;
    }

    public void setStartedStatus(String startedStatus) {
        this.startedStatus = startedStatus;
    }

    /**
     * 获取开始时间（HH:mm）
     * @return
     */
    public String getStartTopTime(){
        if (startTime != null){
            // Creating a formatter per call keeps no shared state between calls, which matters
            // because SimpleDateFormat is not thread-safe. A start at 09:05 gives 09:05, and a
            // null startTime gives an empty string.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(startTime);
        }
        return "";
    }

    /**
     * 获取开始小时 如果是明天 上午1点，就返回1+24 = 25
     * @return
     */
    public int getStartTimeHour(){
        int time = 0;
        if (startTime != null){
            SimpleDateFormat format = new SimpleDateFormat("HH");
            String s = format.format(startTime);
            try {
                // HH always yields two digits from 00 to 23, so the parse gives 0 to 23; if it
                // ever throws, time stays 0.
                time = Integer.parseInt(s);
            }catch (Exception e){ }
            // Only today's hours are returned as they are, and any other day adds 24: tomorrow at
            // 01:00 gives 25, while today at 01:00 gives 1.
            if(DateUtil.isToday(startTime)){ //不是今天则加24
                return time;
            }
            time += 24;
        }
        return time;
    }

    /**
     * 获取结束小时 如果是明天 上午1点，就返回1+24 = 25
     * @return
     */
    public int getEndTimeHour(){
        int time = 0;
        if (endTime != null){
            SimpleDateFormat format = new SimpleDateFormat("HH");
            String s = format.format(endTime);
            try {
                time = Integer.parseInt(s);
            }catch (Exception e){ }
            // Follows the same rule as the start hour, so a window from today 22:00 to tomorrow
            // 02:00 yields 22 and 26, keeping the end after the start on one scale.
            if(DateUtil.isToday(endTime)){ //不是今天则加24
                return time;
            }
            time += 24;
        }
        return time;
    }

    /**
     * 获取开始时间分钟
     * @return
     */
    public int getStartTimeMinute(){
        if (startTime != null){
            // Minutes need no day shift, so 14:45 yields 45; a null time or a parse failure yields
            // 0.
            SimpleDateFormat format = new SimpleDateFormat("mm");
            String s = format.format(startTime);
            try {
                return Integer.parseInt(s);
            }catch (Exception e){}
        }
        return 0;
    }

    /**
     * 获取结束时间分钟
     * @return
     */
    public int getEndTimeMinute(){
        if (endTime != null){
            SimpleDateFormat format = new SimpleDateFormat("mm");
            String s = format.format(endTime);
            try {
                return Integer.parseInt(s);
            }catch (Exception e){}
        }
        return 0;
    }

    /**
     * 秒杀开始状态
     * @return
     */
    public static List<String> getStartedSecondKillStatus(){
        // Builds a fresh mutable list on each call holding STARTED, the name of the matching
        // StatusEnum constant, so a caller can change it without affecting other callers.
        List<String> status = new ArrayList<>();
        status.add("STARTED");
        return status;
    }
    /**
     * app 端展示出来的 秒杀状态
     * @return
     */
    public static List<String> getAppSecondKillStatus(){
        // Returns a fresh list of the three StatusEnum names shown in the app, ENABLED, STARTED
        // and FINISHED, leaving out CREATED, DISABLED and CLOSED.
        List<String> status = new ArrayList<>();
        status.add("ENABLED");
        status.add("STARTED");
        status.add("FINISHED");
        return status;
    }

    /**
     * 各个状态的中文描述
     * @return
     */
    public String getStatusName(){
        // Any startedStatus that StringUtils.isNotEmpty accepts is returned unchanged, ahead of
        // status.
        if (StringUtils.isNotEmpty(startedStatus)){
            return startedStatus;
        }
        if (status == null){
            return "";
        }
        switch (status){
            // CREATED falls through to ENABLED, so both show the same coming-soon label. The
            // return after the switch is reached only if a constant is added without a case.
            case CREATED:
            case ENABLED:return "即将开始";
            case DISABLED:return "活动作废";
            case STARTED:return "正在抢购";
            case CLOSED:return "活动关闭";
            case FINISHED:return "本场结束";
        }
        return "";
    }

    /**
     * 各个状态的中文描述（活动状态）
     * @return
     */
    public String getActivityStatusName(){
        if (StringUtils.isNotEmpty(startedStatus)){
            return startedStatus;
        }
        if (status == null){
            return "";
        }
        // Uses the same precedence and cases as getStatusName, with longer labels for the activity
        // view.
        switch (status){
            case CREATED:
            case ENABLED:return "即将开始抢购";
            case DISABLED:return "本场抢购已作废";
            case STARTED:return "正在抢购中";
            case CLOSED:return "本场抢购已关闭";
            case FINISHED:return "本场抢购已结束";
        }
        return "";
    }

    /**
     * 抢购结束时间 格式:yyyy-MM-dd HH:mm:ss
     * @return endTime
     **/

    @ApiModelProperty(value = "抢购结束时间 格式:yyyy-MM-dd HH:mm:ss")
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
     * @return id
     **/

    @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 活动名称
     * @return name
     **/

    @ApiModelProperty(value = "活动名称")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 商品列表
     * @return products
     **/

    @ApiModelProperty(value = "商品列表")
    public List<GrabActivityProductDTO> getProducts() {
        return products;
    }

    public void setProducts(List<GrabActivityProductDTO> products) {
        this.products = products;
    }

    /**
     * 抢购开始日期 格式:yyyy-MM-dd HH:mm:ss
     * @return startTime
     **/

    @ApiModelProperty(value = "抢购开始日期 格式:yyyy-MM-dd HH:mm:ss")
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * 状态
     * @return status
     **/

    @ApiModelProperty(value = "状态")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @ApiModelProperty(value ="门店Id")
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
