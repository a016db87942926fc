/*
 * Binds delivery addresses to simple rows showing contact name, phone, detailed address, a region
 * line and a marker on the default address. Null text fields show as empty.
 */
package com.talromex.newretail.module.address.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;

import java.util.List;

public class UserAddressAdapter extends BaseQuickAdapter<DeliveryAddressListDTO, BaseViewHolder> {
    public UserAddressAdapter(List<DeliveryAddressListDTO> userAddressList) {
        super(R.layout.item_user_address, userAddressList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressListDTO item) {
        if (item != null) {
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.getContacts() == null ? "" : item.getContacts());
            helper.setText(R.id.tv_contactsMobile, item.getContactsMobile() == null ? "" : item.getContactsMobile());
            helper.setText(R.id.tv_detailedAddress, item.getDetailedAddress() == null ? "" : item.getDetailedAddress());

            String area = "";
            // Later parts get a leading space and null parts are skipped, so province "A", city
            // "B" and house number "12" with a null county give "A B 12".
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

            helper.setText(R.id.txt_province_city_county, area);

            ImageView imageView = helper.getView(R.id.image_select);
            // The null check guards the unboxing of the Boolean. Null or false hides the marker
            // with INVISIBLE, so it keeps its space in the row.
            if (item.getDefaultAddress() != null && item.getDefaultAddress()) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
