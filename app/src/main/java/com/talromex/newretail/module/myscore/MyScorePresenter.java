/*
 * Loads the signed-in member's score history one page at a time and passes each page to the view,
 * either as a refresh or as an appended load more. prepareInitData resets or advances the shared
 * page counter and starts a request on an io thread. It delivers the result on the main thread,
 * where the record count decides whether more pages remain. A failed load more rolls the counter
 * back. Every request joins one CompositeSubscription, which both unsubscribe and
 * clearSubscription empty.
 */
package com.talromex.newretail.module.myscore;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultScoreHstDTO;
import com.talromex.newretail.model.swagger.ScoreHstDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads score history at fifteen records per page for the current member's mobile.
 */
public class MyScorePresenter implements MyScoreContract.Presenter {

    private final MyScoreContract.View mView;
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    private List<ScoreHstDTO> scoreHstDTOs = new ArrayList<>();

    /**
     * Starts at 1 and only prepareInitData changes it, so between calls it names the last page
     * that was requested.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * 新建[我的积分]页面逻辑管理者
     */
    MyScorePresenter(DataRepository dataRepository,
                     MyScoreContract.View myScoreView) {
        this.mDataRepository = dataRepository;
        this.mView = myScoreView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but leaves the composite usable, so later
        // prepareInitData calls can still add theirs; unsubscribe on the composite would instead
        // make later additions cancel at once.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(boolean isLoadMore) {
        // Moved before the request, and a failed load more steps it back in onError.
        if (isLoadMore) {
            page += 1;
        } else {
            page = 1;
        }
        // MyScoreFragment does not use the argument.
        mView.showProgressDialog(0);
        // A null user or member throws a NullPointerException before any request is made.
        String mobile = getUser().getMember().getMobile();
        Subscription subscription = mDataRepository.queryHst(page, pageSize, mobile)
                .map(new ServerResponseFunc<PageResultScoreHstDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultScoreHstDTO>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Only a refresh shows the pull indicator. The subscribeOn(mainThread) that
                    // follows this step makes this action run on the main thread, while the
                    // earlier subscribeOn(io) still keeps the request itself off it.
                    if (!isLoadMore) {
                        mView.showPullToRefreshLoading();// 显示刷新框
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Runs after both success and error, so a refresh always hides its indicator;
                    // a load more is ended through loadMoreComplete instead.
                    if (!isLoadMore) {
                        mView.hidePullToRefreshLoading();// 隐藏刷新框
                    }
                })
                .subscribe(new RxSubscriber<PageResultScoreHstDTO>() {
                    @Override
                    public void onNext(PageResultScoreHstDTO data) {
                        super.onNext(data);
                        // A null page or null record list calls neither reflashComplete nor
                        // loadMoreComplete, but the dialog below still closes.
                        if (data != null && data.getRecords() != null) {
                            if (isLoadMore) {
                                // Fewer than pageSize records marks the last page. For example, 15
                                // keeps load more on and 7 ends it.
                                if (data.getRecords().size() < pageSize) {
                                    mView.loadMoreComplete(true, data.getRecords());
                                } else {
                                    mView.loadMoreComplete(false, data.getRecords());
                                }
                            } else {
                                // A refresh that returns fewer than 15 records tells the view
                                // nothing is left, so load more should not start.
                                if (data.getRecords().size() < pageSize) {
                                    mView.reflashComplete(data.getRecords(), true);
                                } else {
                                    mView.reflashComplete(data.getRecords(), false);
                                }
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // An empty list lets the view end its loading state without new rows, and
                        // the true flag marks the end.
                        List<ScoreHstDTO> scoreHstDTOList = new ArrayList<>();
                        if (isLoadMore) {
                            // Keeps page at the last page that loaded, so the next load more
                            // retries it.
                            page--;
                            mView.loadMoreComplete(true, scoreHstDTOList);
                        } else {
                            mView.reflashComplete(scoreHstDTOList, true);
                        }
                        mView.hideProgressDialog();
                        // Code 20 is handled without a message.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        // Holding the request here lets unsubscribe or clearSubscription cancel it if the view
        // goes away before it returns.
        mSubscriptions.add(subscription);
    }

    @Override
    public List<ScoreHstDTO> getScoreHstDTO() {
        // Returns the same list instance on every call, so callers share it.
        return scoreHstDTOs;
    }

    @Override
    public MemberLoginResponse getUser() {
        // Read fresh from the repository on each call; prepareInitData takes the mobile from it
        // for every request.
        return mDataRepository.getUser();
    }

    @Override
    public void clearSubscription() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void praseIntent(Intent data) {

    }
}
