/*
 * Binds order products to item_return_product rows where the user ticks products and sets how many
 * units to return. Each row shows the image, name, description and return count. Its select, minus
 * and plus controls change the bound OrderProductDetailsDTO directly and then call
 * OnReturnProductChangeListener. The adapter does not redraw the row itself, so updated icons and
 * counts appear only when something refreshes it.
 */
package com.talromex.newretail.module.refund.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ReturnProductPartAdapter extends BaseQuickAdapter<OrderProductDetailsDTO, BaseViewHolder> {

    /**
     * Told after each change a row makes to its item.
     */
    OnReturnProductChangeListener mListener;

    public ReturnProductPartAdapter(List<OrderProductDetailsDTO> datas, OnReturnProductChangeListener listener) {
        super(R.layout.item_return_product, datas);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderProductDetailsDTO item) {
        ImageView img_Select = holder.getView(R.id.check_box);
        ImageView img_product = holder.getView(R.id.image_view);
        TextView txt_name = holder.getView(R.id.name);
        TextView txt_description = holder.getView(R.id.description);
        ImageView img_subtract = holder.getView(R.id.subtract);
        TextView txt_number = holder.getView(R.id.number);
        ImageView img_add = holder.getView(R.id.add);

        final OrderProductDetailsDTO orderProductDetail = item;

        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(img_product);
        txt_name.setText(item.getName() == null ? "" : item.getName());
        txt_description.setText(item.getDescription() == null ? "" : item.getDescription());
        txt_number.setText(String.valueOf(orderProductDetail.getReturnProductNum()));

        // A count of 1 shows the gray minus icon, matching the rule below that this button never
        // takes the count under 1.
        if (orderProductDetail.getReturnProductNum() == 1) {
            img_subtract.setImageResource(R.mipmap.button_multiply_gray);
        } else {
            img_subtract.setImageResource(R.mipmap.button_multiply);
        }

        if (orderProductDetail.isSelect()) {
            img_Select.setImageResource(R.mipmap.button_select);
        } else {
            img_Select.setImageResource(R.mipmap.button_unselect_hollow);
        }

        img_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the selection in the data only; the checkbox icon changes on the next
                // bind.
                orderProductDetail.setSelect(!orderProductDetail.isSelect());
                mListener.OnReturnProductChange();
            }
        });
        img_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Decrements only above 1, so e.g. 2 becomes 1 and a further tap does nothing.
                if (orderProductDetail.getReturnProductNum() > 1) {
                    orderProductDetail.setReturnProductNum(orderProductDetail.getReturnProductNum() - 1);
                    mListener.OnReturnProductChange();
                }
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Increments only while below getProductNum, capping the count there: with
                // productNum 3, counts go 1, 2, 3 and then stop.
                if (orderProductDetail.getReturnProductNum() < orderProductDetail.getProductNum()) {
                    orderProductDetail.setReturnProductNum(orderProductDetail.getReturnProductNum() + 1);
                    mListener.OnReturnProductChange();
                }
            }
        });
    }

    /**
     * A single callback with no arguments, so the listener must read the changed state from the
     * data list itself.
     */
    public interface OnReturnProductChangeListener {
        void OnReturnProductChange();
    }
}
