/*
 * Draws one tab per combo time block, showing the hour the block starts and whether it has ended,
 * is running or is upcoming. The tab chosen through setSelectedPosition gets a highlighted
 * background and white text while the rest are greyed, and each change of selection redraws every
 * row. The background view is registered as a child click target for the owner to handle.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ComboBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ComboTimeBlockAdapter extends BaseQuickAdapter<ComboBean.ChildrenBeanX.ResultModelBeanX, BaseViewHolder> {

    List<ComboBean.ChildrenBeanX.ResultModelBeanX> resultModels = new ArrayList<>();
    private Context context;
    /**
     * Null until setSelectedPosition is called, so at first no tab is highlighted.
     */
    private Integer selectedPosition;

    public ComboTimeBlockAdapter(Context context, List<ComboBean.ChildrenBeanX.ResultModelBeanX> data) {
        super(R.layout.adapter_time_block, data);
        resultModels = data;
        this.context = context;
    }

    public void setSelectedPosition(Integer position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboBean.ChildrenBeanX.ResultModelBeanX item) {
        helper.addOnClickListener(R.id.backgroud);
        if (!TextUtils.isEmpty(item.name)) {
            // Keeps the hour of the text before "~", e.g. "9:30 ~ 11:00" splits to "9:30 ", trims
            // to "9:30", keeps "9" and shows "9:00".
            helper.setText(R.id.time_block, item.name.split("~")[0].trim().split(":")[0] + ":00");
        }
        // Boxed so that equals against a null selectedPosition simply returns false.
        Integer itemPosition = helper.getAdapterPosition();
        if (itemPosition.equals(selectedPosition)){
            helper.setBackgroundColor(R.id.backgroud, ContextCompat.getColor(context, R.color.tab_check_color));
            helper.setTextColor(R.id.time_block, ContextCompat.getColor(context,R.color.colorWhite));
            helper.setTextColor(R.id.combo_status, ContextCompat.getColor(context,R.color.colorWhite));
        }   else{
                helper.setBackgroundColor(R.id.backgroud, ContextCompat.getColor(context, R.color.D4));
                helper.setTextColor(R.id.time_block, ContextCompat.getColor(context,R.color.B5B5B5));
                helper.setTextColor(R.id.combo_status, ContextCompat.getColor(context,R.color.B5B5B5));
        }
        //0是结束，1进行中,2未开始

        if (item.getActing() == 0){
            helper.setText(R.id.combo_status, "已经结束");
        } else if (item.getActing()==1){
            helper.setText(R.id.combo_status, "正在进行");
        } else if (item.getActing()==2){
            helper.setText(R.id.combo_status, "即将开始");
        }
    }
}
