/*
 * Public string fields only, coordinates included, so nothing is parsed or checked here.
 */
package com.talromex.newretail.model;

public class StoreActivityQueryBean {
    public String longitude;
    public String latitude;
    public String activityId;
    public String activityType;
    public String activityProductId;
    public String productId;
    public String name;
}
