/*
 * Binds a list of PaySelect rows into payment-method items and keeps their selection state in step
 * with taps. convert fills each row from the item and from adapter-wide state: the icon, name,
 * balance or amount-due text, union markers and check image. That state is the recharge flag and
 * whether the card row is selected. A tap goes through doSelect, which changes select flags on the
 * items in getData() directly and then rebinds every row with notifyDataSetChanged. In
 * mixed-payment mode the card row toggles on its own beside one other method, and the host
 * listener is told of each change; otherwise selection works like radio buttons.
 */
package com.talromex.newretail.module.paybill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PaySelectAdapter extends BaseQuickAdapter<PaySelect, BaseViewHolder> {

    private Activity activity;
    private CardClickByDoublePayListener listener;
    /**
     * Only decides whether the union label may show in convert, so a change appears on the next
     * bind.
     */
    private Boolean isRecharge = false;

    public PaySelectAdapter(Activity context, List<PaySelect> data) {
        super(R.layout.select_item_pay, data);
        this.activity = context;
    }

    public void setCardClickByDoublePayListener(CardClickByDoublePayListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaySelect item) {
        View dividerView = helper.getView(R.id.divider);
        LinearLayout itemLayout = helper.getView(R.id.item_layout);
        ImageView payIcon = helper.getView(R.id.pay_imageView1);
        TextView payNameText = helper.getView(R.id.pay_textView);
        TextView balanceText = helper.getView(R.id.txt_mbr_balance);
        ImageView unionImage = helper.getView(R.id.union_imageView);
        TextView unionPayLabel = helper.getView(R.id.union_pay_label);
        ImageView payCheckImage = helper.getView(R.id.pay_select);

        payIcon.setImageResource(item.getIcon());
        payNameText.setText(item.getName());
        // The divider shows only under the card row; INVISIBLE rather than GONE keeps the same
        // space on the other rows.
        int dividerVisibility = item.getPayMethod() == Constant.PayMethod.card ? View.VISIBLE : View.INVISIBLE;
        dividerView.setVisibility(dividerVisibility);
        // Each visibility change is passed to VdsAgent so the analytics SDK records the same state
        // as the view.
        VdsAgent.onSetViewVisibility(dividerView, dividerVisibility);

        if (item.isDoublePay()) {
            balanceText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(balanceText, View.VISIBLE);
            // Card rows get their balance text later in the switch, so only non-card rows with a
            // remaining fee get the amount-due text here.
            if (item.getPayMethod() != Constant.PayMethod.card && !TextUtils.isEmpty(item.getRemainingFee())) {
                // 只有非次卡混合支付时，才会显示“还需支付”该文本
                String remainingFee = "还需支付:\u00a5" + (!isCardSelected() ? item.getTotalFee() : item.getRemainingFee());
                balanceText.setText(remainingFee);
            }
        } else {
            if (item.getPayMethod() != Constant.PayMethod.card) {
                // && binds tighter than ||, so the text hides when the balance is above zero or
                // when there is no total; e.g. balance null and total 30 shows an amount due of
                // 30.
                if (item.getBalance() != null && item.getBalance().doubleValue() > 0 || item.getTotalFee() == null) {
                    balanceText.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(balanceText, View.GONE);
                } else {
                    balanceText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(balanceText, View.VISIBLE);
                    balanceText.setText("还需支付:\u00a5" + item.getTotalFee());
                }
            } else {
                // 只有单独支付次卡时，才会显示可用余额文本
                balanceText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(balanceText, View.VISIBLE);
            }
        }

        switch (item.getPayMethod()) {
            case card:
                // Overrides any text set above, so a card row shows its available balance, and
                // 0.00 when the balance is null.
                if (item.getBalance() != null) {
                    String s = BigDecimalUtils.forMate(item.getBalance()).toString();
                    balanceText.setText("可用余额:\u00a5" + s);
                } else {
                    balanceText.setText("可用余额:\u00a5 0.00");
                }
                unionImage.setVisibility(View.GONE);
                break;
            // The union marker shows for the android and union methods only.
            case android:
                unionImage.setVisibility(View.VISIBLE);
                break;
            case wx:
                unionImage.setVisibility(View.GONE);
                break;
            case ali:
                unionImage.setVisibility(View.GONE);
                break;
            case union:
                unionImage.setVisibility(View.VISIBLE);
                break;
        }

        // The label text comes from the constant, and the value FALSE switches the label off; it
        // is hidden on recharge screens.
        if (!isRecharge && item.getPayMethod() == Constant.PayMethod.union && !"FALSE".equals(Constant.UNION_PAY_LABEL)) {
            unionPayLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(unionPayLabel, View.VISIBLE);
            unionPayLabel.setText(Constant.UNION_PAY_LABEL);
        } else {
            unionPayLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(unionPayLabel, View.GONE);
        }

        if (item.isCanSelect()) {
            // The listener is attached only while the row is selectable; the check inside repeats
            // the test because the item may change between binding and the tap.
            itemLayout.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (!item.isCanSelect()) {
                    return;
                }

                doSelect(item);
            });
        }

        payCheckImage.setImageResource(getCheckBoxImageRes(item));
    }

    /**
     * 选择支付方式
     * @param item      当前Item
     */
    private void doSelect(PaySelect item) {
        // Mixed-payment mode lets the card and one other method be selected together; prepaid
        // orders take the single-choice branch instead.
        if (item.isDoublePay() && !item.isPrepaidOrder() && item.isCanSelect()) {
            if (item.getPayMethod() == Constant.PayMethod.card) {
                // The card row toggles freely without touching other rows.
                item.setSelect(!item.isSelect());
            } else {
                if (item.isSelect()) {
                    // Deselection is refused while any row with another method is selected, the
                    // card row included, so the tap then changes nothing and no listener call is
                    // made.
                    if (isOnlyOneExceptCard(item)) {
                        return;
                    }

                    item.setSelect(false);
                } else {
                    item.setSelect(true);

                    // Selecting a method clears every other selectable non-card row, so one
                    // non-card method stays chosen next to the card.
                    for (PaySelect itemSelect : getData()) {
                        if (itemSelect.getPayMethod() != Constant.PayMethod.card
                                && item.getPayMethod() != itemSelect.getPayMethod() && itemSelect.isCanSelect()) {
                            itemSelect.setSelect(false);
                        }
                    }
                }
            }
            // Reached after each change in this mode; the listener must be set before the first
            // tap, as it is called without a null check.
            listener.cardClick(item.isSelect());
        } else {
            // In single-choice mode a tap cannot clear the selected row; the selection can only
            // move to another row.
            if (item.isSelect()) {
                return;
            }

            item.setSelect(!item.isSelect());
            // Rows that cannot be selected, and rows sharing this method, keep their flags.
            for (PaySelect itemSelect : getData()) {
                if (item.getPayMethod() != itemSelect.getPayMethod() && itemSelect.isCanSelect()) {
                    itemSelect.setSelect(false);
                }
            }
        }
        // A full rebind is needed because other rows' check images and the amount-due text depend
        // on the new flags.
        notifyDataSetChanged();
    }

    /**
     * 除次卡外，是否已选中其他支付方式
     */
    private boolean isOnlyOneExceptCard(PaySelect paySelect) {
        // Returns true when any row of a different method is selected and the given row is not a
        // card; for a card row the result is false.
        for (PaySelect item : getData()) {
            if (paySelect.getPayMethod() != item.getPayMethod()
                    && paySelect.getPayMethod() != Constant.PayMethod.card && item.isSelect()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 次卡是否选中
     */
    private boolean isCardSelected() {
        for (PaySelect item : getData()) {
            if (item.getPayMethod() == Constant.PayMethod.card) {
                // Only the first card row counts; an unselectable card row counts as selected, and
                // with no card row the method returns true.
                return item.isSelect() || !item.isCanSelect();
            }
        }
        return true;
    }

    /**
     * 获取选中状态的图片资源
     */
    private int getCheckBoxImageRes(PaySelect item) {
        // Selectable rows show a check only when selected, and the card row in mixed mode uses its
        // own pair of images; rows that cannot be selected use the plain select and unselect pair.
        if (item.isCanSelect()) {
            if (item.isDoublePay()) {
                if (item.isSelect()) {
                    if (item.getPayMethod() == Constant.PayMethod.card) {
                        return R.mipmap.button_select;
                    }
                    return R.mipmap.ic_check_no_border;
                } else {
                    if (item.getPayMethod() == Constant.PayMethod.card) {
                        return R.mipmap.button_unselect_hollow;
                    }
                    // A color resource id given to setImageResource shows a plain white fill.
                    return R.color.white;
                }
            } else {
                if (item.isSelect()) {
                    return R.mipmap.ic_check_no_border;
                }
                return R.color.white;
            }
        } else {
            if (item.isSelect()) {
                return R.mipmap.button_select;
            }
            return R.mipmap.button_unselect;
        }
    }

    /**
     * Read on each bind, so call it before rows are shown or refresh afterwards.
     */
    public void isRecharge(Boolean recharge) {
        isRecharge = recharge;
    }

    /**
     * Called from doSelect in mixed-payment mode with the tapped row's new select flag.
     */
    public interface CardClickByDoublePayListener {
        void cardClick(boolean isSelected);
    }

}
