/*
 * Fills each item_coupon_dialog row from a CouponDTO: activity and type names, a validity range,
 * and a value area that depends on the coupon's function. CASH shows the face value, DISCOUNT
 * shows the rate as a discount figure, and FREESHIP shows the free-shipping label. A null item, or
 * a null function, leaves the views that branch would set unchanged.
 */
package com.talromex.newretail.module.coupon.coupondialog;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponDTO, BaseViewHolder> {

    private Activity activity;

    public CouponDialogAdapter(Activity activity, List<CouponDTO> data) {
        super(R.layout.item_coupon_dialog, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDTO item) {
        if (item != null) {
            TextView txtBlance = (TextView) helper.getView(R.id.balance);
            TextView couponActivityName = (TextView) helper.getView(R.id.couponActivityName);
            TextView couponTypeName = (TextView) helper.getView(R.id.couponTypeName);
            TextView couponUsefulTime = (TextView) helper.getView(R.id.useful_time);

            couponActivityName.setText(item.getCouponActivityName() == null ? "" : item.getCouponActivityName());
            couponTypeName.setText(item.getCouponTypeName() == null ? "" : item.getCouponTypeName());
            // The range text is built from whichever dates exist. Both dates give start, separator
            // and end; only an end date gives the separator and end; neither gives just the
            // prefix.
            String usefulTime = "";
            if (item.getBytimeStart() != null) {
                usefulTime += DateUtil.fomatforDate(item.getBytimeStart(), "yyyy-MM-dd");
            }
            if (item.getBytimeEnd() != null) {
                usefulTime += " 至 " + DateUtil.fomatforDate(item.getBytimeEnd(), "yyyy-MM-dd");
            }
            couponUsefulTime.setText("有效期：" + usefulTime);
            if (item.getFunction() != null) {
                switch (item.getFunction()) {
                    case CASH:
                        helper.setVisible(R.id.txt_free_ship, false);
                        helper.setVisible(R.id.txt_discount, false);
                        // A null face value shows "0"; otherwise the value is formatted through
                        // BigDecimalUtils.forMateInt.
                        txtBlance.setText(item.getFaceValue() == null ? "0" : String.valueOf(BigDecimalUtils.forMateInt(item.getFaceValue())));
                        break;
                    case DISCOUNT:
                        helper.setVisible(R.id.txt_free_ship, false);
                        // The balance is cleared because the discount figure takes its place, and
                        // a recycled row may still hold an earlier cash value.
                        txtBlance.setText("");
                        if (item.getRate() != null) {
                            helper.setVisible(R.id.txt_discount, true);
                            // The rate is multiplied by ten before BigDecimalUtils.forMate is
                            // called with 1, e.g. a rate of 0.85 becomes 8.5, followed by the
                            // discount suffix.
                            helper.setText(R.id.txt_discount, BigDecimalUtils.forMate(item.getRate().multiply(new BigDecimal(10)), 1).toString() + "折");
                        }
                        break;
                    case FREESHIP:
                        helper.setVisible(R.id.txt_free_ship, true);
                        break;
                }
            }
        }
    }
}
