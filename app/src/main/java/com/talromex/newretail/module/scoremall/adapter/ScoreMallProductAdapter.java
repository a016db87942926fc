/*
 * Binds score-mall products to rows showing image, name, description, points cost and a
 * struck-through sell price. The exchange button's text and enabled state are chosen from the
 * product's stock and the user's point balance. The balance is held in mScoreNum, which the screen
 * sets through setMyScoreNum and then refreshes the list. Taps on the exchange button are reported
 * as item child clicks.
 */
package com.talromex.newretail.module.scoremall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.view.NiceImageView;

import java.math.BigDecimal;
import java.util.List;

public class ScoreMallProductAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {

  private Context mContext;

  /**
   * The user's point balance, compared against each product's cost. It stays zero until
   * setMyScoreNum is called, so before that any product with a positive cost shows
   * score-not-enough.
   */
  private BigDecimal mScoreNum = BigDecimal.ZERO;

  public ScoreMallProductAdapter(Context mAppActivity, List<StoreProductDTO> mScoreMallProduct) {
    super(R.layout.item_score_mall_product, mScoreMallProduct);
    mContext = mAppActivity;
  }

  @Override protected void convert(BaseViewHolder helper, StoreProductDTO item) {
    if (item != null) {
      NiceImageView mIv = helper.getView(R.id.image_view);
      Glide.with(mContext)
          .load(item.getImageUrl())
          .apply(new RequestOptions()
              .placeholder(R.mipmap.placeholder_square)
              .error(R.mipmap.placeholder_square))
          .into(mIv);
      // Registering the exchange button as a child-click view sends its taps to the adapter's
      // OnItemChildClickListener instead of the row click.
      helper.setText(R.id.goods_name, item.getName() == null ? "" : item.getName())
          .addOnClickListener(R.id.immediately_exchage)
          .setText(R.id.tv_description,
              item.getDescription() == null ? "" : item.getDescription())
          .setText(R.id.score, item.getExchangeScores() == null ? "0  积分"
              : BigDecimalUtils.forMateInt(item.getExchangeScores()).toString() + "  积分");
      TextView mOriginalPrice = helper.getView(R.id.price);
      // setFlags replaces every paint flag, which clears anti-aliasing; that is why the next line
      // turns it back on.
      mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
      mOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
      mOriginalPrice.setText(
          item.getSellPrice() != null ? "¥" + item.getSellPrice().toString() : "");
      TextView mTvExchage = helper.getView(R.id.immediately_exchage);
      // A null or non-positive balance counts as sold out; 0.5 is in stock. Every branch sets both
      // the sold-out image and the button because item views are recycled.
      if (item.getBalance() == null || item.getBalance().doubleValue() <= 0) {
        helper.setVisible(R.id.img_sold_out, true);
        mTvExchage.setText(mContext.getString(R.string.inventory_not_enough));
        mTvExchage.setEnabled(false);
      } else {
        // Only a cost strictly above the balance blocks the exchange, so a cost of 100 with a
        // balance of 100 is allowed. A null cost also falls through to the enabled branch.
        if (item.getExchangeScores() != null
            && item.getExchangeScores().compareTo(mScoreNum) > 0) {
          helper.setVisible(R.id.img_sold_out, false);
          mTvExchage.setText(mContext.getString(R.string.score_not_enough));
          mTvExchage.setEnabled(false);
        } else {
          helper.setVisible(R.id.img_sold_out, false);
          mTvExchage.setText(mContext.getString(R.string.exchange));
          mTvExchage.setEnabled(true);
        }
      }
    }
  }

  /**
   * Only stores the value; rows already on screen keep their button state until the caller
   * notifies the adapter.
   */
  public void setMyScoreNum(BigDecimal scoreNum) {
    mScoreNum = scoreNum;
  }
}
