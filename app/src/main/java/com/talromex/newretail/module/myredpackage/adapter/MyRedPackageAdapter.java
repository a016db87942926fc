/*
 * Binds each red-packet history record to a row: the transaction time as text, the amount with
 * sign and colour, and a remark chosen by the amount's sign.
 */
package com.talromex.newretail.module.myredpackage.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.RedPacketHstDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 红包明细Item适配器
 */
public class MyRedPackageAdapter extends BaseQuickAdapter<RedPacketHstDTO, BaseViewHolder> {
    private Activity activity;

    public MyRedPackageAdapter(Activity activity, List<RedPacketHstDTO> scoreHstDTOList) {
        // Reuses the score item layout; the given list becomes the adapter's data.
        super(R.layout.item_my_score, scoreHstDTOList);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketHstDTO item) {

        TextView mTxRemart = helper.getView(R.id.remark);
        TextView mTxTime = helper.getView(R.id.time);
        TextView mTxMoney = helper.getView(R.id.money);

        // Empty text is set explicitly because rows are recycled and would otherwise keep a
        // previous record's time.
        if (item.getTranTime() != null) {
            Date date = item.getTranTime();
            String timeStr = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            mTxTime.setText(timeStr);
        } else {
            mTxTime.setText("");
        }
        if (item.getOccurTotal() != null) {
            BigDecimal b = BigDecimalUtils.forMate(item.getOccurTotal());
            // Positive amounts get a "+" prefix, green and the system-grant remark; zero and
            // negative amounts go to the red consume branch. Example: 5.00 shows "+5.00".
            if (b.floatValue() > 0) {
                mTxMoney.setText("+" + b.toString());
                mTxMoney.setTextColor(activity.getResources().getColor(R.color.green));
                mTxRemart.setText(activity.getString(R.string.get_from_system));
            } else {
                // No sign is added here because a negative BigDecimal's toString already starts
                // with "-", e.g. "-3.00".
                mTxMoney.setText( "" + b.toString());
                mTxMoney.setTextColor(activity.getResources().getColor(R.color.red));
                mTxRemart.setText(activity.getString(R.string.comsume));
            }
        } else {
            // Both texts are cleared so a recycled row shows no stale amount or remark.
            mTxMoney.setText("");
            mTxRemart.setText("");
        }
    }

}
