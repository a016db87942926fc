/*
 * Drives the coupon-center screen: it fetches coupon activities, claims or buys coupons, and loads
 * balance, score and pop-up data through DataRepository, reporting results to the View on the
 * Android main thread. Each request follows one pattern: the repository Observable is mapped by
 * ServerResponseFunc, errors pass through HttpResponseFunc, work runs on the io scheduler, and an
 * RxSubscriber handles the outcome. The shared couponList is refilled by queryCouponList and, when
 * external coupons are enabled, extended by getDlyCouponActivities, which starts only after the
 * first request ends. A successful claim, or an order that comes back as acquired, then triggers
 * queryCouponCenterList and couponVisited.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryCouponCenterListResponse;
import com.talromex.newretail.model.swagger.AssignCouponDTO;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.CouponOrderResponseDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultCouponActivityDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceiveCouponPresenter implements ReceiveCouponContract.Presenter {
    /**
     * Source of every remote call here, and of the coupon name and user returned by getCouponName
     * and getUserInfo.
     */
    private DataRepository mDataRepository;
    private final ReceiveCouponContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Backing list handed out by getData; it is never replaced, only cleared and refilled, so a
     * view holding it sees new data once updateView is called.
     */
    private List<CouponActivityDTO> couponList = new ArrayList<>();
    /**
     * Latest external-coupon request, kept so that the next one can remove it from mSubscriptions
     * before starting.
     */
    private Subscription mDlySubscription;

    /**
     * 依赖注入生成ReceiveCouponPresenter
     *
     * @param dataRepository   数据接口
     * @param yeBusinessView ReceiveCouponContract.View
     */
    @Inject
    ReceiveCouponPresenter(DataRepository dataRepository, ReceiveCouponContract.View yeBusinessView) {
        this.mDataRepository = dataRepository;
        this.mView = yeBusinessView;
        // unsubscribe() cancels only the subscriptions added to this container. The visited
        // request is never added to it.
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view during construction, so the view has it before
        // any call is made.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every stored request and empties the container, which stays usable,
        // so the presenter can start requests again after this.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryCouponList(boolean isRefresh) {
        // storeId stays null when no store is selected, and the request is still sent with that
        // null.
        String storeId = null;
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        }
        // Only a refresh shows the dialog, but every onNext and onError path hides it, directly or
        // through getDlyCouponActivities.
        if (isRefresh) {
            mView.showProgressDialog();
        }
        final Subscription subscription = mDataRepository.getCouponActivitiesByFilter(1, 0, storeId)
                .map(new ServerResponseFunc<PageResultCouponActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultCouponActivityDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultCouponActivityDTO>() {
                    @Override
                    public void onNext(PageResultCouponActivityDTO pageResultCouponActivityDTO) {
                        // The list is cleared only once new data arrives, so a failed request
                        // leaves the previous records in place.
                        couponList.clear();
                        if (pageResultCouponActivityDTO != null && pageResultCouponActivityDTO.getRecords() != null) {
                            couponList.addAll(pageResultCouponActivityDTO.getRecords());
                        }
                        // With external coupons enabled, hiding the dialog and updateView wait for
                        // getDlyCouponActivities, so the view refreshes once with both lists
                        // combined.
                        if (Constant.SUPPORT_EXTERNAL_COUPONS) {
                            getDlyCouponActivities(isRefresh);
                        } else {
                            mView.hideProgressDialog();
                            mView.updateView(isRefresh);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Errors with code TOKEN_INVALID show no message; either way the external
                        // list is still requested or the view updated.
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        if (Constant.SUPPORT_EXTERNAL_COUPONS) {
                            getDlyCouponActivities(isRefresh);
                        } else {
                            mView.hideProgressDialog();
                            mView.updateView(isRefresh);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Appends external coupon activities to couponList and refreshes the view; it is called only
     * from queryCouponList's callbacks, so its records always follow that request's result.
     */
    private void getDlyCouponActivities(boolean isRefresh) {
        String storeId = null;
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        }
        // CompositeSubscription.remove also unsubscribes the removed request, so an earlier
        // external request still running cannot append its records a second time.
        if (mDlySubscription != null) {
            mSubscriptions.remove(mDlySubscription);
        }
        mDlySubscription = mDataRepository.getDlyCouponActivities(storeId)
                .map(new ServerResponseFunc<List<CouponActivityDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CouponActivityDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CouponActivityDTO>>() {
                    @Override
                    public void onNext(List<CouponActivityDTO> couponActivityDTOS) {
                        super.onNext(couponActivityDTOS);
                        mView.hideProgressDialog();
                        if (couponActivityDTOS != null) {
                            // Added without clearing first, so external records come after the
                            // ones from the first request.
                            couponList.addAll(couponActivityDTOS);
                        }
                        mView.updateView(isRefresh);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure the view is still updated, since the first page may already
                        // be in couponList.
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        mView.updateView(isRefresh);
                    }
                });
        mSubscriptions.add(mDlySubscription);
    }

    @Override
    public List<CouponActivityDTO> getData() {
        return couponList;
    }

    /**
     * Claims the activity with the given id for the current store; on success it refreshes the
     * coupon-center list, marks the response as visited and sets MainActivity.TO_MINE_IS_REFRESH.
     */
    @Override
    public void couponAssign(String id) {
        mView.showProgressDialog();
        // Unlike storeId in the other requests, storeCode stays an empty string rather than null
        // when no store is selected.
        String storeCode = "";
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeCode = StoreDTOUtils.getInstance().getStoreDTO().getId() + "";
        }
        AssignCouponDTO assignCouponDTO = new AssignCouponDTO();
        assignCouponDTO.setActivityId(id);
        assignCouponDTO.setStoreCode(storeCode);
        final Subscription subscription = mDataRepository.couponAssign(assignCouponDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mView.hideProgressDialog();
                        // assignSuccess runs before the refresh, and queryCouponCenterList shows
                        // and hides its own progress dialog.
                        mView.assignSuccess();
                        queryCouponCenterList();
                        // The string the server returned is what is marked as visited, not the id
                        // passed in.
                        couponVisited(s);
                        MainActivity.TO_MINE_IS_REFRESH = true;//获取领取后更新“我的”
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void createCouponOrder(boolean isDlyCoupon, CouponActivityDTO couponActivityDTO) {
        mView.showProgressDialog();
        // Only one id is filled: external coupons send dlyCouponActivityId with couponActivityId
        // null, regular ones send couponActivityId with dlyCouponActivityId left null.
        String dlyCouponActivityId = null;
        String couponActivityId;
        String storeId = null;
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        }
        if (isDlyCoupon) { // DlyCouponActivityId接口需要CouponActivityId为空
            dlyCouponActivityId = couponActivityDTO.getDlyCouponActivityId();
            couponActivityId = null;
        } else {
            couponActivityId = couponActivityDTO.getId();
        }

        final Subscription subscription = mDataRepository.createCouponOrder(dlyCouponActivityId, couponActivityId, storeId)
                .map(new ServerResponseFunc<CouponOrderResponseDTO>())
                .onErrorResumeNext(new HttpResponseFunc<CouponOrderResponseDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CouponOrderResponseDTO>() {
                    @Override
                    public void onNext(CouponOrderResponseDTO couponOrderResponseDTO) {
                        super.onNext(couponOrderResponseDTO);
                        mView.hideProgressDialog();
                        // A null response or status only closes the dialog, and a status with no
                        // case below is ignored as well.
                        if (couponOrderResponseDTO != null && couponOrderResponseDTO.getStatus() != null) {
                            switch (couponOrderResponseDTO.getStatus()) {
                                case CREATED:
                                    // The argument passed as couponId is the activity's name; the
                                    // price is formatted by BigDecimalUtils.forMate and passed as
                                    // a string.
                                    mView.startPayCouponActivity(couponOrderResponseDTO.getId(),
                                            couponActivityDTO.getName(), BigDecimalUtils.forMate(couponActivityDTO.getPrice()).toString());
                                    break;
                                case ACQUIRE://免费券直接领取，更新数据
                                    // Same follow-up as couponAssign, except that the activity's
                                    // own id is marked as visited and assignSuccess comes after
                                    // the refresh starts.
                                    queryCouponCenterList();
                                    couponVisited(couponActivityDTO.getId());
                                    mView.assignSuccess();
                                    break;
                                case ACQUIREFAILED:
                                case PAIDFAILED:
                                    // A reason from the server is shown as given; without one,
                                    // null is passed together with R.string.receive_failed.
                                    if (couponOrderResponseDTO.getAcquireFailedReason() != null)
                                        mView.showErrorMessage(couponOrderResponseDTO.getAcquireFailedReason(), R.string.empty);
                                    else
                                        mView.showErrorMessage(null, R.string.receive_failed);
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void couponVisited(String activityId) {
        List<String> ids = new ArrayList<>();
        ids.add(activityId);
        mDataRepository.couponVisited(ids)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public String getCouponName() {
        return mDataRepository.getCouponName();
    }

    @Override
    public MemberLoginResponse getUserInfo() {
        return mDataRepository.getUser();
    }

    @Override
    public void queryMbrBalance() {
        final Subscription subscription = mDataRepository.getMbrBalance()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s != null)
                            mView.queryMbrBalanceSuccess(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryScore() {
        // Sends nothing when there is no user, member or mobile number; getUserInfo is called anew
        // for each check, and each call reads the repository.
        if (getUserInfo() == null || getUserInfo().getMember() == null || TextUtils.isEmpty(getUserInfo().getMember().getMobile()))
            return;
        final Subscription subscription = mDataRepository.getBalance(getUserInfo().getMember().getMobile())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Unlike queryMbrBalance, a null score is still passed to the view.
                        mView.queryScoreSuccess(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryCouponCenterList() {
        // With no selected store nothing is requested and the view gets no callback.
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            String storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();

            final Subscription subscription = mDataRepository.queryCouponCenterList(storeId)
                    .map(new ServerResponseFunc<QueryCouponCenterListResponse>())
                    .onErrorResumeNext(new HttpResponseFunc<QueryCouponCenterListResponse>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> mView.showProgressDialog())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> mView.hideProgressDialog())
                    .subscribe(new RxSubscriber<QueryCouponCenterListResponse>() {
                        @Override
                        public void onNext(QueryCouponCenterListResponse response) {
                            // The records go straight to the view; couponList is not changed by
                            // this call.
                            mView.queryCouponCenterListSuccess(response.getRecords());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            if (ex.code != RxSubscriber.TOKEN_INVALID)
                                mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getPop(int popType) {
        // The reply is held back 1500 ms before mapping, so the view sees the pop-up no sooner
        // than that; with no onError override, failures reach only RxSubscriber's own handling and
        // the view gets no callback.
        final Subscription subscription = mDataRepository.getPop(popType)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<GetPopResponse>())
                .onErrorResumeNext(new HttpResponseFunc<GetPopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GetPopResponse>() {
                    @Override
                    public void onNext(GetPopResponse response) {
                        super.onNext(response);
                        mView.getPopSuccess(response);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void popCallback(String popUpNoticeId) {
        // Same 1500 ms delay and error handling as getPop; on success the view gets
        // popCallbackSuccess and the reply value itself is not used.
        final Subscription subscription = mDataRepository.popCallback(popUpNoticeId)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.popCallbackSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }
}
