/*
 * Shows the refunds recorded for one order. The order id comes from the launching Intent, and the
 * activity finishes at once when the Intent has no id. It fetches the refund list through
 * DataRepository off the main thread. On the main thread it fills the RecyclerView, which the
 * generated ViewBinder injects into mRefundOrderList. Errors are shown as toasts.
 */
package com.talromex.newretail.module.refundorder;

import android.support.v7.widget.RecyclerView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.PageResultRefundDTO;
import com.talromex.newretail.module.refundorder.adapter.RefundOrderAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundOrderActivity extends BaseSwipeBackActivity  {

    private DataRepository mDataRepository;
    RefundOrderAdapter mRefundOrderAdapter;
    /**
     * Set by RefundOrderActivity$$ViewBinder and must be bound before a load result arrives.
     */
    RecyclerView mRefundOrderList;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_refund_order;
    }

    @Override
    protected void initalizeViews() {
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The repository comes from the application component, because
        // initializeDependencyInjector injects nothing.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // When getIntent() is null the screen stays open and empty. A missing order id closes it.
        if (getIntent() != null) {
            String orderId = getIntent().getStringExtra("orderId");
            if(orderId!=null) {
                getReturnOrderList(orderId);
            }
            else{
                finish();
            }
        }

    }

    private void getReturnOrderList(String orderId){
        MyDialogUtils.showLoadingDialog(this);
        // Requests page 1 with a size of 100 and no further paging, so at most the first 100
        // refund records are shown.
        mDataRepository.getReturnOrderList(1, 100,orderId)
                .map(new ServerResponseFunc<PageResultRefundDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultRefundDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultRefundDTO>() {
                    @Override
                    public void onNext(PageResultRefundDTO pageResultRefundDTO) {
                        super.onNext(pageResultRefundDTO);
                        MyDialogUtils.closeLoadingDialog();
                        // The adapter and layout manager are set only when records are present. A
                        // null page or null records leaves the list without an adapter.
                        if(pageResultRefundDTO!=null){
                            if(pageResultRefundDTO.getRecords()!=null){
                                mRefundOrderAdapter=new RefundOrderAdapter(RefundOrderActivity.this,pageResultRefundDTO.getRecords());
                                MyLinearLayoutManager linearLayout = new MyLinearLayoutManager(RefundOrderActivity.this);
                                mRefundOrderList.setLayoutManager(linearLayout);
                                mRefundOrderList.setAdapter(mRefundOrderAdapter);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        MyDialogUtils.closeLoadingDialog();
                        // As in the refund presenter, TOKEN_INVALID errors get no toast.
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            showErrorMessage(exception.message, R.string.empty);
                        }
                    }
                });
    }

    /**
     * A non-null message takes precedence. Otherwise the resource string with the given id is
     * shown.
     */
    public void showMessage(String message, int string) {
        if (message != null)
            ToastShowUtils.getInstance().showToastMsg(message);
        else if (getString(string) != null)
            ToastShowUtils.getInstance().showToastMsg(getString(string));
    }

    /**
     * The same precedence as showMessage applies, but through the error-style toast.
     */
    public void showErrorMessage(String message, int string) {
        if (message != null)
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        else if (getString(string) != null)
            ToastShowUtils.getInstance().showToastErrorMsg(getString(string));
    }
}
