/*
 * Binds each score history row from a ScoreHistoryResponse.ResultsBean: subject, signed score
 * change, remark and transaction time, with the whole row registered as a child click for the
 * owning screen.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreHistoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreHistoryAdapter extends BaseQuickAdapter<ScoreHistoryResponse.ResultsBean, BaseViewHolder> {
    /**
     * Used only to resolve the two score colors.
     */
    private Context context;
    public ScoreHistoryAdapter(Context context, List<ScoreHistoryResponse.ResultsBean> data) {
        super(R.layout.score_history_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreHistoryResponse.ResultsBean resultsBean) {
        helper.addOnClickListener(R.id.score_items_layout);
        helper.setText(R.id.score_history_name,resultsBean.scoreSubject);
        // Only strictly positive changes get a "+" and the accent color; 10 shows as "+10", while
        // -5 shows as "-5" and 0 as "0", both in green.
        if(resultsBean.occurScore>0){
            helper.setText(R.id.score_history_score, "+" + resultsBean.occurScore);
            helper.setTextColor(R.id.score_history_score,context.getResources().getColor(R.color.colorAccent));
        }else {
            helper.setText(R.id.score_history_score, String.valueOf(resultsBean.occurScore));
            helper.setTextColor(R.id.score_history_score,context.getResources().getColor(R.color.colorGreen));
        }
        helper.setText(R.id.score_history_store, resultsBean.remark);
        helper.setText(R.id.score_history_date, resultsBean.tranTime);
    }
}
