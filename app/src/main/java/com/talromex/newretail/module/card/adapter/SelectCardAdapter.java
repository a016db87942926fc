/*
 * Binds each CalculateCardResponseDTO to the item_select_card row: the card message, balance and
 * per-order maximum as text, a reason line only for unusable cards, a checkbox image from the
 * item's select flag, and the card image. convert only reads isSelect, so the checkbox changes
 * only when the row is bound again.
 */
package com.talromex.newretail.module.card.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.CalculateCardResponseDTO;
import com.talromex.newretail.utils.BigDecimalUtils;

import java.util.List;

/**
 * Description:选择可用会员卡适配器
 */
public class SelectCardAdapter extends BaseQuickAdapter<CalculateCardResponseDTO, BaseViewHolder> {
    Context mContext;
    public SelectCardAdapter(Context context, List<CalculateCardResponseDTO> data) {
        super(R.layout.item_select_card, data);
        this.mContext =context;
    }
    @Override
    protected void convert(BaseViewHolder helper, CalculateCardResponseDTO item) {
        if (item!=null){

            helper.setText(R.id.txt_name,item.getMessage()==null?"":item.getMessage());//卡片名字
            // Balance and per-order maximum are written when present; a null value shows
            // blank for that field.
            if (item.getBalance()!=null)
                helper.setText(R.id.txt_balance,BigDecimalUtils.forMate(item.getBalance()).toString());//可使用余额
            else
                helper.setText(R.id.txt_balance,"");
            //可使用最多
            if (item.getMaxUseTotal()!=null)
            helper.setText(R.id.txt_maxUseTotal,BigDecimalUtils.forMate(item.getMaxUseTotal()).toString());//本单可使用最多
            else
            helper.setText(R.id.txt_maxUseTotal,"");
            // The Boolean may be null, and null counts as unusable, so the reason line is shown
            // unless the flag is explicitly true.
            if (item.getUseable()!=null&&item.getUseable()){//卡片是否可用
                helper.setVisible(R.id.txt_reason,false);
            }else {

                // Visibility is set in both branches because rows are recycled: a row hidden for a
                // usable card must be shown again for an unusable one.
                helper.setVisible(R.id.txt_reason,true);
                helper.setText(R.id.txt_reason,item.getReason()!=null?item.getReason():"");//不可用原因
            }
            ImageView imageView = helper.getView(R.id.check_box);
            if (item.isSelect()){
                imageView.setImageResource(R.mipmap.button_select);
            }else {
                imageView.setImageResource(R.mipmap.button_unselect);
            }

            // skipMemoryCache(true) makes Glide bypass its memory cache for these images, so each
            // bind loads from its disk cache or the network.
            if (StringUtils.isNotEmpty(item.getImageUrl())){
            ImageView img = helper.getView(R.id.imageView);
            Glide.with(mContext).load(item.getImageUrl())
                    .apply(new RequestOptions()
                    .placeholder(R.mipmap.img_card_gift_default)
                    .error(R.mipmap.img_card_gift_default)
                    .skipMemoryCache(true))
                    .into(img);
            }else {
                ImageView img = helper.getView(R.id.imageView);
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // card's image cannot arrive after the default is set.
                Glide.with(mContext).clear(img);
                img.setImageResource(R.mipmap.img_card_gift_default);
            }

        }
    }
}
