/*
 * Binds each coupon to an item_coupon row, deriving the value label, validity dates, a
 * not-yet-started notice, a near-expiry marker, an action button and a use-case background from
 * the coupon's function, rate, face value, status, price and time range. Tapping the row opens
 * coupon details with the Activity given to the constructor. The button tap is only registered
 * through addOnClickListener, so the adapter's child-click listener must handle it. Flags such as
 * showBtn, isExpire and the rl_value background are set early and overridden by later steps, so
 * the order of steps matters.
 */
package com.talromex.newretail.module.coupon.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.utils.DateUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.noober.background.drawable.DrawableCreator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponDTO, BaseViewHolder> {

    /**
     * Context used to start the coupon detail screen from row clicks; held for the adapter's
     * lifetime.
     */
    private Activity activity;

    public CouponAdapter(Activity activity, List<CouponDTO> list) {
        super(R.layout.item_coupon, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponDTO coupon) {
        if (coupon == null) return;

        //优惠券面值
        TextView tvMoneyTag = (TextView) baseViewHolder.getView(R.id.tv_money_tag);
        String desc;
        BigDecimal faceValue = coupon.getFaceValue() == null ? BigDecimal.ZERO : coupon.getFaceValue();
        // Discount and free-shipping coupons with a rate show a rate label instead of money and
        // hide the currency tag; a null rate falls back to the face value branch.
        if ((coupon.getFunction() == FunctionEnum.DISCOUNT || coupon.getFunction() == FunctionEnum.FREESHIP) && coupon.getRate() != null) {
            if (BigDecimal.ZERO.compareTo(coupon.getRate()) >= 0) {
                desc = "免";
            } else {
                // Rate is scaled to tenths with HALF_DOWN, e.g. 0.875 becomes 8.75, then 8.7,
                // giving "8.7折"; a rate of zero or below gives "免" above.
                desc = coupon.getRate().multiply(BigDecimal.valueOf(10)).setScale(1, RoundingMode.HALF_DOWN) + "折";
            }
            tvMoneyTag.setVisibility(View.GONE);
            // Each setVisibility is paired with a VdsAgent call reporting the same change to the
            // analytics SDK; keep them together when editing.
            VdsAgent.onSetViewVisibility(tvMoneyTag, View.GONE);
        } else {
            // Face value is shown with two decimals using HALF_DOWN, e.g. 12.345 becomes 12.34; a
            // null face value shows 0.00.
            desc = faceValue.setScale(2, RoundingMode.HALF_DOWN).toString();
            tvMoneyTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMoneyTag, View.VISIBLE);
        }

        //点击
        baseViewHolder.getView(R.id.layout_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Coupons without an activity id ignore row taps.
                if (coupon.getCouponActivityId() != null) {
                    IntentStart.IntentStart().startCouponDetailActivity(activity, coupon);
                }
            }
        });

        //名称
        TextView txt_couponActivityName = baseViewHolder.getView(R.id.txt_couponActivityName);
        txt_couponActivityName.setText(coupon.getCouponActivityName() == null ? "" : coupon.getCouponActivityName());

        //使用详细规则提示
        baseViewHolder.setText(R.id.txt_use_rule, coupon.getUseRule() != null ? coupon.getUseRule() : "");

        //日期区间
        TextView tvDate = (TextView) baseViewHolder.getView(R.id.tv_date);
        if (coupon.getBytimeStart() != null && coupon.getBytimeEnd() != null) {
            tvDate.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDate, View.VISIBLE);
            // Both ends are needed for the range; otherwise the view is made INVISIBLE, which
            // keeps its space in the layout, unlike GONE.
            tvDate.setText(StringUtils.getString(R.string.limit_date_interval, DateUtil.fomatforDate(coupon.getBytimeStart(), "yyyy.MM.dd"), DateUtil.fomatforDate(coupon.getBytimeEnd(), "yyyy.MM.dd")));
        } else {
            tvDate.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvDate, View.INVISIBLE);
        }
        //判断是否显示按钮
        BigDecimal price = coupon.getPrice() == null ? new BigDecimal(0) : coupon.getPrice();
        // A null price counts as zero, so EXPIRE coupons show the button only when their price is
        // above zero.
        boolean showBtn = ((coupon.getStatus() == CouponDTO.StatusEnum.OPEN || coupon.getStatus() == CouponDTO.StatusEnum.UNUSED || coupon.getStatus() == CouponDTO.StatusEnum.EXPIRE)
                && BigDecimal.ZERO.compareTo(price) < 0);

        // Usable coupons always show the button, so price only decides the button for EXPIRE.
        if (coupon.getStatus() == CouponDTO.StatusEnum.OPEN || coupon.getStatus() == CouponDTO.StatusEnum.UNUSED) {
            //优惠券未使用默认显示状态
            showBtn = true;
        }
        boolean isUsable = (coupon.getStatus() == CouponDTO.StatusEnum.OPEN || coupon.getStatus() == CouponDTO.StatusEnum.UNUSED);
        String striPrice = coupon.getFaceValue() == null ? BigDecimal.ZERO.setScale(0, RoundingMode.DOWN).toString() : coupon.getFaceValue().setScale(0, RoundingMode.DOWN).toString();

        //判断优惠券是否快过期
        boolean isExpire = false;
        if (coupon.getBytimeEnd() != null) {
            // Only usable coupons with an end time can be marked as nearly expired.
            if (coupon.getStatus() == CouponDTO.StatusEnum.OPEN || coupon.getStatus() == CouponDTO.StatusEnum.UNUSED) {
                isExpire = isWillExpire(coupon.getBytimeEnd().getTime());
            }
        }

        Long startTime = 0L;
        // Hidden first so a recycled row never keeps a start notice from an earlier coupon.
        baseViewHolder.setVisible(R.id.ll_start_time, false);
        if (coupon.getBytimeStart() != null) {
            startTime = new Long(DateUtil.dateToLong(coupon.getBytimeStart()));
            // A coupon that has not started yet shows its start time and loses both the button and
            // the near-expiry marker, overriding the choices made above.
            if (startTime > System.currentTimeMillis()) {
                baseViewHolder.setVisible(R.id.ll_start_time, true);
                baseViewHolder.setText(R.id.tv_start_time, DateUtil.fomatforDate(coupon.getBytimeStart(), "MM.dd HH:mm:ss"));
                showBtn = false;
                isExpire = false;
            } else {
                baseViewHolder.setVisible(R.id.ll_start_time, false);
            }
        }
        //状态显示
        baseViewHolder.setGone(R.id.iv_will_expire, isExpire)
                .setText(R.id.tv_value, desc)
                .setBackgroundRes(R.id.rl_value, (coupon.getStatus() == CouponDTO.StatusEnum.UNUSED || coupon.getStatus() == CouponDTO.StatusEnum.OPEN) ? R.mipmap.ic_coupon_normal : R.mipmap.ic_coupon_outdate)
                .setGone(R.id.tv_btn, showBtn)
                .setText(R.id.tv_btn, mContext.getString(isUsable ? R.string.go_to_use : R.string.refound_now))
                .addOnClickListener(R.id.tv_btn);

        //处理按钮显示
        TextView tvBtn = (TextView) baseViewHolder.getView(R.id.tv_btn);

        // Usable coupons get white text on a solid green button labelled go_to_use; others get
        // theme-colored text on white with the same green stroke, labelled refound_now.
        tvBtn.setTextColor(ContextCompat.getColor(mContext, isUsable ? R.color.white : R.color.theme_color));
        tvBtn.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(14))
                .setSolidColor(Color.parseColor(isUsable ? "#60B630" : "#FFFFFF"))
                .setStrokeColor(Color.parseColor("#60B630"))
                .setStrokeWidth(SizeUtils.dp2px(1))
                .build());

        //使用场景
        if (coupon.getUseCase() == CouponDTO.UseCaseEnum.ONLINE_STORE) {
            // Usable coupons get their use case's background; the others get the outdated one, as
            // picked by status above. Null or any other use case counts as general.
            baseViewHolder.setText(R.id.tv_use_case, "线上专用");
            baseViewHolder.setBackgroundRes(R.id.rl_value, isUsable ? R.mipmap.ic_coupon_online : R.mipmap.ic_coupon_outdate);
        } else if (coupon.getUseCase() == CouponDTO.UseCaseEnum.OFFLINE_STORE) {
            // Same rule as the online case: usable coupons get their use-case background, the
            // others the outdated one.
            baseViewHolder.setBackgroundRes(R.id.rl_value, isUsable ? R.mipmap.ic_coupon_offline : R.mipmap.ic_coupon_outdate);
            baseViewHolder.setText(R.id.tv_use_case, "线下专用");
        } else {
            baseViewHolder.setBackgroundRes(R.id.rl_value, isUsable ? R.mipmap.ic_coupon_normal : R.mipmap.ic_coupon_outdate);
            baseViewHolder.setText(R.id.tv_use_case, "通用券");
        }
    }

    //判断给定时间是否少于三天，如果是即将过期返回true，否则false
    private boolean isWillExpire(long bytimeEnd) {
        // 86400000 ms = one day
        if (TimeUtils.getTimeSpan(bytimeEnd, System.currentTimeMillis(), 86400000) > 3) {
            // getTimeSpan divides (end - now) by one day using whole-number division, so 3.5 days
            // left gives 3 and returns true, while 4.2 days gives 4 and returns false. An end time
            // already in the past gives a span of zero or less, which also returns true.
            return false;
        } else {
            return true;
        }
    }
}
