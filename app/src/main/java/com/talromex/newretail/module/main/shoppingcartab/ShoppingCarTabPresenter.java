/*
 * Supplies the cart tab to show by reading the saved business type from the data repository,
 * defaulting to RETAIL. Constructing the presenter wires it to its view through setPresenter, so a
 * new instance replaces any presenter the view held.
 */
package com.talromex.newretail.module.main.shoppingcartab;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.swagger.Business;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * 依据配送方式展示对应购物车
 */
public class ShoppingCarTabPresenter implements ShoppingCarTabContract.Presenter {
    private DataRepository mDataRepository;
    private final ShoppingCarTabContract.View mView;

    private CompositeSubscription mSubscriptions;

    @Inject
    ShoppingCarTabPresenter(DataRepository dataRepository, ShoppingCarTabContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the held subscriptions and leaves the composite usable for later
        // ones.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public Business getShoppingTab() {
        // The repository is read twice. A null on the first read means no tab was saved, and
        // RETAIL is returned instead.
        if (mDataRepository.getShoppingTab() != null) {
            return mDataRepository.getShoppingTab();
        }
        return Business.RETAIL;
    }
}
