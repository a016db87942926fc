/*
 * Holds one map place as longitude and latitude doubles, with a title and a snippet text; the
 * empty constructor leaves the coordinates at 0.0 and the texts null.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

/** A place found on the map. */
public class LocationBean implements Serializable {
    private double longitude;
    private double latitude;
    private String title;
    private String snippet;

    public LocationBean() {
    }

    /**
     * Takes longitude before latitude, so swapping the two arguments silently moves the point.
     */
    public LocationBean(double longitude, double latitude, String title, String snippet) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.snippet = snippet;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
