/*
 * Binds one flash-sale product per row: picture, name, description, prices, a stock progress bar
 * with the remaining percentage, and a buy button whose icon depends on stock and on mStatusEnum.
 * Taps on the whole row are handled here, while the buy button's click is only registered with the
 * adapter's child-click listener.
 */
package com.talromex.newretail.module.secondkill.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.utils.ShowOriginPriceUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.NiceImageView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * Shows the products of one session. The status given at construction, or by setStatusEnum on a
 * refresh, decides the button icon and what a tap does.
 */
public class SecondKillProductAdapter extends BaseQuickAdapter<GrabActivityProductDTO, BaseViewHolder> {

    Activity mActivity;
    GrabActivityDTO.StatusEnum mStatusEnum;
    String startTime;
    String endTime;

    public SecondKillProductAdapter(Activity activity, List<GrabActivityProductDTO> data, GrabActivityDTO.StatusEnum statusEnum, String startTime, String endTime) {
        super(R.layout.item_second_kill_product, data);
        mActivity = activity;
        mStatusEnum = statusEnum;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Rows already bound keep their icons until rebound, but taps on any row use the new status at
     * once, because the click handler reads the field when tapped.
     */
    public void setStatusEnum(GrabActivityDTO.StatusEnum statusEnum) {
        mStatusEnum = statusEnum;
    }

    /**
     * The start and end times are read at tap time, so a new value is copied into the product on
     * the next tap that opens the detail screen.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabActivityProductDTO item) {
        if (item != null) {
            NiceImageView niceImageView = helper.getView(R.id.image_view);
            // GIF URLs load as they are, and other URLs get an image resize and quality query
            // appended. A load failure shows the same square placeholder.
            Glide.with(mContext)
                    .load(item.getThumbnailPicture()+(!TextUtils.isEmpty(item.getThumbnailPicture()) && item.getThumbnailPicture().endsWith(".gif")?(""):("?x-oss-process=image/resize,h_250/quality,Q_95")))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(niceImageView);


            // Because of operator precedence, the property suffix is added only when the name is
            // present; a null name shows only the fallback text.
            helper.setText(R.id.goods_name, item.getProductName() == null ? "暂无数据" : item.getProductName()
                    + ShowLabelAndPropertyUtils.getInstance().getGoodsTP(item.getProductProperties()));
            helper.setText(R.id.tv_description, item.getGrabDescribe() == null ? "" : item.getGrabDescribe());

            // A null price leaves the text empty; otherwise the formatted amount is shown after
            // the yuan sign.
            helper.setText(R.id.price, item.getPrice() == null ? "" : "¥" + BigDecimalUtils.forMate(item.getPrice()).toString());

            TextView price = helper.getView(R.id.price);
            TextView oldPrice = helper.getView(R.id.old_price);
            TextView txtRemainNum = helper.getView(R.id.txt_remain_num);

            // setFlags replaces all paint flags with strike-through, so anti-aliasing has to be
            // turned back on in the next line.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.getPaint().setAntiAlias(true);

            oldPrice.setText(item.getOriginalPrice() != null ? "¥" + BigDecimalUtils.forMate(item.getOriginalPrice()).toString() : "");

            // Called after both price texts are set, so whatever it decides works on the final
            // values.
            ShowOriginPriceUtils.getInstance().isShowOriginPrice(price, oldPrice);

            ImageView imgGoBtn = helper.addOnClickListener(R.id.btn_snap_up).getView(R.id.btn_snap_up);

            ContentLoadingProgressBar progressBar = helper.getView(R.id.progress);

            ImageView imgSoldOut = helper.getView(R.id.img_sold_out);

            // Stock above zero hides the sold-out mark and sets the buy icon; the status switch
            // below may replace that icon.
            if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount() > 0) {
                imgSoldOut.setVisibility(View.GONE);
                imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_now);
                if (item.getTotalStockAmount() != null && item.getTotalStockAmount() > 0) {
                    int availableNum = item.getAvailableStockAmount();
                    int totalNum = item.getTotalStockAmount();
                    int soldNum = totalNum - availableNum;
                    // soldPercent is the percentage sold, rounded down. With total 200 and available 50: soldNum =
                    // 150, soldPercent = 75, and the text shows 25% left. The total > 0 check keeps this
                    // division from dividing by zero.
                    int soldPercent = soldNum * 100 / totalNum;
                    progressBar.setProgress(soldPercent);
                    txtRemainNum.setText("仅剩" + (100 - soldPercent) + "%");
                } else {
                    // Without a total, the bar shows full and the remaining text is cleared.
                    progressBar.setProgress(100);
                    txtRemainNum.setText("");
                }
            } else {
                // Null or zero stock shows the sold-out mark, 0% left and a full bar.
                imgSoldOut.setVisibility(View.VISIBLE);
                txtRemainNum.setText("仅剩" + 0 + "%");
                progressBar.setProgress(100);
            }

            // With no status, the icon from the stock check stays. STARTED keeps the buy icon only
            // while stock remains; FINISHED and every other status show the over icon whatever the
            // stock.
            if (mStatusEnum != null) {
                switch (mStatusEnum) {
                    case STARTED:
                        if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount() > 0) {
                            imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_now);
                        } else {
                            imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_over);
                        }
                        break;
                    case FINISHED:
                        if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount() > 0) {
                            imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_over);
                        } else {
                            imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_over);
                        }
                        break;
                    default:
                        imgGoBtn.setImageResource(R.mipmap.ic_seconds_kill_over);
                        break;
                }
            }

            // The handler reads mStatusEnum, startTime and endTime when the row is tapped, not
            // when it is bound.
            helper.getView(R.id.goods_item_layout).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // A null status makes taps do nothing.
                if (mStatusEnum == null) {
                    return;
                }
                switch (mStatusEnum) {
                    case STARTED:
                        if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount() > 0) {
                            // The session's times are copied into the product before it is passed
                            // to the detail screen.
                            item.setStartTime(startTime);
                            item.setEndTime(endTime);
                            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(mActivity, item, Business.GRAB,"removeLastActivity");
                        } else {
                            ToastShowUtils.getInstance().showToastMsg(mContext.getString(R.string.available_stock_amount_not_enough));
                        }
                        break;
                    case FINISHED:
                        ToastShowUtils.getInstance().showToastMsg(mContext.getString(R.string.activity_finished));
                        break;
                    default:
                        // Any status other than STARTED or FINISHED shows the not-started message.
                        ToastShowUtils.getInstance().showToastMsg(mContext.getString(R.string.activity_not_start));
                        break;
                }
            });
        }
    }
}
