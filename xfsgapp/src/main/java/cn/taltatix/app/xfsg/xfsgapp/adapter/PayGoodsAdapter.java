/*
 * Lists the products being paid for, each with a center-cropped picture, name, unit price,
 * quantity and a two-decimal line total.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayGoodsAdapter extends BaseQuickAdapter<CartGoodsJson.DataBean.ProductsBean, BaseViewHolder> {

    public PayGoodsAdapter(int layoutResId, List<CartGoodsJson.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsJson.DataBean.ProductsBean item) {
        Glide.with(App.context).load(item.getPicture())
                .placeholder(R.drawable.default_img_big)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.goods_icon));
        helper.setText(R.id.goods_name, item.getName());
        // Price divided by 100 without formatting, e.g. 990 shows "9.9".
        helper.setText(R.id.goods_sale, "" + item.getFinalPrice() / 100.00);
        helper.setText(R.id.product_number, "X" + item.getProductNumber());
        // Example: finalPrice 990 and quantity 2 give 9.9 × 2 = 19.8, shown as "19.80".
        helper.setText(R.id.total_money, String.format("%.2f", item.getFinalPrice() / 100.00 * item.getProductNumber()));

    }

}
