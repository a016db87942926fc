/*
 * Binds each CouponActivityDTO to an item_coupon_detail row. Each row shows the activity name, or
 * an empty string when the name is null, and a scope label worked out from the item's function and
 * its all-product flag.
 */
package com.talromex.newretail.module.coupon.couponactivitydetail.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;

import java.util.List;

public class CouponDetailAdapter extends BaseQuickAdapter<CouponActivityDTO, BaseViewHolder> {

    private Activity activity;

    public CouponDetailAdapter(Activity activity, List<CouponActivityDTO> data) {
        super(R.layout.item_coupon_detail, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponActivityDTO item) {
        FunctionEnum functionEnum = item.getFunction();
        // The default label (designated products) stays when the function is null, or when a
        // coupon that is not free shipping has isAllProduct false. FREESHIP always gives the
        // delivery label. Any other function with isAllProduct true, e.g. CASH, gives the
        // all-products label.
        String productDesc = "指定商品";
        if (functionEnum != null) {
            if (FunctionEnum.FREESHIP.equals(item.getFunction())) {
                productDesc = "针对配送";
            } else {
                if (item.isAllProduct()) {
                    productDesc = "全部商品";
                }
            }
        }
        helper.setText(R.id.txt_couponActivityName, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_coupon_use_type, productDesc);
    }
}
