/*
 * Loads banner images with Glide into the plain ImageViews the banner library creates, showing the
 * same square placeholder while an image loads and again if loading fails.
 */
package com.talromex.newretail.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.newretail.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(new RequestOptions()
                .placeholder(R.mipmap.placeholder_square_big)
                .error(R.mipmap.placeholder_square_big)
        ).into(imageView);
    }
}
