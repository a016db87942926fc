/*
 * Binds gift card entries to the item_member_card row: the image through Glide, then name,
 * balance, purchase time and state as text. Each text field falls back to an empty string when its
 * value is null, which also clears text left by a recycled row.
 */
package com.talromex.newretail.module.card.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.MyGiftCardDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.view.NiceImageView;

import java.util.List;

/**
 * Description:我的返利卡缴费卡
 */
public class MyGiftCardAdapter extends BaseQuickAdapter<MyGiftCardDTO, BaseViewHolder> {
    Context mContext;
    public MyGiftCardAdapter(Context context, List<MyGiftCardDTO> data) {
        super(R.layout.item_member_card, data);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftCardDTO item) {
        // A null entry leaves the row untouched, so it keeps whatever the recycled view last
        // showed.
        if (item!=null){
            NiceImageView imageView = helper.getView(R.id.imageView);
            // A null URL becomes an empty string, and the default card image is shown both while
            // loading and when the load fails.
            Glide.with(mContext).load(item.getImageUrl()==null?"":item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.img_card_gift_default)
                    .error(R.mipmap.img_card_gift_default))
                    .into(imageView);
            helper.setText(R.id.txt_name,item.getName()==null?"":item.getName());
            helper.setText(R.id.balance,item.getBalance()==null?"":BigDecimalUtils.forMate(item.getBalance()).toString());
            // The creation time is formatted as year-month-day with 24-hour time down to seconds.
            helper.setText(R.id.txt_buy_time,item.getCreated()==null?"":DateUtil.dateToString(item.getCreated(), "yyyy-MM-dd HH:mm:ss"));//购买时间
            helper.setText(R.id.txt_state,item.getState() != null ?item.getState().getName():"");//卡片状态

        }

    }
}
