/*
 * Serializable holder for one advertisement: its kind, where tapping its picture leads, a
 * background image URL, a message and an optional business detail object. The four-argument
 * constructor fills everything except the business, which must be set on its own through
 * setBusiness.
 */
package com.talromex.newretail.model;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.Business;

import java.io.Serializable;

public class Advertisement implements Serializable {

    /**
     * Two kinds of advertisement, new-user and online, each with a display caption that getCaption
     * returns.
     */
    public enum AdvertisementType implements Serializable{
        NEW("新人广告"),ONLINE("在线广告");
        private String caption;
        AdvertisementType(String caption){
            this.caption = caption;
        }
        public String getCaption(){
            return caption;
        }
    };
    private AdvertisementType advertisementType;//广告类型
    private Constant.PictureGoToType pictureGoToType;//跳转类型
    private String backgroundUrl;//背景图
    private String message;

    /**
     * Neither constructor sets this field, so it stays null until setBusiness is called.
     */
    private Business business;//广告详情对象


    /**
     * Leaves every field null, to be filled through the setters.
     */
    public Advertisement() {
    }

    /**
     * Takes the type, jump type, background and message in that order, and leaves business null.
     */
    public Advertisement(AdvertisementType advertisementType, Constant.PictureGoToType pictureGoToType, String backgroundUrl, String message) {
        this.advertisementType = advertisementType;
        this.pictureGoToType = pictureGoToType;
        this.backgroundUrl = backgroundUrl;
        this.message = message;
    }

    public AdvertisementType getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(AdvertisementType advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public Constant.PictureGoToType getPictureGoToType() {
        return pictureGoToType;
    }

    public void setPictureGoToType(Constant.PictureGoToType pictureGoToType) {
        this.pictureGoToType = pictureGoToType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
}
