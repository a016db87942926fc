/*
 * Shows the delivery addresses a user can pick for an order, each with a contact line, detailed
 * address, optional label, region line and a check mark for the selected entry. Rows whose isTrans
 * flag is false get a visible out-of-range notice and greyed texts and label. The edit link opens
 * the address editing screen for that row's address through IntentStart, using the Activity held
 * by the adapter.
 */
package com.talromex.newretail.module.address.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class OrderSelectAddressAdapter extends BaseQuickAdapter<DeliveryAddressListDTO, BaseViewHolder> {
    Activity mActivity;

    public OrderSelectAddressAdapter(Activity activity, List<DeliveryAddressListDTO> userAddressList) {
        super(R.layout.item_order_select_address, userAddressList);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressListDTO item) {
        if (item != null) {
            String sex = "";

            if (item.getGender() != null) {
                switch (item.getGender()) {
                    case MALE:
                        sex = mActivity.getString(R.string.sir);
                        break;
                    case FEMALE:
                        sex = mActivity.getString(R.string.lady);
                        break;
                }
            }
            // Unlike the manage list, a space separates the honorific and the phone here. When the
            // contact name is null only the honorific is shown.
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.getContacts() != null ? item.getContacts() + sex + " " + (item.getContactsMobile() == null ? "" : item.getContactsMobile()) : sex);
            helper.setText(R.id.tv_detailedAddress, item.getDetailedAddress() == null ? "" : item.getDetailedAddress());

            if (StringUtils.isNotEmpty(item.getLabel())) {
                helper.setText(R.id.txt_label, item.getLabel());
                helper.setVisible(R.id.txt_label, true);
            } else {
                helper.setVisible(R.id.txt_label, false);
            }

            // Parts after the province each get a leading space and nulls are skipped, so province
            // "A" and county "C" with a null city give "A C".
            String area = "";
            if (item.getProvince() != null) {
                area = area + item.getProvince();
            }

            if (item.getCity() != null) {
                area = area + " " + item.getCity();
            }

            if (item.getCounty() != null) {
                area = area + " " + item.getCounty();
            }


            if (item.getHouseNum() != null) {
                area = area + " " + item.getHouseNum();
            }

            helper.setText(R.id.txt_province_city_county, area)
                    .setVisible(R.id.iv_checked, item.isSelect());
            // The listener is set again on every bind so a recycled row's edit link always refers
            // to the item it now shows.
            helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is handed to VdsAgent before the screen is opened.
                    VdsAgent.lambdaOnClick(view);
                    IntentStart.IntentStart().startUpdateAddressActivity(mActivity, item);
                }
            });

            // Both branches set the tip, every colour and the label background, because a recycled
            // row may last have shown the other state. In range, the name uses text_99 and the
            // rest text_33; out of range, all three use text_cc.
            if (item.isTrans()) {
                helper.setGone(R.id.tv_is_not_in_distance, false)
                        .setTextColor(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_99))
                        .setTextColor(R.id.txt_province_city_county, ContextCompat.getColor(mContext, R.color.text_33))
                        .setTextColor(R.id.tv_detailedAddress, ContextCompat.getColor(mContext, R.color.text_33))
                        .setBackgroundRes(R.id.txt_label, R.drawable.bg_address_label);
            } else {
                helper.setGone(R.id.tv_is_not_in_distance, true)
                        .setTextColor(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_cc))
                        .setTextColor(R.id.txt_province_city_county, ContextCompat.getColor(mContext, R.color.text_cc))
                        .setTextColor(R.id.tv_detailedAddress, ContextCompat.getColor(mContext, R.color.text_cc))
                        .setBackgroundRes(R.id.txt_label, R.drawable.bg_address_label_disable);
            }
        }
    }
}
