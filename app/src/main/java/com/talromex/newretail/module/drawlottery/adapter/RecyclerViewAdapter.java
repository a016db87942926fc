/*
 * Feeds a RecyclerView that behaves like an endless, wrapping strip of images. getItemCount
 * reports Integer.MAX_VALUE, so scrolling never reaches an end. getItem and getItemViewType reduce
 * each adapter position modulo the real list size, so the positions cycle through the same beans
 * again and again. Each cell's image is sized to a square of the width passed in at construction.
 */
package com.talromex.newretail.module.drawlottery.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.RecyclerViewBean;

import java.util.List;

public class RecyclerViewAdapter extends BaseQuickAdapter<RecyclerViewBean,BaseViewHolder> {
    private Activity activity;
    private int width;
    public RecyclerViewAdapter(Activity activity, List<RecyclerViewBean> data,int width) {
        super(R.layout.item_recycler_view_bean, data);
        this.activity = activity;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclerViewBean item) {
        // Both sides use the same width, so every image is drawn as a width-by-width square
        // whatever its own aspect ratio.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        ImageView image_view = helper.getView(R.id.image_view);
        image_view.setLayoutParams(params);
        image_view.setImageResource(item.getImage());
    }

    @Override
    public RecyclerViewBean getItem(int position) {
        //因为是无限循环的列表所以要对现上的位置取余
        int index = position % getData().size();
        return getData().get(index);
    }

    @Override
    public int getItemViewType(int position) {
        // The header count is included so that the wrapped position lines up with the base
        // adapter's header-plus-data layout. Forcing the count to at least 1 keeps the modulo
        // defined when there are no headers and no data.
        int count = getHeaderLayoutCount() + getData().size();
        if (count <= 0) {
            count = 1;
        }
        return super.getItemViewType(position % count);
    }

    @Override
    public int getItemCount() {
        //将整个列表的最大值设为Interger的最大值
        return Integer.MAX_VALUE;
    }
}
