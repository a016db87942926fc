/*
 * Lists the member's delivery addresses for the stored store code, 10 per page, and lets the user
 * choose one. Tapping a row checks overDistance. A value of 1 or 2 shows a toast and keeps the
 * screen open, and any other value posts the address on EventBus and finishes the activity. The
 * fragment listens on EventBus for the string "DeliveryAddressActivity", which resets pageIndex to
 * 1 and reloads. Page 1 replaces the adapter's data and later pages are appended. The add button
 * opens AddressEditActivity.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.AddressAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeAddressJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.AddressEditActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DelivertToHomeFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.address_add)
    TextView addressAdd;
    @BindView(R.id.myAddressRecyclerview)
    RecyclerView myAddressRecyclerview;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The 1-based page number sent in the next request. The reload event resets it to 1.
     */
    private int pageIndex=1;
    /**
     * The most recent page of results. It is read by onLoadMoreRequested to decide whether to
     * fetch more.
     */
    private List<MimeAddressJson.DataBean.ResultsBean> addresses;
    private AddressAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delivery_to_home_fragment, container, false);
        unbinder=ButterKnife.bind(this,view);
        // Registration is checked because onDestroyView does not unregister, so a recreated view
        // on the same instance would otherwise register twice. Unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The loading indicator is dismissed when the response arrives, on error, or at once if no
        // memberId is stored.
        ToastUtils.showLoading(getActivity());
        loadAddresses();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        myAddressRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created with the current addresses field, and the callback later fills it
        // with setNewData or addData.
        adapter=new AddressAdapter(R.layout.delivery_address_item,addresses,null);
        myAddressRecyclerview.setAdapter(adapter);
        myAddressRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MimeAddressJson.DataBean.ResultsBean item = (MimeAddressJson.DataBean.ResultsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delivery_address_item_layout:
                        // An overDistance of 1 means outside the delivery distance, and 2 means
                        // the store supports pickup only. Both stop the selection.
                        if (item.getOverDistance() == 1) {
                            ToastUtils.show("超出配送距离");
                        }else if(item.getOverDistance() == 2){
                            ToastUtils.show("该门店仅支持自提");
                        }else{
                            // Subscribers receive the ResultsBean object itself, and the screen
                            // then closes.
                            EventBus.getDefault().post(item);
                            getActivity().finish();
                        }
                        break;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Only this exact string triggers a reload. Any other String event is ignored.
        if ("DeliveryAddressActivity".equals(event)) {
            pageIndex=1;
            // pageIndex is reset first, so the response replaces the list instead of appending to
            // it.
            loadAddresses();
        }
    }

    private void loadAddresses() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("op", "getReceiveInfoListByMemberId");
        params.put("access_token", "YOUR_ACCESS_TOKEN");
        params.put("partnerId", "YOUR_PARTNER_ID");
        // Without a stored memberId no request is made and only the loading indicator is closed.
        if (!TextUtils.isEmpty(App.prefs.get("memberId"))) {
            params.put("memberId", App.prefs.get("memberId"));
            params.put("pageSize", "10");
            params.put("pageNo",""+pageIndex);
            params.put("storeCode",App.prefs.get("storeCode"));
            // Request id 1 is the only case the callback's switch handles.
            HttpUtils.post("http://api.example/order/service/restful/order", 1, "MimeAddress", params, new AddressListCallback());
        } else {
            ToastUtils.dismissLoading();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the check, so it rises even when no request follows.
        // For example, a last page of 6 rows moves pageIndex from 1 to 2 but only completes the
        // load-more.
        pageIndex++;
        if (addresses.size()<10) {
            adapter.loadMoreComplete();
        }else{
            loadAddresses();
        }
    }

    private class AddressListCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show("请求超时");
            ToastUtils.dismissLoading();
        }

        @Override
        public void onSuccess(String response, int id) {
            // Responses are routed by the request id passed to HttpUtils.post. Any id other than 1
            // is ignored.
            switch (id) {
                case 1:
                    if (!TextUtils.isEmpty(response)) {
                        MimeAddressJson result = JsonUtils.parse(response, MimeAddressJson.class);
                        if(result.getErrcode()==0){
                            ToastUtils.dismissLoading();
                            addresses=result.getData().getResults();
                            // Page 1 replaces the rows, so a reload after the event does not
                            // duplicate addresses. Later pages are appended.
                            if(pageIndex==1){
                                adapter.setNewData(addresses);
                                if(addresses.size()>0){
                                    // After a non-empty first page, load-more is ended at once.
                                    adapter.loadMoreEnd();
                                }
                            }else{
                                adapter.addData((Collection) addresses);
                                adapter.loadMoreEnd();
                            }

                        }else{
                            // A non-zero errcode closes the loading indicator and shows the
                            // server's errmsg without changing the list.
                            ToastUtils.dismissLoading();
                            ToastUtils.show(result.getErrmsg());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView. It runs only when the fragment itself is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.address_add)
    public void onViewClicked() {
        // Opens the address editor with a null second argument. A saved address can come back
        // through the "DeliveryAddressActivity" event.
        AddressEditActivity.start(getActivity(),null);
    }
}
