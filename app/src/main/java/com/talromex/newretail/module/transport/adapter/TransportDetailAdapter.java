/*
 * Draws tracking steps as a vertical timeline, choosing the connector lines and the clock icon
 * from each row's position. The first row gets the current-step icon and no line above it. The
 * last row hides the line below it. A missing time or text shows the shared no-data string.
 */
package com.talromex.newretail.module.transport.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.ShipDetails;
import com.talromex.newretail.utils.TextUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 功能：订单运输详情的adapter
 */
public class TransportDetailAdapter extends BaseQuickAdapter<ShipDetails, BaseViewHolder> {

    /**
     * Read only for its size, which decides which row is the last one.
     */
    private List<ShipDetails> list;

    private Activity activity;
    public TransportDetailAdapter(Activity activity, List<ShipDetails> list) {
        super(R.layout.item_transport_detail, list);
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipDetails item) {
        int position = helper.getAdapterPosition();
        final View top_line = helper.getView(R.id.top_line);
        final ImageView clock = (ImageView) helper.getView(R.id.clock);
        final View center_line = helper.getView(R.id.center_line);
        final TextView time = (TextView) helper.getView(R.id.time);
        final TextView detail = (TextView) helper.getView(R.id.detail);
        final View buttom_line = helper.getView(R.id.buttom_line);

        // Row 0 hides its upper line with INVISIBLE, so the line keeps its space in the layout
        // while every later row shows the line and the passed-step icon.
        if (position == 0){
            top_line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(top_line, View.INVISIBLE);
            clock.setImageResource(R.mipmap.current_clock);
        } else {
            top_line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(top_line, View.VISIBLE);
            clock.setImageResource(R.mipmap.pass_clock);
        }

        if (TextUtil.isValid(item.getFtime())){
            time.setText(item.getFtime());
        } else {
            time.setText(activity.getString(R.string.current_no_data));
        }

        if (TextUtil.isValid(item.getContext())){
            detail.setText(item.getContext());
        } else {
            detail.setText(activity.getString(R.string.current_no_data));
        }

        // Example with three steps: row 2 is last, so it hides the bottom line and removes the
        // center line, while rows 0 and 1 show both lines. A single step is both first and last
        // and keeps its center line.
        if (list.size() == position + 1){
            buttom_line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(buttom_line, View.INVISIBLE);
            if (list.size() == 1){
                center_line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(center_line, View.VISIBLE);
            } else {
                center_line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(center_line, View.GONE);
            }
        } else {
            center_line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(center_line, View.VISIBLE);
            buttom_line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(buttom_line, View.VISIBLE);
        }

    }

}
