// Stand-in for XPopup 1.8.x (com.lxj.xpopup.interfaces.SimpleCallback): callbacks of a popup's
// show; override the ones wanted.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    /** Runs on every show, after the popup's onCreate and before it appears. */
    public void beforeShow() {
    }

    /** Runs once the popup is on screen. */
    public void onShow() {
    }
}
