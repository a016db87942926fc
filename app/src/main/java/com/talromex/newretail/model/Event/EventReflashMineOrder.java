/*
 * Serializable holder of one reflash flag, false until setReflash(true) is called.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventReflashMineOrder implements Serializable{
       private boolean reflash;

    public boolean isReflash() {
        return reflash;
    }

    public void setReflash(boolean reflash) {
        this.reflash = reflash;
    }
}
