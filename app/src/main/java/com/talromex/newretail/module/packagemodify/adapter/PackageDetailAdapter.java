/*
 * Binds each product of one meal group into a grid cell: image, sold-out badge, selected or
 * unselected background, name and price. The background follows the product's selection flag, so a
 * cell shows whatever state the group adapter set before it redraws.
 */
package com.talromex.newretail.module.packagemodify.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.DetailsMealGroupProductDTO;

import java.util.List;

public class PackageDetailAdapter extends BaseQuickAdapter<DetailsMealGroupProductDTO, BaseViewHolder> {

    /**
     * Context used for screen measurements and for Glide loading.
     */
    private Context activity;

    public PackageDetailAdapter(Context activ, int layoutResId, List<DetailsMealGroupProductDTO> data) {
        super(layoutResId, data);
        this.activity = activ;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsMealGroupProductDTO item) {
        RelativeLayout layout_bg = helper.getView(R.id.layout_bg);
        ImageView goodIcon = helper.getView(R.id.good_icon);
        TextView name = helper.getView(R.id.name);
        TextView price = helper.getView(R.id.price);

        // Side of the square image, a third of the screen width less 160dp; e.g. a 1080px screen
        // where 160dp is 480px gives 200px, matching the three grid columns.
        int iconSize = (DensityUtil.getScreenW(activity)- DensityUtil.dpToPx(activity,160))/3;
        // The same placeholder is shown while loading and when the load fails.
        Glide.with(activity).load(item.getUrl())
                .apply(new RequestOptions().override(iconSize, iconSize)
                        .placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square))
                .into(goodIcon);

        if(item.getExist()){
            helper.setVisible(R.id.img_sold_out, false);
        }else{
            helper.setVisible(R.id.img_sold_out, true);
        }

        if(item.getDefalutChoose()){
            layout_bg.setBackgroundResource(R.drawable.item_package_detail_select);
        }else{
            layout_bg.setBackgroundResource(R.drawable.item_package_detail_unselect);
        }

        name.setText(item.getProductName() == null ? "" : item.getProductName());
        // A null price shows "¥0"; otherwise BigDecimal.toString keeps the scale, so 12.50 shows
        // "¥12.50".
        if (item.getPrice() != null) {
            price.setText("¥" + item.getPrice().toString());
        } else {
            price.setText("¥0");
        }
    }
}
