/*
 * Loads the member's history coupons from the repository in pages of 15 and keeps them in
 * couponList, the list the view's adapter was built from. couponQuery fetches expired internal
 * coupons. After a first page the view may call externalCouponQuery, which reads the same Page
 * counter and appends external coupons. Every request runs on the io scheduler and delivers on the
 * main thread. Each one is added to mSubscriptions so that unsubscribe can cancel all of them. The
 * constructor registers the presenter with its view.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.CouponRefundDTO;
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultCouponDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HistoryCouponPresenter implements HistoryCouponContract.Presenter {
    private DataRepository mDataRepository;
    private final HistoryCouponContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * The same instance is handed out by getData, so clearing or filling it here changes the list
     * the adapter was created with.
     */
    private List<CouponDTO> couponList;

    HistoryCouponPresenter(DataRepository dataRepository, HistoryCouponContract.View view) {
        couponList = new ArrayList<>();
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // All fields are assigned before this call, so the view receives a fully initialised
        // presenter.
        mView.setPresenter(this);
    }


    /**
     * This is a 1-based page number. couponQuery raises it before a load-more request and lowers
     * it again if that request fails. externalCouponQuery only reads it.
     */
    int Page = 1;

    boolean internalFinish = false;

    @Override
    public void subscribe() {
    }

    @Override
    public void prepareInitData() {
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, cancels the current requests but leaves the composite usable
        // for later ones.
        mSubscriptions.clear();
    }

    @Override
    public List<CouponDTO> getData() {
        return couponList;
    }

    @Override
    public void couponQuery(boolean isLoadMore) {
        // With no logged-in user the method returns before showing a dialog, changing Page or
        // calling the view.
        if (getUser() == null) {
            return;
        } else {
            mView.showProgressDialog(0);
            // memberId stays null when the user has no member, and is sent as null.
            String memberId = null;
            if (mDataRepository.getUser() != null) {
                if (mDataRepository.getUser().getMember() != null) {
                    memberId = mDataRepository.getUser().getMember().getId();
                }
            }
            // Worked example: after a refresh Page is 1, and two load-mores request 2 and then 3.
            // A refresh clears the list before its request, so the list is empty while it loads.
            if (isLoadMore) {
                Page++;
            } else {
                couponList.clear();
                Page = 1;
            }
            // This requests the page with size 15 and status EXPIRE, filtered by the member's
            // mobile when a member exists and sorted by assign time, newest first.
            Subscription subscription = mDataRepository.couponQuery(Page, 15, CouponDTO.StatusEnum.EXPIRE.toString(),
                    getUser().getMember() != null ? getUser().getMember().getMobile() : null, Constant.OrderField.assign_time.toString(), Constant.OrderDirection.desc.toString(), memberId, null, true)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultCouponDTO>() {
                        @Override
                        public void onNext(PageResultCouponDTO data) {
                            super.onNext(data);
                            mView.hideProgressDialog();
                            // If the data or its records are null, nothing is added and the view
                            // gets no completion callback.
                            if ((data != null) && (data.getRecords() != null)) {
                                couponList.addAll(data.getRecords());
                                // A page shorter than 15 marks the end. Worked example: pages of
                                // 15, 15 and 7 make the third load-more report isOver true. On a
                                // refresh both branches call refreshInternalComplete the same way.
                                if (data.getRecords().size() < 15) {
                                    if (isLoadMore) {
                                        mView.loadMoreComplete(true, data.getRecords());
                                    } else {
                                        mView.refreshInternalComplete(data.getRecords());
                                    }
                                } else {
                                    mView.hideProgressDialog();
                                    if (isLoadMore) {
                                        mView.loadMoreComplete(false, data.getRecords());
                                    } else {
                                        mView.refreshInternalComplete(data.getRecords());
                                    }

                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // An empty list lets the view complete its refresh or load-more as
                            // usual, showing no new rows.
                            List<CouponDTO> couponDTOS = new ArrayList<>();
                            if (isLoadMore) {
                                // Rolling back means the next load-more asks for the same page
                                // again. For example, a failed request for page 3 leaves Page at
                                // 2.
                                Page--;
                                mView.loadMoreComplete(false, couponDTOS);
                            } else {
                                // A failed refresh still goes through refreshInternalComplete,
                                // which empties the adapter and may start the external query.
                                mView.refreshInternalComplete(couponDTOS);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void externalCouponQuery(boolean isLoadMore) {
        if (getUser() == null) {
            return;
        } else {
            String memberId = null;
            if (mDataRepository.getUser() != null) {
                if (mDataRepository.getUser().getMember() != null) {
                    memberId = mDataRepository.getUser().getMember().getId();
                }
            }
            // This uses the current Page, which is 1 right after a refresh, and the status
            // HISTORY.
            Subscription subscription = mDataRepository.queryExternalCoupons(Page, 15, memberId, CouponDTO.StatusEnum.HISTORY.toString())
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<List<CouponDTO>>() {
                        @Override
                        public void onNext(List<CouponDTO> data) {
                            super.onNext(data);
                            mView.hideProgressDialog();
                            if (data != null) {
                                // External records are appended to the shared list after the
                                // internal ones.
                                couponList.addAll(data);
                                if (data.size() < 15) {
                                    if (isLoadMore) {
                                        mView.loadMoreComplete(true, data);
                                    } else {
                                        mView.refreshOutComplete(data);

                                    }
                                } else {
                                    if (isLoadMore) {
                                        mView.loadMoreComplete(false, data);
                                    } else {
                                        mView.refreshOutComplete(data);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Token-invalid errors show no toast. Other errors show the server
                            // message, with R.string.empty as the fallback.
                            if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                mView.showErrorMessage(ex.message, R.string.empty);
                            }
                            // Page is not rolled back here, because this method never increments
                            // it.
                            List<CouponDTO> couponDTOS = new ArrayList<>();
                            if (isLoadMore) {
                                mView.loadMoreComplete(false, couponDTOS);
                            } else {
                                mView.refreshOutComplete(couponDTOS);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void refundCouponOrder(String externalCardNum) {
        // The request has an empty reason, empty image URLs and no detail lines, so only the
        // external card number identifies the coupon.
        CouponRefundDTO couponRefundDTO = new CouponRefundDTO();
        List<InsertRefundDetailsDTO> details = new ArrayList<>();
        couponRefundDTO.setApplyReason("");
        couponRefundDTO.setDescriptionImageUrls("");
        couponRefundDTO.setRefundDetails(details);
        couponRefundDTO.setExternalCardNum(externalCardNum);
        Subscription subscription = mDataRepository.refundCouponOrder(couponRefundDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showProgressDialog(0))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> mView.hideProgressDialog())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        super.onNext(o);
                        // The view reacts to success by showing a toast and asking for coupons
                        // again.
                        mView.refundCouponSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // A fixed failure message is shown, whatever the ApiException contained.
                        mView.showErrorMessage("退款失败,请稍后再试", 0);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
