// Stand-in for the GrowingIO SDK entry point (com.growingio.android:vds-android-agent), not served here.
// No analytics service is reached: naming a page only returns.
package com.growingio.android.sdk.collection;

import android.app.Activity;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setPageName(Activity activity, String name) {
        return this;
    }
}
