/*
 * Binds each promotion label of a product to a row with a bordered label and a description. A
 * label whose name fails TextUtil.isValid is hidden. Each visibility change is also passed to
 * VdsAgent with the same state. An invalid description is cleared so that no text is left over.
 */
package com.talromex.newretail.module.gooddetail.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.ProductLabelDTO;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.view.TextViewBorder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PromotionLabelAdapter extends BaseQuickAdapter<ProductLabelDTO,BaseViewHolder> {

    private Activity activity;

    public PromotionLabelAdapter(Activity activity, List<ProductLabelDTO> data) {
        super(R.layout.item_promotion_label, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductLabelDTO item) {

        TextViewBorder label = helper.getView(R.id.label);
        TextView description = helper.getView(R.id.description);

        if(TextUtil.isValid(item.getLabelName())){
            label.setText(item.getLabelName());
            label.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) label, View.VISIBLE);
        }else{
            // GONE, unlike INVISIBLE, frees the label's space in the layout.
            label.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) label, View.GONE);
        }

        if(TextUtil.isValid(item.getLabelDetails())){
            description.setText(item.getLabelDetails());
        }else{
            // Setting empty text clears a description left by the previous item of a recycled row.
            description.setText("");
        }
    }

}
