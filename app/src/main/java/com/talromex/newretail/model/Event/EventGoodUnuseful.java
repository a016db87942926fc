/*
 * Serializable holder of one outUse flag, which stays false until setOutUse is called.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventGoodUnuseful implements Serializable{
    private boolean outUse;

    public boolean isOutUse() {
        return outUse;
    }

    public void setOutUse(boolean outUse) {
        this.outUse = outUse;
    }
}
