/*
 * Binds each advance-sell activity record into an item_advance_sell row. It sizes and loads a
 * rounded banner image, fills in the name, price and deposit text, and sets up a purchase button
 * whose click opens the detail screen for that record. The Activity passed in is used for the
 * screen-width measurement, for string lookups and as the Glide context, so the adapter cannot
 * outlive that Activity. Every text and image is set on each bind, including the empty cases, so
 * recycled rows never keep values from an earlier item.
 */
package com.talromex.newretail.module.advancesell.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.AdvanceSellActivityQueryDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.glide.RoundCorner;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdvanceSellAdapter extends BaseQuickAdapter<AdvanceSellActivityQueryDTO, BaseViewHolder> {
    /**
     * Activity used for sizing, resources, Glide and starting the detail screen.
     */
    Activity mContext;

    public AdvanceSellAdapter(Activity mContext, List<AdvanceSellActivityQueryDTO> list) {
        super(R.layout.item_advance_sell, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AdvanceSellActivityQueryDTO item) {
        // Width is the screen less 30dp and height keeps a 237:127 ratio with integer truncation.
        // For example, a 1080px screen at density 3 gives 1080-90=990 wide and 990*127/237=530
        // high.
        int imageW = DensityUtil.getScreenW(mContext) - DensityUtil.dpToPx(mContext, 30);
        int imageH = imageW * 127 / 237;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageW, imageH);
        final ImageView image_view = helper.getView(R.id.image_view);
        // Layout params are reapplied on every bind so recycled rows also get the computed size.
        image_view.setLayoutParams(layoutParams);
        WeakReference<ImageView> weakReference = new WeakReference<ImageView>(image_view);
        if (TextUtil.isValid(item.getAdvanceUrl())) {
            // Non-GIF URLs get a server-side processing suffix asking for a 250px-high resize at
            // quality 95, while GIFs load unchanged; the memory cache is skipped for these loads.
            Glide.with(mContext).load(item.getAdvanceUrl() + (item.getAdvanceUrl().endsWith(".gif") ? "" : "?x-oss-process=image/resize,h_250/quality,Q_95"))
                    .apply(RequestOptions.bitmapTransform(new RoundCorner(10, 10, 0, 0))
                            .placeholder(R.mipmap.placeholder_rectangle)
                            .error(R.mipmap.placeholder_rectangle)
                            .skipMemoryCache(true)).into(weakReference.get());
        } else {
            // Clearing cancels any earlier request on this recycled view, so a late load cannot
            // paint another item's image over the placeholder background.
            Glide.with(mContext).clear(weakReference.get());
            weakReference.get().setBackgroundResource(R.mipmap.placeholder_rectangle);
        }
        TextView goods_name = helper.getView(R.id.goods_name);
        if (TextUtil.isValid(item.getProductName())) {
            goods_name.setText(item.getProductName());
        } else {
            // Explicit empty text stops a recycled row from showing the previous item's name.
            goods_name.setText("");
        }
        TextView tv_description = helper.getView(R.id.tv_description);
        TextView price = helper.getView(R.id.price);
        if (item.getSellPrice() != null) {
            // The price is prefixed with the yen/yuan sign and formatted through BigDecimalUtils;
            // a null price clears the field.
            price.setText("\u00a5" + BigDecimalUtils.forMate(item.getSellPrice()).toString());
        } else {
            price.setText("");
        }
        // The deposit amount is shown only for PARTIAL with a non-null front price. Any other pay
        // type, or a missing front price, falls back to the full-payment string.
        if (item.getPayType() == AdvanceSellActivityQueryDTO.PayTypeEnum.PARTIAL && item.getFrontPrice() != null) {
            tv_description.setText(mContext.getString(R.string.deposit_with_money, BigDecimalUtils.forMate(item.getFrontPrice()).toString()));
        } else {
            tv_description.setText(mContext.getString(R.string.pay_full_deposit));
        }
        TextView btn_snap_up = helper.getView(R.id.btn_snap_up);
        // Only FULL gets the full-payment label; PARTIAL, any other value or null shows the
        // pay-deposit-now label.
        btn_snap_up.setText(item.getPayType() == AdvanceSellActivityQueryDTO.PayTypeEnum.FULL ? mContext.getString(R.string.pay_full_deposit) : mContext.getString(R.string.pay_deposit_now));
        // A null balance leaves the button enabled; a non-positive one disables it. A balance of
        // 0.5 is in stock.
        if (item.getAdvanceBalance() != null && item.getAdvanceBalance().doubleValue() <= 0) {
            btn_snap_up.setEnabled(false);
        } else {
            btn_snap_up.setEnabled(true);
        }
        // A new listener is bound on each bind and captures this row's final item, so a click
        // opens the detail screen for the record currently shown.
        btn_snap_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click-tracking hook called before the navigation.
                VdsAgent.onClick(this, v);
                IntentStart.IntentStart().startAdvanceSellGoodDetailActivity(mContext,
                        item.getId(), item.getProductId(), Business.ADVANCE_SELL, "removeLastActivity");
            }
        });
    }
}
