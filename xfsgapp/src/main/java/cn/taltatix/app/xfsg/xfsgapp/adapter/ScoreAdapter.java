/*
 * Lists score-redeemable coupons. Each row shows the coupon name, the label "积分" followed by the
 * score with only the number in red, and a center-cropped background image that falls back to a
 * default picture while loading and on failure. Taps on the whole row are reported to the host's
 * child-click handler.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<ScoreJson.ResultsBean, BaseViewHolder> {
    private Context context;

    public ScoreAdapter(Context context, List<ScoreJson.ResultsBean> payList) {
        super(R.layout.adapter_score, payList);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ScoreJson.ResultsBean payItem) {
        // Example: priceScore 200 gives "积分200".
        String str = "积分" + payItem.priceScore;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
        // The span starts after the two-character prefix, so only the number is colored. In the
        // example it covers indexes 2 to 5; 0xffff0000 is opaque red.
        builder.setSpan(redSpan, "积分".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.addOnClickListener(R.id.score_item_layout);
        helper.setText(R.id.score_name, payItem.couponName);
        helper.setText(R.id.score_count1, builder);

        // Uses the context passed to the constructor rather than the app-wide context used by the
        // other adapters.
        Glide.with(context)
                .load(payItem.viewImageUrl)
                .placeholder(R.drawable.default_img_big)
                .error(R.drawable.default_img_big)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.score_background));


    }

}
