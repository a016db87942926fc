/*
 * Loads the member's used coupons of the cash, discount, free-shipping and gift types in pages of
 * 15, newest assignment first, and hands each page to the view. couponList accumulates every page
 * and is what getData returns, while Page tracks the last page requested. Each query runs on the
 * IO scheduler and reports on the main thread, and its subscription is held in mSubscriptions so
 * unsubscribe can cancel it. Nothing is requested when the repository has no user.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponfreight;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultCouponDTO;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FreightCouponPresenter implements FreightCouponContract.Presenter {

    private final FreightCouponContract.View mView;

    private DataRepository mDataRepository;

    private CompositeSubscription mSubscriptions;

    /**
     * Shared with the view through getData. It is cleared on a refresh and appended to by each
     * successful page.
     */
    private List<CouponDTO> couponList = new ArrayList<>();

    /**
     * 1-based number of the latest page requested.
     */
    int Page = 1;

    FreightCouponPresenter(DataRepository iDataRepository, FreightCouponContract.View view){

        mDataRepository = iDataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view before any query can run; this is how the view obtains
        // mPresenter.
        mView.setPresenter(this);

    }

    @Override
    public void prepareInitData() {}

    @Override
    public MemberLoginResponse getUser() {
        return  mDataRepository.getUser();
    }

    @Override
    public List<CouponDTO> getData() {
        return couponList;
    }

    @Override
    public void couponQuery(boolean isMore) {

        // With no user there is no dialog, no request and no callback to the view.
        if (getUser()!=null){

            mView.showProgressDialog(0);

            // memberId stays null when the user has no member, and the mobile argument below is
            // null in the same case.
            String memberId=null;

            if(mDataRepository.getUser()!=null &&
                    mDataRepository.getUser().getMember()!=null){
                memberId=mDataRepository.getUser().getMember().getId();
            }

            List<String> couponTypeList = new ArrayList<>();
            couponTypeList.add(FunctionEnum.CASH.toString());
            couponTypeList.add(FunctionEnum.DISCOUNT.toString());
            couponTypeList.add(FunctionEnum.FREESHIP.toString());
            couponTypeList.add(FunctionEnum.GIFT.toString());


            // Page changes before the request is sent. A refresh resets it to 1 and clears the
            // list, so the first page replaces the old data. For example, after pages 1 and 2 a
            // load-more asks for 3, and a pull-to-refresh asks for 1 again.
            if (isMore)
                Page = Page + 1;
            else {
                Page = 1;
                couponList.clear();
            }


            // The arguments are the page, a page size of 15, USED status, the member's mobile,
            // sorting by assign_time descending, the member id, the four type names and a final
            // true. Replies pass through ServerResponseFunc and errors through HttpResponseFunc
            // before the main-thread subscriber sees them.
            mSubscriptions.add(mDataRepository.couponQuery(Page,15, CouponDTO.StatusEnum.USED.toString(), getUser().getMember() != null ? getUser().getMember().getMobile() : null,
                    Constant.OrderField.assign_time.toString(), Constant.OrderDirection.desc.toString(),memberId,couponTypeList,true)
                    .map(new ServerResponseFunc<>()).onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultCouponDTO>() {
                        @Override
                        public void onNext(PageResultCouponDTO pageResultCouponDTO) {
                            super.onNext(pageResultCouponDTO);
                            mView.hideProgressDialog();
                            // Records are appended before the view is told, so getDataComplete
                            // sees the new total.
                            couponList.addAll(pageResultCouponDTO.getRecords());

                            if (isMore) {
                                // A page shorter than 15 is the last one. For example, 15 records
                                // leave load-more open and 9 end it.
                                if (pageResultCouponDTO.getRecords().size()<15) {
                                    mView.loadMoreComplete(true, pageResultCouponDTO.getRecords());
                                } else {
                                    mView.loadMoreComplete(false, pageResultCouponDTO.getRecords());
                                }
                            } else {
                                mView.refreshComplete(pageResultCouponDTO.getRecords());
                            }
                            mView.getDataComplete();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                           mView.hideProgressDialog();
                           if (isMore) {
                               // Rolling Page back makes the next attempt request the same page.
                               // For example, a failure on page 3 leaves Page at 2.
                               // getDataComplete is not called on failure.
                               Page = Page - 1;
                               mView.loadMoreComplete(false, new ArrayList<CouponDTO>());
                           } else {
                               // A failed refresh gives the view an empty list; couponList was
                               // already cleared before the request.
                               mView.refreshComplete(new ArrayList<CouponDTO>());
                           }
                        }
                    }));
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels the held subscriptions but leaves mSubscriptions usable for later queries.
        mSubscriptions.clear();
    }

}
