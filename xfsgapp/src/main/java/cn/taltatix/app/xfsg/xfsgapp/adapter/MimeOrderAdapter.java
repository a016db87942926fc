/*
 * Lists orders through BaseMultiItemQuickAdapter, which picks a layout for each item from its item
 * type. Types 1 to 4 all run the same step, writing the order id as text into R.id.order_id, so
 * each of those layouts needs that view; any other type is left unbound.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MimeOrderAdapter extends BaseMultiItemQuickAdapter<MimeOrderJson.DataBean.OrdersBean, BaseViewHolder> {

    public MimeOrderAdapter(List<MimeOrderJson.DataBean.OrdersBean> data) {
        super(data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MimeOrderJson.DataBean.OrdersBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.order_id,item.getOid()+"");
                break;
            case 2:
                helper.setText(R.id.order_id,item.getOid()+"");
                break;
            case 3:
                helper.setText(R.id.order_id,item.getOid()+"");
                break;
            case 4:
                helper.setText(R.id.order_id,item.getOid()+"");
                break;
            default:
                break;
        }
    }


}
