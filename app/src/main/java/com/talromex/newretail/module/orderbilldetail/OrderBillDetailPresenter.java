package com.talromex.newretail.module.orderbilldetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventReflashMineOrder;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.TransStoreDTO;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryExpressOrderStatusResponse;
import com.talromex.newretail.model.api.response.QueryRiderLocationResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.InsertDrawLottery;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.OrderProductImage;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;
import com.talromex.newretail.model.swagger.SharePictureDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OrderBillDetailPresenter implements OrderBillDetailContract.Presenter {

    private final OrderBillDetailContract.View mView;
    private DataRepository mDataRepository;

    /**
     * Holds the network calls and the auto-cancel countdown; unsubscribe() clears it, and that
     * happens at the start of every detail query, cancel, receive and advance-sell call.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Two-second poll used while payment confirmation is pending; it is kept out of
     * mSubscriptions, so the unsubscribe() that each poll's own detail query runs does not stop
     * the poll itself.
     */
    private Subscription timerForPending;

    /**
     * Last loaded order, with its status possibly rewritten by modifyBillState; null until the
     * first detail response arrives, and most getters and actions below read it without reloading.
     */
    private OrderDetailsDTO orderDetailsDTO;
    /**
     * Server time from the envelope of the last detail response, in the millisecond form that the
     * callback passes to new Date.
     */
    private Long timestamp;
    private String orderId;
    /**
     * May stay null when the intent carries no bill type; the list-refresh events after cancel or
     * receive are posted only when it is set.
     */
    private Constant.BillType billType;
    /**
     * Starts from the intent extra and is replaced by the order's own business each time the
     * detail loads.
     */
    private Business businessEnum;
    private TeamBuyingDetailsDTO mTeamBuyingDetailsDTO;
    /**
     * One-shot flag: getNeedOpenPayDialog returns it and resets it to false.
     */
    private boolean needOpenPayDialog;  //是否弹框支付
    /**
     * Auto-cancel countdown subscription; it is also added to mSubscriptions, so unsubscribe() and
     * stopTimerForCancel both end it.
     */
    private Subscription timerForCancel;
    /**
     * Held in milliseconds, parsed from the server string in getAutoCancelPeriod and added to the
     * order creation time.
     */
    private long cancelTimePeriod; //未支付自动取消时长

    private String lotteryId;  //抽奖id
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Countdown value owned by the Handler below, lowered by one per one-second tick of timer and
     * set from outside through setTime.
     */
    private long time;

    private boolean isNeedWriteOff = false; //是否需要查询优惠结果


    /**
     * The injected CompositeSubscription is only cleared, never unsubscribed, so it stays usable
     * for calls made after unsubscribe().
     */
    @Inject
    OrderBillDetailPresenter(DataRepository repository, CompositeSubscription compositeSubscription,
                             OrderBillDetailContract.View mealOrderBillDetailView) {
        mDataRepository = repository;
        mView = mealOrderBillDetailView;
        mSubscriptions = compositeSubscription;
    }


    /**
     * Stops the auto-cancel countdown, then clears and unsubscribes everything in mSubscriptions;
     * the pending and express timers are not in the composite and keep running.
     */
    @Override
    public void unsubscribe() {
        stopTimerForCancel();
        mSubscriptions.clear();
    }

    @Override
    public void subscribe() {
    }

    /**
     * Reads the order id, bill type, business and pay-dialog flag from the launching intent; a
     * null intent or a missing orderId extra returns early and leaves all four fields as they
     * were.
     */
    @Override
    public void praseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra("orderId") == null) {
            return;
        }
        orderId = intent.getStringExtra("orderId");
        // The cast yields null when the extra is absent, which later turns off the EventBus posts
        // in cancel and receive.
        billType = (Constant.BillType) intent.getSerializableExtra(IntentStart.BILLTYPE);

        businessEnum = (Business) intent.getSerializableExtra("businessEnum");
        needOpenPayDialog = intent.getBooleanExtra("needOpenPay", false);

    }

    @Override
    public void prepareInitData() {


    }

    @Override
    public String getOederBillId() {
        return orderId;
    }

    @Override
    public Constant.BillType getBillType() {
        return billType;
    }

    /**
     * Loads the stored order id and drives the screen from the result; showProgress marks a
     * user-visible load, auto marks a call from the pending poll.
     */
    @Override
    public void getMealOrderBillDetail(String orderId, final boolean showProgress, final boolean auto) {
        if (showProgress) {
            mView.showProgressDialog();
        } else {
            mView.hideProgressDialog();
        }
        // Clears every call in mSubscriptions, including the auto-cancel countdown, before the new
        // query, so overlapping detail loads do not both deliver.
        unsubscribe();

        Subscription subscribe = mDataRepository.queryMealOrderBillDetail(getOederBillId())
                .map(new ServerResponseFuncT<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<OrderDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<OrderDetailsDTO>>() {
                               @Override
                               public void onNext(WrapperResponseEntity<OrderDetailsDTO> orderDetailsDTOWrapperResponseEntity) {
                                   orderDetailsDTO = orderDetailsDTOWrapperResponseEntity.getData();
                                   timestamp = orderDetailsDTOWrapperResponseEntity.getTimestamp();
                                   businessEnum = orderDetailsDTO.getBusiness();
                                   // modifyBillState runs before the view and every later check,
                                   // so each status test below sees the adjusted status, not the
                                   // raw server one.
                                   modifyBillState(orderDetailsDTOWrapperResponseEntity.getData());
                                   mView.queryOrderDetailSuccess(orderDetailsDTO, showProgress, auto);


                                   // Content and the lottery lookup are skipped only for a poll
                                   // result that is still pending; e.g. a user load returning
                                   // PENDING shows content, then each two-second poll (auto true)
                                   // stays silent until the status changes.
                                   if(!auto || !OrderDetailsDTO.StatusEnum.PENDING.equals(orderDetailsDTO.getStatus())){

                                       //展示内容并查询抽奖活动
                                       mView.showContent(new Date(orderDetailsDTOWrapperResponseEntity.getTimestamp()), showProgress);
                                       if (canQueryDrawLottery()) {
                                           queryDrawLotteryActivity();
                                       }
                                   }


                                   // Only a user-visible load starts polling, so polls never
                                   // restart themselves; isNeedWriteOff marks that the order went
                                   // through this pending path.
                                   if(showProgress && OrderDetailsDTO.StatusEnum.PENDING.equals(orderDetailsDTO.getStatus())){

                                       //支付确认中时开启订单状态自动刷新，之后查询优惠结果
                                       isNeedWriteOff = true;
                                       startTimerForPending();
                                   }
                                   //停止订单状态自动刷新
                                   if(!OrderDetailsDTO.StatusEnum.PENDING.equals(orderDetailsDTO.getStatus())){
                                       // Any non-pending result ends polling; only FINISHED or
                                       // RECEIVED count as success, which is what lets a flagged
                                       // order fetch its promotion result exactly once.
                                       stopTimerForPending(OrderDetailsDTO.StatusEnum.FINISHED.equals(orderDetailsDTO.getStatus())||OrderDetailsDTO.StatusEnum.RECEIVED.equals(orderDetailsDTO.getStatus()));
                                   }

                                   //查询拼团
                                   if (!TextUtils.isEmpty(orderDetailsDTO.getTeamId())) {
                                       // Runs on every detail load, including each poll, with the
                                       // adjusted status passed on so WAITGROUP orders get their
                                       // countdown computed.
                                       getSpellGroupDetail(orderDetailsDTO.getStatus(), orderDetailsDTO.getTeamId(), orderDetailsDTO.getTeamLeaderRecordId());
                                   }
                               }

                               // Every error hides the dialog; the server message is shown for any
                               // code other than TOKEN_INVALID.
                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   mView.hideProgressDialog();
                                   if (e.code != RxSubscriber.TOKEN_INVALID) {
                                       mView.showErrorMessage(e.message, R.string.empty);
                                   }
                               }

                           }
                );
        mSubscriptions.add(subscribe);
    }

    /**
     * Mutates the given order in place; it expects a non-null status, since getStatus() is the
     * receiver of equals.
     */
    private void modifyBillState(OrderDetailsDTO orderDetailsDTO) {
        if (orderDetailsDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.PAID)) {
            // A paid order that belongs to a team is shown as waiting for the group.
            if (TextUtil.isValid(orderDetailsDTO.getTeamId())) {
                orderDetailsDTO.setStatus(OrderDetailsDTO.StatusEnum.WAITGROUP);
            }
            // Checked after the team rule, so a paid team order with canRefund false ends up
            // RETURNING rather than WAITGROUP; a null canRefund leaves the status alone.
            if (orderDetailsDTO.getCanRefund()!=null&&!orderDetailsDTO.getCanRefund()) {
                orderDetailsDTO.setStatus(OrderDetailsDTO.StatusEnum.RETURNING);
            }
        } else if (orderDetailsDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.PENDING)||orderDetailsDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.WAITSHIPPED)) {
            // A pending order with canRefund false becomes RETURNING, which the detail callback
            // then treats as no longer pending, stopping the poll without success.
            if (orderDetailsDTO.getCanRefund()!=null&&!orderDetailsDTO.getCanRefund()) {
                orderDetailsDTO.setStatus(OrderDetailsDTO.StatusEnum.RETURNING);
            }
        }
    }

    @Override
    public Business getBusinessEnum() {
        return businessEnum;
    }


    /**
     * 判断是否需要查询抽奖活动
     * 积分订单及未支付、取消、拒单、退款中、待付尾款 不需要
     */
    public boolean canQueryDrawLottery() {
        // Reads the adjusted status, so orders turned into RETURNING by modifyBillState are
        // excluded as well; SCORE business is excluded whatever the status, and a null business
        // falls through to the status check.
        if (getData() == null) {
            return false;
        }
        if (getData().getStatus() == null) {
            return false;
        }
        if (getData().getBusiness() != null) {
            if (getData().getBusiness() == Business.SCORE) {
                return false;
            }
        }

        switch (getData().getStatus()) {
            case CREATED:
            case CANCELED:
            case REJECTED:
            case RETURNING:
            case WAITPAYBALANCE:
                return false;
            default:
                return true;
        }

    }




    @Override
    public OrderDetailsDTO getData() {
        return orderDetailsDTO;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * Needs a loaded order for its id. On success it re-queries the detail with a progress dialog
     * and, when a bill type came with the intent, posts a BillTypeData carrying the shipment type
     * plus a refresh event on the default EventBus; getShipmentType must be non-null there.
     */
    @Override
    public void cancelOrderBill() {
        mView.showProgressDialog();
        unsubscribe();

        Subscription subscribe = mDataRepository.cancelOrderBill(orderDetailsDTO.getId()).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                               @Override
                               public void onNext(String o) {
                                   super.onNext(o);
                                   // The re-query runs unsubscribe(), but this callback is already
                                   // executing, so the event posts below still run.
                                   queryOrderDetail(true, false);
                                   if (getBillType() != null) {
                                       BillTypeData billTypeData = new BillTypeData();
                                       billTypeData.setBillType(getBillType());
                                       billTypeData.setType(orderDetailsDTO.getShipmentType().toString());
                                       EventBus.getDefault().post(billTypeData);
                                       EventReflashMineOrder billReflash = new EventReflashMineOrder();
                                       billReflash.setReflash(true);
                                       EventBus.getDefault().post(billReflash);
                                   }
                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   mView.hideProgressDialog();
                                   if (e.code != RxSubscriber.TOKEN_INVALID) {
                                       mView.showErrorMessage(e.message, R.string.empty);
                                   }
                               }

                           }
                );
        mSubscriptions.add(subscribe);
    }

    /**
     * Same flow as cancelOrderBill, through confirmOrderBill: refresh the detail, then post the
     * bill-type and refresh events when a bill type is set.
     */
    @Override
    public void receiveOrderBill() {
        mView.showProgressDialog();
        unsubscribe();

        Subscription subscribe = mDataRepository.confirmOrderBill(orderDetailsDTO.getId()).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                               @Override
                               public void onNext(String o) {
                                   super.onNext(o);
                                   queryOrderDetail(true, false);
                                   if (getBillType() != null) {
                                       BillTypeData billTypeData = new BillTypeData();
                                       billTypeData.setBillType(getBillType());
                                       billTypeData.setType(orderDetailsDTO.getShipmentType().toString());
                                       EventBus.getDefault().post(billTypeData);
                                       EventReflashMineOrder billReflash = new EventReflashMineOrder();
                                       billReflash.setReflash(true);
                                       EventBus.getDefault().post(billReflash);
                                   }
                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   mView.hideProgressDialog();
                                   if (e.code != RxSubscriber.TOKEN_INVALID) {
                                       mView.showErrorMessage(e.message, R.string.empty);
                                   }
                               }

                           }
                );
        mSubscriptions.add(subscribe);
    }

    /**
     * Thin wrapper that always loads the id stored from the intent.
     */
    @Override
    public void queryOrderDetail(boolean showProgress, boolean auto) {
        getMealOrderBillDetail(getOederBillId(), showProgress, auto);
    }

    /**
     * Does not clear mSubscriptions first, so it can run beside a detail query; it needs a loaded
     * order because getWaitPayLeftTime reads its creation time.
     */
    @Override
    public void getAutoCancelPeriod() {
        Subscription subscribe = mDataRepository.getAutoCancelPeriod()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                               @Override
                               public void onNext(String period) {
                                   super.onNext(period);
                                   mView.hideProgressDialog();
                                   if (TextUtil.isValid(period)) {
                                       // E.g. period "900000" with the order created five minutes
                                       // ago gives cancelTimePeriod 900000 and a remaining 600000
                                       // ms, which starts the countdown.
                                       cancelTimePeriod = Long.valueOf(period);
                                       mTimeCancelRemaining = getWaitPayLeftTime();
                                       // An already expired order gets no countdown; the view
                                       // keeps whatever it last showed.
                                       if(mTimeCancelRemaining > 0){
                                           startTimerForCancel();
                                       }

                                   }

                               }

                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   mView.hideProgressDialog();
                                   if (e.code != RxSubscriber.TOKEN_INVALID) {
                                       mView.showErrorMessage(e.message, R.string.empty);
                                   }
                               }

                           }
                );
        mSubscriptions.add(subscribe);


    }

    /**
     * Ticks once a second, taking 1000 ms off mTimeCancelRemaining and showing the new value until
     * it drops below one, then reloads the order so the view can show the server-side
     * cancellation.
     */
    private void startTimerForCancel() {

        // The map ignores the tick index and emits the decremented remaining time; e.g. 2500
        // becomes 1500, 500, then -500, and the third tick stops the timer.
        Subscription subscribe = timerForCancel = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .map(i -> mTimeCancelRemaining = mTimeCancelRemaining - 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        mView.showCancelTimePeriod(0);

                        stopTimerForCancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCancelTimePeriod(0);

                        stopTimerForCancel();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Stores the emitted value again on the main thread, where the view reads
                        // it.
                        mTimeCancelRemaining = aLong;
                        mView.showCancelTimePeriod(mTimeCancelRemaining);

                        if(mTimeCancelRemaining < 1){
                            stopTimerForCancel();
                            // Reload with a progress dialog so the screen reflects the state after
                            // the time ran out.
                            queryOrderDetail(true, false);
                        }
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * remove on the composite also unsubscribes, and the null check makes repeated calls harmless,
     * as happens when onNext stops it and unsubscribe() runs right after.
     */
    private void stopTimerForCancel() {
        if (timerForCancel != null && !timerForCancel.isUnsubscribed()) {
            mSubscriptions.remove(timerForCancel);
            timerForCancel.unsubscribe();
            timerForCancel = null;
        }
    }



    @Override
    public long getCancelTimePeriod() {
        return cancelTimePeriod;
    }

    /**
     * Loads team-buying details for a team order; an empty team id does nothing, and an empty
     * record id is sent as null instead of being parsed.
     */
    @Override
    public void getSpellGroupDetail(OrderDetailsDTO.StatusEnum statusEnum, String teamId, String recordId) {
        if (TextUtils.isEmpty(teamId)) {
            return;
        }
        // No progress dialog while the order is pending, so the two-second poll does not flash
        // one; doOnTerminate hides it after success or error.
        if (statusEnum != OrderDetailsDTO.StatusEnum.PENDING) {
            mView.showProgressDialog();
        }

        Subscription subscribe = mDataRepository.getSpellGroupProductDetail(teamId, TextUtils.isEmpty(recordId) ? null : Long.valueOf(recordId), null)
                .map(new ServerResponseFuncT<TeamBuyingDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<TeamBuyingDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> mView.hideProgressDialog())
                .subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {
                               @Override
                               public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> teamBuyingDetailsDTOWrapper) {
                                   super.onNext(teamBuyingDetailsDTOWrapper);
                                   // Server time of this response, used as now for the countdown
                                   // so the device clock does not matter.
                                   Date now = new Date(teamBuyingDetailsDTOWrapper.getTimestamp());

                                   TeamBuyingDetailsDTO teamBuyingDetailsDTO = teamBuyingDetailsDTOWrapper.getData();
                                   if (teamBuyingDetailsDTO == null) {
                                       return;
                                   }
                                   // Kept for getTeamBuyingDetailsDTO and getGroupBuySelfTime even
                                   // when the order is not waiting for the group.
                                   mTeamBuyingDetailsDTO = teamBuyingDetailsDTO;
                                   // statusEnum is the adjusted status passed in; any status other
                                   // than WAITGROUP stops the one-second countdown timer.
                                   switch (statusEnum) {
                                       //拼团中
                                       case WAITGROUP:
                                           doOptionSpellGroupDetail(now, teamBuyingDetailsDTO);
                                           break;
                                       default:
                                           stopTimer();
                                           break;

                                   }

                                   mView.showSpellGroupOrderHeader();
                               }

                           }
                );
        mSubscriptions.add(subscribe);
    }

    /**
     * 拼团中情况处理，计算剩余秒数
     */
    private void doOptionSpellGroupDetail(Date now, TeamBuyingDetailsDTO teamBuyingDetailsDTO) {
        // Replaces the duration field with the seconds left in the group; e.g. opened at 12:00:00
        // with duration 86400 and now 18:00:00 gives 64800, but an activity end time of 20:00:00
        // the same day caps it to 7200.
        try {
            if (TextUtil.isValid(teamBuyingDetailsDTO.getDuration()) && TextUtil.isValid(teamBuyingDetailsDTO.getOpenTeamTime())) {
                long duration = new Long(teamBuyingDetailsDTO.getDuration());
                long teamTime = DateUtil.stringToLong(teamBuyingDetailsDTO.getOpenTeamTime(), "yyyy-MM-dd HH:mm:ss");
                long timeNow = now.getTime() / 1000;
                long timeGroupEnd = teamTime / 1000 + duration;
                long endTime=0;
                if (teamBuyingDetailsDTO.getEndTime()!=null){
                    endTime=teamBuyingDetailsDTO.getEndTime().getTime()/1000;
                }
                // An end time of zero means none was given, so only a real and earlier activity
                // end shortens the group window.
                if( endTime!=0 && endTime<timeGroupEnd){
                    timeGroupEnd=endTime;
                }
                if (timeNow < timeGroupEnd) {
                    teamBuyingDetailsDTO.setDuration("" + (timeGroupEnd - timeNow));
                } else {
                    // A finished window, or missing duration or open time, stores "0" so the view
                    // sees no time left.
                    teamBuyingDetailsDTO.setDuration(0 + "");
                }
            } else {
                teamBuyingDetailsDTO.setDuration(0 + "");

            }
        } catch (ParseException e) {
            // On an unparseable open time the duration keeps its server value.
            e.printStackTrace();
        }
    }

    /**
     * Needs a loaded order with an advance-sell id; otherwise it returns without showing progress.
     */
    @Override
    public void getAdvanceSellById() {

        if (getData() == null) {
            return;
        }
        if (TextUtils.isEmpty(getData().getAdvanceId())) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();

        Subscription subscribe = mDataRepository.getAdvanceSellById(getData().getAdvanceId(), null)
                .map(new ServerResponseFuncT<AdvanceSellActivityDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>() {
                               @Override
                               public void onNext(WrapperResponseEntity<AdvanceSellActivityDetailsDTO> advcsh) {
                                   super.onNext(advcsh);
                                   if (advcsh != null) {
                                       if (advcsh.getData() != null) {
                                           AdvanceSellActivityDetailsDTO data = advcsh.getData();
                                           // Writes a static shared value, so every screen reading
                                           // Constant.ADVANCE_SELL_AFTER_DAYS sees the last
                                           // activity loaded here.
                                           Constant.ADVANCE_SELL_AFTER_DAYS = data.getDeliveryTime();

                                           Date now = new Date(advcsh.getTimestamp());
                                           Date payDepositStartTime = data.getBalanceStartTime();
                                           Date payDepositEndTime = data.getBalanceEndTime();
                                           // Passes server time and the balance payment window to
                                           // the view, which decides whether the final payment can
                                           // proceed.
                                           mView.goToPayFinal(now, payDepositStartTime, payDepositEndTime);

                                       }
                                   }
                                   mView.hideProgressDialog();
                               }

                               // Errors only hide the dialog; no message is shown.
                               @Override
                               protected void onError(ApiException e) {
                                   super.onError(e);
                                   mView.hideProgressDialog();
                               }

                           }
                );
        mSubscriptions.add(subscribe);
    }

    @Override
    public TeamBuyingDetailsDTO getTeamBuyingDetailsDTO() {
        return mTeamBuyingDetailsDTO;
    }

    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Starts a one-second tick after a one-second delay; each tick posts message code 1 to
     * mHandler, which does the counting.
     */
    @Override
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            // purge only drops cancelled tasks; the existing Timer is reused.
            timer.purge();
        }
        // An existing task is reused, and java.util.Timer throws IllegalStateException when asked
        // to schedule an already scheduled task, so stopTimer must run between two starts.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message ms = Message.obtain();
                    ms.what = 1;
                    mHandler.sendMessage(ms);
                }
            };
        }
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * A cancelled Timer cannot schedule again, so both references are nulled and startTimer builds
     * fresh ones.
     */
    @Override
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getTime() {
        return time;
    }

    /**
     * Looks up the current order-raffle activity and, when one exists, registers this order for it
     * through createDrawLottery; errors pass silently.
     */
    @Override
    public void queryDrawLotteryActivity() {
        Subscription subscription = mDataRepository.queryDrawLottery(RaffleActivityDTO.TypeEnum.ORDER_RAFFLE.toString())
                .map(new ServerResponseFunc<RaffleActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc<RaffleActivityDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RaffleActivityDTO>() {
                    @Override
                    public void onNext(RaffleActivityDTO raffleActivityDTO) {
                        super.onNext(raffleActivityDTO);
                        if(raffleActivityDTO!=null){
                            createDrawLottery(raffleActivityDTO.getId());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns without a request unless an order with an id is loaded and an activity id is given.
     */
    @Override
    public void createDrawLottery(String activityId) {

        if (orderDetailsDTO == null) {
            return;
        }
        if (TextUtils.isEmpty(orderDetailsDTO.getId())) {
            return;
        }
        if(activityId==null){
            return;
        }
        InsertDrawLottery insertDrawLottery = new InsertDrawLottery();
        insertDrawLottery.setOrderId(orderDetailsDTO.getId());
        insertDrawLottery.setActivityId(activityId);
        Subscription subscription = mDataRepository.createDrawLottery(insertDrawLottery)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String id) {
                        super.onNext(id);
                        if (TextUtil.isValid(id)) {
                            // Only a non-empty returned id counts as a created lottery;
                            // getLotteryId then serves it to the view.
                            lotteryId = id;
                            mView.showDrawLottery();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public String getLotteryId() {
        return lotteryId;
    }


    /**
     * Always calls showShare with the caller's shareFrom, passing a null url when the response is
     * null or the call fails, so the view can share without a picture.
     */
    @Override
    public void getSharePicture(int shareFrom) {
        Subscription subscription = mDataRepository.getSharePictureByModelType(SharePictureDTO.ModelTypeEnum.RAFFLE_ACTIVITY.toString())
                .map(new ServerResponseFunc<SharePictureDTO>())
                .onErrorResumeNext(new HttpResponseFunc<SharePictureDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<SharePictureDTO>() {
                    @Override
                    public void onNext(SharePictureDTO sharePictureDTO) {
                        super.onNext(sharePictureDTO);
                        String url = sharePictureDTO != null ? sharePictureDTO.getPictureUrl() : null;
                        mView.showShare(url, shareFrom);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.showShare(null, shareFrom);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Uses the device clock against the order creation time; e.g. a 900000 ms limit and an order
     * created exactly fifteen minutes ago counts as out of time because the comparison is
     * inclusive.
     */
    @Override
    public boolean waitPayIsOutTime() {
        long limitPayPeriod = getCancelTimePeriod();  //限制支付时间
        Date orderCreateTime = orderDetailsDTO.getCreateTime();
        Date now = new Date();

        // A creation time in the future, as with a device clock behind the server, is treated as
        // not timed out.
        if (now.getTime() < orderCreateTime.getTime()) {
            return false;
        }
        boolean isOut = limitPayPeriod <= (now.getTime() - orderCreateTime.getTime());

        return isOut;
    }

    /**
     * Milliseconds left before auto-cancel on the device clock, clamped to 0 once the deadline has
     * passed.
     */
    @Override
    public long getWaitPayLeftTime() {
        long cancelTimePeriod = getCancelTimePeriod();

        Date createTime = orderDetailsDTO.getCreateTime();
        long createTimeMillis = createTime.getTime();
        long nowMillis = System.currentTimeMillis();

        long timePeriod = createTimeMillis + cancelTimePeriod;

        if (nowMillis > timePeriod) {
            return 0;
        }
        return timePeriod - nowMillis;
    }

    /**
     * True when any payment uses CARDPAY or GIFTCARDPAY; no order, no payment list or null pay
     * methods give false.
     */
    @Override
    public boolean isCardPay() {
            boolean isCardPay = false;
            if (getData() != null) {
                if (getData().getPayments() != null) {
                    for (int i = 0; i < getData().getPayments().size(); i++) {
                        if (getData().getPayments().get(i).getPayMethod() != null) {
                            if (getData().getPayments().get(i).getPayMethod() == OrderPaymentDTO.PayMethodEnum.CARDPAY
                                    || getData().getPayments().get(i).getPayMethod() == OrderPaymentDTO.PayMethodEnum.GIFTCARDPAY) {
                                isCardPay = true;
                            }
                        }
                    }
                }
            }
            return isCardPay;
    }


    /**
     * Handler created with the looper of the thread that builds the presenter; it receives the
     * java.util.Timer ticks, since that timer runs on its own thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // E.g. time 3 shows 2, 1 and 0 on the next three ticks, and the fourth tick stops
                // the timer and finishes the activity.
                if (time <= 0) {
                    stopTimer();
                    mView.finishActivity();
                } else {
                    time--;
                    mView.updateShowTime();
                }
            }
        }
    };

    /**
     * Builds a list-row summary from the loaded order; null when nothing is loaded.
     */
    @Override
    public OrderListDTO getOrderListDTO() {
        if (orderDetailsDTO == null) {
            return null;
        }
        OrderListDTO orderListDTO = new OrderListDTO();
        orderListDTO.setId(orderDetailsDTO.getId());
        BigDecimal totalBuyNumber = new BigDecimal(0);
        List<OrderProductImage> mCommers = new ArrayList<>();
        for (OrderProductDetailsDTO orderProductDTO : orderDetailsDTO.getProducts()) {
            // Quantities add up as BigDecimal; e.g. products of 2 and 3 give a buy number of 5,
            // and intValue below drops any fraction.
            totalBuyNumber = totalBuyNumber.add(new BigDecimal(orderProductDTO.getProductNum()));
            OrderProductImage orderProductImage = new OrderProductImage();
            orderProductImage.setProductId(orderProductDTO.getProductId());
            orderProductImage.setProductNum(new BigDecimal(orderProductDTO.getProductNum()));
            orderProductImage.setUrl(orderProductDTO.getImageUrl());
            mCommers.add(orderProductImage);
        }
        orderListDTO.setBuyNumber(new Integer(totalBuyNumber.intValue()));
        orderListDTO.setImages(mCommers);
        orderListDTO.setCashTotal(orderDetailsDTO.getCashTotal());
        orderListDTO.setShipmentAmount(orderDetailsDTO.getShipmentAmount());

        return orderListDTO;
    }

    /**
     * One TransProduct per ordered product, all carrying the order id; null, not an empty list,
     * when no order or no products are present.
     */
    @Override
    public List<TransProduct> getCommentTransProduct() {
        if (orderDetailsDTO == null) {
            return null;
        }
        List<TransProduct> transProducts = new ArrayList<>();
        List<OrderProductDetailsDTO> products = orderDetailsDTO.getProducts();
        if (products == null) {
            return null;
        }
        if (products.size() == 0) {
            return null;
        }
        for (OrderProductDetailsDTO orderProductDTO : products) {
            TransProduct transProduct = new TransProduct();
            transProduct.setOrderId(orderDetailsDTO.getId());
            transProduct.setProductId(orderProductDTO.getProductId());
            transProduct.setProductUrl(orderProductDTO.getImageUrl());
            transProducts.add(transProduct);
        }
        return transProducts;
    }

    /**
     * Courier target for the map; coordinates are copied only when present, so a missing one keeps
     * the TargetLocation default.
     */
    @Override
    public TargetLocation getTargetLocation() {
        if (getData() == null) {
            return null;
        }
        TargetLocation targetLocation = new TargetLocation();
        if (getData().getLng() != null) {
            targetLocation.setLongitude(getData().getLng());
        }
        if (getData().getLat() != null) {
            targetLocation.setLatitude(getData().getLat());
        }
        targetLocation.setCourierName(getData().getCourierName());
        targetLocation.setCourierPhone(getData().getCourierPhone());

        return targetLocation;
    }

    /**
     * Looks the order's store up in the local greenDAO store table; an unknown store still returns
     * an empty TransStoreDTO rather than null.
     */
    @Override
    public TransStoreDTO getTransStoreDTO() {
        if (getData() == null) {
            return null;
        }
        // The store id string goes through BigDecimal to long, so a decimal form parses as well.
        StoreDTO storeDTO = new StoreDTODaoUtil(MyApplication.getInstance()).queryStoreById(new BigDecimal(getData().getStoreId()).longValue());
        TransStoreDTO transStoreDTO = new TransStoreDTO();

        if (storeDTO != null) {
            transStoreDTO.setAddress(storeDTO.getAddress());
            transStoreDTO.setLongitude(storeDTO.getLongitude());
            transStoreDTO.setLatitude(storeDTO.getLatitude());
            transStoreDTO.setName(storeDTO.getName());
        }

        return transStoreDTO;
    }

    //自提日期 + 门店营业时间
    @Override
    public String getSelfTime() {

        // Builds pickup text from the "~"-separated scope of yyyy-MM-dd dates plus store hours;
        // null for an empty scope or any parse failure.
        if (TextUtils.isEmpty(orderDetailsDTO.getSelfTimeScope())) {
            return null;
        }

        String[] times = orderDetailsDTO.getSelfTimeScope().split("~");

        StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
        StoreDTO storeDTO = null;
        if (TextUtil.isValid(orderDetailsDTO.getStoreId())) {
            storeDTO = storeDTODaoUtil.queryStoreById(new BigDecimal(orderDetailsDTO.getStoreId()).longValue());
        }
        // Default all-day hours, used when the store is unknown locally or has no hours.
        String time = "00:00-23:59";
        if (storeDTO != null) {
            if (storeDTO.getStoreHours() != null) {
                time = storeDTO.getStoreHours();
            }
        }


        String target = null;
        try {
            //提货时间字符串转换
            if (times.length == 1) {
                Date firstDate = DateUtil.stringToDate(times[0], "yyyy-MM-dd");
                target = DateUtil.dateToString(firstDate, "MM月dd日");
            } else {
                Date firstDate = DateUtil.stringToDate(times[0], "yyyy-MM-dd");
                Date secDate = DateUtil.stringToDate(times[1], "yyyy-MM-dd");

                String first = DateUtil.dateToString(firstDate, "MM月dd日");
                String sec = DateUtil.dateToString(secDate, "MM月dd日");

                // Equal start and end days collapse to one day, so a single-day scope reads as one
                // date plus hours instead of a range.
                if (first != null && first.equals(sec)) {
                    target = first;
                } else {
                    target = first + " - " + sec;
                }
            }
            if (target == null) {
                return null;
            } else {
                return target + " " + time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Millis of the first part of the pickup scope, parsed with TimeUtils' default pattern; -1
     * when no scope is set.
     */
    @Override
    public long getSelfStartTime() {
        if (TextUtils.isEmpty(orderDetailsDTO.getSelfTimeScope())) {
            return -1;
        }

        String[] times = orderDetailsDTO.getSelfTimeScope().split("~");
        if (times.length > 0) {
            return TimeUtils.string2Millis(times[0]);
        }
        return -1;
    }

    /**
     * Same pickup text as getSelfTime, but taken from the team-buying start and end dates; null
     * when team data or its start date is missing.
     */
    @Override
    public String getGroupBuySelfTime() {

        StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
        StoreDTO storeDTO = null;
        if (TextUtil.isValid(orderDetailsDTO.getStoreId())) {
            storeDTO = storeDTODaoUtil.queryStoreById(new BigDecimal(orderDetailsDTO.getStoreId()).longValue());
        }
        String time = "00:00-23:59";
        if (storeDTO != null) {
            if (storeDTO.getStoreHours() != null) {
                time = storeDTO.getStoreHours();
            }
        }

        if (mTeamBuyingDetailsDTO == null) {
            return null;
        }
        if (mTeamBuyingDetailsDTO.getSelfStartTime() == null) {
            return null;
        }
        String target = null;
        try {
            String first = DateUtil.dateToString(mTeamBuyingDetailsDTO.getSelfStartTime(), "MM月dd日");
            String sec = "";
            if (mTeamBuyingDetailsDTO.getSelfEndTime() != null) {
                sec = DateUtil.dateToString(mTeamBuyingDetailsDTO.getSelfEndTime(), "MM月dd日");
            }
            // A missing end date, or one on the same day as the start, gives the start day alone;
            // a different end gives a range.
            if (TextUtils.isEmpty(first) || (!TextUtils.isEmpty(sec) && !first.equals(sec))) {
                target = first + " - " + sec;
            } else {
                target = first;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return target + " " + time;
    }

    /**
     * 联系商家
     */
    @Override
    public void contractStore() {
        // DISTRIBUTION orders call the repository's mart store; every other or null business looks
        // the order's store up locally.
        StoreDTO storeDTO = null;
        if (orderDetailsDTO.getBusiness() != null) {
            if (orderDetailsDTO.getBusiness() == Business.DISTRIBUTION) {
                storeDTO = getMartStore();

            } else {
                StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
                storeDTO = storeDTODaoUtil.queryStoreById(new BigDecimal(orderDetailsDTO.getStoreId()).longValue());

            }
        } else {
            StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
            storeDTO = storeDTODaoUtil.queryStoreById(new BigDecimal(orderDetailsDTO.getStoreId()).longValue());
        }

        // Falls back to Constant.PHONE_NUMBER when no store is found or it has no valid phone
        // number.
        if (storeDTO == null) {
            mView.showPhoneDialogView(Constant.PHONE_NUMBER);
        } else {
            if (TextUtil.isValid(storeDTO.getTel())) {
                mView.showPhoneDialogView(storeDTO.getTel());
            } else {
                mView.showPhoneDialogView(Constant.PHONE_NUMBER);
            }
        }
    }

    /**
     * Read-and-clear, so only the first caller after the intent sees true.
     */
    @Override
    public boolean getNeedOpenPayDialog() {
        boolean result = needOpenPayDialog;
        needOpenPayDialog = false;
        return result;
    }

    @Override
    public void startTimerForPending() {
        // The guard stops a second poll from starting while one is running.
        if (timerForPending == null || timerForPending.isUnsubscribed()) {
            // Fires at once and then every two seconds; each tick reloads quietly with auto set,
            // and the detail callback ends the poll when the status leaves PENDING.
            timerForPending = Observable.interval(0, 2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object aLong) {
                            queryOrderDetail(false,true);

                        }
                    });
        }
    }

    @Override
    public void stopTimerForPending(boolean success) {
        // The promotion result is fetched only when a user-visible load saw PENDING first and the
        // order then finished or was received; clearing the flag keeps it to one fetch.
        if(success&&isNeedWriteOff){
            getPromotionResult();
            isNeedWriteOff =false;


        }
        if (timerForPending != null) {
            timerForPending.unsubscribe();
            timerForPending = null;
        }
    }

    /**
     * Milliseconds left before auto-cancel, set in getAutoCancelPeriod and lowered by the
     * countdown's map.
     */
    private long mTimeCancelRemaining = 0;

    @Override
    public void queryRiderLocation() {

        // Uses the view as a Fragment for its Context; the store must exist locally, since its
        // code is sent with the request.
        StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(((Fragment)mView).getContext());
        StoreDTO storeDTO = storeDTODaoUtil.queryStoreById(Long.valueOf(orderDetailsDTO.getStoreId()));

        // Result goes straight to the view; errors pass silently, so a failed poll leaves the last
        // location on screen.
        Subscription subscription = mDataRepository.queryRiderLocation(orderId,storeDTO.getCode())
                .map(new ServerResponseFunc<QueryRiderLocationResponse>())
                .onErrorResumeNext(new HttpResponseFunc<QueryRiderLocationResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryRiderLocationResponse>() {
                    @Override
                    public void onNext(QueryRiderLocationResponse response) {
                        mView.queryRiderLocationSuccess(response);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryExpressOrderStatus() {
        // Same silent-error pattern as the rider query, reporting the express order state to the
        // view.
        Subscription subscription = mDataRepository.queryExpressOrderStatus(orderId)
                .map(new ServerResponseFunc<QueryExpressOrderStatusResponse>())
                .onErrorResumeNext(new HttpResponseFunc<QueryExpressOrderStatusResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryExpressOrderStatusResponse>() {
                    @Override
                    public void onNext(QueryExpressOrderStatusResponse response) {
                        mView.queryExpressOrderStatusSuccess(response);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private Subscription timerForExpress;

    @Override
    public void startTimerForExpress() {
        if (timerForExpress == null || timerForExpress.isUnsubscribed()) {
            // Fires at once and every thirty seconds with no observeOn, so the store lookup inside
            // queryRiderLocation runs on the interval's thread, while both responses still arrive
            // on the main thread.
            timerForExpress = Observable.interval(0, 30, TimeUnit.SECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object aLong) {
                            queryRiderLocation();
                            queryExpressOrderStatus();
                        }
                    });
        }
    }

    /**
     * Only this method ends the express poll, since it is not in mSubscriptions and unsubscribe()
     * leaves it running.
     */
    @Override
    public void stopTimerForExpress() {
        if (timerForExpress != null) {
            timerForExpress.unsubscribe();
            timerForExpress = null;
        }
    }

    /**
     * Loads popup content for the given source and passes it to the view; failures are silent.
     */
    @Override
    public void getPop(int source) {
        Subscription subscription = mDataRepository.getPop(source)
                .map(new ServerResponseFunc<GetPopResponse>())
                .onErrorResumeNext(new HttpResponseFunc<GetPopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GetPopResponse>() {
                    @Override
                    public void onNext(GetPopResponse response) {
                        mView.getPopSuccess(response);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void popCallback(String id) {
        // The response is held back 1.5 seconds before the view is told the callback succeeded.
        Subscription subscription = mDataRepository.popCallback(id)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        mView.popCallbackSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the promotion result for the stored order id and hands the returned string to the
     * view's write-off popup.
     */
    @Override
    public void getPromotionResult() {
        Subscription subscription = mDataRepository.getPromotionResult(orderId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        mView.showWriteOffPopupView(response);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
