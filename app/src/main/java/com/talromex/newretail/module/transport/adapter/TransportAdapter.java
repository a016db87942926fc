/*
 * Binds shipment tracking records to rows that show the carrier name, the tracking number and a
 * collapsible list of tracking steps. Each row's open state is stored on its own OrderTrackingDTO.
 * convert reads that state to pick the arrow icon and the nested list's visibility. The toggle's
 * click handler flips the state and calls notifyDataSetChanged, which rebinds every row. Opening a
 * row collapses the others through setUnselect, and a row with no steps is handed to the
 * registered listener instead of opening.
 */
package com.talromex.newretail.module.transport.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.OrderTrackingDTO;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class TransportAdapter extends BaseQuickAdapter<OrderTrackingDTO, BaseViewHolder> {

    private Activity activity;

    /**
     * The same list given to the base adapter; setUnselect walks it to reset the other rows' open
     * flags.
     */
    private List<OrderTrackingDTO> list;

    /**
     * Must be set before the user taps the toggle of a row whose step list is empty, because that
     * path calls it directly.
     */
    private TransportDetailClickListener transportDetailClickListener;

    public TransportAdapter(Activity activity, List<OrderTrackingDTO> list) {
        super(R.layout.item_transport, list);
        this.activity = activity;
        this.list = list;
    }

    public void setTransportDetailClickListener(TransportDetailClickListener transportDetailClickListener) {
        this.transportDetailClickListener = transportDetailClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderTrackingDTO item) {
        final TextView ship_number = (TextView) helper.getView(R.id.ship_number);
        final TextView ship_compang = (TextView) helper.getView(R.id.ship_compang);
        final TextView trans_detail = (TextView) helper.getView(R.id.trans_detail);
        final RecyclerView detail_list = (RecyclerView) helper.getView(R.id.detail_list);

        if (item.getTrackingCompany() != null){
            ship_compang.setText(item.getTrackingCompany().getName());
        } else {
            ship_compang.setText(activity.getString(R.string.current_no_data));
        }

        if (item.getTrackingNumber() != null){
            ship_number.setText(item.getTrackingNumber().toString());
        } else {
            ship_number.setText(activity.getString(R.string.current_no_data));
        }

        // A new inner adapter and layout manager are made on every bind, so after
        // notifyDataSetChanged the nested list shows the item's current steps.
        TransportDetailAdapter transportDetailAdapter = new TransportDetailAdapter(activity, item.getShipDetailses());
        detail_list.setLayoutManager(new MyLinearLayoutManager(activity));
        detail_list.setAdapter(transportDetailAdapter);
        if (item.isExpend()){
            detail_list.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(detail_list, View.VISIBLE);
            trans_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.arrow_up), null);
        } else {
            detail_list.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(detail_list, View.GONE);
            trans_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.arrow_down), null);
        }

        trans_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (item.isExpend()){
                    item.setExpend(false);
                    notifyDataSetChanged();
                } else {
                    // With no steps the row stays closed, and the listener gets the item and the
                    // toggle view.
                    if (item.getShipDetailses().size() == 0){
                        transportDetailClickListener.transportDetailClick(item, trans_detail);
                    } else {
                        item.setExpend(true);
                        // The other rows are reset before the rebind, so only this row and rows
                        // with the same tracking number draw open.
                        setUnselect(item);
                        notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**.
     * 功能：除选中外其他展开信息全部折叠
     */
    private void setUnselect(OrderTrackingDTO item){
        // Example: rows A and B both carry tracking number 7 and row C carries 8; opening A leaves
        // B's flag as it was and closes C. If the chosen item has no number, every other row is
        // closed.
        for (OrderTrackingDTO info : list){
            if (info != item && (info.getTrackingNumber() == null || !info.getTrackingNumber().equals(item.getTrackingNumber()))){
                info.setExpend(false);
            }
        }
    }

    /**.
     * 功能：查看货运详情
     */
    public interface TransportDetailClickListener{
        void transportDetailClick(OrderTrackingDTO orderTrackingDTO, View v);
    }
}
