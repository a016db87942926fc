// Stand-in for the maker's library com.talromex.gomorelibrary (not served): told how the APK
// download of the update dialog goes.
package com.talromex.gomorelibrary.update.callback;

import java.io.File;

public interface APKDownloadListener {

    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
