/*
 * Fetches a delivery rider's location for one order and refreshes it about every 30 seconds while
 * the screen is active. `praseIntent` reads the order id, store id and target location from the
 * launching Intent, and `queryRideLocation` needs that order id. `queryRideLocation` requests the
 * location on the io scheduler and delivers it on the main thread. On success or error it hands
 * the view a result (or null) and then calls `startTimer`. The timer posts a tick each second to
 * `mHandler`. After 30 ticks `mHandler` stops the timer and queries again, so polling is a loop of
 * one request, a 30 s wait, then the next request.
 */
package com.talromex.newretail.module.viewhoseman;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.swagger.DeliveryRideLocationiDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ViewHorseManPresenter implements ViewHorseManContract.Presenter {

    private final ViewHorseManContract.View mView;
    /**
     * Holds the in-flight location request so `unsubscribe` can drop it; clearing it leaves the
     * container usable for later requests.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private Timer timer;
    private TimerTask timerTask;
    private String orderId;
    private String storeId;
    private TargetLocation targetLocation;
    /**
     * Count of one-second ticks since the timer was last started; `stopTimer` resets it to 0.
     */
    private int time;


    ViewHorseManPresenter(DataRepository dataRepository, ViewHorseManContract.View mainView) {
        mDataRepository = dataRepository;
        mView = mainView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {

        if (intent == null) return;
        orderId = intent.getStringExtra("orderId");
        storeId = intent.getStringExtra("store_id");
        targetLocation = (TargetLocation) intent.getSerializableExtra("targetLocation");

    }

    @Override
    public String getStoreId() {
        return storeId;
    }

    @Override
    public TargetLocation getTargetLocation() {
        return targetLocation;
    }

    @Override
    public void queryRideLocation() {
        // With no order id nothing is requested and no timer is started, so polling never begins.
        if (TextUtils.isEmpty(orderId)) return;
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getRideLocation(orderId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeliveryRideLocationiDTO>() {
                    @Override
                    public void onNext(DeliveryRideLocationiDTO deliveryRideLocationiDTO) {
                        super.onNext(deliveryRideLocationiDTO);
                        mView.showContent(deliveryRideLocationiDTO);
                        mView.hideProgressDialog();
                        startTimer();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // 错误码 20 不提示错误信息
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                        // On failure the view is still refreshed with null, and the timer still
                        // restarts, so a failed request is retried after the next 30 s wait.
                        mView.showContent(null);
                        startTimer();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void startTimer() {
        // A `Timer` is reused if present; `purge` only removes cancelled tasks from its queue and
        // does not reset the tick count.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.purge();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }
        // The first tick comes 1 s after scheduling and then one every 1 s, so the 30th tick
        // arrives about 30 s after the last response.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public void stopTimer() {
        // A cancelled `Timer` or `TimerTask` cannot be scheduled again, so both are nulled here
        // and `startTimer` builds fresh ones on the next call.
        time = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Built with the no-argument `Handler` constructor, so it runs on the looper of the thread
     * that created the presenter. The timer thread only sends messages, and `time` is changed on
     * that looper thread. Example: ticks 1..29 only increment; tick 30 stops the timer and issues
     * a new query.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time++;
                if (time >= 30) {
                    stopTimer();
                    queryRideLocation();
                }
            }
        }
    };
}
