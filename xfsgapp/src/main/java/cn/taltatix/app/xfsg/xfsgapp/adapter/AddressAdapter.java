/*
 * Binds one delivery-address row per item in a BaseQuickAdapter list. Clicks on modify, delete,
 * the check mark and the whole row are registered as child clicks for the list's owner. With an
 * empty source each row is graded against its delivery radius, and the result is written back into
 * the item as an over-distance code. With a non-empty source the line and bottom views are shown
 * and no grading happens. Label and default codes then choose the tag style and the check icon.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeAddressJson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<MimeAddressJson.DataBean.ResultsBean, BaseViewHolder> {

    /**
     * Null or empty selects the grading mode in convert; any other text selects the plain mode.
     */
    private String source = null;
    private List<MimeAddressJson.DataBean.ResultsBean> addresses = null;

    public AddressAdapter(int layoutResId, List<MimeAddressJson.DataBean.ResultsBean> data, String source) {
        super(layoutResId, data);
        this.source = source;
        this.addresses = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MimeAddressJson.DataBean.ResultsBean item) {
        helper.addOnClickListener(R.id.modify).addOnClickListener(R.id.delete).addOnClickListener(R.id.address_checked).addOnClickListener(R.id.delivery_address_item_layout);

        if (TextUtils.isEmpty(source)) {
            // In this library setGone(id, false) sets the view to GONE and true makes it visible,
            // so grading mode hides both views.
            helper.setGone(R.id.delivery_address_line, false);
            helper.setGone(R.id.delivery_address_bottom, false);

            if (!TextUtils.isEmpty(String.valueOf(item.getDistance())) && !TextUtils.isEmpty(String.valueOf(item.getDeliveryRadius()))) {
                // A zero radius is tested first, so it yields code 2 even when the distance is
                // also 0; e.g. distance 6 and radius 5 give grey text and 1, distance 3 and radius
                // 5 give black text and 0.
                if (item.getDeliveryRadius() == 0) {
                    helper.setTextColor(R.id.address_user, Color.parseColor("#ff999999"));
                    helper.setTextColor(R.id.address_phone, Color.parseColor("#ff999999"));
                    helper.setTextColor(R.id.address_name, Color.parseColor("#ff999999"));
                    // The code is stored on the bean itself and recomputed on each bind, so other
                    // readers of the list see the latest graded value.
                    item.setOverDistance(2);
                } else if (item.getDistance() > item.getDeliveryRadius()) {
                    helper.setTextColor(R.id.address_user, Color.parseColor("#ff999999"));
                    helper.setTextColor(R.id.address_phone, Color.parseColor("#ff999999"));
                    helper.setTextColor(R.id.address_name, Color.parseColor("#ff999999"));
                    item.setOverDistance(1);
                } else {
                    helper.setTextColor(R.id.address_user, Color.parseColor("#ff000000"));
                    helper.setTextColor(R.id.address_phone, Color.parseColor("#ff000000"));
                    helper.setTextColor(R.id.address_name, Color.parseColor("#ff000000"));
                    item.setOverDistance(0);
                }
            }

        } else {

            helper.setGone(R.id.delivery_address_line, true);
            helper.setGone(R.id.delivery_address_bottom, true);
        }

        helper.setText(R.id.address_user, item.getReciveName());
        helper.setText(R.id.address_phone, item.getReciveMobile());

        // Codes 1 to 3 each get their own background, colour and text; 4 and any other value share
        // the label1 style and the same text.
        switch (item.getLabel()) {
            case 1:
                helper.setBackgroundRes(R.id.address_tag, R.drawable.lable1_bg);
                helper.setTextColor(R.id.address_tag, ContextCompat.getColor(mContext, R.color.label1));
                helper.setText(R.id.address_tag, "公司");
                break;
            case 2:
                helper.setBackgroundRes(R.id.address_tag, R.drawable.lable2_bg);
                helper.setTextColor(R.id.address_tag, ContextCompat.getColor(mContext, R.color.label2));
                helper.setText(R.id.address_tag, "家庭");
                break;
            case 3:
                helper.setBackgroundRes(R.id.address_tag, R.drawable.lable3_bg);
                helper.setTextColor(R.id.address_tag, ContextCompat.getColor(mContext, R.color.label3));
                helper.setText(R.id.address_tag, "学校");
                break;
            case 4:
                helper.setBackgroundRes(R.id.address_tag, R.drawable.lable1_bg);
                helper.setTextColor(R.id.address_tag, ContextCompat.getColor(mContext, R.color.label1));
                helper.setText(R.id.address_tag, "其它");
                break;
            default:
                helper.setBackgroundRes(R.id.address_tag, R.drawable.lable1_bg);
                helper.setTextColor(R.id.address_tag, ContextCompat.getColor(mContext, R.color.label1));
                helper.setText(R.id.address_tag, "其它");
                break;
        }
        helper.setText(R.id.address_name, item.getReceiveAddress());

        // Value 1 shows the unchecked icon and 2 the checked icon with green text; other values
        // change neither, so a recycled row keeps its previous look.
        switch (item.getIsDefault()) {
            case 1:
                helper.setBackgroundRes(R.id.address_checked, R.drawable.nocheckicon);
                helper.setTextColor(R.id.address_default_tv, ContextCompat.getColor(mContext, R.color.second_font_color));
                break;
            case 2:
                helper.setBackgroundRes(R.id.address_checked, R.drawable.checkicon);
                helper.setTextColor(R.id.address_default_tv, ContextCompat.getColor(mContext, R.color.colorGreen));
                break;
        }
    }


}
