/*
 * Loads one gift card's details for the view. The constructor keeps the repository and the view,
 * then registers itself with the view. praseIntent reads the "cardId" extra and calls queryDetail
 * only when TextUtil.isValid accepts it. queryDetail shows progress, runs the request on the io
 * scheduler and delivers it on the main thread. Success and error both end in showContent then
 * hideProgressDialog. Each request's subscription is kept in mSubscriptions until unsubscribe
 * clears it.
 */
package com.talromex.newretail.module.card.mygiftcarddetail;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.MyGiftCardDetailsDTO;
import com.talromex.newretail.utils.TextUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyGiftCardDetailPresenter implements  MyGiftCardDetailContract.Presenter{

    private DataRepository mDataRepository;
    private final MyGiftCardDetailContract.View mView;
    private CompositeSubscription mSubscriptions;
    private MyGiftCardDetailsDTO mMyGiftCardDetailsDTO;
    private String cardId;
    /**
     * setPresenter is called last, so the view's presenter is fully built before the view can call
     * back into it.
     */
    MyGiftCardDetailPresenter(@NonNull DataRepository dataRepository, MyGiftCardDetailContract.View view) {
        mDataRepository=dataRepository;
        mView=view;
        mSubscriptions=new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but leaves the composite usable, so queryDetail can still
        // add new ones afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        if(intent==null)
            return;
        cardId=intent.getStringExtra("cardId");
        // An absent or rejected card id skips the request, so no progress dialog appears and
        // getData stays null.
        if(TextUtil.isValid(cardId))
            queryDetail();
    }

    @Override
    public void queryDetail() {
        mView.showProgressDialog(0);
        // The response passes through ServerResponseFunc, and failures are routed through
        // HttpResponseFunc, so errors reach onError as an ApiException.
        Subscription subscription=mDataRepository.queryMyGiftCardDetails(cardId).map(new ServerResponseFunc<MyGiftCardDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<MyGiftCardDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MyGiftCardDetailsDTO>() {
                    @Override
                    public void onNext(MyGiftCardDetailsDTO myGiftCardDetailsDTO) {
                        super.onNext(myGiftCardDetailsDTO);
                        // A null result keeps any earlier data. If nothing was ever loaded,
                        // showContent returns at its null check.
                        if(myGiftCardDetailsDTO!=null)
                            mMyGiftCardDetailsDTO=myGiftCardDetailsDTO;
                        mView.showContent();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // An invalid-token error shows no toast. showContent still runs in every
                        // error case, so data from an earlier success stays displayed. A null
                        // ex.message falls back to R.string.empty in the view.
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        mView.showContent();
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public MyGiftCardDetailsDTO getData() {
        return mMyGiftCardDetailsDTO;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void prepareInitData() {

    }
}
