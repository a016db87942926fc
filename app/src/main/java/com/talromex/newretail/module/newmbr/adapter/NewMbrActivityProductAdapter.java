/*
 * Binds each NewMbrActivityProductDTO to one row of the item_new_mbr_activity_product layout.
 * convert loads the image with Glide, draws the promotion labels, fills in the name, description
 * and the yuan-prefixed prices, and marks the item sold out when its stock is null or zero. A
 * click on the add-to-cart view reaches the listener given at construction only when stock is
 * positive. The adapter keeps no cart state of its own.
 */
package com.talromex.newretail.module.newmbr.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.view.NiceImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class NewMbrActivityProductAdapter extends BaseQuickAdapter<NewMbrActivityProductDTO, BaseViewHolder> {

    private Context mContext;
    private OnAddNewMbrActivityProductListener mOnAddNewMbrActivityProductListener;

    /**
     * The context is used for Glide, label drawing and drawable lookup. The listener receives the
     * add-to-cart clicks for in-stock items.
     */
    public NewMbrActivityProductAdapter(Context context, List<NewMbrActivityProductDTO> data, OnAddNewMbrActivityProductListener listener) {
        super(R.layout.item_new_mbr_activity_product, data);
        mContext = context;
        mOnAddNewMbrActivityProductListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMbrActivityProductDTO item) {
        // For a null item nothing is bound and no click listener is set, so the row keeps the
        // views of the item it last showed.
        if (item != null) {
            NiceImageView imageView = helper.getView(R.id.image_view);
            // The load is tied to mContext, and placeholder_square is shown both while loading and
            // after a failed load.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(imageView);

            LinearLayout promotionLabelLayout = helper.getView(R.id.promotion_label_layout);
            // Hands the item's labels and the count 2 to the shared ShowLabelAndPropertyUtils
            // instance, which fills promotionLabelLayout.
            ShowLabelAndPropertyUtils.getInstance()
                    .showPromotionLabel(mContext, promotionLabelLayout, item.getLabels(), 2);

            helper.setText(R.id.goods_name, item.getProductName() == null ? "" : item.getProductName());
            helper.setText(R.id.tv_description, item.getProductDescription() == null ? "" : item.getProductDescription());
            // The price text is the yuan sign U+00A5 followed by the BigDecimalUtils.forMate
            // result. A null price leaves the field empty instead of showing the sign alone.
            helper.setText(R.id.price, item.getPrice() == null ? "" : "\u00A5" + BigDecimalUtils.forMate(item.getPrice()).toString());
            TextView originalPriceText = helper.getView(R.id.originalPrice);
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so the next line turns that back on. Both lines run on each bind, so
            // recycled rows keep the styling. A null original price shows an empty string.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.getPaint().setAntiAlias(true);
            originalPriceText.setText(item.getOriginalPrice() != null?
                    ("\u00A5" + BigDecimalUtils.forMate(item.getOriginalPrice()).toString()) : "");

            View shoppingCarLayout = helper.getView(R.id.add_to_shopping_car);

            // A null stock counts the same as zero. For example, stock null or 0 shows
            // img_sold_out with the half-round background, while stock 5 hides it and uses the
            // round background. Both branches set visibility and background because a recycled row
            // keeps the previous item's state.
            if (item.getTotalStockAmount() == null || item.getTotalStockAmount() == 0) {
                //售罄
                helper.setVisible(R.id.img_sold_out, true);
                shoppingCarLayout.setBackground(mContext.getResources().getDrawable(R.drawable.theme_half_round_bg));
            } else {
                helper.setVisible(R.id.img_sold_out, false);
                shoppingCarLayout.setBackground(mContext.getResources().getDrawable(R.drawable.theme_round_bg));
            }
            //加入购物车
            shoppingCarLayout.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the old one on each bind, and it captures the final
                // item, so a click always refers to the item currently bound to the row.
                @Override
                public void onClick(View view) {
                    // Reports the click to the GrowingIO SDK before any stock check, so clicks on
                    // sold-out items are still reported.
                    VdsAgent.onClick(this, view);
                    // This check is not the same as the sold-out display. A null stock does not
                    // reach the listener, and zero or negative counts are blocked as well. So a
                    // negative-stock item looks available yet cannot be added.
                    if (item.getTotalStockAmount() != null && item.getTotalStockAmount() > 0) {
                        // Passes the captured DTO itself, not a copy or an index, to the listener.
                        mOnAddNewMbrActivityProductListener.add(item);
                    }
                }
            });
        }
    }

    /**
     * 加入购物车的监听接口
     */
    public interface OnAddNewMbrActivityProductListener {
        /**
         * Called with the clicked item only after its totalStockAmount was found to be non-null
         * and greater than zero.
         */
        void add(NewMbrActivityProductDTO item);
    }
}
