/*
 * Binds a sectioned list of cart products: header rows show an activity banner, and item rows show
 * the image, name, quantity, cash or points price, a count of original-price units and a
 * delivery-time label. convertHead decides the banner from the item's act type and a looked-up
 * item. convert fills product rows and calls shipmentMentAndDay, which reads the shipment type
 * stored by setShipmentTypeEnum. That field is read at bind time, so a new shipment type only
 * affects rows bound after the setter runs.
 */
package com.talromex.newretail.module.createbill.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.NiceImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CreateBillAdapter extends BaseSectionMultiItemQuickAdapter<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>, BaseViewHolder> {
    /**
     * Null until setShipmentTypeEnum is called; shipmentMentAndDay treats null as a case that
     * hides the delivery-time label.
     */
    private OrderDetailsDTO.ShipmentTypeEnum shipmentTypeEnum;

    /**
     * The header layout serves both section headers and item type 0, while item_create_bill serves
     * item type 1.
     */
    public CreateBillAdapter(Activity context, List<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>> data) {
        super(R.layout.item_create_bill_goods_header, data);
        addItemType(0, R.layout.item_create_bill_goods_header);
        addItemType(1, R.layout.item_create_bill);
    }

    public void setShipmentTypeEnum(OrderDetailsDTO.ShipmentTypeEnum shipmentTypeEnum) {
        this.shipmentTypeEnum = shipmentTypeEnum;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ShoppingCartMultipleItem<ProductShoppingCartItemDTO> item) {
        // The looked-up item is the one at index getAdapterPosition() (plus one, then minus one).
        // The banner shows only when the current item has an act type and that item is null, or is
        // a non-header product whose isDeliveryActGoods() is true.
        int position = helper.getAdapterPosition() + 1;
        ShoppingCartMultipleItem preItem = getItem(position - 1);
        boolean preIsNotBar = preItem != null && (preItem.isHeader || !((ProductShoppingCartItemDTO) preItem.t).isDeliveryActGoods());
        LinearLayout contentLayout = helper.getView(R.id.ll_content);
        if (item.getActType() != null && !preIsNotBar) {
            String msg;
            int color;
            // Picks a tag color and a one-character tag for each act type; any type other than
            // Discount or Reduction gets the optional-activity color and tag.
            switch (item.getActType()) {
                case Discount:
                    color = R.color.colorActDiscount;
                    msg = "折";
                    break;
                case Reduction:
                    color = R.color.colorActReduction;
                    msg = "减";
                    break;
                default:
                    color = R.color.colorActOptional;
                    msg = "选";
                    break;
            }
            contentLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_act_name, item.getActName())
                    .setText(R.id.tv_act_type, msg)
                    .setBackgroundColor(R.id.tv_act_type, ContextCompat.getColor(mContext, color));
            // setGone(id, true) makes the divider visible together with the content. The else
            // branch hides both, so a recycled header never keeps an old banner.
            helper.setGone(R.id.top_divider, true);
        } else {
            contentLayout.setVisibility(View.GONE);
            helper.setGone(R.id.top_divider, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartMultipleItem<ProductShoppingCartItemDTO> item) {
        ProductShoppingCartItemDTO productItem = item.t;
        final NiceImageView image = helper.getView(R.id.image_view);
        TextView goodOutTimeText = helper.getView(R.id.good_out_time_text);//配送方式
        TextView name = helper.getView(R.id.name);
        TextView price = helper.getView(R.id.price);//现金价
        LinearLayout scoreLayout= helper.getView(R.id.layout_score);//积分价容器

        TextView tvScore = helper.getView(R.id.txt_score);//积分
        TextView scorePrice = helper.getView(R.id.scorePrice);//销售价

        TextView number = helper.getView(R.id.number);//件数
        WeakReference<ImageView> imageReference = new WeakReference<>(image);
        // The square placeholder is used both while loading and when the load fails.
        Glide.with(mContext).load(productItem.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(imageReference.get());

        // A null order count counts as zero. The line is visible only for a count above zero, and
        // the count is truncated to a whole number, e.g. 2.7 shows as 2.
        BigDecimal originalPriceCount = productItem.getOrderCount() == null ? BigDecimal.ZERO : productItem.getOrderCount();
        helper.setGone(R.id.tv_original_price_count, BigDecimal.ZERO.compareTo(originalPriceCount) < 0)
                .setText(R.id.tv_original_price_count, "其中含" + originalPriceCount.setScale(0, RoundingMode.DOWN) + "件原价商品");

        if (TextUtil.isValid(productItem.getName())) {
            name.setText(productItem.getName());
        } else {
            name.setText("");
        }
        // Shows the integer part after the sign, e.g. 3.5 shows ×3; with a null count the view
        // keeps whatever text it had.
        if (productItem.getProductNum() != null) {
            number.setText("×" + productItem.getProductNum().intValue());
        }

        // Points products show the points layout, with the sell price as a secondary line, and
        // hide the cash price; other products do the reverse. A null price or score leaves the
        // existing text in place.
        if(productItem.getBusiness()!=null && productItem.getBusiness()== Business.SCORE){
            //积分商品
            scoreLayout.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            if(productItem.getSellPrice()!=null) {
                scorePrice.setText("售价: ¥" + BigDecimalUtils.forMate(productItem.getSellPrice()).toString());
            }
            if(productItem.getExchangeScores()!=null){
                tvScore.setText(BigDecimalUtils.forMateInt(productItem.getExchangeScores()).toString());
            }

        }else {
            //金额商品
            scoreLayout.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            if (productItem.getSellPrice() != null) {
                price.setText("¥" + BigDecimalUtils.forMate(productItem.getSellPrice()).toString());
            }
        }

        // Only the clock part of each time is kept, placed on today's date, so the check compares
        // times of day. For example, a start whose clock part is 08:30:00 becomes today at
        // 08:30:00; a parse failure leaves the value null.
        Long startMillis = null;
        Long endMillis = null;

        if (TextUtil.isValid(productItem.getStartTime())) {
            try {
                Date temDate = DateUtil.stringToDate(productItem.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                String dateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(temDate, "HH:mm:ss");
                startMillis = new Long(DateUtil.stringToLong(dateStr, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A missing or unparseable start defaults to today at 00:00:00.
        if (startMillis == null) {
            String dateStr = DateUtil.getTodayDate() + " " + "00:00:00";
            try {
                startMillis = new Long(DateUtil.stringToLong(dateStr, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (TextUtil.isValid(productItem.getEndTime())) {
            try {
                Date temDate = DateUtil.stringToDate(productItem.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String dateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(temDate, "HH:mm:ss");
                endMillis = new Long(DateUtil.stringToLong(dateStr, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A missing or unparseable end defaults to today at 23:59:59.
        if (endMillis == null) {
            String dateStr = DateUtil.getTodayDate() + " " + "23:59:59";
            try {
                endMillis = new Long(DateUtil.stringToLong(dateStr, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long currentMillis = DateUtil.dateToLong(new Date());
        // 跨天比较问题
        if (startMillis >= endMillis) {
            if (shipmentMentAndDay()) {
                goodOutTimeText.setVisibility(View.GONE);
            } else {
                goodOutTimeText.setVisibility(View.VISIBLE);
            }
        } else if (currentMillis <= endMillis) {
            goodOutTimeText.setVisibility(View.GONE);
        } else {
            if (shipmentMentAndDay()) {
                goodOutTimeText.setVisibility(View.GONE);
            } else {
                goodOutTimeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true (label hidden) when no shipment type is set, or when it is SELF and
     * Constant.DAYS is above 1. Every other case returns false and lets the label show, e.g. SELF
     * with DAYS equal to 1.
     */
    private boolean shipmentMentAndDay() {
        if (shipmentTypeEnum == null) {
            return true;
        }
        switch (shipmentTypeEnum) {
            case SELF:
                if (Constant.DAYS > 1) {
                    return true;
                }
                break;
        }
        return false;
    }
}
