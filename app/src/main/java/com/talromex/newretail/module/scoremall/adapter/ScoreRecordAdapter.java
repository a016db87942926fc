/*
 * Binds each points-exchange order to a row of item_score_record. Each row shows the product
 * image, the exchange time with a suffix, the points spent truncated to a whole number, and the
 * product name. The status view is shown only for rejected orders.
 */
package com.talromex.newretail.module.scoremall.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.utils.DateUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

public class ScoreRecordAdapter extends BaseQuickAdapter<OrderListDTO, BaseViewHolder> {

  private Activity activity;

  public ScoreRecordAdapter(Activity aContext, List<OrderListDTO> mListData) {
    super(R.layout.item_score_record, mListData);
    activity = aContext;
  }

  @Override protected void convert(BaseViewHolder helper, OrderListDTO item) {
    if (item != null) {
      // Parses the exchange time string with TimeUtils' default pattern before it is reformatted
      // for display.
      Date mExchangeTime = TimeUtils.string2Date(item.getExchangeTime());
      ImageView mIvGoodsIcon = helper.getView(R.id.img_goods);
      // Uses the inherited mContext from BaseQuickAdapter rather than the activity field.
      Glide.with(mContext)
          .load(item.getUrl())
          .apply(new RequestOptions().placeholder(R.mipmap.placeholder_square)
              .error(R.mipmap.placeholder_square))
          .into(mIvGoodsIcon);
      // setGone shows the status view when the condition is true and hides it otherwise, so only
      // REJECTED orders display it. These ids come from a different R class than the other views
      // in the row.
      helper.setGone(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_status, item.getStatus() == OrderListDTO.StatusEnum.REJECTED)
          .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_date,
              DateUtil.dateToString(mExchangeTime, "yyyy年MM月dd日 HH:mm") + "兑换")
          .setText(R.id.tv_score, item.getScore() == null ? BigDecimal.ZERO.toString()
              : item.getScore().setScale(0, RoundingMode.DOWN).toString())
          .setText(R.id.tv_goods_name, item.getName());
    }
  }
}
