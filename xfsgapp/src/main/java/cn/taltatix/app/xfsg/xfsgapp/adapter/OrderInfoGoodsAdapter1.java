/*
 * Shows one product line of an order: picture (with a placeholder while loading), name, remark or
 * a fixed promo text, unit price, quantity, and a line total computed from price and quantity.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderInfoGoodsAdapter1 extends BaseQuickAdapter<MimeOrderJson.DataBean.OrdersBean.ProductsBean, BaseViewHolder> {

    public OrderInfoGoodsAdapter1(int layoutResId, List<MimeOrderJson.DataBean.OrdersBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MimeOrderJson.DataBean.OrdersBean.ProductsBean item) {
        Glide.with(App.context).load(item.getPicture())
                .placeholder(R.drawable.default_img_big)
                .into((ImageView) helper.getView(R.id.goods_icon));
        helper.setText(R.id.goods_name,""+item.getName());
        // A null or empty remark falls back to the fixed promo text.
        if (!TextUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.goods_description,item.getRemark());
        }else {
            helper.setText(R.id.goods_description,"限时特优");
        }
        // Unit price is not padded, e.g. finalPrice 350 shows "3.5".
        helper.setText(R.id.goods_sale, "" + item.getFinalPrice() / 100.00);
        helper.setText(R.id.product_number, "X" + item.getProductNumber());
        // Example: finalPrice 350 and quantity 3 give 3.5 × 3 = 10.5, shown as "10.50";
        // `String.format` uses the default locale for the separator.
        helper.setText(R.id.total_money, String.format("%.2f", item.getFinalPrice() / 100.00 * item.getProductNumber()));
    }


}
