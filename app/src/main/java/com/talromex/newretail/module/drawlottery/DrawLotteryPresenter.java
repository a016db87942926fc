/*
 * Runs a three-reel lottery animation while the draw result is fetched from the server.
 * praseIntent stores the order and activity ids. createDrawLottery checks them and the logged-in
 * member, and when the server returns a raffle id it chains into drawLottery. startTimer drives
 * each reel through its own Timer, which posts to mHandler every 100 ms. The handler advances that
 * reel's tick counter and passes it to doResult, which keeps the reel scrolling until the outcome
 * in drawStatus is known and the limit is reached. Then it stops the reel, and the right reel's
 * stop chooses the success or fail view.
 */
package com.talromex.newretail.module.drawlottery;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CashLotteryBean;
import com.talromex.newretail.model.swagger.DrawLotteryBean;
import com.talromex.newretail.model.swagger.InsertDrawLottery;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.RaffleRecordDTO;
import com.talromex.newretail.model.swagger.SharePictureDTO;
import com.talromex.newretail.utils.TextUtil;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DrawLotteryPresenter implements DrawLotteryContract.Presenter {
    private String orderId;
    private String activityId;
    private final DrawLotteryContract.View mView;
    /**
     * Tick counters for the left, center and right reels, advanced by mHandler and reset to 0 by
     * stopTimer.
     */
    private int time_left;
    private int time_center;
    private int time_right;
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    private Timer timer_left;
    private TimerTask timerTask_left;

    private Timer timer_center;
    private TimerTask timerTask_center;

    private Timer timer_right;
    private TimerTask timerTask_right;

    /**
     * Outcome read by doResult: 0 while pending, 1 after a successful draw, 2 when the draw
     * request fails, and -1 when input is missing or the create request fails.
     */
    private int drawStatus = 0;

    /**
     * Raffle id returned by the create request, sent as the raffle id in drawLottery.
     */
    private String lotteryId;

    /**
     * Last non-null draw result, returned by getData; stays null if no draw has succeeded with a
     * body.
     */
    private RaffleRecordDTO mRaffleRecordDTO;


    DrawLotteryPresenter(DataRepository repository, DrawLotteryContract.View view) {
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view so the view can call back into this presenter.
        mView.setPresenter(this);
    }

    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so the timer
     * threads' ticks are handled there. msg.what carries the reel number 1, 2 or 3.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    time_left += 1;
                    doResult(1, time_left);
                    break;
                case 2:
                    time_center += 1;
                    doResult(2, time_center);
                    break;
                case 3:
                    time_right += 1;
                    doResult(3, time_right);
                    break;
            }
        }
    };

    /**
     * Decides per tick whether a reel keeps scrolling or stops.
     */
    private void doResult(int i, int time) {
        int maxValue = 30;
        // The right reel needs one extra tick unless the draw succeeded. With a known result it
        // stops at 1000 + 29 * 100 = 3900 ms on success and 4000 ms otherwise, after its first
        // tick at 1000 ms.
        if (i == 3 && drawStatus != 1) {
            maxValue = 31;
        }
        if (i == 3) {
            LogUtils.i("maxValue -> " + maxValue + " drawStatus -> " + drawStatus + " time -> " + time);
        }
        // While drawStatus is still 0, every reel keeps scrolling and its counter keeps growing
        // past the limit. The first tick after the result arrives then stops it at once.
        if (time >= maxValue && drawStatus != 0) {
            // stopTimer also resets this reel's counter to 0.
            stopTimer(i);
            if (i == 3) {
                // Only status 1 leads to the success view. Statuses 2 and -1 lead to the fail view.
                if (drawStatus == 1) {
                    mView.showSuccessDrawView();
                } else {
                    mView.showFailDrawView();
                }
            }
        } else {
            mView.scrollView(i, time);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Unsubscribes every pending request added below and leaves the composite usable for later
        // requests.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        // A null intent leaves both ids unset, so createDrawLottery later sets drawStatus to -1.
        if (intent == null) {
            return;
        }
        orderId = intent.getStringExtra("orderId");
        activityId = intent.getStringExtra("activityId");
    }

    @Override
    public String getLotteryId() {
        return lotteryId;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void startTimer(int type) {
        switch (type) {
            case 1:
                if (timer_left == null) {
                    timer_left = new Timer();
                } else {
                    // purge drops already-cancelled tasks from the timer's queue.
                    timer_left.purge();
                }
                // Timer.schedule rejects a TimerTask that was already scheduled. A reel must
                // therefore be stopped, which nulls its task, before it is started again.
                if (timerTask_left == null) {
                    timerTask_left = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }
                    };
                }
                // The 0, 500 and 1000 ms start delays stagger the reels; all three tick every 100
                // ms.
                timer_left.schedule(timerTask_left, 0, 100);
                break;
            case 2:
                if (timer_center == null) {
                    timer_center = new Timer();
                } else {
                    timer_center.purge();
                }
                if (timerTask_center == null) {
                    timerTask_center = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    };
                }
                timer_center.schedule(timerTask_center, 500, 100);
                break;
            case 3:
                if (timer_right == null) {
                    timer_right = new Timer();
                } else {
                    timer_right.purge();
                }
                if (timerTask_right == null) {
                    timerTask_right = new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            mHandler.sendMessage(msg);
                        }
                    };
                }
                timer_right.schedule(timerTask_right, 1000, 100);
                break;
        }
    }

    @Override
    public void stopTimer(int type) {
        switch (type) {
            case 1:
                time_left = 0;
                if (timer_left != null) {
                    // A cancelled Timer cannot schedule again, so it is nulled and startTimer
                    // builds a new one.
                    timer_left.cancel();
                    timer_left = null;
                }
                if (timerTask_left != null) {
                    timerTask_left.cancel();
                    timerTask_left = null;
                }
                break;
            case 2:
                time_center = 0;
                if (timer_center != null) {
                    timer_center.cancel();
                    timer_center = null;
                }
                if (timerTask_center != null) {
                    timerTask_center.cancel();
                    timerTask_center = null;
                }
                break;
            case 3:
                time_right = 0;
                if (timer_right != null) {
                    timer_right.cancel();
                    timer_right = null;
                }
                if (timerTask_right != null) {
                    timerTask_right.cancel();
                    timerTask_right = null;
                }
                break;
        }
    }

    @Override
    public void createDrawLottery() {
        // Each early return sets -1 rather than leaving 0. Otherwise doResult would never see a
        // known outcome, and the reels would scroll without stopping.
        if (TextUtils.isEmpty(orderId)) {
            drawStatus = -1;
            return;
        }
        if (TextUtils.isEmpty(activityId)) {
            drawStatus = -1;
            return;
        }
        if (getUser() == null) {
            drawStatus = -1;
            return;
        }
        if (getUser().getMember() == null) {
            drawStatus = -1;
            return;
        }
        if (getUser().getMember().getId() == null) {
            drawStatus = -1;
            return;
        }

        InsertDrawLottery insertDrawLottery = new InsertDrawLottery();
        insertDrawLottery.setOrderId(orderId);
        insertDrawLottery.setActivityId(activityId);
        insertDrawLottery.setMemberId(getUser().getMember().getId());

        // The request runs on the io scheduler and results arrive on the main thread. Failures
        // reach onError as an ApiException.
        Subscription rxSubscription = mDataRepository.createDrawLottery(insertDrawLottery)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty or invalid raffle id counts as failure, and no draw is
                        // attempted.
                        if (TextUtil.isValid(s)) {
                            lotteryId = s;
                            drawLottery();
                        } else {
                            drawStatus = -1;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        drawStatus = -1;
                    }
                });
        // Kept in the composite so unsubscribe cancels it.
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void drawLottery() {
        // The member is not checked here. This relies on createDrawLottery's checks having passed
        // before the call.
        DrawLotteryBean bean = new DrawLotteryBean();
        bean.setRaffleId(getLotteryId());
        bean.setMemberId(getUser().getMember().getId());
        Subscription rxSubscription = mDataRepository.DrawLottery(bean)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RaffleRecordDTO>() {

                    @Override
                    public void onNext(RaffleRecordDTO raffleRecordDTO) {
                        super.onNext(raffleRecordDTO);
                        // Success is recorded even for a null body; mRaffleRecordDTO then keeps
                        // its previous value.
                        drawStatus = 1;
                        if (raffleRecordDTO != null) {
                            mRaffleRecordDTO = raffleRecordDTO;
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Status 2 makes the right reel stop on the fail view.
                        drawStatus = 2;
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public RaffleRecordDTO getData() {
        return mRaffleRecordDTO;
    }

    @Override
    public void cashLottery(RaffleRecordDTO raffleRecordDTO) {
        // A null record or a blank id sends nothing and leaves the cash state unchanged.
        if (raffleRecordDTO == null) {
            return;
        }
        if (TextUtils.isEmpty(raffleRecordDTO.getId())) {
            return;
        }
        CashLotteryBean bean = new CashLotteryBean();
        bean.setRaffleRecordId(raffleRecordDTO.getId());
        Subscription rxSubscription = mDataRepository.cashLottery(bean)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Sets the state on the caller's own record object; nothing notifies the
                        // view.
                        raffleRecordDTO.setCashLotteryState(1);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        raffleRecordDTO.setCashLotteryState(-1);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void getSharePicture(int type) {
        // Requests the share picture for the raffle-activity model type. The type argument is only
        // passed through to showShare.
        Subscription rxSubscription = mDataRepository.getSharePictureByModelType(SharePictureDTO.ModelTypeEnum.RAFFLE_ACTIVITY.toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SharePictureDTO>() {

                    @Override
                    public void onNext(SharePictureDTO s) {
                        super.onNext(s);
                        String url = null;
                        if (s != null) {
                            url = s.getPictureUrl();
                        }
                        // The URL is null when the body is null; onError also calls showShare with
                        // null, so the view is always answered.
                        mView.showShare(url, type);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showShare(null, type);
                    }
                });
        mSubscriptions.add(rxSubscription);
    }
}
