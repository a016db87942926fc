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
 * Add-on product rows. The price is in cents and printed as a raw double, for example 350 becomes
 * "3.5".
 */
public class RoundUpAdapter extends BaseQuickAdapter<CartGoodsJson.DataBean.ProductsBean, BaseViewHolder> {

    public RoundUpAdapter(int layoutResId, List<CartGoodsJson.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsJson.DataBean.ProductsBean item) {
        helper.addOnClickListener(R.id.round_up_addcart)
                .addOnClickListener(R.id.round_up_item_layout);
        Glide.with(App.context).load(item.getPicture())
                .placeholder(R.drawable.default_img_big)
                .centerCrop()
                .into((ImageView)helper.getView(R.id.round_up_goods_icon));
        helper.setText(R.id.round_up_goods_name,item.getName());//name
        helper.setText(R.id.round_up_goods_price,""+item.getFinalPrice()/100.0);
        // Type 1 labels fill lable1 and type 2 labels fill lable2. Other types and empty names are
        // skipped. If several labels share a type, the last one wins. Both labels are hidden
        // first, so a recycled row does not keep labels from its previous item.
        helper.setGone(R.id.lable1,false)
                .setGone(R.id.lable2,false);
        for (CartGoodsJson.DataBean.ProductsBean.LabelNamesBean bean : item.getLabelNames()) {
            if (bean.getType()==1 && !TextUtils.isEmpty(bean.getName())){
                helper.setGone(R.id.lable1,true)
                        .setText(R.id.lable1,bean.getName())
                        .setBackgroundRes(R.id.lable1,R.drawable.lable1_bg);
            }
            if (bean.getType()==2 && !TextUtils.isEmpty(bean.getName())){
                helper.setGone(R.id.lable2,true)
                        .setText(R.id.lable2,bean.getName())
                        .setBackgroundRes(R.id.lable2,R.drawable.lable2_bg);
            }
        }
    }

}
