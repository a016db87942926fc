/*
 * Binds combo items in a BaseQuickAdapter list: name, remark with a fixed fallback text, final and
 * original prices divided by 100 with a ￥ prefix, the picture through Glide, and a status button.
 * The status button, icon and item layout are registered as child click targets, handled by
 * whoever sets the adapter's child click listener. The button's text and background come from
 * getActing(), and for a running combo also from status.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ComboBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComboAdapter extends BaseQuickAdapter<ComboBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    public ComboAdapter(int layoutResId, List<ComboBean.ChildrenBeanX.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboBean.ChildrenBeanX.ChildrenBean item) {
        // Nothing is bound, not even the click targets, when the item or its result model is null.
        if (item != null && item.resultModel!=null){
            helper.addOnClickListener(R.id.combo_status)
                    .addOnClickListener(R.id.combo_icon)
                    .addOnClickListener(R.id.combo_items_layout);
            helper.setText(R.id.combo_name, item.resultModel.name);
            if(!TextUtils.isEmpty(item.resultModel.remark)){
                helper.setText(R.id.combo_description, item.resultModel.remark);
            }else {
                helper.setText(R.id.combo_description,"限时特优");
            }
            // E.g. a finalPrice of 1999 shows as ￥19.99.
            helper.setText(R.id.combo_price, "￥"+ (item.resultModel.finalPrice/(double)100));
            helper.setText(R.id.combo_original,"原价￥" + (item.resultModel.originalPrice/(double)100));
            android.text.util.Linkify.addLinks((android.widget.TextView) helper.getView(R.id.combo_original), android.text.util.Linkify.ALL);
            Glide.with(mContext)
                    .load(item.resultModel.picture)
                    .placeholder(R.drawable.default_img_big)
                    .error(R.drawable.default_img_big)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.combo_icon));

            // Only 0, 1 and 2 change the button; any other value leaves the text and background of
            // the item bound before.
            switch (item.resultModel.getActing()) {
                case 1:
                    // status must be non-null here; "3" gives the grey sold-out look, any other
                    // value the orange buy button.
                    if (item.resultModel.status.equals("3")){
                        helper.setText(R.id.combo_status, "已抢光");
                        helper.setBackgroundRes(R.id.combo_status, R.drawable.b8b8b8_background);
                    }else {
                        helper.setText(R.id.combo_status, "抢购");
                        helper.setBackgroundRes(R.id.combo_status, R.drawable.ff4a1d_background);
                    }
                    break;
                case 0:
                    helper.setText(R.id.combo_status, "已结束");
                    helper.setBackgroundRes(R.id.combo_status, R.drawable.b8b8b8_background);
                    break;
                case 2:
                    helper.setText(R.id.combo_status, "未开始");
                    helper.setBackgroundRes(R.id.combo_status, R.drawable.b8b8b8_background);
                    break;
                default:
                    break;
            }

        }
    }
}
