/*
 * Serializable holder of one refresh flag set by the constructor. The field is declared after the
 * constructor, which Java permits.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class RefreshShoppingCar implements Serializable{

    public RefreshShoppingCar(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
