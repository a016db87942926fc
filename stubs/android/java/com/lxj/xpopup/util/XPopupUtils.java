// Stand-in for XPopup 1.8.x (com.lxj.xpopup.util.XPopupUtils): the one helper the app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class XPopupUtils {

    /** True when a navigation bar takes part of the screen: the real screen is larger than the usable one. */
    public static boolean isNavBarVisible(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y > size.y || realSize.x > size.x;
    }
}
