/*
 * Binds store rows with name, address and distance in kilometres. A check mark shows only for the
 * store whose code matches the one saved under storeCode in App.storage, which is read again on
 * every bind.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.StoreItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreItem, BaseViewHolder> {
    public StoreAdapter(int layoutResId, List<StoreItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreItem item) {
        String choosedStoreCode = App.storage.getString("storeCode");
        // getStoreCode must be non-null; the else branch hides the mark so a recycled row does not
        // keep it.
        if (item.getStoreCode().equals(choosedStoreCode)) {
            helper.getView(R.id.check_in).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.check_in).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.store_switch_layout).addOnClickListener(R.id.check_in);
        helper.setText(R.id.store_name, item.getStoreName());
        helper.setText(R.id.store_address, item.getAddress());
        if (!TextUtils.isEmpty(item.getDistance())){
            // The text is parsed as metres and shown with two decimals, so "1234" becomes 1.234
            // and then "1.23km"; text that is not a number makes Float.valueOf throw.
            float distance = Float.valueOf(item.getDistance());
            distance = distance/1000f;
            String storeDistance = String.format("%.2f", distance) + "km";
            helper.setText(R.id.store_distance, storeDistance);
        } else {
            helper.setText(R.id.store_distance, "");
        }
    }
}
