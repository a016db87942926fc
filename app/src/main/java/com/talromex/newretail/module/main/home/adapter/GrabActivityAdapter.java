/*
 * Binds flash-sale products to cards. In convert, each item's thumbnail is loaded with a resize
 * query, the sold-out overlay follows the available stock, and the name, original and current
 * price and sale description are filled. Prices are printed without trailing zeros, and the
 * current price goes through HelperKt.getPrice to become a styled CharSequence. Two constructors
 * differ only in whether an add-to-cart listener is stored.
 */
package com.talromex.newretail.module.main.home.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.utils.helper.HelperKt;
import com.talromex.newretail.view.NiceImageView;

import java.math.BigDecimal;
import java.util.List;

public class GrabActivityAdapter extends BaseQuickAdapter<GrabActivityProductDTO, BaseViewHolder> {
  List<GrabActivityProductDTO> list;
  private Activity activity;
  int imageWidth;
  int imageHeight;
  private boolean isTagViewGone = false;

  GrabActivityAdapter.AddGrabToShoppingCarListener listener;

  public GrabActivityAdapter(Activity activity, List<GrabActivityProductDTO> list) {
    super(R.layout.item_grab_product, list);
    this.activity = activity;
    this.list = list;
    // Same width formula as the activity product cards: (screen - 15 dp) / 3 - 15 dp, square
    // images.
    imageWidth = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 15)) / 3 -
          DensityUtil.dpToPx(activity, 15);
    imageHeight = imageWidth;
  }

  /**
   * Variant that also keeps an add-to-cart callback; the first constructor leaves it null.
   */
  public GrabActivityAdapter(Activity activity, List<GrabActivityProductDTO> list,
        GrabActivityAdapter.AddGrabToShoppingCarListener listener) {
    super(R.layout.item_grab_product, list);
    this.activity = activity;
    this.list = list;
    this.listener = listener;
    imageWidth = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 15)) / 3 -
          DensityUtil.dpToPx(activity, 15);
    imageHeight = imageWidth;
  }

  @Override
  protected void convert(BaseViewHolder helper, GrabActivityProductDTO item) {
    if(item == null){
      return;
    }
    NiceImageView image_view = helper.getView(R.id.image_view);
    // Non-GIF thumbnails get the OSS resize/quality suffix; no override size is set here, unlike
    // the activity card.
    Glide.with(mContext).load(
          item.getThumbnailPicture() + (TextUtils.isEmpty(
                item.getThumbnailPicture()) || !item.getThumbnailPicture().endsWith(".gif") ?
                "?x-oss-process=image/resize,h_250/quality,Q_95" : "")).apply(
          new RequestOptions()
                .placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square)).into(image_view);
    // Null stock or stock below 1 shows the sold-out overlay; these cards have no add button to
    // hide.
    if(item.getAvailableStockAmount() == null || item.getAvailableStockAmount() < 1){
      helper.setVisible(R.id.img_sold_out, true);
    }else {
      helper.setVisible(R.id.img_sold_out, false);
    }

    helper.setText(R.id.goods_name,
                   item.getProductName() != null ? item.getProductName() : "");

    BigDecimal sell_price = item.getPrice() != null ? item.getPrice() : BigDecimal.ZERO;
    // Original price is zeroed when null, non-positive or below the current price, and then
    // hidden.
    BigDecimal original_price = (item.getOriginalPrice() == null ||
          item.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0 ||
          item.getOriginalPrice()
                .compareTo(sell_price) <= -1) ? BigDecimal.ZERO : item.getOriginalPrice();
    ((TextView) helper.setVisible(R.id.tv_original_price, original_price.compareTo(BigDecimal.ZERO) > 0)
          .setText(R.id.tv_original_price,
                   original_price.stripTrailingZeros().toPlainString()).getView(R.id.tv_original_price))
          .setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    // stripTrailingZeros plus toPlainString prints 12.50 as "12.5" and 10.00 as "10" rather than
    // "1E+1".
    CharSequence spannableString = HelperKt.getPrice("¥" +
           sell_price.stripTrailingZeros().toPlainString(), 16.0f, 12.0f);
    helper.setText(R.id.price, spannableString);

    helper.setText(R.id.tv_des, item.getGrabDescribe());
  }

  public void setTagViewGone() {
    this.isTagViewGone = true;
  }

  public interface AddGrabToShoppingCarListener {
    void add(View v, GrabActivityProductDTO item);
  }

}
