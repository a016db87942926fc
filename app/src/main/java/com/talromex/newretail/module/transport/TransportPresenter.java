/*
 * Drives the order tracking screen. praseIntent stores the order id, prepareInitData uses it to
 * load tracking entries, and getOrderShipDetails loads one entry's shipment details and expands
 * that entry. Both requests run on the IO scheduler, deliver on the main thread and are kept in
 * one CompositeSubscription. Each new request clears that subscription first, so starting one
 * cancels any request still in flight. The tracking list is a single instance owned here and
 * handed to the view through getNumAndComData, so the view sees each change once it is notified.
 */
package com.talromex.newretail.module.transport;

import android.content.Intent;
import android.text.TextUtils;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.OrderShipDetailsDTO;
import com.talromex.newretail.model.swagger.OrderTrackingDTO;
import com.talromex.newretail.model.swagger.ShipDetails;
import com.talromex.newretail.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TransportPresenter implements TransportContract.Presenter {
    private DataRepository mDataRepository;
    private final TransportContract.View mView;
    private CompositeSubscription mSubscriptions;
    private String orderId;
    /**
     * Never reassigned. Loads clear and refill it in place, so any reference the view holds stays
     * current.
     */
    private List<OrderTrackingDTO> orderTrackingDTOList=new ArrayList<>();

    TransportPresenter(DataRepository dataRepository, TransportContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view in the constructor, so the view has its
        // presenter as soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear cancels the held subscriptions but leaves the composite usable for later requests.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing or empty id returns early and leaves any earlier orderId unchanged.
        if (TextUtils.isEmpty(intent.getStringExtra("orderId"))) {
            return;
        } else {
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    public void prepareInitData() {
        // Nothing loads until praseIntent has stored a valid id.
        if (TextUtil.isValid(orderId)) {
            getOrderTrackingNumAndCom(orderId);
        }
    }

    @Override
    public void getOrderTrackingNumAndCom(String orderId) {
        mView.showProgressDialog();
        // Cancels any tracking or details request still running, so only the latest response
        // reaches the view.
        unsubscribe();
        Subscription subscription = mDataRepository.getOrderTrackingNumAndCom(orderId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OrderTrackingDTO>>() {
                    @Override
                    public void onNext(List<OrderTrackingDTO> data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        // The list is cleared even when data is null, so a null response shows an
                        // empty list.
                        orderTrackingDTOList.clear();
                        if (data != null) {
                            orderTrackingDTOList.clear();
                            orderTrackingDTOList.addAll(data);
                            // One empty details list is shared by every entry, so each entry
                            // starts with no details until getOrderShipDetails gives it its own
                            // list.
                            List<ShipDetails> shipDetailses = new ArrayList<>();
                            for (OrderTrackingDTO orderTrackingDTO : orderTrackingDTOList
                                    ) {
                                orderTrackingDTO.setShipDetailses(shipDetailses);
                            }

                        }
                        // showContent is called whether or not data was null.
                        mView.showContent();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Passes 0 as the resource id alongside the error text.
                        mView.showErrorMessage(ex.getMessage(), 0);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<OrderTrackingDTO> getNumAndComData() {
        // Returns the live list rather than a copy.
        return orderTrackingDTOList;
    }

    @Override
    public void getOrderShipDetails(final OrderTrackingDTO orderTrackingDTO) {
        // The company is converted with toString. A null company or number returns before the
        // progress dialog is shown.
        String com = orderTrackingDTO.getTrackingCompany() == null ? null : orderTrackingDTO.getTrackingCompany().toString();
        String num = orderTrackingDTO.getTrackingNumber();
        if (com == null) {
            return;
        }
        if (num == null) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getOrderShipDetails(com, num)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderShipDetailsDTO>() {
                    @Override
                    public void onNext(OrderShipDetailsDTO orderShipDetailsDTO) {
                        super.onNext(orderShipDetailsDTO);
                        mView.hideProgressDialog();
                        // A response without shipment details changes nothing, and the view is not
                        // notified.
                        if (orderShipDetailsDTO != null && orderShipDetailsDTO.getShipdetails() != null) {
                            orderTrackingDTO.setExpend(true);
                            orderTrackingDTO.setShipDetailses(orderShipDetailsDTO.getShipdetails());
                            // After this entry expands, entries with a different tracking number
                            // are collapsed.
                            setUnselect(orderTrackingDTO);
                            mView.notifyDataChange();
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showErrorMessage(ex.getMessage(), 0);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Compares against this entry's tracking number, which is non-null here because
     * getOrderShipDetails returns early otherwise.
     */
    private void setUnselect(OrderTrackingDTO orderTrackingDTO) {
        for(OrderTrackingDTO entry:getNumAndComData()){
            // Matches by tracking number, so entries sharing this number stay expanded. Every
            // entry without a number is collapsed.
            if(!orderTrackingDTO.getTrackingNumber().equals(entry.getTrackingNumber())){
                entry.setExpend(false);
            }
        }
    }


}
