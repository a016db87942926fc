/*
 * Holds the same kind of go-to-main flag as EventGoToMain, but it must be passed to the
 * constructor because there is no no-argument constructor.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventGoToMainCategory implements Serializable{

    private boolean goToMain;

    public EventGoToMainCategory(boolean goToMain) {
        this.goToMain = goToMain;
    }

    public boolean isGoToMain() {
        return goToMain;
    }

    public void setGoToMain(boolean goToMain) {
        this.goToMain = goToMain;
    }
}
