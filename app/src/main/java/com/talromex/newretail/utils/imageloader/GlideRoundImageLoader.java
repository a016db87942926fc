/*
 * Loads banner images with Glide into the rounded NiceImageView that MyImageLoader creates,
 * showing a rectangular placeholder while an image loads and again if loading fails.
 */
package com.talromex.newretail.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.newretail.R;
import com.talromex.newretail.view.NiceImageView;

public class GlideRoundImageLoader extends MyImageLoader {
    @Override
    public void displayImage(Context context, Object path, NiceImageView imageView) {
        Glide.with(context).load(path).apply(new RequestOptions()
                .placeholder(R.mipmap.placeholder_rectangle)
                .error(R.mipmap.placeholder_rectangle)
        ).into(imageView);
    }
}
