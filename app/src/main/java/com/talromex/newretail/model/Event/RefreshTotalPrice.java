/*
 * Serializable holder of one refresh flag, required by the only constructor and changeable through
 * setRefresh.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class RefreshTotalPrice implements Serializable{

    public RefreshTotalPrice(boolean refresh) {
        this.refresh = refresh;
    }

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
