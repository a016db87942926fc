/*
 * Shows the user's saved delivery addresses and keeps that list in step with the server.
 * initalizeViews wires the title bar, builds the adapter over addressList and runs the first
 * query. deliveryAddressQuery then refills addressList in place and notifies the adapter. Tapping
 * an item or the title bar's right text opens other screens. While the activity is registered with
 * EventBus, from initalizeViewData until onDestroy, a BackRefresh event reloads the list.
 */
package com.talromex.newretail.module.address;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.module.address.adapter.ManageAddressAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理地址
 */

public class ManageAddressActivity extends BaseSwipeBackActivity {

    RecyclerView mUserAddressRecyclerView;
    CommonTitleBar titlebar;
    private DataRepository mDataRepository;
    /**
     * The adapter is built over this same instance, so each refresh must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old one.
     */
    List<DeliveryAddressListDTO> addressList = new ArrayList<>();
    ManageAddressAdapter mManageAddressAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        // The base setup runs first, then the EventBus registration that onDestroy later removes.
        super.initalizeViewData();
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initalizeViews() {
        // The left title bar button just closes the screen.
        titlebar.getLeftImageButton().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // The right title bar text opens the add-address screen with no user check at this point.
        titlebar.getRightTextView().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            IntentStart.IntentStart().startAddAddressActivity(ManageAddressActivity.this);
        });
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // while the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) mUserAddressRecyclerView.getParent(), false);
        ((ImageView) emptyView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.img)).setImageResource(R.mipmap.receive_no_address);
        mManageAddressAdapter = new ManageAddressAdapter(this, addressList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        mUserAddressRecyclerView.setLayoutManager(layoutManager);
        mUserAddressRecyclerView.setAdapter(mManageAddressAdapter);
        // The adapter is bound to the list before the empty view is set on it.
        mManageAddressAdapter.bindToRecyclerView(mUserAddressRecyclerView);
        mManageAddressAdapter.setEmptyView(emptyView);
        // This first load runs on every open of the screen, unlike later loads, which wait for a
        // BackRefresh event.
        deliveryAddressQuery();
        // Tapping an address opens it for editing; a BackRefresh event later reloads this list.
        mManageAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // No header view is added here, so the click position indexes addressList directly.
            DeliveryAddressListDTO data = addressList.get(position);
            if (data != null) {
                IntentStart.IntentStart().startUpdateAddressActivity(this, data);
            }
        });
    }

    /**
     * 地址列表查询
     */
    private void deliveryAddressQuery() {
        // The dialog is closed in both onNext and onError, so each request path ends by dismissing
        // it.
        MyDialogUtils.showLoadingDialog(this);
        // ServerResponseFunc unwraps the reply and HttpResponseFunc maps failures to ApiException.
        // The network call runs on the io scheduler, and results come back on the main thread, so
        // the adapter is only touched there.
        mDataRepository.deliveryAddressQuery()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<DeliveryAddressListDTO>>() {
                    @Override
                    public void onNext(List<DeliveryAddressListDTO> deliveryAddressListDTOS) {
                        super.onNext(deliveryAddressListDTOS);
                        MyDialogUtils.closeLoadingDialog();
                        // Cleared even when the response is null, so a null result shows the empty
                        // view.
                        addressList.clear();
                        if (deliveryAddressListDTOS != null) {
                            addressList.addAll(deliveryAddressListDTOS);
                        }
                        mManageAddressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                        // Error code 20 is not toasted; any other failure shows its message, or
                        // the empty string resource when the message is null.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
    }

    /**
     * Despite its name, code carries the message text: it is toasted when non-null, and only
     * otherwise is the errStr resource shown.
     */
    public void showErrorMessage(String code, int errStr) {
        if (code != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(code);
        } else if (getString(errStr) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(errStr));
        }
    }

    /**
     * Runs on the main thread; only an event with refresh set triggers a new query.
     */
    public void onEventMainThread(BackRefresh backRefresh) {
        if (backRefresh != null) {
            if (backRefresh.isRefresh()) {
                deliveryAddressQuery();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initalizeViewData, so a destroyed screen no longer
        // receives BackRefresh events or queries.
        EventBus.getDefault().unregister(this);
    }
}
