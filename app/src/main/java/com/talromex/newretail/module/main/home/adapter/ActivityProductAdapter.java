/*
 * Binds activity products to fixed-size cards. Card width is derived once from the screen width in
 * the constructor and reused for the card, image, overlay and bottom area on every bind. For each
 * item, convert loads a resized image, toggles the sold-out overlay and add button from the
 * balance, and fills the name, description, prices and promotion labels. Taps on the add button
 * are forwarded with the product to the AddToShoppingCarListener given at construction.
 */
package com.talromex.newretail.module.main.home.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.view.NiceImageView;

import java.math.BigDecimal;
import java.util.List;

public class ActivityProductAdapter extends BaseQuickAdapter<StoreProductDTO, BaseViewHolder> {
  /**
   * Same list handed to the superclass; convert reads its size to detect the last card.
   */
  List<StoreProductDTO> list;
  Activity activity;
  int imageWidth;
  int imageHeight;
  AddToShoppingCarListener listener;
  public ActivityProductAdapter(Activity activity, List<StoreProductDTO> list,AddToShoppingCarListener listener) {
    super(R.layout.item_activity_product, list);
    this.list = list;
    this.listener = listener;
    this.activity = activity;
    // Screen width minus 15 dp, split in three, minus 15 dp per-card margin; e.g. 1080 px at 3x
    // density: (1080-45)/3-45 = 300 px, integer division dropping remainders.
    imageWidth = (DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 15))/3-
                   DensityUtil.dpToPx(activity, 15);
    imageHeight = imageWidth;
  }

  @Override
  protected void convert(BaseViewHolder helper, StoreProductDTO item) {
    // Layout position is compared with list.size() below to find the last card.
    int position = helper.getLayoutPosition();
    if(item == null){
      return;
    }
    LinearLayout goods_item_layout = helper.getView(R.id.goods_item_layout);
    LinearLayout.LayoutParams layoutParams = null;
    // With more than three items the last card gets 15 dp extra width; otherwise every card is
    // exactly imageWidth wide.
    if(list.size()>3 && position ==list.size()-1){
      layoutParams = new LinearLayout.LayoutParams(imageWidth+DensityUtil.dpToPx(activity, 15),
                                                   LinearLayout.LayoutParams.WRAP_CONTENT);
    }else {
      layoutParams = new LinearLayout.LayoutParams(imageWidth,
                                                   LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    // Each card gets a 15 dp left margin, matching the margin subtracted when imageWidth was
    // computed.
    layoutParams.setMargins(DensityUtil.dpToPx(activity, 15), 0, 0, 0);
    goods_item_layout.setLayoutParams(layoutParams);
    NiceImageView image_view = helper.getView(R.id.image_view);
    ImageView img_sold_out = helper.getView(R.id.img_sold_out);
    // Image and sold-out overlay share one params object, so the overlay is exactly the image's
    // size.
    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageWidth,
                                                                                imageHeight);
    image_view.setLayoutParams(imageLayoutParams);
    img_sold_out.setLayoutParams(imageLayoutParams);

    // Non-GIF URLs get an OSS resize/quality query appended, while GIF URLs load unchanged;
    // override decodes at the card's pixel size.
    Glide.with(mContext).load(item.getImageUrl() + (TextUtils.isEmpty(item.getImageUrl()) || !item.getImageUrl().endsWith(".gif") ? "?x-oss-process=image/resize,h_250/quality,Q_95" : "")).apply(
          new RequestOptions().override(imageWidth, imageHeight)
          .placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square)).into(image_view);
    // A null or non-positive balance counts as sold out. In that case the overlay shows and the add
    // button is hidden, so a sold-out item cannot be added.
    if(item.getBalance() == null || item.getBalance().doubleValue() <= 0){
      helper.setVisible(R.id.img_sold_out, true);
      helper.setVisible(R.id.button_add, false);
    }else {
      helper.setVisible(R.id.img_sold_out, false);
      helper.setVisible(R.id.button_add, true);
    }

    // Bottom area is pinned to the image width so text lines up under the picture.
    LinearLayout buttom_layout = helper.getView(R.id.buttom_layout);
    LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(imageWidth,
                                                                            LinearLayout.LayoutParams.WRAP_CONTENT);
    buttom_layout.setLayoutParams(bottomLayoutParams);

    // Name is followed by the product-property text; a null name shows an empty title.
    helper.setText(R.id.goods_name, item.getName() != null ? item.getName() +
          ShowLabelAndPropertyUtils.getInstance().getGoodsTP(item.getProductProperties() ) : "");

    TextView tv_description = helper.getView(R.id.tv_description);
    if(StringUtils.isNotEmpty(item.getDescription())){
      tv_description.setVisibility(View.VISIBLE);
      tv_description.setText(item.getDescription());
    }else {
      // INVISIBLE keeps the description's space, so cards without one keep the same height.
      tv_description.setVisibility(View.INVISIBLE);
    }

    // A null sell price shows as 0.
    BigDecimal sell_price = item.getSellPrice() != null ? item.getSellPrice() : BigDecimal.ZERO;
    // Original price counts only when positive and not below the sell price; e.g. sell 9.90 with
    // original 12.00 shows ¥12.00 struck through, while original 8.00 becomes zero and the view is
    // set gone.
    BigDecimal original_price = (item.getOriginalPrice() == null ||
          item.getOriginalPrice().compareTo(BigDecimal.ZERO) <= 0 ||
          item.getOriginalPrice().compareTo(sell_price) <= -1) ? BigDecimal.ZERO: item.getOriginalPrice();
    ((TextView) helper.setGone(R.id.tv_original_price, original_price.compareTo(BigDecimal.ZERO) > 0)
    .setText(R.id.tv_original_price, "¥" + original_price.toString()).getView(R.id.tv_original_price)).setPaintFlags(
          Paint.STRIKE_THRU_TEXT_FLAG);
  LinearLayout promotion_label_layout = helper.getView(R.id.promotion_label_layout);
  ShowLabelAndPropertyUtils.getInstance().showPromotionLabel(mContext, promotion_label_layout, item.getLabels(), 2);
  // Visibility is forced on after the labels are filled, whatever the label list held.
  promotion_label_layout.setVisibility(View.VISIBLE);
    helper.setText(R.id.price, sell_price.toString());
    ImageView button_add = helper.getView(R.id.button_add);
    // A new listener is attached on every bind, so a recycled button always reports its current
    // item.
    button_add.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(listener != null){
          listener.add(button_add,item);
        }
      }
    });
  }
  /**
   * Callback for add-button taps; receives the tapped button view and its product.
   */
  public interface AddToShoppingCarListener{
    void add(View v,StoreProductDTO item);
  }

}
