/*
 * Holds one shop with code, name, address, phone, business hours, and deliveryPrice and
 * freeDeliveryPrice as ints; there are getters only and no constructor sets the fields.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** A shop. */
public class StoreItem implements Serializable {
    private String storeCode;
    private String storeName;
    private String address;
    private String phone;
    /**
     * distance, latitude and longitude are strings, so any numeric use needs parsing first.
     */
    private String distance;
    private int deliveryPrice;
    private int freeDeliveryPrice;
    private String businessHours;
    private String latitude;
    private String longitude;

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getFreeDeliveryPrice() {
        return freeDeliveryPrice;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
