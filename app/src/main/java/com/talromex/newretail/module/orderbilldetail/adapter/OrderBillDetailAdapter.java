/*
 * Binds each order product to an item_create_bill row, showing its name, description, quantity, an
 * image and one of two price layouts. When the product has exchange scores, the score panel shows
 * the score and a labelled price, and the plain price view is hidden. Otherwise the plain price
 * shows and the score panel is hidden. Every branch sets text and visibility explicitly because
 * rows are recycled, and values from a previous item would otherwise stay on screen.
 */
package com.talromex.newretail.module.orderbilldetail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.NiceImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class OrderBillDetailAdapter extends BaseQuickAdapter<OrderProductDetailsDTO, BaseViewHolder> {
    /**
     * Used as the Glide owner for every image load, so loads follow this activity's lifecycle
     * rather than the row's.
     */
    private Activity activity;

    public OrderBillDetailAdapter(Activity activity, List<OrderProductDetailsDTO> data) {
        super(R.layout.item_create_bill, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductDetailsDTO item) {
        NiceImageView imgImage = helper.getView(R.id.image_view);
        TextView nameTxt = helper.getView(R.id.name);
        TextView describe = helper.getView(R.id.description);
        TextView numberTxt = helper.getView(R.id.number);
        TextView price = helper.getView(R.id.price);
        LinearLayout layoutScore = helper.getView(R.id.layout_score);
        TextView txtScore = helper.getView(R.id.txt_score);
        TextView txtScorePrice = helper.getView(R.id.scorePrice);

        if (!TextUtils.isEmpty(item.getName())) {
            nameTxt.setText(item.getName());
        } else {
            nameTxt.setText("");
        }
        if (TextUtil.isValid(item.getDescription())) {
            describe.setText(item.getDescription());
        } else {
            describe.setText("");
        }
        // Quantity is prefixed with a multiplication sign, so a count of 3 shows as "×3"; string
        // concatenation turns a null count into "×null".
        numberTxt.setText("×" + item.getProductNum());

        // Any non-null exchange score, including zero, selects the score layout; the price alone
        // never does.
        if (item.getExchangeScores() != null) {
            layoutScore.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent right after the view itself is
            // updated.
            VdsAgent.onSetViewVisibility((View) layoutScore, View.VISIBLE);
            price.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) price, View.GONE);
            if (item.getPrice() != null) {
                txtScorePrice.setText("售价: ¥" + BigDecimalUtils.forMate(item.getPrice()).toString());
            } else {
                txtScorePrice.setText("");
            }
            if (item.getExchangeScores() != null) {
                txtScore.setText(BigDecimalUtils.forMateInt(item.getExchangeScores()).toString());
            }
        } else {
            layoutScore.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layoutScore, View.GONE);
            price.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) price, View.VISIBLE);
            if (item.getPrice() != null) {
                price.setText("¥" + BigDecimalUtils.forMate(item.getPrice()).toString());
            } else {
                price.setText("");
            }
        }

        // An empty or null URL loads the square placeholder resource itself, so the row still gets
        // a centre-cropped image.
        if (TextUtils.isEmpty(item.getImageUrl())) {
            Glide.with(activity).load(R.mipmap.placeholder_square)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .centerCrop()).into(imgImage);
        } else {
            // Non-GIF URLs get an image-processing query appended that asks for a resized,
            // re-compressed copy, while GIF URLs are requested as they are. The placeholder shows
            // while loading and also on failure.
            Glide.with(activity).load(item.getImageUrl() + (item.getImageUrl().endsWith(".gif") ? "" : "?x-oss-process=image/resize,h_250/quality,Q_95"))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .error(R.mipmap.placeholder_square)
                            .placeholder(R.mipmap.placeholder_square)).into(imgImage);
        }
    }
}
