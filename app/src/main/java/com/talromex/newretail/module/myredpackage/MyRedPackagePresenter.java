/*
 * Loads the red-packet screen's data: the balance first, then pages of red-packet history, and
 * hands each result to the view. getRedPacketBalance opens the progress dialog, shows the
 * formatted balance (or "0.00" on null or failure) and then chains prepareInitData(false, false)
 * on both success and failure. prepareInitData keeps a 1-based page counter, queries one page for
 * the current member's mobile and reports it as a refresh or an append, with an end flag. After
 * each history result it closes the dialog and shows a one-time notification whose seen flag lives
 * in the repository. All requests join one CompositeSubscription that unsubscribe cancels.
 */
package com.talromex.newretail.module.myredpackage;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultRedPacketHstDTO;
import com.talromex.newretail.model.swagger.RedPacketHstDTO;
import com.talromex.newretail.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyRedPackagePresenter implements MyRedPackageContract.Presenter {

    private final MyRedPackageContract.View mView;
    /**
     * Collects every request started here so that unsubscribe can cancel those still in flight.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    /**
     * Returned as-is by getRedPacketHstDTO; this class itself never adds to it, so any filling
     * happens through the returned reference.
     */
    private List<RedPacketHstDTO> scoreHstDTOs = new ArrayList<>();

    /**
     * 1-based page index: reset to 1 on refresh, incremented on load-more, and stepped back if a
     * load-more fails.
     */
    private int page = 1;
    /**
     * A page returning fewer than this many records (for example 7 of 15) is treated as the last
     * one.
     */
    private int pageSize = 15;

    /**
     * 新建[我的红包]页面逻辑管理者
     */
    MyRedPackagePresenter(DataRepository dataRepository,
                          MyRedPackageContract.View myRedPackageView) {
        this.mDataRepository = dataRepository;
        this.mView = myRedPackageView;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view only after all fields are set, so the view never receives a
        // half-built presenter.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes pending requests but leaves the composite usable, so later calls
        // can still add subscriptions.
        mSubscriptions.clear();
    }


    @Override
    public void getRedPacketBalance() {
        // Neither branch of this request hides the dialog; it stays open until the chained history
        // request closes it.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getRedPacketBalance()
                .map(new ServerResponseFunc<BigDecimal>())
                .onErrorResumeNext(new HttpResponseFunc<BigDecimal>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BigDecimal>() {
                    @Override
                    public void onNext(BigDecimal data) {
                        super.onNext(data);
                        // A null balance is shown as "0.00", the same text used on failure.
                        if (data != null) {
                            mView.showRedPacketBalance(BigDecimalUtils.forMate(data).toString());
                        } else {
                            mView.showRedPacketBalance("0.00");
                        }
                        // History is loaded only after the balance arrives, with isShowDialog
                        // false because the dialog is already open.
                        prepareInitData(false, false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Token-invalid errors get no toast here, but the balance still falls back
                        // to "0.00" and history is still requested.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        mView.showRedPacketBalance("0.00");
                        prepareInitData(false, false);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void prepareInitData(boolean isLoadMore, boolean isShowDialog) {
        // Example: after page 2, a load-more asks for page 3; a refresh always asks for page 1.
        if (isLoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        if (isShowDialog) {
            mView.showProgressDialog();
        }
        // Needs a logged-in user with member data; the mobile number is passed to the history
        // query.
        String mobile = getUser().getMember().getMobile();
        Subscription subscription = mDataRepository.queryRedPacketHst(page, pageSize, mobile)
                .map(new ServerResponseFunc<PageResultRedPacketHstDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultRedPacketHstDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultRedPacketHstDTO>() {
                    @Override
                    public void onNext(PageResultRedPacketHstDTO data) {
                        super.onNext(data);
                        // A null page or record list skips the list callbacks; the dialog is still
                        // closed below.
                        if (data != null && data.getRecords() != null) {
                            if (isLoadMore) {
                                // Example: 15 records means more may follow, 7 means this is the
                                // last page.
                                if (data.getRecords().size() < pageSize) {
                                    mView.loadMoreComplete(true, data.getRecords());
                                } else {
                                    mView.loadMoreComplete(false, data.getRecords());
                                }
                            } else {
                                if (data.getRecords().size() < pageSize) {
                                    mView.reflashComplete(data.getRecords(), true);
                                } else {
                                    mView.reflashComplete(data.getRecords(), false);
                                }
                            }
                        }
                        mView.hideProgressDialog();
                        // The flag is saved before the notification is shown, so later results,
                        // including errors, don't show it again.
                        if (!getViewNotification()) {
                            saveViewNotification();
                            mView.showNotification();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure the view gets an empty list marked as the end, which stops
                        // further load-more.
                        List<RedPacketHstDTO> scoreHstDTOList = new ArrayList<>();
                        if (isLoadMore) {
                            // Steps the page back so the next load-more asks for the same page
                            // again; a failing page 3 leaves page at 2.
                            page--;
                            mView.loadMoreComplete(true, scoreHstDTOList);
                        } else {
                            mView.reflashComplete(scoreHstDTOList, true);
                        }
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        if (!getViewNotification()) {
                            saveViewNotification();
                            mView.showNotification();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void saveViewNotification() {
        mDataRepository.saveViewNotification();
    }

    @Override
    public boolean getViewNotification() {
        return mDataRepository.getViewNotification();
    }

    @Override
    public List<RedPacketHstDTO> getRedPacketHstDTO() {
        // Returns the live list, not a copy.
        return scoreHstDTOs;
    }


    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

}
