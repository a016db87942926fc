/*
 * Presenter behind a coupon activity detail screen: it reads an activity id and a package flag
 * from the launching intent, loads either a single-activity or a package detail, caches it and
 * pushes it to the view. It also assigns coupons, creates coupon orders and routes their status to
 * success, failure or a payment screen, marks activities as visited, and fetches and acknowledges
 * pop data. Every request passes through ServerResponseFunc and HttpResponseFunc, runs on the io
 * scheduler and delivers on the main thread. Most subscriptions are collected in mSubscriptions,
 * so unsubscribe() stops their callbacks from reaching a closed view.
 */
package com.talromex.newretail.module.coupon.couponactivitydetail;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.AssignCouponDTO;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.CouponOrderResponseDTO;
import com.talromex.newretail.model.swagger.CouponPackageActivityDetailsDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CouponActivityDetailPresenter implements CouponActivityDetailContract.Presenter {

    /**
     * Cached results of the two detail loads; each stays null until its load succeeds with a
     * non-null body, so the getters return null before then.
     */
    private CouponActivityDTO mCouponActivityDTO;
    private CouponPackageActivityDetailsDTO mCouponPackageActivityDetailsDTO;
    private final CouponActivityDetailContract.View mView;
    private DataRepository mDataRepository;
    private List<CouponActivityDTO> couponActivityDTOS = new ArrayList<>();
    private CompositeSubscription mSubscriptions;
    /**
     * Set by parseIntent and read by the detail loads; package-private rather than private.
     */
    String couponActivityId;
    boolean isPackage;

    /**
     * Registers itself with the view through setPresenter, so the view must be able to accept the
     * presenter while it is still being constructed.
     */
    CouponActivityDetailPresenter(DataRepository dataRepository, CouponActivityDetailContract.View taskDetailView) {
        mDataRepository = dataRepository;
        mView = taskDetailView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes everything held but leaves the composite usable, so requests
        // started after a later subscribe() can still be added.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void parseIntent(Intent intent) {
        // With a null intent the fields keep their previous values; on a fresh presenter
        // couponActivityId is still null and the screen finishes below.
        if (intent != null) {
            couponActivityId = intent.getStringExtra("couponActivityId");
            // A missing extra defaults to false, so an intent with only couponActivityId loads the
            // single-activity detail.
            isPackage = intent.getBooleanExtra("isPackage", false);
        }
        // Example: couponActivityId "a1" with isPackage true loads the package detail; no id at
        // all closes the screen without any request.
        if (couponActivityId != null) {
            if (isPackage) {
                getPackaheCouponActivityDetail();
            } else {
                getCouponActivityDetail();
            }
        } else {
            mView.finishActivity();
        }
    }

    @Override
    public void getCouponActivityDetail() {
        // The progress dialog is hidden in both onNext and onError, so each outcome of this
        // request dismisses it.
        mView.showProgressDialog();
        mSubscriptions.add(mDataRepository.getCouponActivityDetail(couponActivityId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<CouponActivityDTO>() {

                    @Override
                    public void onNext(CouponActivityDTO couponActivityDTO) {
                        super.onNext(couponActivityDTO);
                        mView.hideProgressDialog();
                        // An empty response body closes the screen instead of showing an empty
                        // detail.
                        if (couponActivityDTO != null) {
                            mCouponActivityDTO = couponActivityDTO;
                            mView.updateCouponActivityView(mCouponActivityDTO);
                        } else {
                            mView.finishActivity();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();

                    }
                }));
    }

    @Override
    public CouponActivityDTO getCouponData() {
        return mCouponActivityDTO;
    }

    @Override
    public void getPackaheCouponActivityDetail() {
        mView.showProgressDialog();
        // Same flow as getCouponActivityDetail, but for the package endpoint; the result goes to
        // the separate package cache and view method.
        mSubscriptions.add(mDataRepository.getPackageCouponActivityDetail(couponActivityId).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<CouponPackageActivityDetailsDTO>() {

                    @Override
                    public void onNext(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
                        super.onNext(couponPackageActivityDetailsDTO);
                        mView.hideProgressDialog();
                        if (couponPackageActivityDetailsDTO != null) {
                            mCouponPackageActivityDetailsDTO = couponPackageActivityDetailsDTO;
                            mView.updatePackageCouponActivityView(mCouponPackageActivityDetailsDTO);
                        } else {
                            mView.finishActivity();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();

                    }
                }));
    }

    @Override
    public CouponPackageActivityDetailsDTO getPackageCouponData() {
        return mCouponPackageActivityDetailsDTO;
    }

    @Override
    public List<CouponActivityDTO> getCouponListData() {
        return couponActivityDTOS;
    }

    @Override
    public String getCouponName() {
        return mDataRepository.getCouponName();
    }

    @Override
    public void couponAssign(String couponActivityId) {

        mView.showProgressDialog();
        // With no current store the request still goes out, with an empty store code;
        // createCouponOrder sends null in that case instead.
        String storeCode = "";
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeCode = StoreDTOUtils.getInstance().getStoreDTO().getId() + "";
        }
        AssignCouponDTO assignCouponDTO = new AssignCouponDTO();
        assignCouponDTO.setActivityId(couponActivityId);
        assignCouponDTO.setStoreCode(storeCode);
        mSubscriptions.add(mDataRepository.couponAssign(assignCouponDTO).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // On success the view is told, the list is refreshed, and the server's
                        // result string is reported as visited.
                        mView.assignSuccess();
                        mView.refreshList();
                        couponVisited(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // Errors other than an invalid token are shown with the server message,
                        // with R.string.empty as the fallback resource; invalid-token errors show
                        // nothing here.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }

                    }
                }));

    }

    @Override
    public void createCouponOrder(boolean isDly, CouponActivityDTO couponActivityDTO) {
        mView.showProgressDialog();
        // Local couponActivityId shadows the field of the same name; only the argument DTO decides
        // what is sent.
        String storeCode = null;
        String couponActivityId = null;
        String dlyCouponActivityId = null;
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeCode = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        }
        // Exactly one of the two ids is set: isDly true sends (dlyCouponActivityId, null,
        // storeCode), false sends (null, activity id, storeCode).
        if (isDly) {
            dlyCouponActivityId = couponActivityDTO.getDlyCouponActivityId();
        } else {
            couponActivityId = couponActivityDTO.getId();
        }
        mSubscriptions.add(mDataRepository.createCouponOrder(dlyCouponActivityId, couponActivityId, storeCode).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<CouponOrderResponseDTO>() {
                    @Override
                    public void onNext(CouponOrderResponseDTO couponOrderResponseDTO) {
                        super.onNext(couponOrderResponseDTO);
                        mView.hideProgressDialog();
                        // A null response or null status only dismisses the dialog; statuses not
                        // listed in the switch are ignored the same way.
                        if (couponOrderResponseDTO != null && couponOrderResponseDTO.getStatus() != null) {
                            switch (couponOrderResponseDTO.getStatus()) {
                                case ACQUIRE:
                                    mView.assignSuccess();
                                    mView.refreshList();
                                    // Visited is reported with the activity id even when the order
                                    // was created from the dly id.
                                    couponVisited(couponActivityDTO.getId());
                                    break;
                                case PAIDFAILED:
                                // Both failure statuses fall through to one generic failure
                                // message with no server text.
                                case ACQUIREFAILED:
                                    mView.showErrorMessage(null, R.string.receive_failed);
                                    break;
                                case CREATED:
                                    // CREATED means the order still needs payment, so the pay
                                    // screen opens with the order id, the activity name and its
                                    // price converted by BigDecimalUtils.forMate.
                                    mView.startPayCouponActivity(couponOrderResponseDTO.getId(), couponActivityDTO.getName(), BigDecimalUtils.forMate(couponActivityDTO.getPrice()).toString());
                                    break;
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
                }));
    }

    @Override
    public void createPackageCouponOrder(boolean isDly, CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
        mView.showProgressDialog();
        String storeCode = null;
        String couponActivityId = null;
        String dlyCouponActivityId = null;
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeCode = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        }
        if (isDly) {
            dlyCouponActivityId = couponPackageActivityDetailsDTO.getDlyCouponActivityId();
        } else {
            couponActivityId = couponPackageActivityDetailsDTO.getId();
        }
        mSubscriptions.add(mDataRepository.createCouponOrder(dlyCouponActivityId, couponActivityId, storeCode).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<CouponOrderResponseDTO>() {
                    @Override
                    public void onNext(CouponOrderResponseDTO couponOrderResponseDTO) {
                        super.onNext(couponOrderResponseDTO);
                        mView.hideProgressDialog();
                        if (couponOrderResponseDTO != null && couponOrderResponseDTO.getStatus() != null) {
                            switch (couponOrderResponseDTO.getStatus()) {
                                case ACQUIRE:
                                    mView.assignSuccess();
                                    mView.refreshList();
                                    // The package's own id is reported as visited after a
                                    // successful acquire.
                                    couponVisited(couponPackageActivityDetailsDTO.getId());
                                    break;
                                case PAIDFAILED:
                                case ACQUIREFAILED:
                                    mView.showErrorMessage(null, R.string.receive_failed);
                                    break;
                                case CREATED:
                                    mView.startPayCouponActivity(couponOrderResponseDTO.getId(), couponPackageActivityDetailsDTO.getName(), BigDecimalUtils.forMate(couponPackageActivityDetailsDTO.getPrice()).toString());
                                    break;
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
                }));
    }

    @Override
    public void couponVisited(String couponActivityId) {
        // The endpoint takes a list, so the single id is wrapped in a one-element list.
        List<String> visitedStrs = new ArrayList<>();
        visitedStrs.add(couponActivityId);
        mDataRepository.couponVisited(visitedStrs).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<String>() {
                    // Both callbacks only delegate to RxSubscriber; the result is not used.
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    public void getPop(int type) {
        // The response is held back by 1500 ms before mapping, so the view receives the pop data
        // at least 1.5 s after the server answers.
        Subscription subscription = mDataRepository.getPop(type).delay(1500, TimeUnit.MILLISECONDS).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<GetPopResponse>() {
                    // Only onNext is overridden; errors are left to RxSubscriber's default
                    // handling and the view is not told.
                    @Override
                    public void onNext(GetPopResponse getPopResponse) {
                        super.onNext(getPopResponse);
                        // The response is passed to the view unchecked, so the view must accept
                        // whatever ServerResponseFunc emits, including null.
                        mView.getPopSuccess(getPopResponse);
                    }
                });
        // Every request except couponVisited is added to mSubscriptions; couponVisited keeps
        // running after unsubscribe() but does not call back into the view.
        mSubscriptions.add(subscription);

    }

    @Override
    public void popCallback(String callbackId) {
        // Same pattern as getPop, with the same 1500 ms delay; the view only learns that the
        // callback went through and receives no data.
        Subscription subscription = mDataRepository.popCallback(callbackId).delay(1500, TimeUnit.MILLISECONDS).map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        mView.popCallbackSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }

}
