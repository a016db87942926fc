// Stand-in for the maker's library com.talromex.gomorelibrary (not served): starts a version check,
// that is the params' VersionService with the params.
package com.talromex.gomorelibrary.update.core;

import android.content.Context;
import android.content.Intent;

public class UpdateChecker {

    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.getService());
        intent.putExtra(VersionService.VERSION_PARAMS, params);
        context.startService(intent);
    }
}
