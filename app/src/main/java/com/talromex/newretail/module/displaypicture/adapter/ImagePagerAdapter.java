/*
 * Supplies ViewPager pages for a list of Attachment images. Each page is a new PinchImageView that
 * Glide fills from the attachment URL, decoded at a size computed once from the screen width. The
 * page view itself is the key object the pager tracks, which is what isViewFromObject compares
 * against.
 */
package com.talromex.newretail.module.displaypicture.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.PinchImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter{

    private Activity activity;
    private ArrayList<Attachment> dataset;
    private int screenWidth;
    private int screenHeight;

    public ImagePagerAdapter(Activity activity, ArrayList<Attachment> dataset) {
        this.activity = activity;
        this.dataset = dataset;
        screenWidth = DensityUtil.getScreenW(activity);
        // Integer arithmetic, so the result is truncated: a 1080-pixel-wide screen gives 1080 * 43
        // / 23 = 46440 / 23 = 2019.
        screenHeight = screenWidth * 43 / 23;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the page view as its key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PinchImageView view = new PinchImageView(container.getContext());
        // The local view keeps a strong reference, so both get() calls below return this same
        // PinchImageView.
        WeakReference<PinchImageView> imageView = new WeakReference<>(view);
        Attachment attachment = dataset.get(position);
        // When TextUtil.isValid rejects the URL, the literal string "demo" is loaded instead.
        String url = TextUtil.isValid(attachment.getUrl()) ? attachment.getUrl() : "demo";
        Glide.with(container.getContext())
                .load(url)
                .apply(new RequestOptions().override(screenWidth, screenHeight)
                        .placeholder(R.mipmap.placeholder_square))
                .into((ImageView) imageView.get());
        container.addView(imageView.get(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }
}
