// Stand-in for youth Banner (com.youth.banner 1.4.x) ImageLoaderInterface: makes the image view of a page and
// loads a path into it; the app implements it with its own image loading.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
