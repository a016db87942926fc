/*
 * Shows a product's detail pictures one per row, each keeping its own aspect ratio. For each row,
 * convert takes the width from the screen and derives the height from the item's stored width and
 * height. It sizes the ImageView and adds a left margin, then loads the URL with Glide without the
 * memory cache. Finally it records the ImageView in the caller's viewMap under the picture URL.
 */
package com.talromex.newretail.module.gooddetail.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class PictureDetailAdapter extends BaseQuickAdapter<DetailsProductPictureDTO,BaseViewHolder> {

    private Activity activity;

    /**
     * Owned by the caller and filled in convert with the URL as key, so items sharing a URL
     * overwrite each other and the last bound view wins.
     */
    private Map<String, ImageView> viewMap;

    int height;
    int width;

    public PictureDetailAdapter(Activity activity, List<DetailsProductPictureDTO> data, Map<String, ImageView> viewMap) {
        super(R.layout.item_good_detail, data);
        this.activity = activity;
        this.viewMap = viewMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsProductPictureDTO item) {

        ImageView imageView = helper.getView(R.id.imageView);

        WeakReference<ImageView> reference = new WeakReference<>(imageView);

        int screenW = DensityUtil.getScreenW(activity);

        // The row is the screen width less 30dp, and the height defaults to the same value, giving
        // a square when the item has no usable size.
        width = screenW - DensityUtil.dpToPx(activity, 30);
        height = width;

        double picHeight = item.getHeight();
        double picWidth = item.getWidth();

        // 按图片原始宽高比计算显示高度
        if(picHeight > 0 && picWidth > 0){
            // Both sizes must be positive, which avoids division by zero; for example, width 990
            // with a 750x1500 picture gives 990*1500/750 = 1980.00, and intValue truncates it to
            // 1980.
            BigDecimal bigDecimal = new BigDecimal(width);
            BigDecimal multiply = bigDecimal.multiply(new BigDecimal(picHeight));
            BigDecimal divide = multiply.divide(new BigDecimal(picWidth), 2, BigDecimal.ROUND_HALF_UP);
            height = divide.intValue();
        }

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(width, height);

        imageLayoutParams.setMargins(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
        reference.get().setLayoutParams(imageLayoutParams);

        // skipMemoryCache keeps these large detail images out of Glide's memory cache, and
        // override decodes them at exactly the displayed size.
        RequestOptions options = new RequestOptions().override(width, height).skipMemoryCache(true);
        com.bumptech.glide.request.target.ViewTarget into =
            Glide.with(activity).load(item.getUrl()).apply(options).into(reference.get());

        viewMap.put(item.getUrl(), reference.get());

        WeakReference<com.bumptech.glide.request.target.ViewTarget> viewGlide = new WeakReference<>(into);


    }
}
