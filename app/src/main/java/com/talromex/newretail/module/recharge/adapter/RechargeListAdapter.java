/*
 * Shows each CardDesHstDTO record as a list row with its action text, transaction time and signed,
 * coloured amount. BaseQuickAdapter calls convert once per bound row, and every null field is set
 * to empty text so a reused row never keeps the previous record's value.
 */
package com.talromex.newretail.module.recharge.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.CardDesHstDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<CardDesHstDTO, BaseViewHolder> {

    private Activity activity;


    public RechargeListAdapter(Activity activity, List<CardDesHstDTO> datas) {
        // The given list backs the adapter, and each row inflates item_my_stored.
        super(R.layout.item_my_stored, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDesHstDTO item) {

        TextView txt_action = helper.getView(R.id.txt_action);
        TextView time = helper.getView(R.id.time);
        TextView money = helper.getView(R.id.money);
        txt_action.setText(item.getAction() == null ? "" : item.getAction());
        // The time is formatted to the second, for example 2019-03-05 14:07:09.
        if (item.getTranTime() != null)
            time.setText(DateUtil.dateToString(item.getTranTime(), "yyyy-MM-dd HH:mm:ss"));
        else
            time.setText("");
        // Only amounts above zero get a "+" prefix and the highlight colour. Zero and negative
        // amounts are shown as formatted, in the grey text colour.
        if (item.getOccurTotal() != null) {
            // The sign is tested through doubleValue, so an amount of 0.00 becomes 0.0 and takes
            // the grey branch with no "+".
            if (item.getOccurTotal().doubleValue() > 0) {
                money.setText("+" + BigDecimalUtils.forMate(item.getOccurTotal()).toString());
                // mContext is the base adapter's context; the activity field is not used here.
                money.setTextColor(ContextCompat.getColor(mContext, R.color.bind_btn_color));
            } else {
                money.setText(BigDecimalUtils.forMate(item.getOccurTotal()).toString());
                money.setTextColor(ContextCompat.getColor(mContext, R.color.text_cc));
            }
        } else {
            // Clearing the text also drops any earlier colour's visible value, though the colour
            // itself stays as last set.
            money.setText("");
        }
    }
}
