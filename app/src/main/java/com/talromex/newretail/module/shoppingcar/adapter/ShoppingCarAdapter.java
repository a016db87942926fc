/*
 * Binds each cart row, shows a clear-invalid-goods header above the invalid items, and turns
 * checkbox, minus and plus taps into cart changes. The adapter's data is the same list object as
 * shoppingCarList, so removing from that list removes the row. When DataRepository has no user, a
 * change is made on the item itself. The rows are then rebound, RefreshTotalPrice is posted, the
 * whole list is saved as the local cart and badge counts are posted on EventBus. When a user is
 * logged in, quantity changes and removals go to OnChangeShoppingListener instead.
 */
package com.talromex.newretail.module.shoppingcar.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.Event.EventShoppingCarNum;
import com.talromex.newretail.model.Event.RefreshCarNumber;
import com.talromex.newretail.model.Event.RefreshTotalPrice;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.swagger.ProductShoppingCartDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.module.shoppingcar.tabmart.ShoppingCarMartPresenter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.utils.ShowOriginPriceUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * For a logged-out user, cart changes are applied to the list and saved locally. For a logged-in
 * user, they are passed to mListener.
 */
public class ShoppingCarAdapter extends BaseQuickAdapter<ProductShoppingCartItemDTO, BaseViewHolder> {
    /**
     * getUser() returning null is the test every handler below uses to choose between changing the
     * local cart and calling mListener.
     */
    DataRepository dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    /**
     * May be null; each call site checks it before calling, so a null listener silently drops
     * logged-in changes.
     */
    OnChangeShoppingListener mListener;
    private final XPopup.Builder mXpopup;
    private Activity activity;
    /**
     * Held so that removals and local saves work on the exact list the base adapter displays.
     */
    private List<ProductShoppingCartItemDTO> shoppingCarList;

    public ShoppingCarAdapter(Activity activity, List<ProductShoppingCartItemDTO> shoppingCarList, OnChangeShoppingListener listener) {
        // Passing the list to super makes it the adapter data that getData() and getItem() read.
        super(R.layout.item_shopping_car, shoppingCarList);
        this.activity = activity;
        this.shoppingCarList = shoppingCarList;
        this.mListener = listener;
        mXpopup = new XPopup.Builder(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductShoppingCartItemDTO shoppingCar) {
        /**
         * 先普通在失效
         */
        if (shoppingCar.getStatus() == ProductShoppingCartItemDTO.StatusEnum.DELETED &&
                (helper.getAdapterPosition() == 0 || (getData().get(helper.getAdapterPosition() - 1) != null &&
                        getData().get(helper.getAdapterPosition() - 1).getStatus() == ProductShoppingCartItemDTO.StatusEnum.NORMAL))) {
            // Shown on a DELETED item that is first in the list or follows a NORMAL item. Example:
            // statuses NORMAL, NORMAL, DELETED, DELETED show the header only at position 2, with
            // its divider; at position 0 the divider is hidden since no row is above it.
            helper.getView(R.id.divider).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.ll_clear_invalid_goods).setVisibility(View.VISIBLE);
            // The count covers every DELETED item in the adapter data, not only those visible.
            helper.setText(R.id.tv_invalid_goods_count, mContext.getString(R.string.invalid_goods_count, getInvalidGoodsCount()));
        } else {
            // Every other row hides both, because a recycled holder may still show them from an
            // earlier bind.
            helper.getView(R.id.divider).setVisibility(View.GONE);
            helper.getView(R.id.ll_clear_invalid_goods).setVisibility(View.GONE);
        }
        // The clear button is reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_clear_invalid_goods);

        LinearLayout llItem = helper.getView(R.id.item);
        LinearLayout llDiscountDescription = helper.getView(R.id.layout_discountDescription);
        LinearLayout llPromotionLabel = helper.getView(R.id.promotion_label_layout);
        // Labels are filled first; the discount checks further down may hide this layout again.
        ShowLabelAndPropertyUtils.getInstance().showPromotionLabel(mContext, llPromotionLabel, shoppingCar.getLabels(), 3);
        TextView txtDiscountDescription = helper.getView(R.id.txt_discountDescription);
        ImageView imgCheckBox = helper.getView(R.id.check_box);
        ImageView imgProductPic = helper.getView(R.id.image_view);
        ImageView secondKill = helper.getView(R.id.second_kill_good);
        TextView txtName = helper.getView(R.id.name);
        TextView txtDescription = helper.getView(R.id.description);
        TextView txtMealDetails = helper.getView(R.id.mealDetails);
        // A null name sets empty text so a recycled row does not keep another item's name.
        txtName.setText(shoppingCar.getName() == null ? "" : shoppingCar.getName());
        if (StringUtils.isNotEmpty(shoppingCar.getDescription())) {
            txtDescription.setVisibility(View.VISIBLE);
            txtDescription.setText(shoppingCar.getDescription());
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            txtDescription.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(shoppingCar.getMealDetails())) {
            txtMealDetails.setVisibility(View.VISIBLE);
            txtMealDetails.setText(shoppingCar.getMealDetails());
        } else {
            txtMealDetails.setVisibility(View.INVISIBLE);
        }

        // The same placeholder image is shown while loading and when the load fails.
        Glide.with(mContext)
                .load(shoppingCar.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(imgProductPic);

        TextView txtPrice = helper.getView(R.id.price);
        TextView txtOriginPrice = helper.getView(R.id.origin_price);
        // setFlags replaces all paint flags, so anti-aliasing has to be turned back on afterwards.
        txtOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txtOriginPrice.getPaint().setAntiAlias(true);

        LinearLayout llDoOption = helper.getView(R.id.do_option);
        TextView txtInvalidGoodsLabel = helper.getView(R.id.tvInvalidGoodsLabel);
        ImageView imgSubtract = helper.getView(R.id.subtract);
        TextView txtNumber = helper.getView(R.id.number);
        ImageView imgAdd = helper.getView(R.id.add);

        llItem.measure(0, 0);

        // A null status leaves the checkbox and option views as the recycled holder last set them.
        if (shoppingCar.getStatus() != null) {
            switch (shoppingCar.getStatus()) {
                case NORMAL:
                    // Selection lives on the item, so the icon follows isSelect on every rebind.
                    if (shoppingCar.isSelect()) {
                        imgCheckBox.setImageResource(R.mipmap.button_select);
                    } else {
                        imgCheckBox.setImageResource(R.mipmap.button_unselect_hollow);
                    }
                    llDoOption.setVisibility(View.VISIBLE);
                    txtInvalidGoodsLabel.setVisibility(View.GONE);
                    // Re-enabled because a recycled holder may have been disabled by a DELETED
                    // row.
                    imgCheckBox.setEnabled(true);
                    break;
                case DELETED:
                    imgCheckBox.setImageResource(R.mipmap.ic_check_invalid);
                    llDoOption.setVisibility(View.GONE);
                    txtInvalidGoodsLabel.setVisibility(View.VISIBLE);
                    // A disabled view does not perform clicks, so invalid items cannot be toggled
                    // into the selection.
                    imgCheckBox.setEnabled(false);
                    break;
            }
        }

        //如果有描述就显示 商品折后价显示
        if ((shoppingCar.getDiscount() != null && shoppingCar.getDiscount().doubleValue() != 0) || StringUtils.isNotEmpty(shoppingCar.getPromotionDescription())) {
            //  秒杀价不显示折扣价格
            if (shoppingCar.getPromotionPrice() == null) {
                // Discount text and labels are shown only when there is a discount or promotion
                // text and no promotion price.
                llDiscountDescription.setVisibility(View.VISIBLE);
                llPromotionLabel.setVisibility(View.VISIBLE);
                String info = "";
                //显示促销描述
                if (StringUtils.isNotEmpty(shoppingCar.getPromotionDescription())) {
                    // Example: description D plus a non-zero discount gives D，已优惠 plus the
                    // formatted amount and 元; with only a discount the text starts with the comma.
                    info += shoppingCar.getPromotionDescription();
                }
                //显示折后价格
                if (shoppingCar.getDiscount() != null && shoppingCar.getDiscount().doubleValue() != 0) {
                    info += "，已优惠" + BigDecimalUtils.forMate(shoppingCar.getDiscount()).toString() + "元";
                }
                txtDiscountDescription.setText(info);
                // In all three branches the seckill badge depends only on whether grabActivityId
                // is set.
                if (shoppingCar.getGrabActivityId() == null) {
                    secondKill.setVisibility(View.GONE);
                } else {
                    secondKill.setVisibility(View.VISIBLE);
                }
            } else {
                // A promotion price hides both the discount text and the labels even when a
                // discount exists.
                llDiscountDescription.setVisibility(View.GONE);
                if (shoppingCar.getGrabActivityId() == null) {
                    secondKill.setVisibility(View.GONE);
                } else {
                    secondKill.setVisibility(View.VISIBLE);
                }
                llPromotionLabel.setVisibility(View.GONE);
            }
        } else {
            llDiscountDescription.setVisibility(View.GONE);
            if (shoppingCar.getGrabActivityId() == null) {
                secondKill.setVisibility(View.GONE);
            } else {
                secondKill.setVisibility(View.VISIBLE);
            }
            llPromotionLabel.setVisibility(View.GONE);
        }

        // A null price leaves whatever text the recycled view held.
        if (shoppingCar.getSellPrice() != null)
            txtPrice.setText("¥" + BigDecimalUtils.forMate(shoppingCar.getSellPrice()).toString());
        // The original price is struck through; ShowOriginPriceUtils then decides whether to show
        // it beside the sell price.
        if (shoppingCar.getOriginalPrice() != null)
            txtOriginPrice.setText("¥" + BigDecimalUtils.forMate(shoppingCar.getOriginalPrice()).toString());

        //是否显示原价
        ShowOriginPriceUtils.getInstance().isShowOriginPrice(txtPrice, txtOriginPrice);

        // Both branches set the same icon.
        if (shoppingCar.getProductNum() != null) {
            // A null quantity leaves the number shown by the recycled view.
            txtNumber.setText(shoppingCar.getProductNum().toString());
            if (shoppingCar.getProductNum().intValue() == 1) {
                imgSubtract.setImageResource(R.mipmap.button_multiply);
            } else {
                imgSubtract.setImageResource(R.mipmap.button_multiply);
            }
        }

        /**
         * 选择当前是否选中
         */
        imgCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's own flag; the total is recomputed by whoever handles
                // RefreshTotalPrice.
                if (shoppingCar.isSelect()) {
                    shoppingCar.setSelect(false);
                } else {
                    shoppingCar.setSelect(true);
                }
                // Selection is not saved to the local cart, only rebound and re-totalled.
                refreshTotalPrice();
            }
        });

        imgSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of 1 cannot be reduced here, and 0 is ignored.
                if (shoppingCar.getProductNum().intValue() == 0)
                    return;
                // Example: at 1 a tap shows an error toast and nothing changes; at 3 a logged-out
                // user goes to 2.
                if (shoppingCar.getProductNum().intValue() == 1) {
                    ToastShowUtils.getInstance().showToastErrorMsg(activity.getString(R.string.good_can_not_sub));
                } else {
                    // A logged-in user's item is not changed locally; the listener gets isAdd
                    // false with the unchanged item.
                    if (dataRepository.getUser() == null) {
                        // BigDecimal is immutable, so the new value must be set back on the item.
                        BigDecimal num = shoppingCar.getProductNum().subtract(new BigDecimal(1));
                        shoppingCar.setProductNum(num);
                        refreshTotalPrice();
                        // Saving also republishes badge counts through refreshCarNumber.
                        saveLocalShopping();
                    } else {
                        if (mListener != null) {
                            mListener.add(false, shoppingCar);
                        }
                    }
                }
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked before adding.
                BigDecimal num = shoppingCar.getProductNum().add(new BigDecimal(1));
                // The new quantity is computed before the branch but only used when logged out;
                // the listener gets the item unchanged.
                if (dataRepository.getUser() == null) {
                    shoppingCar.setProductNum(num);
                    refreshTotalPrice();
                    saveLocalShopping();
                } else {
                    if (mListener != null) {
                        mListener.add(true, shoppingCar);
                    }
                }
            }
        });
    }

    /**
     * 刷新 总价格
     */
    private void refreshTotalPrice() {
        // Rebinds every row, then asks for the total to be recalculated.
        this.notifyDataSetChanged();
        // Posted after the rebind so that handlers read the updated selection and quantities from
        // the shared list.
        EventBus.getDefault().post(new RefreshTotalPrice(true));
    }

    /**
     * 删除一个商品
     *
     * @param shoppingCarItem
     * @param content
     */
    private void deleteSingleGood(ProductShoppingCartItemDTO shoppingCarItem, String content) {
        // The item is removed only after the user confirms.
        DialogUtils.confirmDialog(activity, activity.getString(R.string.tips), content + shoppingCarItem.getName() + "吗？", dialog -> {
            DialogUtils.closeLoadingDialog();
            shoppingCarList.remove(shoppingCarItem);
            ShoppingCarAdapter.this.notifyDataSetChanged();
            refreshCarNumber();
            if (dataRepository.getUser() == null) {
                saveLocalShopping();
            } else {
                if (mListener != null) {
                    mListener.removeByShoppingCarItemIds(shoppingCarItem);
                }
            }
        });
    }

    /**
     * 更新角标 和 发送更新事件到首页
     */
    private void refreshCarNumber() {
        // The badge sums quantities, not rows, and includes invalid items. Example: quantities 2
        // and 3 give 5, and the home badge adds the mart cart count.
        RefreshCarNumber number = new RefreshCarNumber();
        // Every item must have a non-null quantity, since intValue is called on each one.
        int totalNum = 0;
        for (int i = 0; i < shoppingCarList.size(); i++) {
            totalNum += shoppingCarList.get(i).getProductNum().intValue();
        }
        //通知购物车更新
        EventBus.getDefault().post(new EventShoppingCarNum(EventShoppingCarNum.ShoppingCarTab.storeCar, totalNum));
        //通知主页购物车
        number.setReflashNumber(totalNum + ShoppingCarMartPresenter.getShoppingCarMartNum());
        // The home badge value is the store cart sum plus the mart cart count.
        EventBus.getDefault().post(number);
    }

    /**
     * 保存本地到购物车
     */
    private void saveLocalShopping() {
        // Writes the whole list, invalid items included, back to the local cart. Afterwards the
        // badge counts are republished.
        LocalShoppingCar localShoppingCar = dataRepository.getLocalShoppingCar();
        // The stored DTO keeps its other fields; only its items are replaced with the current
        // list.
        ProductShoppingCartDTO productShoppingCartDTO = localShoppingCar.getProductShoppingCartDTO();
        productShoppingCartDTO.setItems(shoppingCarList);
        localShoppingCar.setProductShoppingCartDTO(productShoppingCartDTO);
        // Followed by a badge refresh, so any local save also updates both cart counts.
        dataRepository.saveLocalShoppingCar(localShoppingCar);
        refreshCarNumber();
    }

    /**
     * Called while binding the header row, so it rescans the full data each time; null or empty
     * data gives 0.
     */
    private int getInvalidGoodsCount() {
        List<ProductShoppingCartItemDTO> allGoods = getData();

        if (allGoods == null || getData().isEmpty()) {
            return 0;
        }

        int invalidGoodsCount = 0;
        for (ProductShoppingCartItemDTO dto : getData()) {
            // Items with a null status are not counted.
            if (dto.getStatus() == ProductShoppingCartItemDTO.StatusEnum.DELETED) {
                invalidGoodsCount++;
            }
        }
        return invalidGoodsCount;
    }

    /**
     * Removes by object, so it relies on the item at position being the instance held in
     * shoppingCarList.
     */
    public void deleteItem(int position) {
        // Removal, rebind, badge update and then either a local save or the listener call, in that
        // order.
        ProductShoppingCartItemDTO shoppingCarItem = this.getItem(position);
        shoppingCarList.remove(shoppingCarItem);
        this.notifyDataSetChanged();
        refreshCarNumber();
        // A logged-out removal is persisted at once; saveLocalShopping then posts the badge counts
        // a second time.
        if (dataRepository.getUser() == null) {
            saveLocalShopping();
        } else {
            if (mListener != null) {
                mListener.removeByShoppingCarItemIds(shoppingCarItem);
            }
        }
    }

    /**
     * isAdd is true to add one and false to subtract one. The item passed still holds its current
     * quantity.
     */
    public interface OnChangeShoppingListener {
        /**
         * Called only for a logged-in user; the list has not been changed or re-totalled before
         * the call.
         */
        void add(boolean isAdd, ProductShoppingCartItemDTO shoppingItem);

        /**
         * By the time this is called the item has already been removed from the shared list and
         * the badge counts posted.
         */
        void removeByShoppingCarItemIds(ProductShoppingCartItemDTO shoppingCar);
    }
}
