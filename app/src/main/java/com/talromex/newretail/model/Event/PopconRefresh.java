/*
 * Carries one refresh flag given to the constructor and changeable by the setter; not
 * Serializable.
 */
package com.talromex.newretail.model.Event;

public class PopconRefresh {
    private boolean isRefresh;

    public PopconRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
