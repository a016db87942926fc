/*
 * Fetches member, coupon, balance, order-count, activity, reward and banner data for the member
 * page and pushes each result into MineContract.View. Every public query builds one RxJava chain
 * on DataRepository, maps it through ServerResponseFunc, routes failures through HttpResponseFunc
 * to the subscriber's ApiException handler, and adds the resulting Subscription to one shared
 * CompositeSubscription so that unsubscribe can cancel whatever is still in flight. Member queries
 * read the stored login through getLoginInfo, and store queries read the current store from the
 * StoreDTOUtils singleton. The only data the presenter itself keeps between calls is the order
 * status list, which queryOrderStatusCount refills and getOrderStatusCountData hands out.
 */
package com.talromex.newretail.module.main.mine;

import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.AwardsActivityBean;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderStatusCountDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the "mine" page. Each query first checks for a stored login or a current store, then runs
 * one request on the io scheduler and hands the result to the view on the main thread.
 */
public class MinePresenter implements MineContract.Presenter {

    /**
     * The page this presenter reports to. Every result, error message and refresh-end signal goes
     * through it, and the callbacks run on the Android main thread because each chain applies
     * observeOn(mainThread) before subscribe.
     */
    private final MineContract.View mView;

    /**
     * Source of every remote request and of the stored login. getLoginInfo reads that login, and
     * getMbrInfo's success handler writes it back.
     */
    private DataRepository mDataRepository;

    /**
     * Collects every request Subscription. Queries only add to it and never remove finished ones,
     * so the whole set is released together when unsubscribe clears it.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * This stays one instance for the presenter's lifetime; callers of getOrderStatusCountData
     * hold this same list.
     */
    private List<OrderStatusCountDTO> orderStatusCountDTOList = new ArrayList<>();

    /**
     * Built by dependency injection with the repository and the view it will drive.
     */
    @Inject
    MinePresenter(DataRepository dataRepository, MineContract.View mainView) {
        mDataRepository = dataRepository;
        mView = mainView;
        // Fields are assigned before setPresenter so the view can call back into the presenter at
        // once.
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    /**
     * Refreshes the member profile. On success it merges the nickname and mobile into the stored
     * login and then updates the view. On failure it shows the message as a toast, and unlike most
     * other queries here it does not skip TOKEN_INVALID errors.
     */
    @Override
    public void getMbrInfo() {
        // Without a stored login there is nothing to fetch; ending the refresh keeps
        // pull-to-refresh from spinning.
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }
        // map unwraps the server envelope before onErrorResumeNext, so failures raised while
        // unwrapping also arrive as ApiException. This subscription is added to
        // mSubscriptions, so unsubscribe() cancels it.
        Subscription mbrInfoSub = mDataRepository.getMbrInfo().map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()) // 异常处理
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MbrInfoResponse>() {

                    @Override
                    public void onNext(MbrInfoResponse mbrInfoResponse) {
                        super.onNext(mbrInfoResponse);
                        // The loading dialog from MyDialogUtils is closed on both the success and
                        // the error path, even when the body is null.
                        MyDialogUtils.closeLoadingDialog();
                        // A null body leaves both the stored login and the view unchanged.
                        if (mbrInfoResponse != null) {
                            // The new nickname and mobile are saved into the stored login before
                            // the view updates, so later reads such as queryScore use the new
                            // mobile.
                            MemberLoginResponse response = getLoginInfo();
                            // When the stored login or its member is missing, nothing is saved,
                            // but the view is still updated with the response.
                            if (response != null && response.getMember() != null) {
                                response.getMember().setNickName(mbrInfoResponse.getNickName());
                                response.getMember().setMobile(mbrInfoResponse.getMobile());
                                mDataRepository.saveUser(response);
                            }
                            mView.updateView(mbrInfoResponse);
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        MyDialogUtils.closeLoadingDialog();
                        ToastShowUtils.getInstance().showToastErrorMsg(exception.message);
                    }

                });
        mSubscriptions.add(mbrInfoSub);
    }

    /**
     * Asks the server for the member's unused coupon count and shows it as text through
     * showPopcon.
     */
    @Override
    public void queryCouPon() {
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }

        Subscription couponSub = mDataRepository.getMbrUnUseCouponCount().map(
                new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new RxSubscriber<Integer>() {

                            @Override
                            public void onNext(Integer integer) {
                                super.onNext(integer);
                                // A null count is shown as "0".
                                if (integer == null) {
                                    mView.showPopcon(String.valueOf(0));
                                } else {
                                    mView.showPopcon(integer.toString());
                                }
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                super.onError(exception);
                                // Errors with code 20 are not shown to the user; any other code
                                // is.
                                if (exception.code != RxSubscriber.TOKEN_INVALID) {
                                    mView.showErrorMessage(exception.message, R.string.empty);
                                }
                            }

                        });
        mSubscriptions.add(couponSub);
    }

    /**
     * Fetches the points value for the logged-in member's mobile and shows it through showScore.
     * It does not open or close the progress dialog on success.
     */
    @Override
    public void queryScore() {
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }

        // These two exits return without calling finishReflash, unlike the logged-out case.
        if (getLoginInfo().getMember() == null) {
            return;
        }

        // The balance request is keyed by the member's mobile, so an empty mobile sends no
        // request.
        if (TextUtils.isEmpty(getLoginInfo().getMember().getMobile())) {
            return;
        }
        // getLoginInfo is read again here, so the request uses whatever mobile the repository
        // holds at this moment. That includes one saved earlier by getMbrInfo's success handler.
        Subscription subscription = mDataRepository.getBalance(
                getLoginInfo().getMember().getMobile()).map(
                new ServerResponseFunc<>()).onErrorResumeNext(
                new HttpResponseFunc()).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<String>() {

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // TextUtils.isEmpty is true for both null and "", so either case shows
                        // "0".
                        if (TextUtils.isEmpty(result)) {
                            mView.showScore("0");
                        } else {
                            mView.showScore(result);
                        }
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        // Only the error path hides the progress dialog; onNext leaves it as it
                        // is.
                        mView.hideProgressDialog();
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(exception.message, R.string.empty);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads one count per order status, stores the counts for getOrderStatusCountData, and asks
     * the view to draw its red marker.
     */
    @Override
    public void queryOrderStatusCount() {
        // 查询订单数量
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }
        // The dialog is hidden in both onNext and onError. doAfterTerminate then calls
        // finishReflash on either outcome.
        mView.showProgressDialog();
        // doAfterTerminate comes after observeOn, so finishReflash runs on the main thread once
        // onCompleted or onError has been delivered. If unsubscribe cancels the request first,
        // this chain never calls finishReflash.
        Subscription subscription = mDataRepository.getOrderStatusCount().map(
                new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.finishReflash())
                .subscribe(new RxSubscriber<List<OrderStatusCountDTO>>() {

                    @Override
                    public void onNext(List<OrderStatusCountDTO> orderStatusCounts) {
                        super.onNext(orderStatusCounts);
                        // A null result keeps the previous counts. clear plus addAll updates the
                        // list in place instead of swapping the reference handed out by
                        // getOrderStatusCountData.
                        if (orderStatusCounts != null) {
                            orderStatusCountDTOList.clear();
                            orderStatusCountDTOList.addAll(orderStatusCounts);
                            mView.showRedPoint();
                        }
                        // This runs for a null list too, so the dialog opened before the request
                        // closes on every successful emission.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        // Hides the dialog before the error message appears, so the message is not
                        // covered by the progress dialog.
                        mView.hideProgressDialog();
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(exception.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns the live list, not a copy. It is empty until the first successful query, and its
     * contents change whenever a later queryOrderStatusCount receives a non-null list.
     */
    @Override
    public List<OrderStatusCountDTO> getOrderStatusCountData() {
        return orderStatusCountDTOList;
    }

    /**
     * Fetches the member balance as a string and shows it exactly as received, without formatting.
     */
    @Override
    public void getMbrBalance() {
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }
        Subscription subscription = mDataRepository.getMbrBalance().map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String mbrBalance) {
                        super.onNext(mbrBalance);
                        // A null value is ignored rather than replaced with a default, so the view
                        // keeps whatever balance text it had.
                        if (mbrBalance != null) {
                            mView.showMbrBalance(mbrBalance);
                        }
                    }

                    // Failures go only through the base handling; the shown balance stays as it
                    // was.
                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches the red packet balance as a BigDecimal. Every outcome, whether success, null or
     * error, ends with some text passed to showRedPacketBalance.
     */
    @Override
    public void getRedPacketBalance() {
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }
        Subscription subscription = mDataRepository.getRedPacketBalance().map(
                new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new RxSubscriber<BigDecimal>() {

                            @Override
                            public void onNext(BigDecimal bigDecimal) {
                                super.onNext(bigDecimal);
                                // Example: a null amount shows as "0.00"; any other amount is
                                // formatted by BigDecimalUtils.forMate.
                                if (bigDecimal != null) {
                                    mView.showRedPacketBalance(
                                            BigDecimalUtils.forMate(bigDecimal).toString());
                                } else {
                                    mView.showRedPacketBalance("0.00");
                                }
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                super.onError(exception);
                                // The message is filtered by TOKEN_INVALID, but the reset below is
                                // not.
                                if (exception.code != RxSubscriber.TOKEN_INVALID) {
                                    mView.showErrorMessage(exception.message, R.string.empty);
                                }
                                // The view is reset to "0.00" on every error, including code 20.
                                mView.showRedPacketBalance("0.00");
                            }

                        });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches a Boolean flag from getUnUseExpireCouponCount and passes it to
     * showUnUseExpireCouponPoint as received. Errors go only through the base RxSubscriber
     * handling, so the view's marker keeps its previous state.
     */
    @Override
    public void getUnUseExpireCouponCount() {
        if (getLoginInfo() == null) {
            mView.finishReflash();
            return;
        }
        Subscription couponSub = mDataRepository.getUnUseExpireCouponCount().map(
                new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new RxSubscriber<Boolean>() {

                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // No null check is made here, so a null flag reaches the view
                                // unchanged.
                                mView.showUnUseExpireCouponPoint(aBoolean);
                            }

                            @Override
                            protected void onError(ApiException exception) {
                                super.onError(exception);
                            }

                        });
        mSubscriptions.add(couponSub);
    }

    /**
     * Loads the activity list for the current store. The store's id is read from StoreDTOUtils at
     * call time and sent as a string.
     */
    @Override
    public void memberActivityList() {
        // Requests are skipped while no store is selected or the store has no id.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null || StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        // The store is looked up again when the request is built, so the id sent is whatever store
        // is current right after the guard passes.
        Subscription subscription = mDataRepository.memberActivityList(StoreDTOUtils.getInstance().getStoreDTO().getId().toString()).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<AwardsActivityBean>>() {

                    @Override
                    public void onNext(List<AwardsActivityBean> result) {
                        super.onNext(result);
                        // The result list, null included, is handed to the view without filtering.
                        MyDialogUtils.closeLoadingDialog();
                        mView.memberActivityList(result);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        MyDialogUtils.closeLoadingDialog();
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(exception.message, R.string.empty);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads the reward coupon list for the given storeId and passes the resulting ArrayList
     * straight to the view.
     */
    @Override
    public void memberRewardList(String storeId) {
        // The store check only gates the call; the request uses the storeId argument, not the
        // current store's id.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null || StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        Subscription subscription = mDataRepository.memberRewardList(storeId).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<ArrayList<CouponBean>>() {

                    @Override
                    public void onNext(ArrayList<CouponBean> result) {
                        super.onNext(result);
                        // Closes the loading dialog before the list is shown, on the same path as
                        // memberActivityList.
                        MyDialogUtils.closeLoadingDialog();
                        mView.memberRewardList(result);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        MyDialogUtils.closeLoadingDialog();
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(exception.message, R.string.empty);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads the banners of one type for the current store.
     */
    @Override
    public void getBannerList(BannerType bannerType) {
        // With no current store or no store id, nothing is requested and the view's banner area is
        // left as it was.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null || StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        // bannerType is sent as its toString() value and also passed back to the view, so the view
        // can tell responses for different banner types apart.
        Subscription subscription = mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString()).map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<BannerDTO>>() {

                    @Override
                    public void onNext(List<BannerDTO> result) {
                        super.onNext(result);
                        MyDialogUtils.closeLoadingDialog();
                        // bannerType is captured from this call's argument. Each response is
                        // therefore tagged with the type it was requested for, even when several
                        // banner requests overlap.
                        mView.disPlayBanner(result, bannerType);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                        MyDialogUtils.closeLoadingDialog();
                        if (exception.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(exception.message, R.string.empty);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    /**
     * Reads the stored login from the repository on every call instead of caching it, so each
     * guard sees the latest saved user. Every member query treats a null result as logged out and
     * ends the refresh without a request.
     */
    @Override
    public MemberLoginResponse getLoginInfo() {
        return mDataRepository.getUser();
    }

    /**
     * Required by the presenter contract. It starts nothing, so each query runs only when the view
     * calls it.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Each pending subscriber is an anonymous inner class holding this presenter, and through it
     * mView. Cancelling them stops further callbacks into the view and releases those references.
     */
    @Override
    public void unsubscribe() {
        // clear() cancels the added requests but leaves the composite usable, so later queries can
        // still be added.
        mSubscriptions.clear();
    }

    /**
     * Required by the presenter contract. It loads nothing and changes no state.
     */
    @Override
    public void prepareInitData() {

    }
}
