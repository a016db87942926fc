/*
 * Binds each AwardsActivityBean to an item_clock_activity row that shows punch-card progress
 * toward a prize. convert fills the progress bar, the remaining-days text and the count line. When
 * the bean lists products, it fills a flow group with them. It then picks the gift image and
 * description from the completion and received flags. initGoodsLayout rebuilds that flow group
 * from scratch on every bind, so a recycled row never keeps another item's products.
 */
package com.talromex.newretail.module.main.mine.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.AwardsActivityBean;
import com.talromex.newretail.view.FlowViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityAdapter extends BaseQuickAdapter<AwardsActivityBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Reassigned from the activity on each initGoodsLayout call; only that method uses it.
     */
    private LayoutInflater mInflater;

    public CouponActivityAdapter(Activity activity, List<AwardsActivityBean> list) {
        super(R.layout.item_clock_activity, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardsActivityBean item) {
        TextView punch_card_count = helper.getView(R.id.tv_punch_card_count);
        TextView remain_days = helper.getView(R.id.tv_remain_days);
        ProgressBar barProgress = helper.getView(R.id.progress_bar);
        ImageView imgGift = helper.getView(R.id.iv_gift);
        TextView tv_desc = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_desc);
        // Max is set before progress so the new progress is not clamped against an older max; for
        // example 3 punches out of 10 fills three tenths of the bar.
        barProgress.setMax(item.getTotalPunchCardCount());
        barProgress.setProgress(item.getPunchCardCount());

        remain_days.setText("活动还有" + item.getRemainingDays() + "天结束");
        String activityName = "活动";
        // Null and empty goods lists both take the else branch, which hides the flow group and
        // keeps the generic activity wording.
        if (item.getGoodsDetails() != null && item.getGoodsDetails().size() > 0) {
            helper.setGone(R.id.fg_goods, true);
            initGoodsLayout(helper, item.getGoodsDetails());
            // The chosen word feeds both the count line and the unfinished-task description, so
            // the text points at the listed products only when they are shown.
            activityName = "下列指定";
        } else {
            helper.setGone(R.id.fg_goods, false);
            activityName = "活动";
        }
        punch_card_count.setText(Html.fromHtml(StringUtils.getString(R.string.coupon_Activity_name, activityName, item.getPunchCardCount())));
        // A flag of 0 means the task is not done yet; any other value counts as completed, and the
        // same reading applies to isReceived below.
        if (item.isCompleted() == 0) { //未完成
            tv_desc.setText("累计到店消费" + activityName + "商品" + item.getTotalPunchCardCount() + "单，可获神秘大奖");
            imgGift.setImageResource(R.mipmap.ic_award);
        } else {
            if (item.isReceived() == 0) { //未领取
                // The animated prize image is loaded with memory and disk caching both off and
                // sized to 75 by 75, so each bind decodes it afresh.
                Glide.with(activity)
                        .load(R.mipmap.gif_award)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)  //不使用内存缓存
                                .override(75, 75)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        ).into(imgGift);
                tv_desc.setText("你已完成本期消费打卡任务，点击领取超级大奖");
            } else {//已领取
                imgGift.setImageResource(R.mipmap.ic_award_receive);
                tv_desc.setText("您已完成本期消费打卡任务，并领取超级大奖");
            }
        }
        //领取事件
        helper.addOnClickListener(R.id.iv_gift);
    }

    /**
     * 初始化参与商品
     *
     * @param goods
     */
    private void initGoodsLayout(BaseViewHolder helper, ArrayList<AwardsActivityBean.GoodsBean> goods) {
        FlowViewGroup fVGGoods = helper.getView(R.id.fg_goods);
        if (fVGGoods != null) {
            // Clearing first keeps earlier children from piling up when a recycled row is bound
            // again.
            fVGGoods.removeAllViews();
        }
        mInflater = LayoutInflater.from(activity);
        for (int i = 0; i < goods.size(); i++) {
            final AwardsActivityBean.GoodsBean goodsBean = goods.get(i);
            // The flow group is passed only for layout params; attachment happens explicitly
            // through addView below.
            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.layout_text, fVGGoods, false);
            TextView text = itemLayout.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name);
            View view = itemLayout.findViewById(R.id.view);
            text.setText(goodsBean.getProductName());
            // Each entry carries its own separator view; hiding it on the last entry leaves
            // separators only between names, so three products give two separators.
            if (i == goods.size() - 1) { //最后一个
                view.setVisibility(View.GONE);
            }
            fVGGoods.addView(itemLayout);
        }
    }
}
