// Stand-in for XPopup 1.8.x (com.lxj.xpopup.core.PopupInfo): the settings a popup is shown with,
// and the window view it is shown in.
package com.lxj.xpopup.core;

import android.view.ViewGroup;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public ViewGroup decorView;
    public SimpleCallback xPopupCallback;
}
