/*
 * Serializable holder of one go-to-main flag, false until setGoToMain(true) is called.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventGoToMain implements Serializable{

    private boolean goToMain;

    public boolean isGoToMain() {
        return goToMain;
    }

    public void setGoToMain(boolean goToMain) {
        this.goToMain = goToMain;
    }
}
