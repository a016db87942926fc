/*
 * Shows the product pictures of one order as thumbnails, loading each through Glide with a small
 * placeholder and registering each image as a child click target. The item at position 4 is
 * overwritten with the omit drawable, so the fifth thumbnail marks that more products follow.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<MimeOrderJson.DataBean.OrdersBean.ProductsBean, BaseViewHolder> {
    public ImageAdapter(int layoutResId, List<MimeOrderJson.DataBean.OrdersBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MimeOrderJson.DataBean.OrdersBean.ProductsBean item) {
        helper.addOnClickListener(R.id.base_img_default);
        Glide.with(App.context).load(item.getPicture()).placeholder(R.drawable.default_img_small)
                .error(R.drawable.default_img_small)
                .centerCrop().into(((ImageView) helper.getView(R.id.base_img_default)));
        // Both loads go into the same ImageView, and Glide replaces the first request with the
        // second, so only the omit drawable stays at this position.
        if (helper.getPosition() == 4 ) {
            Glide.with(App.context).load(Integer.valueOf(R.drawable.omit)).placeholder(R.drawable.default_img_small)
                    .error(R.drawable.default_img_small)
                    .centerCrop().into(((ImageView) helper.getView(R.id.base_img_default)));
        }
    }
}
