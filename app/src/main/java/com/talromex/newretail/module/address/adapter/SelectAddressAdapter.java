/*
 * Shows the user's delivery addresses, and under the checked one a nested list of stores built
 * with AddressStoreAdapter from that address's storeList. Tapping a store marks it as the only
 * checked store in that list and passes it to the hosting Activity through InterfaceListener. The
 * store's two icons open either navigation in a map app or a phone dialog. Selection state lives
 * on the DTOs (isCheak on the address, isCheck on each store), so it survives rebinding even
 * though the nested adapter is rebuilt on each bind.
 */
package com.talromex.newretail.module.address.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.inf.InterfaceListener;
import com.talromex.newretail.model.Location;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.MapUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<DeliveryAddressListDTO, BaseViewHolder> {
    /**
     * Used for strings, the nested layout manager, the map chooser and the phone dialog.
     */
    public Activity mActivity;
    /**
     * The same object as mActivity, cast once in the constructor. Its onClick receives the chosen
     * store.
     */
    public InterfaceListener interfaceListener;


    public SelectAddressAdapter(Activity activity, List<DeliveryAddressListDTO> userAddressList) {
        super(R.layout.item_category_select_address, userAddressList);
        mActivity = activity;//传入的activity这里必须实现了InterfaceListener这个接口，不然下面使用的时候强制转换就有问题
        interfaceListener = (InterfaceListener) mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAddressListDTO item) {
        // setGone(true) shows a view and false removes it from layout, so only the checked address
        // shows the mark and its store section.
        if (item.isCheak) {
            helper.setGone(R.id.iv_checked, true);
            helper.setGone(R.id.ll_store, true);
        } else {
            helper.setGone(R.id.iv_checked, false);
            helper.setGone(R.id.ll_store, false);
        }

        // An empty store list shows the no-store text in place of the list.
        if (item.storeList.size() == 0) {
            helper.setGone(R.id.tv_no_store, true);
            helper.setGone(R.id.rv_stores, false);
        } else {
            helper.setGone(R.id.tv_no_store, false);
            helper.setGone(R.id.rv_stores, true);
        }

        //填充数据
        RecyclerView recyclerView = helper.getView(R.id.rv_stores);
        // A fresh nested adapter and layout manager are attached on every bind, so the listeners
        // below always close over the item this row now shows.
        AddressStoreAdapter mAddressStoreAdapter = new AddressStoreAdapter(item.storeList);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAddressStoreAdapter);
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
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.getContacts() != null
                    ? item.getContacts() + sex + " " + (item.getContactsMobile() == null ? "" : item.getContactsMobile())
                    : sex);
            helper.setText(R.id.tv_detailedAddress, item.getDetailedAddress() == null ? "" : item.getDetailedAddress());

            if (StringUtils.isNotEmpty(item.getLabel())) {
                helper.setText(R.id.txt_label, item.getLabel());
                helper.setVisible(R.id.txt_label, true);
            } else {
                helper.setVisible(R.id.txt_label, false);
            }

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

            helper.setText(R.id.txt_province_city_county, area);
        }

        mAddressStoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Every store's flag is rewritten, so exactly one stays checked. With three stores
                // and a tap on position 1, the flags become false, true, false, and only that
                // store is reported.
                for (int i = 0; i < item.storeList.size(); i++) {
                    item.storeList.get(i).isCheck = (i == position);
                    //将选中的商店的参数传递给其他需要该参数的地方
                    if (i == position) {
                        interfaceListener.onClick(item.storeList.get(i));
                    }
                }


                // Redrawing the nested list makes the stores' backgrounds reflect the new flags.
                mAddressStoreAdapter.notifyDataSetChanged();
            }
        });
        mAddressStoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks arrive from the two icons registered in AddressStoreAdapter, and the
            // view id tells them apart.
            StoreDTO storeDTO = (StoreDTO) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_go_there:
                    // The latitude and longitude strings are parsed with Double.valueOf. A null
                    // value throws NullPointerException and non-numeric text throws
                    // NumberFormatException; either one is caught and shown as a toast.
                    try {
                        // The Location pairs the store's coordinates with this address's detailed
                        // text and the store's address.
                        go2Map(new Location(Double.valueOf(storeDTO.getLatitude()), Double.valueOf(storeDTO.getLongitude()), item.getDetailedAddress(), storeDTO.getAddress()));
                    } catch (NumberFormatException | NullPointerException e) {
                        ToastShowUtils.getInstance().showToastMsg("门店位置信息不可用");
                    }
                    break;
                case R.id.iv_contact_store:
                    // The store's phone is passed as is; AddressStoreAdapter already hides this
                    // icon when the phone is empty.
                    MyDialogUtils.showPhoneDailog(mActivity, storeDTO.getTel());
                    break;
            }
        });
    }


    //    调用地图应用导航到门店
    private void go2Map(final Location location) {
        // Chooses how to navigate from the installed map apps. With none, it shows a toast and
        // calls go2Map with a null app; with one, it uses that app directly; with several, it
        // offers them in a bottom list.
        final List<MapUtils.MapAppInfo> mapApps = MapUtils.getInstalledMapApp();
        // Names are kept in the same order as mapApps for the list. The array stays empty and
        // unused when no app is installed.
        String[] mapAppNames = new String[mapApps.size()];
        for (int i = 0; i < mapApps.size(); i++) {
            mapAppNames[i] = mapApps.get(i).getAppName();
        }
        if (mapApps.isEmpty()) {
            ToastShowUtils.getInstance().showToastMsg("正在跳转网页版高德地图导航,请耐心等待");
            MapUtils.go2Map(null, location);
        } else if (mapApps.size() == 1) {
            MapUtils.go2Map(mapApps.get(0), location);
        } else {
            // 多个地图可选时弹出对话框
            new XPopup.Builder(mActivity)
                    .asBottomList(null, mapAppNames, null, -1, (position1, text) -> {
                        // The chosen text is matched back to an app by name, and the first app
                        // with that name wins.
                        for (MapUtils.MapAppInfo mapApp : mapApps) {
                            if (text.equals(mapApp.getAppName())) {
                                MapUtils.go2Map(mapApp, location);
                                break;
                            }
                        }
                    })
                    .show();
        }
    }

}
