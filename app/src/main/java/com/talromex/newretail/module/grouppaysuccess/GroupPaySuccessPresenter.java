/*
 * Drives the payment-success screen for a group purchase. It takes order details from the
 * launching intent or fetches them by order id, then fetches the group-buy detail, then a store's
 * group products to fill a recommendation list. Each request runs on an IO thread, delivers on the
 * main thread, and is kept in one CompositeSubscription so unsubscribe can cancel them together.
 * Results are stored in fields that the view reads back through getters after a callback tells it
 * to redraw. A Timer posts a message every second to a Handler that counts time down and closes
 * the screen at zero.
 */
package com.talromex.newretail.module.grouppaysuccess;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.enums.RedPacketBusiness;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 支付成功
 */

public class GroupPaySuccessPresenter implements GroupPaySuccessContract.Presenter {
    private final GroupPaySuccessContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private OrderDetailsDTO orderDetailsDTO;
    private TeamBuyingDetailsDTO mTeamBuyingDetailsDTO;
    /**
     * Kept as one instance for the presenter's life. getRecommandProductData hands out this same
     * list, which getGroupProduct clears and refills, so the view sees changes without a new
     * reference.
     */
    private List<RecommandProduct> recommandProducts = new ArrayList<>();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining countdown in seconds, set by the view through setTime and decremented by mHandler.
     */
    private long time;

    GroupPaySuccessPresenter(DataRepository repository, GroupPaySuccessContract.View view) {
        mDataRepository = repository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view so the view can call back into this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void praseIntent(Intent intent) {
        if (intent == null) return;
        // Only the intent extra keyed orderDetailsDTO is read; a null intent leaves any earlier
        // value in place.
        orderDetailsDTO = (OrderDetailsDTO) intent.getSerializableExtra("orderDetailsDTO");
    }

    @Override
    public void getMealOrderBillDetail(String orderId) {
        // The dialog opened here stays up through the chained getDetail and getGroupProduct calls,
        // and each path that ends the chain hides it.
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(orderId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // A token-invalid error gets no message here, though the screen still
                        // closes.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        mView.finishActivity();
                    }

                    @Override
                    public void onNext(OrderDetailsDTO data) {
                        super.onNext(data);
                        orderDetailsDTO = data;
                        // Either id is enough to continue to the group detail lookup; an order
                        // with neither leads to hiding the dialog and closing the screen.
                        if (orderDetailsDTO != null && (orderDetailsDTO.getTeamId() != null || orderDetailsDTO.getTeamLeaderRecordId() != null)) {
                            getDetail();
                        } else {
                            mView.hideProgressDialog();
                            mView.finishActivity();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public OrderDetailsDTO getOrderDetailsDTO() {
        return orderDetailsDTO;
    }

    @Override
    public void queryDrawLotteryActivity() {
        // Asks for the order-raffle activity; the view shows a lottery entry only when a valid id
        // comes back, and failures pass silently.
        Subscription subscription = mDataRepository.queryDrawLottery(RaffleActivityDTO.TypeEnum.ORDER_RAFFLE.toString())
                .map(new ServerResponseFunc<RaffleActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc<RaffleActivityDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RaffleActivityDTO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                    }

                    @Override
                    public void onNext(RaffleActivityDTO data) {
                        super.onNext(data);
                        if (data != null) {
                            if (TextUtil.isValid(data.getId())) {
                                mView.showDrawLottery(data.getId());
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDetail() {
        // Requires orderDetailsDTO to be set, from praseIntent or getMealOrderBillDetail, since it
        // is dereferenced without a check.
        String teamId = orderDetailsDTO.getTeamId();
        String teamLeaderRecordId = orderDetailsDTO.getTeamLeaderRecordId();
        // An empty leader record id is sent as null; otherwise the string is parsed as a long.
        Subscription subscription = mDataRepository.getSpellGroupProductDetail(teamId, TextUtils.isEmpty(teamLeaderRecordId) ? null : new Long(teamLeaderRecordId), null)
                .map(new ServerResponseFuncT<TeamBuyingDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<TeamBuyingDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.finishActivity();
                    }

                    @Override
                    public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> entity) {
                        super.onNext(entity);
                        // The server timestamp, not the device clock, serves as the current time
                        // for the countdown.
                        Date date = new Date(entity.getTimestamp());
                        TeamBuyingDetailsDTO data = entity.getData();
                        boolean hasTimeout = false;
                        if (data != null) {
                            try {
                                if (TextUtil.isValid(data.getDuration()) && TextUtil.isValid(data.getOpenTeamTime())) {
                                    Long duration = new Long(data.getDuration());
                                    long openTeamTimeS = DateUtil.stringToLong(data.getOpenTeamTime(), "yyyy-MM-dd HH:mm:ss");
                                    long nowS = date.getTime() / 1000;
                                    // The group ends at open time (converted to seconds) plus
                                    // duration. Example: open at second 1000 with duration 3600
                                    // gives 4600; an endTime of 4000 lowers it to 4000; with now
                                    // at 3900, duration is rewritten to "100".
                                    long endS = openTeamTimeS / 1000 + duration;
                                    long endTime = 0;
                                    if (data.getEndTime() != null) {
                                        endTime = data.getEndTime().getTime() / 1000;
                                    }
                                    // A zero endTime means the detail had none, so only a nonzero,
                                    // earlier end replaces the computed one.
                                    if (endTime != 0 && endTime < endS) {
                                        endS = endTime;
                                    }
                                    if (nowS < endS) {
                                        // duration is overwritten with the seconds still left, so
                                        // the view reads remaining time from the same field
                                        // instead of the total.
                                        data.setDuration((endS - nowS) + "");
                                    } else {
                                        // At or past the end the duration is left untouched and
                                        // the view is told the group timed out.
                                        hasTimeout = true;
                                    }
                                }
                            } catch (ParseException e) {
                                // A bad open time is only logged; the detail is still stored and
                                // shown with hasTimeout false.
                                e.printStackTrace();
                            }
                            mTeamBuyingDetailsDTO = data;
                            mView.showGroupDetail(hasTimeout);
                            // Chains to the recommendation fetch, which hides the progress dialog
                            // left open by getMealOrderBillDetail.
                            getGroupProduct();
                        } else {
                            mView.hideProgressDialog();
                            mView.finishActivity();
                            return;
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public TeamBuyingDetailsDTO getData() {
        return mTeamBuyingDetailsDTO;
    }

    @Override
    public void getGroupProduct() {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // Each guard hides the dialog before returning, since without a store id there is nothing
        // to fetch and the dialog would otherwise stay open.
        if (storeDTO == null) {
            mView.hideProgressDialog();
            return;
        }
        if (storeDTO.getId() == null) {
            mView.hideProgressDialog();
            return;
        }
        if (TextUtils.isEmpty(storeDTO.getId().toString())) {
            mView.hideProgressDialog();
            return;
        }
        // Cleared before the request so a repeat call replaces rather than appends to the list.
        recommandProducts.clear();
        String storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeId), null)
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mView.showRecommandProduct();
                    mView.hideProgressDialog();
                })
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(List<TeamBuyingDTO> data) {
                        super.onNext(data);
                        if (data != null) {
                            // Caps the list at the first 16 items: a 20-item response keeps
                            // indices 0 to 15, while a 10-item response is used whole.
                            if (data.size() >= 16) {
                                List<TeamBuyingDTO> teamBuyingDTOs = data.subList(0, 16); // 只取16个
                                transTeamBuyingDTO(teamBuyingDTOs);
                                mView.showRecommandProduct();
                                mView.hideProgressDialog();
                            } else {
                                transTeamBuyingDTO(data);
                            }
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<RecommandProduct> getRecommandProductData() {
        return recommandProducts;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * Created without an explicit looper, so it is bound to the looper of the thread that builds
     * the presenter, and handleMessage runs there instead of on the Timer's background thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace with setTime(3): ticks lower time to 2, 1 and 0, and the fourth tick finds it
            // at 0, stops the timer and closes the screen, about four seconds after startTimer.
            if (msg.what == 1) {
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

    @Override
    public void startTimer() {
        // An existing timer is reused after purging its cancelled tasks; stopTimer nulls both
        // fields, so a start after a stop builds fresh ones.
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
                    // Only posts a message; the count and view update happen in mHandler, off the
                    // Timer thread.
                    mHandler.sendMessage(message);
                }
            };
        }
        // First tick one second after the call, then once per second.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer ends its thread and cannot schedule again, hence setting the field
            // to null.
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

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every pending request but keeps the container usable, so later calls
        // can still add subscriptions.
        mSubscriptions.clear();
    }

    @Override
    public void checkCanJoinRedPacketActivity() {
        // Checks red packet eligibility for the PAY business; errors are swallowed and the view
        // only hears about success.
        Subscription subscription = mDataRepository.checkCanJoinRedPacketActivity(RedPacketBusiness.PAY)
                .map(new ServerResponseFunc<CheckCanJoinRedPacketResponse>())
                .onErrorResumeNext(new HttpResponseFunc<CheckCanJoinRedPacketResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckCanJoinRedPacketResponse>() {
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(CheckCanJoinRedPacketResponse data) {
                        mView.checkCanJoinRedPacketActivitySuccess(data);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void shareRedPacket(String activityId) {
        // The given activity id goes straight to the repository; the returned string is passed to
        // the view, and failures produce no callback.
        Subscription subscription = mDataRepository.shareRedPacket(activityId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    public void onNext(String data) {
                        mView.shareRedPacketSuccess(data);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Wraps each group item in a RecommandProduct flagged as a group product and appends it to the
     * shared list in the order received.
     */
    private void transTeamBuyingDTO(List<TeamBuyingDTO> teamBuyingDTOs) {
        for (int i = 0; i < teamBuyingDTOs.size(); i++) {
            RecommandProduct product = new RecommandProduct();
            product.setGroup(true);
            product.setTeamBuyingDTO(teamBuyingDTOs.get(i));
            recommandProducts.add(product);
        }
    }

}
