/*
 * Loads the member's payment code and balance over the network and pushes the results to the view,
 * optionally repeating on a timer. Both requests run on an IO thread, deliver on the main thread,
 * and are added to one CompositeSubscription that unsubscribe clears. The interval is kept in
 * delayMillis and updated from each code response. A Handler posts runnable, which calls
 * prepareInitData(true) again, and stopTimer removes it.
 */
package com.talromex.newretail.module.balancepay;

import android.os.Handler;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.PayCodeDTO;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BalancePayPresenter implements BalancePayContract.Presenter {
    private final BalancePayContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    @Inject
    BalancePayPresenter(DataRepository mDataRepository, BalancePayContract.View mRegisterView) {
        this.mDataRepository = mDataRepository;
        this.mView = mRegisterView;
        mSubscriptions = new CompositeSubscription();
        // Hands itself to the view; BalancePayActivity's setPresenter ignores it.
        this.mView.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData(boolean isAutoRefresh) {
        // The two requests run independently, and only the code request shows and hides the
        // progress dialog.
        getPayCode(isAutoRefresh);
        getMbrBalance();
    }

    @Override
    public void getPayCode(final boolean isAutoRefresh) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getPayCode()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PayCodeDTO>() {
                    @Override
                    public void onNext(PayCodeDTO dto) {
                        super.onNext(dto);
                        mView.hideProgressDialog();
                        if (null != dto) {
                            mView.showPayCode(dto);
                        }
                        // Despite its name, delayMillis holds seconds and is multiplied by 1000
                        // when posted. A response value of 30 posts after 30000 ms, while zero or
                        // a negative value keeps the previous interval.
                        if (null != dto && dto.getInteger() > 0) {
                            delayMillis = dto.getInteger();
                        }
                        if (isAutoRefresh) {
                            // Removing before posting keeps at most one queued refresh, so
                            // repeated loads do not stack timers.
                            handler.removeCallbacks(runnable);
                            handler.postDelayed(runnable, delayMillis * 1000);
                        }
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // On failure a retry is queued even when isAutoRefresh is false, using the
                        // last known interval.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, delayMillis * 1000);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMbrBalance() {
        Subscription subscription = mDataRepository.getMbrBalance()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null balance leaves the displayed value as it was.
                        if (null != s) {
                            mView.showMbrBalance(s);
                        }
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Refresh interval in seconds; defaults to 60 until a response supplies a positive value.
     */
    int delayMillis = 60;
    /**
     * new Handler() binds to the Looper of the thread that constructs the presenter, so runnable
     * runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            prepareInitData(true);
        }
    };

    @Override
    public void stopTimer() {
        // Removes only a queued refresh; requests already in flight are not cancelled by this
        // call.
        handler.removeCallbacks(runnable);
    }
}
