/*
 * Binds each string of the list into its row by handing it to Glide, which loads the image into
 * the row's ImageView using the context passed at construction.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each item string is one image. The row's img_default shows default_img_small until the image is
 * loaded.
 */
public class ActImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public ActImgAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The same drawable serves as both the placeholder and the error image, so a failed load
        // looks the same as one still in progress.
        Glide.with(context).load(item.toString()).placeholder(
                R.drawable.default_img_small).error(R.drawable.default_img_small).into((ImageView) helper.getView(R.id.img_default));
    }
}
