/*
 * Base for banner loaders that draw into NiceImageView instead of a plain ImageView: it creates
 * each view with a 3 dp corner radius, converted to pixels, and leaves displayImage to subclasses.
 */
package com.talromex.newretail.utils.imageloader;

import android.content.Context;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.view.NiceImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public abstract class MyImageLoader implements ImageLoaderInterface<NiceImageView> {

    @Override
    public NiceImageView createImageView(Context context) {
        NiceImageView imageView = new NiceImageView(context);
        imageView.setCornerRadius(DensityUtil.dpToPx(context, 3));
        return imageView;
    }
}
