/*
 * Binds each product of a search result into a list row. It loads the product image, fills in the
 * name, description, sold count, sell and original prices, promotion tag and labels, and wires the
 * add button to a listener supplied by the caller. Rows whose stock balance is null or not
 * positive show a sold-out badge in place of the add button. The image target size is computed
 * once in the constructor and shared by every row. Each visibility branch sets both states, so a
 * recycled row is reset for its new product.
 */
package com.talromex.newretail.module.system.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.utils.ShowOriginPriceUtils;
import com.talromex.newretail.view.NiceImageView;
import com.talromex.newretail.view.TextViewBorder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

    /**
     * Target image width and height in pixels, both set once from 100dp.
     */
    int width;
    int height;
    /**
     * May be null; the click handler checks it before calling.
     */
    AddToShoppingCarListener listener;
    Activity activity;

    public SearchProductAdapter(Activity activity, List<StoreProductDTO> data, AddToShoppingCarListener listener) {
        super(R.layout.item_search_product, data);
        this.listener = listener;
        this.activity = activity;
        this.width = this.height = DensityUtil.dpToPx(activity, 100);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreProductDTO productDTO) {
        // A null product leaves the row's views as they were.
        if (productDTO != null) {

            // 商品图片
            NiceImageView goodsImg = helper.getView(R.id.image_view);

            // GIF detection looks only at the URL suffix. A null or empty URL counts as not GIF.
            boolean isGIF = TextUtils.isEmpty(productDTO.getImageUrl())
                    ? false
                    : productDTO.getImageUrl().endsWith(".gif");
            // Non-GIF URLs get an OSS processing query that resizes to height 250 at quality 95.
            // GIF URLs are loaded unchanged.
            String qualityUrl = isGIF ? "" : "?x-oss-process=image/resize,h_250/quality,Q_95";


            RequestManager mGlideRequestManager = Glide.with(mContext);
            // The same square image serves as placeholder and error image. override fixes the
            // decoded size to the width and height set in the constructor.
            mGlideRequestManager
                    .load(productDTO.getImageUrl() + qualityUrl)
                    .apply(new RequestOptions().override(width, height)
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(goodsImg);

            // 商品名称
            helper.setText(R.id.goods_name, productDTO.getName() == null ? "" : productDTO.getName() +
                    ShowLabelAndPropertyUtils.getInstance().getGoodsTP(productDTO.getProductProperties()));

            // The description view is hidden when the description is empty, so it does not take
            // space in rows without one.
            if (StringUtils.isNotEmpty(productDTO.getDescription())) {
                helper.setText(R.id.tv_description, productDTO.getDescription() == null ? "" : productDTO.getDescription());
                helper.setVisible(R.id.tv_description, true);
            } else {
                helper.setVisible(R.id.tv_description, false);
            }

            // 已售数量
            helper.setText(R.id.goods_sale, productDTO.getSoldCount() == null ? "0" : productDTO.getSoldCount() + "");

            // 最低售价
            TextViewBorder textViewBorder = helper.getView(R.id.promotion_tag);

            // The promotion tag shows only when a promotion price exists. VdsAgent is told of each
            // visibility change alongside the real call.
            if (productDTO.getPromotionPrice() == null) {
                textViewBorder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) textViewBorder, View.GONE);
            } else {
                textViewBorder.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) textViewBorder, View.VISIBLE);
            }

            TextView tvSellPrice = helper.getView(R.id.price);
            // The sell price is shown in its plain string form, or as empty text when absent.
            tvSellPrice.setText(productDTO.getSellPrice() == null ? "" : productDTO.getSellPrice() + "");

            // 原价
            TextView tvOriginPrice = helper.getView(R.id.origin_price);
            // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is
            // turned back on on the next line.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.getPaint().setAntiAlias(true);// 抗锯齿
            // The original price gets a yuan prefix; for example, 12.5 is shown as "¥ 12.5".
            tvOriginPrice.setText(productDTO.getOriginalPrice() == null ? "" : "¥ " + productDTO.getOriginalPrice() + "");

            // Both price views are passed after their text has been set, and ShowOriginPriceUtils
            // decides from them how the original price is shown.
            ShowOriginPriceUtils.getInstance().isShowOriginPrice(tvSellPrice, tvOriginPrice);

            // 商品促销标签
            LinearLayout promotion = helper.getView(R.id.promotion_label_layout);
            ShowLabelAndPropertyUtils.getInstance()
                    .showPromotionLabel(mContext, promotion, productDTO.getLabels(), 3);

            // Declared final so the click handler below can pass this same button to the listener.
            final ImageView add = helper.getView(R.id.button_add);

            // A new handler is set on every bind, so a recycled button always reports the product
            // of its current row.
            add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // VdsAgent is notified first; the listener then receives the button and this
                    // row's product.
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        listener.add(add, productDTO);
                    }
                }
            });

            // A null or non-positive balance counts as sold out: the badge shows and the add button
            // is hidden. A balance of 0.5 is in stock.
            if (productDTO.getBalance() == null || productDTO.getBalance().doubleValue() <= 0) {
                helper.setVisible(R.id.img_sold_out, true);
                add.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.img_sold_out, false);
                add.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Callback for the add button. It receives the clicked button view and the product bound to
     * that row.
     */
    public interface AddToShoppingCarListener {
        void add(View view, StoreProductDTO dto);
    }
}
