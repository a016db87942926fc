/*
 * Shows each ImageIcon as a square thumbnail cell loaded with Glide. The constructor works out the
 * cell side once from the screen width, and convert applies that size to every bound ImageView.
 * Blank items get a white background and a blank image. Other items get a coloured background,
 * then either a square placeholder when there is no URL, or the URL itself with that placeholder
 * shown while loading and on error.
 */
package com.talromex.newretail.module.orderbill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.data.remote.bean.response.ImageIcon;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<ImageIcon, BaseViewHolder> {

    private Activity activity;

    int width;
    int height;
    public ImageViewAdapter(Activity activity, List<ImageIcon> data) {
        super(R.layout.order_bill_item_good, data);
        this.activity = activity;

        // Takes the screen width less 10dp and splits it into six equal columns, dropping any
        // fraction; for example, a 1080px screen at 3x density gives (1080 - 30) / 6 = 175px.
        width = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 10)) / 6;
        height = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageIcon item) {
        final LinearLayout bg = helper.getView(R.id.image_bg);
        ImageView imageView = helper.getView(com.ms.banner.R.id.image);
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(imageView);

        // Set on every bind so that a recycled view always ends up at the same square size.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // The early return keeps blank cells from getting the coloured background and image loads
        // below.
        if (item.isBlank()) {
            bg.setBackgroundResource(R.color.white);
            // 占位的背景和颜色
            Glide.with(activity).load(R.mipmap.blank).apply(new RequestOptions().centerCrop().override(width, height)).into(imageViewWeakReference.get());
            return;
        }

        bg.setBackgroundResource(R.color.deliver_buttom_bg);

        // Null and empty URLs are both treated as missing, so neither is passed to Glide.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            // 图片地址为空
            Glide.with(activity).load(R.mipmap.placeholder_square).apply(new RequestOptions().centerCrop().override(width, height)).into(imageViewWeakReference.get());
        } else {
            // 有图片地址
            Glide.with(activity).load(item.getImageUrl()).apply(new RequestOptions().centerCrop().error(R.mipmap.placeholder_square).placeholder(R.mipmap.placeholder_square).override(width, height)).into(imageViewWeakReference.get());
        }
    }


}
