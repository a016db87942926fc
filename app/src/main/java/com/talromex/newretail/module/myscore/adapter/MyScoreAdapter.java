/*
 * Binds each score history entry to a list row: the remark, the transaction time and the signed
 * score change, coloured by whether it is a gain or a loss. The host activity is kept only to read
 * colour resources.
 */
package com.talromex.newretail.module.myscore.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.ScoreHstDTO;
import com.talromex.newretail.utils.DateUtil;

import java.util.List;

public class MyScoreAdapter extends BaseQuickAdapter<ScoreHstDTO, BaseViewHolder> {
    /**
     * Used only to look up the increase and reduce colours from its resources.
     */
    private Activity activity;

    public MyScoreAdapter(Activity activity,int layoutResId, List<ScoreHstDTO> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreHstDTO item) {
        TextView remark = (TextView) helper.getView(R.id.remark);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView money = (TextView) helper.getView(R.id.money);
        // A null remark becomes an empty string, so a recycled row never keeps an older entry's
        // text.
        remark.setText(item.getRemark()==null?"":item.getRemark());
        // When the time is null the time view is cleared, and the same holds for the amount
        // when occur is null.
        if(item.getTranTime()!=null){
            time.setText(DateUtil.dateToString(item.getTranTime(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
        }else {
            time.setText("");
        }
        if(item.getOccur()!=null){
            // Only intValue() is compared. An occur of 5 shows "+5" in the increase colour, 0
            // falls to the else branch and shows "0" unsigned in the reduce colour, and -3 already
            // carries its own minus sign.
            if(item.getOccur().intValue()>0){
                money.setText("+"+item.getOccur().intValue());
                money.setTextColor(activity.getResources().getColor(R.color.colorScoreIncrease));
            }else {
                money.setText(""+item.getOccur().intValue());
                money.setTextColor(activity.getResources().getColor(R.color.colorScoreReduce));
            }
        }else {
            money.setText("");
        }
    }
}
