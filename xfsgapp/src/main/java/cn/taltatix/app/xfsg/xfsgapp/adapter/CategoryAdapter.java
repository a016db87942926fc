/*
 * Shows category names in category_item rows and highlights at most one of them.
 * setSelectedPosition stores the chosen index and rebinds the list. convert then compares each
 * row's adapter position with that index, giving the chosen row the visible category_img,
 * green_color text and a white background.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Null until set, so no row is highlighted at first.
     */
    private Integer selectedPosition;

    public CategoryAdapter(Context context, List<String> data) {
        super(R.layout.category_item, data);
        this.context = context;
    }

    /**
     * Rebinding every row clears the old highlight as well as drawing the new one.
     */
    public void setSelectedPosition(Integer position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Integer position = helper.getAdapterPosition();
        // Integer.equals compares values, so the match holds for any position, unlike == on boxed
        // Integers. While selectedPosition is null, it is false for every row.
        if (position.equals(selectedPosition)) {
            helper.setGone(R.id.category_img, true);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(context, R.color.green_color));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            // Every branch sets all three properties, so a recycled row drops any highlight it
            // showed before.
            helper.setGone(R.id.category_img, false);
            helper.setTextColor(R.id.category_name, ContextCompat.getColor(context, R.color.third_font_color));
            helper.setBackgroundColor(R.id.layout_left_menu, ContextCompat.getColor(context, R.color.f2f2f2));
        }
        helper.setText(R.id.category_name, item);
    }
}
