/*
 * Loads started advance-sell activities from DataRepository and feeds them to the view. The
 * constructor registers the presenter with the view. Each queryAdvanceSell shows progress, fetches
 * on an IO thread and handles the result on the main thread. It then replaces the shared list that
 * the view's adapter renders, or reports the error. Subscriptions are collected so that
 * unsubscribe can cancel queries still in flight.
 */
package com.talromex.newretail.module.advancesell;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityQueryDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultAdvanceSellActivityQueryDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 预售的商品列表
 */
public class AdvanceSellPresenter implements AdvanceSellContract.Presenter {
    private final AdvanceSellContract.View mView;

    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    private List<AdvanceSellActivityQueryDTO> advanceSellActivityQueryDTOs = new ArrayList<>();
    /**
     * Neither value is changed in this class, so every query sends page 1 and pageSize 0.
     */
    private int page = 1, pageSize = 0;

    AdvanceSellPresenter(DataRepository dataRepository, AdvanceSellContract.View view) {
        mDataRepository = dataRepository;
        mView = view;

        mSubscriptions = new CompositeSubscription();
        // This is the last step, so the view receives a presenter whose repository and
        // subscriptions are already set.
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
        // clear cancels the pending queries but keeps the composite usable, so later queries can
        // still be added.
        mSubscriptions.clear();
    }

    @Override
    public void queryAdvanceSell() {
        mView.showProgressDialog();
        // The response passes through ServerResponseFunc, and errors go to HttpResponseFunc. Work
        // runs on Schedulers.io() and the callbacks run on the main thread, so the view methods
        // are called on the UI thread.
        Subscription subscription = mDataRepository.queryAdvanceSellList(page, pageSize, true, Constant.AdvanceSellStatus.STARTED.toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultAdvanceSellActivityQueryDTO>() {
                    @Override
                    public void onNext(PageResultAdvanceSellActivityQueryDTO dto) {
                        super.onNext(dto);
                        // The list is replaced, not appended to: with 5 old items and 3 new
                        // records it ends with 3. A null result or null records leaves the list as
                        // it was and skips showContent, but the dialog is still hidden.
                        if (dto != null && dto.getRecords() != null) {
                            advanceSellActivityQueryDTOs.clear();
                            advanceSellActivityQueryDTOs.addAll(dto.getRecords());
                            mView.showContent();
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.hideProgressDialog();
                        // Errors with the TOKEN_INVALID code show no toast. Other errors show
                        // their message, or R.string.empty when the message is null.
                        if (apiException.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(apiException.message, R.string.empty);
                        }
                    }
                });
        // The subscription is registered so that unsubscribe can cancel it.
        mSubscriptions.add(subscription);
    }

    @Override
    public List<AdvanceSellActivityQueryDTO> getData() {
        // Returns the live list, not a copy. The activity's adapter holds this same instance.
        return advanceSellActivityQueryDTOs;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public StoreDTO getStore() {
        return mDataRepository.getStoreDTO();
    }
}
