/*
 * Binds one coupon campaign per list row: it formats the face value or discount, the validity
 * text, the claimed-percentage bar and the receive or buy button for each CouponActivityDTO. Taps
 * on the coupon body open a detail screen through IntentStart. Taps on the button go to the
 * ReceiveCouponListener given to the constructor. Taps on the use-rule row are registered as child
 * clicks so that the base adapter's child-click callback handles them.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ReceiveCouponAdapter extends BaseQuickAdapter<CouponActivityDTO, BaseViewHolder> {

    private Activity activity;
    private ReceiveCouponListener mReceiveCouponListener;

    /**
     * The layout id and list go to BaseQuickAdapter. The Activity is kept for button strings and
     * as the context for starting the detail screen.
     */
    public ReceiveCouponAdapter(Activity activity, List<CouponActivityDTO> data, ReceiveCouponListener listener) {
        super(R.layout.item_coupon_receive, data);

        this.activity = activity;
        this.mReceiveCouponListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CouponActivityDTO item) {
        TextView receiveView = holder.getView(R.id.receive);
        if (item != null) {

            //设置金额
            TextView moneyTagView = holder.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_money_tag);
            String money;
            // A missing face value is treated as zero, so the fallback branches show "0.00"
            // instead of failing.
            BigDecimal amount = item.getFaceValue() == null ? BigDecimal.ZERO : item.getFaceValue();

            // Discount and free-shipping coupons with a rate show the rate times ten, using one
            // decimal and HALF_DOWN, followed by 折. For example, rate 0.875 gives 8.75, which is
            // shown as 8.7折. A zero or negative rate shows 免 instead. The money tag is hidden in
            // both cases.
            if (item.getFunction() == FunctionEnum.DISCOUNT || item.getFunction() == FunctionEnum.FREESHIP) {
                if (item.getRate() != null) {
                    if (BigDecimal.ZERO.compareTo(item.getRate()) >= 0) {
                        money = "免";
                    } else {
                        money = item.getRate().multiply(BigDecimal.valueOf(10)).
                                setScale(1, RoundingMode.HALF_DOWN) + "折";
                    }
                    moneyTagView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(moneyTagView, View.GONE);
                } else {
                    // Without a rate, these coupons fall back to the face value with two decimals,
                    // so 5 is shown as "5.00" with the money tag visible.
                    money = amount.setScale(2, RoundingMode.HALF_DOWN).toString();
                    moneyTagView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(moneyTagView, View.VISIBLE);
                }
            } else {
                money = amount.setScale(2, RoundingMode.HALF_DOWN).toString();
                moneyTagView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(moneyTagView, View.VISIBLE);
            }


            //设置数量
            if (item.getBalance() != null && item.getBalance().intValue() > 0) {
                String countStr = item.getBalance().toString();
            }
            // An empty or null description is replaced with "无" before it is placed into the rule
            // string, which is then parsed as HTML.
            holder.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_value, money) //设置金额
                .setText(R.id.tv_use_rule, Html.fromHtml(mContext.getString(R.string.coupon_rule_desc,
                TextUtils.isEmpty(item.getDescription()) ? "无" : item.getDescription()))) //设置使用规则
                .setText(R.id.txt_name, item.getName() == null ? "" : item.getName()) //设置名称
            ;
            holder.setText(R.id.txt_description, item.getUseRule() != null ? item.getUseRule() : "");

            // The button is enabled for the HD service whatever the balance is. For any other
            // service it is enabled only while the balance is above zero.
            if (item.getService() != null && item.getService() == CouponActivityDTO.ServiceEnum.HD) {
                receiveView.setEnabled(true);
            } else if (item.getBalance() != null && item.getBalance().intValue() > 0) {
                receiveView.setEnabled(true);
            } else {
                receiveView.setEnabled(false);
            }

            // A positive price turns the button into a buy label built from the formatted price. A
            // null or zero price keeps the plain receive label.
            if (item.getPrice() != null && item.getPrice().doubleValue() > 0) {
                String str = String.format(activity.getString(R.string.buy_coupon), BigDecimalUtils.forMate(item.getPrice()).toString());
                receiveView.setText(str);
            } else {
                receiveView.setText(activity.getString(R.string.immediately_receive));
            }


            TextView startDateView = holder.getView(R.id.use_time_layout);

            // The two appointed modes show a fixed date range in yyyy.MM.dd form. Every other
            // mode, including a null mode, shows a number of days counted from receipt, so a null
            // day count prints as "null".
            if (item.getBytimeMode() == CouponActivityDTO.BytimeModeEnum.APPOINTEDTIME || item.getBytimeMode() == CouponActivityDTO.BytimeModeEnum.APPOINTEDSCOPE) {
                String startDate = DateUtil.dateToString(item.getStartDate(), "yyyy.MM.dd");
                String endDate = DateUtil.dateToString(item.getEndDate(), "yyyy.MM.dd");
                startDateView.setText("限" + startDate + "至" + endDate + "使用");
            } else {
                startDateView.setText("领取后" + item.getBytimeDays() + "天内使用");
            }

            // 已领取比例，数量缺失或总量为 0 时按 0 处理
            int progress = 0;
            if (item.getTotal() != null && item.getBalance() != null && item.getTotal().intValue() != 0) {
                // The percentage is divided to scale 2 and rounded down, so it never reaches
                // 100 while coupons remain. For example, total 3 and balance 2 gives 100/3,
                // shown as 33.
                BigDecimal total = BigDecimal.valueOf((item.getTotal().intValue() - item.getBalance().intValue()) * 100)
                    .divide(BigDecimal.valueOf(item.getTotal().intValue()), 2, RoundingMode.DOWN);
                // intValue drops the fraction, so 33.33 becomes 33. A balance of 0 gives exactly
                // 100.
                progress = total.intValue();
            }

            ProgressBar progressBar = holder.getView(R.id.progress_bar);
            progressBar.setProgress(progress);

            holder.setText(R.id.tv_coupon_progress, "已抢" + progress + "%");


            //跳转详情
            holder.getView(R.id.layout_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (item.getService() == null || item.getService() == CouponActivityDTO.ServiceEnum.GM) {
                        if (item.getFunction() != null && item.getFunction() == FunctionEnum.PACKAGE) {
                            IntentStart.IntentStart().startCouponActivityDetailActivity(activity, item.getId(), true);
                        } else {
                            IntentStart.IntentStart().startCouponActivityDetailActivity(activity, item.getId(), false);
                        }
                    }
                }
            });

            TextView tvUserRule = holder.getView(R.id.tv_use_rule);
            // The item's expand flag chooses between the full rule text and a single line. Rows
            // are recycled, so both branches must set the limit.
            if (item.isExpand()) {
                tvUserRule.setMaxLines(99);
            } else {
                tvUserRule.setMaxLines(1);
            }

            holder.addOnClickListener(R.id.ll_use_rule);

            // The listener is called without a null check, so the adapter must be built with a
            // non-null listener.
            receiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    mReceiveCouponListener.receiveCoupon(item);
                }
            });


            // The use case picks both the background and the label. A null or other value falls
            // through to the general-purpose style.
            if (item.getUseCase() == CouponActivityDTO.UseCaseEnum.ONLINE_STORE) {

                holder.setText(R.id.tv_use_case, "线上专用");
                holder.setBackgroundRes(R.id.rl_value, R.mipmap.ic_coupon_online);

            } else if (item.getUseCase() == CouponActivityDTO.UseCaseEnum.OFFLINE_STORE) {

                holder.setBackgroundRes(R.id.rl_value, R.mipmap.ic_coupon_offline);
                holder.setText(R.id.tv_use_case, "线下专用");

            } else {
                holder.setBackgroundRes(R.id.rl_value, R.mipmap.ic_coupon_normal);
                holder.setText(R.id.tv_use_case, "通用券");

            }

        }

    }

    /**
     * This callback is the only way the adapter hands a receive tap to its owner. It passes the
     * bound item unchanged.
     */
    public interface ReceiveCouponListener {
        void receiveCoupon(CouponActivityDTO data);
    }
}
