/*
 * Serializable holder of an int reflashNumber, zero until set, with no range check.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class RefreshCarNumber implements Serializable{

    private int reflashNumber;

    public int getReflashNumber() {
        return reflashNumber;
    }

    public void setReflashNumber(int reflashNumber) {
        this.reflashNumber = reflashNumber;
    }
}
