/*
 * Shows the records returned by queryCardPay for the signed-in member's mobile number in a paged,
 * pull-to-refresh list. initalizeViews wires the adapter, scroll listener and refresh header, then
 * starts the first load. queryTopUpList serves three triggers: the initial load, a pull-down
 * refresh and the adapter's load-more. It keeps the current page in Page and either replaces or
 * appends the adapter data. After each successful response the empty-state layout is shown or
 * hidden by how many rows the adapter holds.
 */
package com.talromex.newretail.module.recharge;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CardDesHstDTO;
import com.talromex.newretail.model.swagger.PageResultCardDesHstDTO;
import com.talromex.newretail.module.recharge.adapter.RechargeListAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeListActivity extends BaseSwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mTopUpList;
    /**
     * One-based page number: reset to 1 for a refresh, advanced for load-more and rolled back when
     * a load-more request fails.
     */
    int Page = 1;
    JdRefreshLayout jdRefreshLayout;
    RechargeListAdapter mTopUpListAdapter;

    private DataRepository mDataRepository;
    private List<CardDesHstDTO> scoreHstDTOList;
    RelativeLayout layout_no_data;

    CommonTitleBar titlebar;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_top_up_list;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Both are created here because initalizeViews passes the list to the adapter and
        // queryTopUpList needs the repository.
        scoreHstDTOList = new ArrayList<>();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        titlebar.getLeftImageButton().setOnClickListener(v -> finish());
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopUpListAdapter = new RechargeListAdapter(this, scoreHstDTOList);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the end
        // of the list is reached.
        mTopUpListAdapter.setOnLoadMoreListener(this, mTopUpList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        mTopUpList.setLayoutManager(linearLayoutManager);
        mTopUpList.setAdapter(mTopUpListAdapter);
        mTopUpList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is only allowed while the first item is at the top
                int computeSum = 0;
                // With no children the sum stays 0, so refresh stays enabled on an empty list.
                // Once the first visible child's top goes negative, say -40 px after scrolling,
                // refresh is disabled.
                if (recyclerView != null)
                    if (recyclerView.getChildCount() != 0) {
                        computeSum = recyclerView.getChildAt(0).getTop();
                    }

                jdRefreshLayout.setEnabled(computeSum >= 0);

            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always reloads page 1 and replaces the shown data.
                queryTopUpList(false);
            }
        });
        // Initial load, run only after the listeners above are in place.
        queryTopUpList(false);
    }

    /**
     * isMore selects append mode for the next page or replace mode for page 1. Without a logged-in
     * member it only ends the loading indicator of the matching mode and sends no request.
     */
    private void queryTopUpList(boolean isMore) {
        if (mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null) {
            if (isMore) {
                mTopUpListAdapter.loadMoreFail();
            } else if (jdRefreshLayout != null) {
                jdRefreshLayout.refreshComplete();
            }
            return;
        }
        // The loading dialog is closed again in both onNext and onError.
        MyDialogUtils.showLoadingDialog(this);
        if (isMore) {
            // Example: after page 1 a load-more asks for page 2, while any refresh goes back to
            // page 1.
            Page++;
        } else {
            Page = 1;
        }

        // Requests pages of 100 rows for the member's mobile number; results and errors are
        // delivered on the main thread.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null)
            mDataRepository.queryCardPay(Page, 100, mDataRepository.getUser().getMember().getMobile())
                    .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultCardDesHstDTO>() {
                        @Override
                        public void onNext(PageResultCardDesHstDTO scoreHstDTOList) {
                            super.onNext(scoreHstDTOList);
                            MyDialogUtils.closeLoadingDialog();
                            if (isMore) {

                                // Ends the adapter's load-more spinner before any rows are added.
                                mTopUpListAdapter.loadMoreComplete();
                            }

                            if (scoreHstDTOList != null && scoreHstDTOList.getRecords() != null) {

                                if (isMore) {

                                    // The rows shown come from getRecordsNoZero, while the
                                    // end-of-data check below counts getRecords.
                                    mTopUpListAdapter.addData(scoreHstDTOList.getRecordsNoZero());

                                } else {

                                    mTopUpListAdapter.setNewData(scoreHstDTOList.getRecordsNoZero());

                                    if (jdRefreshLayout != null) {

                                        jdRefreshLayout.refreshComplete();

                                    }
                                }

                                // A short page means no more data: with 100 requested and 37
                                // returned, load-more is switched off, while exactly 100 leaves it
                                // on for the next page.
                                if (scoreHstDTOList.getRecords().size() < 100) {

                                    mTopUpListAdapter.loadMoreEnd();

                                }
                            } else if (!isMore && jdRefreshLayout != null) {
                                // A null page or record list must still stop the refresh header.
                                jdRefreshLayout.refreshComplete();
                            }

                            // Decided by the adapter's total, so an empty load-more page keeps the
                            // earlier rows and the empty view stays hidden.
                            if (mTopUpListAdapter.getData().size() > 0) {
                                layout_no_data.setVisibility(View.GONE);
                            } else {
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            MyDialogUtils.closeLoadingDialog();

                            // Errors with the token-invalid code show no toast.
                            if (e.code != RxSubscriber.TOKEN_INVALID) {
                                showErrorMessage(e.message, R.string.empty);
                            }
                            if (isMore) {
                                // Undoes the increment so a retried load-more asks for the same
                                // page again.
                                Page--;
                                mTopUpListAdapter.loadMoreFail();
                            } else {

                                if (jdRefreshLayout != null) {

                                    jdRefreshLayout.refreshComplete();

                                }
                            }
                        }
                    });
    }


    /**
     * Prefers the server message and falls back to the given string resource only when that
     * message is null.
     */
    public void showErrorMessage(String message, int errorStringId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (getString(errorStringId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(errorStringId));
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter at the end of the list; fetches and appends the next page.
        queryTopUpList(true);
    }
}
