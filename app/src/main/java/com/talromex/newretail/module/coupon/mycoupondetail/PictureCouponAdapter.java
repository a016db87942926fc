/*
 * Binds each banner to a screen-wide image row. The row height comes from the banner's declared
 * width and height, and the picture URL is loaded with Glide. Each bound ImageView is also put in
 * the shared map under its picture URL, so a later bind with the same URL replaces that entry.
 */
package com.talromex.newretail.module.coupon.mycoupondetail;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.BannerDTO;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PictureCouponAdapter extends BaseQuickAdapter<BannerDTO, BaseViewHolder> {

    private Activity activity;
    /**
     * Rewritten on every convert call, so these always hold the size of the row being bound right
     * now.
     */
    int width, height;
    private Map<String, ImageView> viewMap;


    public PictureCouponAdapter(Activity activity, List<BannerDTO> data, Map<String, ImageView> viewMap) {
        super(R.layout.item_good_detail, data);
        this.activity = activity;
        this.viewMap = viewMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDTO item) {
        // The weak reference is read right away within this call, while the view holder still
        // holds the view.
        WeakReference<ImageView> imageView = new WeakReference<>((ImageView) helper.getView(R.id.imageView));
        width = DensityUtil.getScreenW(activity);
        double mHeight = item.getHeight();
        double mWidth = item.getWidth();
        // If either size is not positive, height wraps the loaded picture, scaled to the width by
        // its own aspect ratio. For example, a 1080 px screen and a 750 x 300 banner give 1080 * 300
        // / 750 = 432.
        if (mHeight > 0 && mWidth > 0) {
            // The division rounds half-up to two decimals, and intValue then drops the fraction.
            // For example, 432.49 becomes 432.
            height = new BigDecimal(width).multiply(new BigDecimal(mHeight)).divide(new BigDecimal(mWidth), 2, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        imageView.get().setAdjustViewBounds(true);
        imageView.get().setLayoutParams(params);
        // When the height wraps content, Glide gets Target.SIZE_ORIGINAL for the height.
        // skipMemoryCache keeps these images out of Glide's memory cache.
        WeakReference<ViewTarget> target = new WeakReference<ViewTarget>(Glide.with(activity).load(item.getPictureUrl()).apply(new RequestOptions().override(width, height > 0 ? height : Target.SIZE_ORIGINAL).skipMemoryCache(true)).into(imageView.get()));
        viewMap.put(item.getPictureUrl(), imageView.get());
    }


}
