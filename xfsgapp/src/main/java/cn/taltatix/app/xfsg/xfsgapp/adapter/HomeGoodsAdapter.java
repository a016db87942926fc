/*
 * Binds each home-page product row: picture, name, remark, sale and original prices, sales count
 * and up to two typed labels. Taps on the add icon and on the whole row go to the base adapter's
 * item-child click listener, and the handler tells them apart by view id. The sale price and sales
 * count are written only when present, so a reused holder keeps its old text otherwise. The
 * description falls back to a fixed text, and the labels are reset on every bind.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Home-page goods list. Prices are in cents and labels are chosen by type.
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<CartGoodsJson.DataBean.ProductsBean, BaseViewHolder> {
    public HomeGoodsAdapter(int layoutResId, List<CartGoodsJson.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsJson.DataBean.ProductsBean item) {
        // Both views are registered as child clicks, so the listener set on this adapter receives
        // the view and the row position.
        helper .addOnClickListener(R.id.addGoodsIcon).addOnClickListener(R.id.goods_item_layout);
        // Only a placeholder is set here, with no error drawable.
        Glide.with(App.context).load(item.getPicture()).placeholder(R.drawable.default_img_small)
                .centerCrop().into(((ImageView) helper.getView(R.id.goods_icon)));
        // Both branches show the plain name, and the specification never appears in the row.
        if (!TextUtils.isEmpty(item.getSpecification())) {
            helper.setText(R.id.goods_name, item.getName());
        }else {
            helper.setText(R.id.goods_name,  item.getName());
        }

        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.goods_description,item.getRemark());
        } else {
            helper.setText(R.id.goods_description,"限时特优");
        }
        if (!TextUtils.isEmpty(String.valueOf(item.getOriginalPrice()))) {
            // The original price is also in cents: 2500 shows as "￥25.0".
            helper.setText(R.id.cart_goods_original_price,"￥" + (item.getOriginalPrice()/(double)100));
            android.text.util.Linkify.addLinks((android.widget.TextView) helper.getView(R.id.cart_goods_original_price), android.text.util.Linkify.ALL);
        }
        // 1990 cents shows as "19.9". A negative final price leaves the sale text unchanged.
        if (item.getFinalPrice() >= 0) {
            helper.setText(R.id.goods_sale, "" + item.getFinalPrice() / (double) 100);
        }
        // The sales count is a string, so an empty value skips the update and leaves the reused
        // holder's old count.
        if (!TextUtils.isEmpty(item.getSaleCount())) {
            helper.setText(R.id.goods_sale_quantity, "销量" +  item.getSaleCount());
        }
        // Both labels are reset to hidden on every bind. Only a label of type 1 or 2 turns its
        // view back on, and the last label of a type wins.
        helper.setGone(R.id.lable1, false);
        helper.setGone(R.id.lable2, false);
        for (CartGoodsJson.DataBean.ProductsBean.LabelNamesBean labelName : item.getLabelNames()) {
            if (labelName.getType() == 1) {
                helper.setText(R.id.lable1, labelName.getName());
                helper.setBackgroundRes(R.id.lable1, R.drawable.lable1_bg);
                helper.setGone(R.id.lable1, true);
            } else if (labelName.getType() == 2) {
                helper.setText(R.id.lable2, labelName.getName());
                helper.setBackgroundRes(R.id.lable2, R.drawable.lable2_bg);
                helper.setGone(R.id.lable2, true);
            }
        }
    }
}
