/*
 * Serializable holder of one sign flag, false until setSign(true) is called.
 */
package com.talromex.newretail.model.Event;

import java.io.Serializable;

public class EventSign implements Serializable{

    private boolean isSign;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
