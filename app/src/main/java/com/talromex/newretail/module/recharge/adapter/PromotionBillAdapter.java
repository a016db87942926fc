/*
 * Binds each BillRechargeBean to an item_promotion_bill row: the rb view shows the bean's subject
 * and is checked when the bean is selected.
 */
package com.talromex.newretail.module.recharge.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.BillRechargeBean;

import java.util.List;

public class PromotionBillAdapter extends BaseQuickAdapter<BillRechargeBean, BaseViewHolder> {

    private Activity activity;


    public PromotionBillAdapter(Activity activity, List<BillRechargeBean> datas) {
        super(R.layout.item_promotion_bill, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRechargeBean item) {

        helper.setText(R.id.rb, item.getSubject());
        // The checked state comes only from the bean, so a recycled row never keeps a check left
        // from another item.
        helper.setChecked(R.id.rb, item.isSelected());
    }

}
