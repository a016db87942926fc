/*
 * Renders the user's delivery addresses for the address management list: a contact line, the
 * detailed address, an optional label and a region line built from province, city, county and
 * house number. The Activity is kept only to read the honorific strings chosen by gender.
 */
package com.talromex.newretail.module.address.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;

import java.util.List;

public class ManageAddressAdapter extends BaseQuickAdapter<DeliveryAddressListDTO, BaseViewHolder> {
    Activity mActivity;

    public ManageAddressAdapter(Activity activity, List<DeliveryAddressListDTO> userAddressList) {
        super(R.layout.item_manage_address, userAddressList);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressListDTO item) {
        if (item != null) {
            String sex = "";

            if (item.getGender() != null) {
                // A null or unmatched gender leaves sex empty, so nothing is inserted between name
                // and phone.
                switch (item.getGender()) {
                    case MALE:
                        sex = mActivity.getString(R.string.sir);
                        break;
                    case FEMALE:
                        sex = mActivity.getString(R.string.lady);
                        break;
                }
            }
            // Name, honorific and phone are joined with no spaces. When the contact name is null
            // the phone is dropped too, and only the honorific is shown.
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.getContacts() != null ? item.getContacts() + sex + (item.getContactsMobile() == null ? "" : item.getContactsMobile()) : sex);
            helper.setText(R.id.tv_detailedAddress, item.getDetailedAddress() == null ? "" : item.getDetailedAddress());

            if (StringUtils.isNotEmpty(item.getLabel())) {
                helper.setText(R.id.txt_label, item.getLabel());
                helper.setVisible(R.id.txt_label, true);
            } else {
                // setVisible(false) makes the label invisible but keeps its space in the row.
                helper.setVisible(R.id.txt_label, false);
            }

            String area = "";
            // Each later part gets a leading space and null parts are skipped, so province "A", a
            // null city and county "C" give "A C", while a null province leaves a leading space.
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

            helper.setText(R.id.txt_province_city_county,area);



        }
    }
}
