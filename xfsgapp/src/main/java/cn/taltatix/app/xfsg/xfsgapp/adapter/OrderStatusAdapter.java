/*
 * Draws an order status timeline in which each row shows a status name, description and time.
 * Connector lines above and below the icon are hidden on the first and last rows, so the line runs
 * only between entries. The first row's icon is red and the rest are gray, with the icon picked by
 * status codes 1 to 4. The list passed in is also kept in a field so `convert` can tell which row
 * is last.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.OrderStateJson;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderStatusAdapter extends BaseQuickAdapter<OrderStateJson.DataBean, BaseViewHolder> {
    /**
     * Same list reference handed to the base adapter; used only to find the last index.
     */
    private List<OrderStateJson.DataBean> statuses = null;

    public OrderStatusAdapter(@LayoutRes int layoutResId, @Nullable List<OrderStateJson.DataBean> data) {
        super(layoutResId, data);
        this.statuses = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStateJson.DataBean item) {
        helper.setText(R.id.order_info_stateName, item.getStatusName());
        helper.setText(R.id.order_info_desc, item.getDesc());
        helper.setText(R.id.order_info_createTime, item.getStatusTime());
        // Example with 3 entries: row 0 hides the top line, row 2 hides the bottom line, and row 1
        // shows both. A single entry hides both lines.
        if (helper.getPosition() == 0) {
            helper.getView(R.id.order_status_begin_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.order_status_begin_line).setVisibility(View.VISIBLE);
        }
        if (helper.getPosition() == statuses.size() - 1) {
            helper.getView(R.id.order_status_end_line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.order_status_end_line).setVisibility(View.VISIBLE);
        }
        // Statuses 1 and 2 share the unpaid icon. Any code outside 1 to 4 skips the image load
        // entirely.
        if (helper.getPosition() == 0) {
            switch (item.getStatus()) {
                case 1:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unpay_red)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 2:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unpay_red)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 3:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unget_red)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 4:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unsend_red)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
            }
        } else {
            // Gray counterparts of the red icons above, used for every row after the first.
            switch (item.getStatus()) {
                case 1:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unpay_gray)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 2:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unpay_gray)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 3:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unget_gray)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
                case 4:
                    Glide.with(App.context)
                            .load(R.drawable.user_order_state_unsend_gray)
                            .into((ImageView) helper.getView(R.id.order_state_left_img));
                    break;
            }
        }

    }
}
