/*
 * Loads the member's coupons from DataRepository page by page, forwards the results to the view,
 * and submits coupon refunds. couponQuery fetches open internal coupons 15 at a time. When
 * external coupons are enabled, the view then calls externalCouponQuery, which reuses the same
 * Page counter. couponList is the presenter's copy of internal records: it is cleared on refresh
 * and extended after each page. Each request is an Rx chain that runs on the IO scheduler,
 * delivers on the main thread and is held in mSubscriptions.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponproduct;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.CouponRefundDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultCouponDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProductCouponPresenter implements ProductCouponContract.Presenter {

    private DataRepository mDataRepository;
    private final ProductCouponContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Handed to the view's adapter through getData. A refresh clears it before the request, and
     * each successful page is appended only after the view has been notified.
     */
    private List<CouponDTO> couponList = new ArrayList<>();
    /**
     * Number of the last requested page, starting at 1. Both queries share it, so the external
     * query asks for whatever page the internal one last reached.
     */
    int Page = 1;
    boolean internalFinish = false;

    ProductCouponPresenter(DataRepository dataRepository,
                           ProductCouponContract.View courseView) {
        mDataRepository = dataRepository;
        mView = courseView;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view here, so creating the presenter is enough to wire both
        // sides.
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // This clears only the subscriptions added to mSubscriptions, which are the coupon queries
        // and the refund.
        mSubscriptions.clear();
    }

    @Override
    public List<CouponDTO> getData() {
        return couponList;
    }


    @Override
    public void couponQuery(boolean loadMore) {
        // Without a logged-in user nothing is requested and no progress dialog appears.
        if (getUser() == null)
            return;
        mView.showProgressDialog(0);
        // customerId and the mobile number below are each null when the user has no member record,
        // and the request is still sent.
        String customerId = mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null ? mDataRepository.getUser().getMember().getId() : null;

        List<String> types = new ArrayList<>();
        types.add(FunctionEnum.CASH.toString());
        types.add(FunctionEnum.DISCOUNT.toString());
        types.add(FunctionEnum.FREESHIP.toString());
        types.add(FunctionEnum.GIFT.toString());
        // Load-more advances the page before the request, while a refresh resets to page 1 and
        // empties couponList; two load-mores after a refresh request pages 2 then 3.
        if (loadMore) {
            Page++;
        } else {
            couponList.clear();
            Page = 1;
        }
        Subscription subscription = mDataRepository.couponQuery(Page, 15, CouponDTO.StatusEnum.OPEN.toString(), getUser().getMember() != null ? getUser().getMember().getMobile() : null, Constant.OrderField.assign_time.toString(), Constant.OrderDirection.desc.toString(), customerId, types, true)
                .map(new ServerResponseFunc<PageResultCouponDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultCouponDTO>())   // 这里主要用来捕获服务其他错误
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultCouponDTO>() {
                    @Override
                    public void onNext(PageResultCouponDTO pageResultCouponDTO) {
                        super.onNext(pageResultCouponDTO);
                        mView.hideProgressDialog();
                        // A null result or null records hides the dialog but makes no view
                        // callback, so the refresh indicator and load-more state are left as they
                        // were.
                        if (pageResultCouponDTO != null && pageResultCouponDTO.getRecords() != null) {
                            // A page shorter than the page size of 15 is the last one, so isAll is
                            // true: 12 records on page 3 end paging, while 15 leave it open.
                            if (pageResultCouponDTO.getRecords().size() < 15) {
                                if (loadMore) {
                                    mView.loadMoreComplete(true, pageResultCouponDTO.getRecords());
                                } else {
                                    mView.refreshInternalComplete(pageResultCouponDTO.getRecords());
                                }
                            } else {
                                mView.hideProgressDialog();
                                if (loadMore) {
                                    mView.loadMoreComplete(false, pageResultCouponDTO.getRecords());
                                } else {
                                    mView.refreshInternalComplete(pageResultCouponDTO.getRecords());
                                }

                            }
                            // The view callback runs first, so couponList gains the records only
                            // after the adapter has. queryExternalCouponSuccess then refreshes the
                            // tab count.
                            couponList.addAll(pageResultCouponDTO.getRecords());
                            mView.queryExternalCouponSuccess(couponList);


                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        List<CouponDTO> list = new ArrayList<>();
                        if (loadMore) {
                            // A failed load-more steps the page back, so the next attempt asks for
                            // the same page. A failed refresh passes an empty list, which clears
                            // the adapter.
                            Page--;
                            mView.loadMoreComplete(false, list);

                        } else {
                            mView.refreshInternalComplete(list);

                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void externalCouponQuery(boolean loadmore) {
        // Unlike couponQuery, no progress dialog is shown here, but both result paths still hide
        // it.
        if (getUser() == null)
            return;
        String customerId = mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null ? mDataRepository.getUser().getMember().getId() : null;

        // Requests 20 per page; fewer than 20 records means the list is complete.
        Subscription subscription = mDataRepository.queryExternalCoupons(Page, 20, customerId, CouponDTO.StatusEnum.UNUSED.toString())
                .map(new ServerResponseFunc<List<CouponDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<CouponDTO>>())   // 这里主要用来捕获服务其他错误
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CouponDTO>>() {
                    @Override
                    public void onNext(List<CouponDTO> couponDTOS) {
                        super.onNext(couponDTOS);
                        mView.hideProgressDialog();
                        // A null list skips the result callbacks but still reaches
                        // queryExternalCouponSuccess, which only recounts the adapter.
                        if (couponDTOS != null) {
                            if (couponDTOS.size() < 20) {
                                if (loadmore) {
                                    mView.loadMoreComplete(true, couponDTOS);
                                } else {
                                    mView.refreshOutComplete(couponDTOS);
                                }
                            } else {

                                if (loadmore) {
                                    mView.loadMoreComplete(false, couponDTOS);
                                } else {
                                    mView.refreshOutComplete(couponDTOS);
                                }

                            }
                        }
                        mView.queryExternalCouponSuccess(couponDTOS);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Token-invalid errors are not shown as a toast; every other error message
                        // is.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        List<CouponDTO> list = new ArrayList<>();
                        if (loadmore) {
                            mView.loadMoreComplete(false, list);

                        } else {
                            mView.refreshOutComplete(list);

                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void refundCouponOrder(String externalCardNum) {
        // The refund request carries only the card number, with an empty reason, empty image URLs
        // and an empty details list.
        CouponRefundDTO date = new CouponRefundDTO();
        List<InsertRefundDetailsDTO> list = new ArrayList<>();
        date.setApplyReason("");
        date.setDescriptionImageUrls("");
        date.setRefundDetails(list);
        date.setExternalCardNum(externalCardNum);
        Subscription subscription = mDataRepository.refundCouponOrder(date).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())   // 这里主要用来捕获服务其他错误
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showProgressDialog(0))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    mView.hideProgressDialog();
                })
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String aVoid) {
                        super.onNext(aVoid);
                        // Any response value counts as success; the string itself is not read.
                        mView.refundCouponSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // On failure nothing is done here besides the base call; the dialog is
                        // still hidden by doOnTerminate.
                        super.onError(ex);

                    }
                });
        mSubscriptions.add(subscription);
    }


}
