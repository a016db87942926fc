/*
 * Lists the delivery addresses of the member whose memberId is stored in App.preferences, ten per
 * page, and lets the user pick one for payment, make one the default, delete one, edit one or add
 * one. onCreate binds views, registers with EventBus, builds the adapter and requests page 1, and
 * each load-more request bumps pageIndex and fetches the next page. AddressListCallback applies
 * both list pages (request code 1) and delete results (code 2) to the adapter. SetDefaultCallback
 * rewrites the isDefault flags of the rows already shown. A String event equal to
 * "DeliveryAddressActivity" makes the screen reload from page 1.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.AddressAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeAddressJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryAddressActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.myAddresslistview)
    RecyclerView myAddressRecyclerview;
    @BindView(R.id.address_add)
    TextView addressAdd;

    /**
     * Built once in initView over the list created there; the callbacks later replace or append
     * its data.
     */
    private AddressAdapter addressAdapter;
    /**
     * Starts as the adapter's backing list, but AddressListCallback reassigns it to each page just
     * received, so onLoadMoreRequested sees the size of the latest page, not the total.
     */
    private List<MimeAddressJson.DataBean.ResultsBean> addressList;
    /**
     * 1-based page number sent as pageNo; it is reset to 1 whenever the list must be reloaded from
     * the top.
     */
    private int pageIndex=1;
    /**
     * Value of the "ispay" extra; when it is null or empty, tapping a row body does nothing.
     */
    private String payFlag = null;
    /**
     * Adapter position chosen in the delete dialog and read back when the delete response arrives;
     * only one pending delete is remembered.
     */
    private int deletePosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);
        // Undone in onDestroy; it lets onEventMainThread receive reload requests.
        EventBus.getDefault().register(this);
        initView();
        // pageIndex is still 1 here, so the first response replaces the adapter data rather than
        // appending to it.
        loadAddresses();
    }

    private void initView() {
        titleTitle.setText("收货地址");
        // Created before the adapter because the adapter is built over this list.
        addressList = new ArrayList<>();
        if(getIntent() != null){
            payFlag = getIntent().getStringExtra("ispay");
        }
        myAddressRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(R.layout.delivery_address_item, addressList,"DeliveryAddressActivity");
        addressAdapter.openLoadAnimation(5);
        // Tied to the RecyclerView so the adapter can call onLoadMoreRequested when the end of the
        // list is reached.
        addressAdapter.setOnLoadMoreListener(this, myAddressRecyclerview);
        myAddressRecyclerview.setAdapter(addressAdapter);
        myAddressRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Fetched through the adapter, so the clicked position maps to the object the
                // adapter shows, including rows appended by later pages.
                final MimeAddressJson.DataBean.ResultsBean currentAddress=(MimeAddressJson.DataBean.ResultsBean)adapter.getItem(position);
                switch (view.getId()){
                    case R.id.delivery_address_item_layout:
                        // Only when the screen was opened with a non-empty "ispay" extra is the
                        // chosen address string posted on EventBus before the screen closes.
                        if(!TextUtils.isEmpty(payFlag)) {
                            EventBus.getDefault().post(currentAddress.getReceiveAddress());
                            finish();
                        }
                        break;
                    case R.id.address_checked:
                        // Rows with isDefault 1 are the non-default ones, so tapping the current
                        // default sends no request.
                        if(currentAddress.getIsDefault()==1) {
                            saveAddress(currentAddress);
                        }
                        break;
                    case R.id.delete:
                        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(DeliveryAddressActivity.this);
                        deleteDialog.setTitle("提示")
                                .setMessage("确定要删除该收货地址？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stored only when the user confirms, so cancelling leaves
                                        // the previous value; the delete reply removes the row at
                                        // this position.
                                        deletePosition=position;
                                        deleteAddress(currentAddress.getId());
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        deleteDialog.create().show();
                        break;
                    case R.id.modify:
                        // Passing the row opens the editor for that address, while onViewClicked
                        // passes null to create a new one.
                        AddressEditActivity.start(DeliveryAddressActivity.this,currentAddress);
                        break;
                }
            }
        });

    }

    // 设置默认地址
    private void saveAddress(MimeAddressJson.DataBean.ResultsBean currentAddress) {
        // Sends the whole address back with isDefault set to "2", which marks it as the default;
        // the reply goes to SetDefaultCallback.
        LinkedHashMap params = new LinkedHashMap();
        params.put("receiveId",currentAddress.getId());
        params.put("reciveName",currentAddress.getReciveName());
        params.put("partnerId","YOUR_PARTNER_ID");
        params.put("sendMobile",App.preferences.getString("mobile"));
        params.put("reciveMobile",currentAddress.getReciveMobile());
        params.put("receiveAddress",currentAddress.getReceiveAddress());
        params.put("op","saveAPPReceiveInfo");
        params.put("access_token","12345");
        params.put("longitude",currentAddress.getLongitude());
        params.put("latitude",currentAddress.getLatitude());
        params.put("memberId",App.preferences.getString("memberId"));
        params.put("label",currentAddress.getLabel()+"");
        params.put("sex",currentAddress.getSex()+"");
        params.put("isDefault","2");
        // SetDefaultCallback keeps the id so it can mark the matching row once the server reports
        // errcode 0.
        HttpUtils.request(
                "http://orders.example/order/service/restful/order",
                3,"addAddress",
                params,
                new SetDefaultCallback(currentAddress.getId()));
    }

    // 分页获取收货地址列表
    private void loadAddresses() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("op", "getReceiveInfoListByMemberId");
        params.put("access_token", "12345");
        params.put("partnerId","YOUR_PARTNER_ID");
        // memberId is sent only when one is stored; otherwise the request goes out without that
        // key.
        if(!TextUtils.isEmpty(App.preferences.getString("memberId")))
            params.put("memberId", App.preferences.getString("memberId"));
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageIndex);
        // Without a store code no request is sent at all: the toast asks for location permission
        // and the list stays as it is.
        if(TextUtils.isEmpty(App.preferences.getString("storeCode"))){
            ToastUtils.show("请允许获取定位权限");
        }else {
            params.put("storeCode", App.preferences.getString("storeCode"));
            HttpUtils.request(
                    "http://orders.example/order/service/restful/order",
                    1,"MimeAddress",
                    params,
                    new AddressListCallback());
        }
    }

    // 删除地址
    private void deleteAddress(String addressId) {
        LinkedHashMap<String,String> params =new LinkedHashMap<>();
        params.put("op","deleteReceiveInfo");
        params.put("access_token","12345");
        params.put("partnerId","YOUR_PARTNER_ID");
        params.put("receiveId",addressId);
        // Code 2 selects the delete branch of AddressListCallback, which removes the row at
        // deletePosition.
        HttpUtils.request(
                "http://orders.example/order/service/restful/order",
                2,"deleteAddress",
                params,
                new AddressListCallback());
    }

    @Subscribe
    public void onEventMainThread(String eventCode) {
        // Address strings this screen posts on row taps also arrive here as String events, but
        // only this exact text triggers a reload.
        if("DeliveryAddressActivity".equals(eventCode)){
            // Reset first so the response replaces the list instead of appending to it.
            pageIndex=1;
            loadAddresses();
        }
    }


    // 加载更多：上一页不足 10 条时表示没有更多数据
    @Override
    public void onLoadMoreRequested() {
        // Example: a first page of 10 rows leads to a request for page 2; if page 2 holds 4 rows,
        // the next call sees 4 and ends loading. When a full page of 10 is followed by an empty
        // page, loading ends only on the call after the empty page arrives.
        if(addressList.size()<10)
            addressAdapter.loadMoreEnd();
        else {
            pageIndex++;
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so no events reach the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.address_add, R.id.titleBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_add:
                AddressEditActivity.start(DeliveryAddressActivity.this,null);
                break;
            case R.id.titleBack:
                finish();
                break;
        }
    }

    private class AddressListCallback extends HttpCallback{

        @Override
        public void onError(Call call, Exception e, int requestCode) {
            // The same toast is shown for any failed request, whether list or delete.
            ToastUtils.show("请求超时");
        }

        @Override
        public void onResponse(String response, int requestCode) {
            switch (requestCode) {
            case 1:
                 // An empty body is ignored, leaving both the rows and the load-more state
                 // unchanged.
                 if(!TextUtils.isEmpty(response)){
                    MimeAddressJson addressJson = JsonUtils.fromJson(response, MimeAddressJson.class);
                    if (addressJson.getErrcode() == 0) {
                        addressList = addressJson.getData().getResults();
                        // Page 1 replaces all rows; for an empty first page loadMoreComplete is
                        // skipped.
                        if(pageIndex==1){
                            addressAdapter.setNewData(addressList);
                            if (addressList.size() > 0) {
                                addressAdapter.loadMoreComplete();
                            }
                        }else{
                            // Later pages are appended and load-more is marked complete so another
                            // page can be requested.
                            addressAdapter.addData((Collection) addressList);
                            addressAdapter.loadMoreComplete();
                        }
                    }else{
                        ToastUtils.show(addressJson.getErrmsg());
                    }
                }
                break;
            case 2:
                if(!TextUtils.isEmpty(response)){
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // A missing errcode or errmsg throws JSONException, which is only printed,
                        // so the row stays.
                        int errcode = jsonObject.getInt("errcode");
                        String errmsg=jsonObject.getString("errmsg");
                        if (errcode == 0) {
                            ToastUtils.show("删除成功");
                            // Removes by the position saved when the dialog was confirmed, not by
                            // address id.
                            addressAdapter.remove(deletePosition);
                            addressAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.show(errmsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
    private class SetDefaultCallback extends HttpCallback{
        /**
         * Id of the row that should become the default after a successful reply.
         */
        String addressId;

        public SetDefaultCallback(String addressId) {
            this.addressId = addressId;
        }

        @Override
        public void onError(Call call, Exception e, int requestCode) {
            ToastUtils.show("请求超时");
        }

        @Override
        public void onResponse(String response, int requestCode) {
            JSONObject jsonObject;
            try {
                // An empty or non-JSON body throws JSONException here, which is only printed, so
                // no flags change.
                jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.getString("errmsg");
                if (errcode == 0) {
                    ToastUtils.show("设置成功");
                    // isDefault 为 2 表示默认地址，其余置为 1
                    for(Object item:addressAdapter.getData()){
                        // Applied only to rows already in the adapter, without refetching the
                        // list.
                        MimeAddressJson.DataBean.ResultsBean address=(MimeAddressJson.DataBean.ResultsBean)item;
                        if(address.getId().equals(addressId)){
                            address.setIsDefault(2);
                        }else{
                            address.setIsDefault(1);
                        }
                    }
                    // A single full refresh after all the flags change, so both the old and the
                    // new default rows redraw.
                    addressAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
