/*
 * Runs the checkout screen for shop orders, recharges, advance-sale balances and gift card
 * purchases, paid by member card balance or by third-party channels. praseIntent reads the
 * business type and order from the Bundle, sets the amount due, builds the pay-method list and
 * then loads order details or the member balance. The view reports the user's choices back through
 * updatePaySelect and the selection getters. To pay, the presenter either fetches a sign string
 * for the business type and hands it to the view, or verifies the card password and then locks the
 * order. It then polls status once a second up to a fixed count, and all requests run on the io
 * scheduler, report on the main thread and are held in one CompositeSubscription.
 */
package com.talromex.newretail.module.paybill;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.androidpay.AndroidPaySupport;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest;
import com.talromex.newretail.model.api.request.GetGiftCardPayRoundRequest;
import com.talromex.newretail.model.api.request.GetGiftCardPaySignRequest;
import com.talromex.newretail.model.api.request.GetPayRoundRequest;
import com.talromex.newretail.model.api.response.GetGiftCardPayRoundResponse;
import com.talromex.newretail.model.enums.PayMethod;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CardPayOrderDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderLockDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.RechargeOrderDTO;
import com.talromex.newretail.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Payment state lives in fields and is filled in across several async steps, so the view reads
 * totals, ids and lists back through getters after each callback rather than from return values.
 */
public class PayBillPresenter implements PayBillContract.Presenter{
    private DataRepository mDataRepository;
    private final PayBillContract.View mView;
    /**
     * Every request and the combined-pay timer are added here, so unsubscribe can cancel them in
     * one call.
     */
    private CompositeSubscription mSubscriptions;
    OrderDetailsDTO orderDetailsDTO;
    OrderPaymentDTO mOrderPaymentDTO;
    /**
     * Amount still due. It is the order's balance total while the order waits for balance payment,
     * otherwise its cash total, or the IntentStart.TOTAL extra when no order details came in.
     */
    private BigDecimal totalBigDecimal = new BigDecimal(0);//支付总额
    private String orderId;//订单id
    /**
     * Set only when the balance request returns a non-empty string. prepareCardPay sends it as the
     * card share of a combined payment.
     */
    private BigDecimal mCardAmount;//余额
    private Business businessEnum;
    /**
     * Read from the Bundle with a default of false. Together with ADVANCE_SELL it sends getPaySign
     * to the final-payment endpoint.
     */
    private boolean isPayFinal;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * delayed polls run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds between two polling requests.
     */
    private int TIME = 1000;
    /**
     * Round counter shared by order polling and recharge polling. pollingAllOrderStatus resets it
     * to 1, and each reply or error raises it by one.
     */
    private int totalQuery = 1;
    private static final int MAX_QUERY_NUM = 15;
    /**
     * Separate round counter for gift card status polling. It is sent to the server as the round
     * number and reset to 1 when polling ends.
     */
    private int totalGiftQuery = 1;
    private static final int MAX_GIFT_QUERY_NUM = 11;
    /**
     * The view keeps a reference to this one list instance. updatePaySelect and prepareInitData
     * clear and refill it rather than replace it, so that reference stays valid.
     */
    private List<PaySelect> paySelectList = new ArrayList<>();

    /**
     * Filled only for gift cards. createGiftCardOrder sets its pay method in place before sending
     * it.
     */
    private CreateGiftCardOrderRequest mCreateGiftCardOrderRequest;

    PayBillPresenter(DataRepository dataRepository,
                     PayBillContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Hands this presenter to the view so the view can call it back.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }


    @Override
    public void unsubscribe() {
        // clear() unsubscribes pending requests but keeps the composite usable for later calls.
        // Posted handler polls are removed as well; the combined-pay timer is part of it.
        mSubscriptions.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 解析Intent
     */
    @Override
    public void praseIntent(Bundle bundle) {
        // Without a Bundle or a businessEnum entry, nothing is set up and every field keeps its
        // default.
        if(bundle == null)return;
        if(bundle.getSerializable("businessEnum") == null)return;
        orderDetailsDTO = (OrderDetailsDTO) bundle.getSerializable("orderDetailsDTO");
        businessEnum = (Business) bundle.getSerializable("businessEnum");
        isPayFinal = bundle.getBoolean("isPayFinal",false);
        if(orderDetailsDTO != null){
            // The list is built before the total is read because its rules depend on
            // orderDetailsDTO, which is already set at this point.
            prepareInitData();
            orderId = orderDetailsDTO.getId();
            if(orderDetailsDTO.getStatus() != null && orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.WAITPAYBALANCE){
                totalBigDecimal = orderDetailsDTO.getBalanceTotal();
            }else{
                totalBigDecimal = orderDetailsDTO.getCashTotal();
            }
            if(totalBigDecimal.doubleValue() <= 0){//如果支付金额小于等于0则直接走查询
                pollingAllOrderStatus();
            }else{
                // Recharge orders cannot be paid from the balance, so only other businesses load
                // it. When the balance loads, the card option can then be enabled through
                // updatePaySelect.
                if (businessEnum != null && businessEnum != Business.RECHARGE_ORDER){
                    getMbrBalance();//查询余额
                }
            }
        }else{
            // Without order details, the amount and id come from plain extras, and the order
            // details may be fetched below.
            totalBigDecimal = (BigDecimal) bundle.getSerializable(IntentStart.TOTAL);
            orderId = bundle.getString("orderId");

            // A gift card has no order yet; createGiftCardOrder makes one when the user pays. The
            // early return skips the missing-id check below, because orderId is expected to be
            // null here.
            if (businessEnum == Business.GIFT_CARD) {//礼品卡
                prepareInitData();
                mCreateGiftCardOrderRequest = bundle.getParcelable(IntentStart.CREATE_GIFT_CARD_REQUEST);
                return;
            } else {//订单
                // queryOrderBillDetail rebuilds the pay list once the details arrive. Recharges
                // and missing ids build the list now with no order details.
                if (orderId != null && businessEnum != null && businessEnum != Business.RECHARGE_ORDER){
                    queryOrderBillDetail();//查询订单
                }else{
                    prepareInitData();
                }
            }

            // A missing amount or id closes the screen. For an order id, this runs while the
            // detail request is still pending.
            if(orderId == null || totalBigDecimal == null)mView.finishThisActivity();
        }
    }

    /**
     * 初始化支付方式
     */
    @Override
    public void prepareInitData() {
        // Clearing first lets this method run again, for example after queryOrderBillDetail
        // replaces the order, without stale entries.
        paySelectList.clear();
        // The card balance option is offered only for a known business that is neither a recharge
        // nor a gift card.
        if(businessEnum != null && businessEnum != Business.RECHARGE_ORDER && businessEnum != Business.GIFT_CARD)addPaySelect(Constant.PayMethod.card,R.mipmap.icon_card_pay,"余额支付");
        if(businessEnum != Business.GIFT_CARD)addPaySelect(Constant.PayMethod.ali,R.mipmap.alipay,"支付宝支付");
        // WeChat Pay is added for every business. The list is therefore never empty, which the
        // get(0) call below relies on.
        addPaySelect(Constant.PayMethod.wx,R.mipmap.wxpay,"微信支付");
        if (businessEnum != Business.GIFT_CARD) {
            // Grab orders and team orders get UnionPay and the platform pay option only when
            // Constant.IS_CAN_UNION_PAY is set. All other non-gift orders get them always.
            if (orderDetailsDTO != null && (orderDetailsDTO.isGrabOrder() || orderDetailsDTO.getTeamId() != null)) {
                if(Constant.IS_CAN_UNION_PAY){
                    addPaySelect(Constant.PayMethod.union, R.mipmap.second_pay, "云闪付");
                    // When no platform pay type is available, the view is asked to initialise it
                    // instead of showing an entry.
                    if (AndroidPaySupport.getInstance().getAndroidPayType() != null) {
                        addPaySelect(Constant.PayMethod.android, AndroidPaySupport.getInstance().getAndroidPayType().getImgSrc(), AndroidPaySupport.getInstance().getAndroidPayType().getCaption());
                    } else {
                        mView.initPay();
                    }
                }
            } else {
                addPaySelect(Constant.PayMethod.union,R.mipmap.second_pay,"云闪付");
                if (AndroidPaySupport.getInstance().getAndroidPayType() != null) {
                    addPaySelect(Constant.PayMethod.android,AndroidPaySupport.getInstance().getAndroidPayType().getImgSrc(),AndroidPaySupport.getInstance().getAndroidPayType().getCaption());
                } else {
                    mView.initPay();
                }
            }
        }
        // The first entry added starts selected. A shop order therefore starts on card balance, a
        // recharge on Alipay and a gift card on WeChat Pay, the only entry it gets.
        paySelectList.get(0).setSelect(true);
    }

    @Override
    public void addPaySelect(Constant.PayMethod method,int icon,String name){
        PaySelect paySelect = new PaySelect();
        paySelect.setPayMethod(method);
        paySelect.setCanSelect(true);
        paySelect.setIcon(icon);
        paySelect.setName(name);
        // The new entry is built before this check, but it is dropped if the method is already
        // listed. The first icon and name added for a method are the ones that stay.
        for (PaySelect select:paySelectList) {
            if (select.getPayMethod() == method){
                return;
            }
        }
        paySelectList.add(paySelect);
    }

    /**
     * 更新选中支付方式
     * @param balance 余额
     * @param remainingFee 合计剩余费用
     * @param isDoublePay 是否组合支付
     * @param isPrepaidOrder 是否未支付预付款订单
     */
    @Override
    public void updatePaySelect(BigDecimal balance,String remainingFee,boolean isDoublePay,boolean isPrepaidOrder){
        // Iterates over a copy while refilling the same list instance, so the list object the view
        // holds sees the updated entries.
        ArrayList<PaySelect> list = new ArrayList<>(paySelectList);
        paySelectList.clear();
        for(int i = 0 ; i < list.size() ; i ++){
            PaySelect paySelect = list.get(i);
            paySelect.setDoublePay(isDoublePay);
            paySelect.setPrepaidOrder(isPrepaidOrder);
            paySelect.setRemainingFee(remainingFee);
            paySelect.setBalance(balance);
            // Every entry carries the same totals, so the view can render the fee text from any
            // row.
            paySelect.setTotalFee(BigDecimalUtils.forMate(getTotalBigDecimal()));
            // Card rules: a null or non-positive balance disables and deselects the card entry.
            // Otherwise the card is selected, and it is locked on only when a combined payment
            // includes an already prepaid card share.
            if (list.get(i).getPayMethod() == Constant.PayMethod.card){//余额支付
                if(balance == null || balance.doubleValue() <= 0){
                    paySelect.setCanSelect(false);
                    paySelect.setSelect(false);
                }else{
                    if(isDoublePay){
                        if(isPrepaidOrder){
                            paySelect.setCanSelect(false);
                            paySelect.setSelect(true);
                        }else{
                            paySelect.setCanSelect(true);
                            paySelect.setSelect(true);
                        }
                    }else{
                        paySelect.setCanSelect(true);
                        paySelect.setSelect(true);
                    }
                }
            }else if(list.get(i).getPayMethod() == Constant.PayMethod.ali){//支付宝
                paySelect.setCanSelect(true);
                if(balance == null || balance.doubleValue() <= 0){
                    paySelect.setSelect(true);
                }else {
                    if(isDoublePay){
                        paySelect.setSelect(true);
                    }else{
                        paySelect.setSelect(false);
                    }
                }
            }
            // Methods other than card and Alipay keep their previous select and canSelect flags,
            // and only their amount fields change.
            paySelectList.add(paySelect);
        }
        mView.refreshPaySelect();
    }

    /**
     * 获取余额
     */
    public void getMbrBalance(){
        // The view receives a balance on every path: the parsed value, or zero on an empty reply
        // or an error.
        mView.showProgressDialog(0);
        Observable<String> observable = mDataRepository.getMbrBalance()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                mView.hideProgressDialog();
                // An empty reply shows zero but leaves mCardAmount unchanged.
                if (StringUtils.isNotEmpty(s)) {
                    mCardAmount = new BigDecimal(s);
                    mView.showMbrBalance(mCardAmount);
                } else {
                    mView.showMbrBalance(new BigDecimal(0));
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // A TOKEN_INVALID error shows no message here, only the zero balance.
                if(e.code != RxSubscriber.TOKEN_INVALID)mView.showErrorMessage(e.message, R.string.empty);
                mView.showMbrBalance(new BigDecimal(0));
                mView.hideProgressDialog();
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取总金额
     */
    @Override
    public BigDecimal getTotalBigDecimal() {
        return totalBigDecimal;
    }

    /**
     * 获取订单ID
     */
    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * 获取订单详情
     */
    @Override
    public OrderDetailsDTO getOrderDetailsDTO() {
        return orderDetailsDTO;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * 获取业务类型
     */
    @Override
    public Business getBusiness() {
        return businessEnum;
    }

    /**
     * 是否为尾款订单支付类型
     * @return 是否支付尾款
     */
    @Override
    public boolean isPayFinal() {
        return isPayFinal;
    }

    /**
     * 生成微信、阿里，云闪付签名
     */
    @Override
    public void getPaySign(PaySelect paySelect) {
        // The dialog opens before routing, so each branch below, including both delegates, must
        // close it on every outcome.
        mView.showProgressDialog(0);
        // Advance-sale orders paying their final amount use a separate sign endpoint.
        if (getBusiness() == Business.ADVANCE_SELL && isPayFinal()) {//预售单尾款
            getFinalPaySign(paySelect);

            return;
        }
        // A gift card order is created first, and its sign is then requested with the new id.
        if (getBusiness() == Business.GIFT_CARD) {//礼品卡
            createGiftCardOrder(mCreateGiftCardOrderRequest, paySelect);

            return;
        }

        PayOrderDTO mPayOrderDTO = new PayOrderDTO();
        // Without an id, no sign can be requested, and the user is pointed to the order list
        // instead.
        if(orderId == null) {
            mView.showMessage("获取支付信息失败,请到订单列表继续支付",0);
            mView.hideProgressDialog();
            return;
        }
        // Long parses the id as a decimal string, so orderId must hold digits only.
        mPayOrderDTO.setOrderId(new Long(orderId));
        switch (paySelect.getPayMethod()){
            case wx:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.WXPAY);
                break;
            case ali:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.ALIPAY);
                break;
            case union:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
            // The platform pay option is signed the same way as UnionPay.
            case android:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
        }
        Observable<String> observable = mDataRepository.getPaySign(mPayOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                mView.hideProgressDialog();
                // The sign string is passed through unchanged, and the view uses it to launch the
                // chosen payment channel.
                mView.goToPay(result);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.hideProgressDialog();
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
            }
        });
        // Kept in the composite so unsubscribe can drop a sign request that is still pending.
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRechargePaySign(PaySelect paySelect) {
        mView.showProgressDialog(0);

        // Same flow as getPaySign, but for recharge orders, with no business routing and a shorter
        // error text.
        PayOrderDTO mPayOrderDTO = new PayOrderDTO();
        if(orderId == null) {
            mView.showMessage("获取支付信息失败",0);
            mView.hideProgressDialog();
            return;
        }
        mPayOrderDTO.setOrderId(new Long(orderId));
        switch (paySelect.getPayMethod()){
            case wx:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.WXPAY);
                break;
            case ali:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.ALIPAY);
                break;
            case union:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
            case android:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
        }
        Observable<String> observable = mDataRepository.getRechargePaySign(mPayOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                mView.hideProgressDialog();
                mView.goToPay(result);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.hideProgressDialog();
                if(e.code != RxSubscriber.TOKEN_INVALID)mView.showErrorMessage(e.message, R.string.empty);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取尾款支付签名
     */
    @Override
    public void getFinalPaySign(PaySelect paySelect) {
        mView.showProgressDialog(0);

        PayOrderDTO mPayOrderDTO = new PayOrderDTO();
        if(orderId == null) {
            mView.showMessage("获取支付信息失败,请到订单列表继续支付",0);
            mView.hideProgressDialog();
            return;
        }
        mPayOrderDTO.setOrderId(new Long(orderId));
        switch (paySelect.getPayMethod()){
            case wx:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.WXPAY);
                break;
            case ali:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.ALIPAY);
                break;
            case union:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
            case android:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
        }
        // Uses the advance-sale endpoint with the same pay-method mapping as getPaySign.
        Observable<String> observable = mDataRepository.getAdvanceSellPaySign(mPayOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                mView.hideProgressDialog();
                mView.goToPay(result);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.hideProgressDialog();
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 会员卡支付
     * @param password 密码
     */
    @Override
    public void orderCardPay(final String password) {
        mView.showProgressDialog(0);
        CardPayOrderDTO cardPayOrderDTO = new CardPayOrderDTO();
        // Pays the whole amount from the card. The password is checked by the server, not locally.
        cardPayOrderDTO.setOrderId(orderId);
        cardPayOrderDTO.setPassword(password);
        Observable<String> observable = mDataRepository.orderCardPay(cardPayOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // A successful card payment locks the order, and orderLock then starts status
                // polling.
                orderLock();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
                // Error 1004 also continues to the lock and polling, so that status is still
                // checked after a failure with this code.
                if(e.code == 1004){
                    orderLock();
                }
                mView.hideProgressDialog();
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 会员卡预支付密码验证
     * @param password 密码
     */
    @Override
    public void prepareCardPay(final String password,final PaySelect paySelect) {
        mView.showProgressDialog(0);
        final CardPayOrderDTO cardPayOrderDTO = new CardPayOrderDTO();
        // orderDetailsDTO must be set here, because its card deduction is subtracted from the
        // amount. For example, 100 minus 30 gives 70.
        BigDecimal tempTotal = BigDecimalUtils.forMate(getTotalBigDecimal().subtract(getOrderDetailsDTO().getCardDeductTotal()));
        cardPayOrderDTO.setOrderId(orderId);
        cardPayOrderDTO.setPassword(password);
        // With a second method chosen, only the loaded balance is sent. Without one, the card
        // covers the remaining amount, for example 70.
        cardPayOrderDTO.setCardAmount(paySelect != null ? mCardAmount : tempTotal);
        Observable<String> observable = mDataRepository.prepareCardPay(cardPayOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // Combined payment: after the password passes, it waits 2 seconds and then
                // requests the sign for the other method.
                if (paySelect != null) {
                    mSubscriptions.add(Observable.timer(2 * 1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())//在哪个线程执行
                            .observeOn(AndroidSchedulers.mainThread())//在哪个线程回调
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onCompleted() {
                                    // Observable.timer emits once and then completes, so this runs
                                    // once. getPaySign reopens the dialog, which the timer never
                                    // closed.
                                    getPaySign(paySelect);
                                    // Recording the card share here makes getPrepaidOrderPayment
                                    // return it, so isPrepaidOrder reports true afterwards.
                                    mOrderPaymentDTO = new OrderPaymentDTO();
                                    mOrderPaymentDTO.setPayMethod(OrderPaymentDTO.PayMethodEnum.CARDPAY);
                                    mOrderPaymentDTO.setTotal(mCardAmount);
                                    // The view shows what remains for the second method. For
                                    // example, a total of 100 with a balance of 30 shows 70.
                                    BigDecimal balanceTotal = BigDecimalUtils.forMate(getTotalBigDecimal().subtract(mCardAmount));
                                    String total = balanceTotal.toString();
                                    mView.changeTotal(total);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Long aLong) {

                                }
                            }));
                } else {
                    // A card-only payment goes straight to the lock and polling.
                    mView.hideProgressDialog();
                    orderLock();
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
               mView.hideProgressDialog();

            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取订单账单
     */
    public void queryOrderBillDetail(){
        mView.showProgressDialog(0);
        // The server's details replace what the Bundle carried and decide the amount and the pay
        // methods.
        Observable<OrderDetailsDTO> observable = mDataRepository.queryMealOrderBillDetail(orderId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new RxSubscriber<OrderDetailsDTO>() {
            @Override
            public void onNext(OrderDetailsDTO result) {
                super.onNext(result);
                // A null result keeps the amount taken from the Bundle, and the list stays as it
                // was before the request.
                if(result != null){
                    orderDetailsDTO = result;
                    prepareInitData();

                    if(orderDetailsDTO.getStatus() != null && orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.WAITPAYBALANCE){
                        totalBigDecimal = orderDetailsDTO.getBalanceTotal();
                    }else{
                        totalBigDecimal = orderDetailsDTO.getCashTotal();
                    }
                }

                // A non-positive amount means nothing is left to pay, so the method polls status
                // instead of loading the balance.
                if(totalBigDecimal.doubleValue() <= 0){//如果支付金额小于等于0则直接走查询
                    pollingAllOrderStatus();
                }else {
                    if (businessEnum != null && businessEnum != Business.RECHARGE_ORDER){
                        getMbrBalance();//查询余额
                    }else{
                        mView.hideProgressDialog();
                    }
                }
            }

            // The balance is still loaded on failure, so the screen can show something for a
            // non-recharge business.
            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                if (businessEnum != null && businessEnum != Business.RECHARGE_ORDER){
                    getMbrBalance();//查询余额
                }else{
                    mView.hideProgressDialog();
                }
            }
        });
        mSubscriptions.add(subscription);
    }


    /**
     * 获取当前订单是否有预付款
     */
    @Override
    public OrderPaymentDTO getPrepaidOrderPayment() {
        // Only orders still in CREATED state with recorded payments are scanned for a card payment
        // that is already PAID.
        if (orderDetailsDTO != null && orderDetailsDTO.getStatus() != null && orderDetailsDTO.getPayments() != null && orderDetailsDTO.getPayments().size() > 0 && orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.CREATED) {
            for (int i = 0 ; i < orderDetailsDTO.getPayments().size() ; i ++) {
                OrderPaymentDTO orderPaymentDTO = orderDetailsDTO.getPayments().get(i);
                if (orderPaymentDTO.getPayMethod() != null && orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.CARDPAY && orderPaymentDTO.getStatus() != null && orderPaymentDTO.getStatus() == OrderPaymentDTO.StatusEnum.PAID) {
                    // The first matching payment wins and is cached in mOrderPaymentDTO.
                    mOrderPaymentDTO = orderPaymentDTO;
                    break;
                }
            }
        }
        // The cached value can also come from prepareCardPay or from an earlier call. It is not
        // cleared when no match is found, and stays null only if nothing ever set it.
        return mOrderPaymentDTO;
    }

    /**
     * 当前订单是否有预付款
     */
    @Override
    public boolean isPrepaidOrder() {
        // True only when a card payment is known and has an amount. getPrepaidOrderPayment is
        // called twice, and each call rescans the payments.
        return (getPrepaidOrderPayment() != null && getPrepaidOrderPayment().getTotal() != null);
    }

    /**
     * 支付完成后轮询查询订单状态
     */
    @Override
    public void pollingAllOrderStatus() {
        // Resets the shared counter so each polling run gets its full number of rounds.
        totalQuery = 1;
        if(businessEnum != null && businessEnum == Business.RECHARGE_ORDER){
            getRechargeOrderById();
        }else{
            getOrderStatusById();
        }

    }

    /**
     * 订单加锁
     */
    @Override
    public void orderLock() {
        mView.showProgressDialog(0);
        // The lock is sent with the current order id only, before status polling begins.
        Observable<String> observable = mDataRepository.orderLock(new OrderLockDTO(orderId))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =  observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // Polling follows the lock whatever the lock's outcome.
                pollingAllOrderStatus();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                pollingAllOrderStatus();
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * 支付方式列表
     */
    @Override
    public List<PaySelect> getPaySelectData(){
        // Returns the live list, not a copy, so changes the caller makes affect the presenter's
        // state.
        return paySelectList;
    }

    @Override
    public List<PaySelect> getSelectData(){
        List<PaySelect> list = new ArrayList<>();
        for (PaySelect select:getPaySelectData()) {
            // An entry counts only if it is both selectable and selected. A prepaid card share in
            // a combined payment is selected but locked, so it is left out here.
            if(select.isCanSelect() && select.isSelect()){
                list.add(select);
            }
        }
        return list;
    }

    /**
     * 获取礼品卡订单签名
     */
    @Override
    public void getGiftCardPaySign(String orderId, PaySelect paySelect) {
        mView.showProgressDialog(0);
        // The order id comes in as a parameter from createGiftCardOrder rather than from the
        // field.
        if(TextUtils.isEmpty(orderId)) {
            mView.showMessage("获取支付信息失败,请到订单列表继续支付",0);
            mView.hideProgressDialog();
            return;
        }
        // Defaults to WeChat Pay for any method not matched below.
        PayOrderDTO.PayMethodEnum payMethodEnum = PayOrderDTO.PayMethodEnum.WXPAY;
        switch (paySelect.getPayMethod()) {
            case wx:
                payMethodEnum = PayOrderDTO.PayMethodEnum.WXPAY;
                break;
            case ali:
                payMethodEnum = PayOrderDTO.PayMethodEnum.ALIPAY;
                break;
            case union:
                payMethodEnum = PayOrderDTO.PayMethodEnum.UNIONPAY_APP;
                break;
            case android:
                payMethodEnum = PayOrderDTO.PayMethodEnum.UNIONPAY_APP;
                break;
            default:
                break;
        }

        GetGiftCardPaySignRequest request  = new GetGiftCardPaySignRequest(orderId, payMethodEnum);
        Observable<String> observable = mDataRepository.getGiftCardPaySign(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription =observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                mView.hideProgressDialog();
                mView.goToPay(result);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.hideProgressDialog();
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
            }
        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getGiftCardStatusById() {
        mView.showProgressDialog(0);
        // The current gift round number is sent with the order id.
        GetGiftCardPayRoundRequest request = new GetGiftCardPayRoundRequest(totalGiftQuery, orderId);
        Observable<GetGiftCardPayRoundResponse> observable = mDataRepository.getGiftCardPayRound(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> mView.hideProgressDialog());

        Subscription mSubscription = observable.subscribe(new RxSubscriber<GetGiftCardPayRoundResponse>() {
            @Override
            public void onNext(GetGiftCardPayRoundResponse response) {
                // Compares the status text case-insensitively. Any status other than SUCCESS
                // schedules another round.
                if ("SUCCESS".equalsIgnoreCase(response.getStatus())) {
                    mView.hideProgressDialog();
                    mView.getGiftCardStatusByIdSuccess(response);
                    totalGiftQuery = 1;
                } else {
                    autoQueryGiftCardStatus();
                }
            }

            @Override
            protected void onError(ApiException e) {
                // Error 1004 retries the poll. Other errors end it with
                // getGiftCardStatusByIdFail(false).
                if (e.code == 1004) {
                    autoQueryGiftCardStatus();
                } else {
                    mView.hideProgressDialog();
                    mView.getGiftCardStatusByIdFail(false);
                    totalGiftQuery = 1;
                }
                // The message is shown even when a 1004 retry follows, but never for
                // TOKEN_INVALID.
                if(e.code != RxSubscriber.TOKEN_INVALID)mView.showErrorMessage(e.message, R.string.empty);
            }
        });

        mSubscriptions.add(mSubscription);
    }


    /**
     * 创建礼品卡订单
     * @param request 创建礼品卡请求参数
     * @param paySelect 选择的支付方式
     */
    @Override
    public void createGiftCardOrder(CreateGiftCardOrderRequest request, PaySelect paySelect) {
        PayMethod payMethod;
        // Only WeChat Pay and Alipay map directly, and every other method is sent as UNIONPAY_APP.
        switch (paySelect.getPayMethod()) {
            case wx:
                payMethod = PayMethod.WXPAY;
                break;
            case ali:
                payMethod = PayMethod.ALIPAY;
                break;
            default:
                payMethod = PayMethod.UNIONPAY_APP;
                break;
        }
        // Changes the stored request object itself, so a second attempt reuses it with the newly
        // chosen method.
        request.setPayMethod(payMethod);

        Observable<String> observable = mDataRepository.createGiftCardOrder(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Subscription mSubscription = observable.subscribe(new RxSubscriber<String>() {
            @Override
            public void onNext(String orderId) {
                // The new id is stored so later status polling and getters use it, and then the
                // sign is requested for it.
                PayBillPresenter.this.orderId = orderId;
                getGiftCardPaySign(orderId, paySelect);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.hideProgressDialog();
                if(e.code != RxSubscriber.TOKEN_INVALID) {
                    mView.showErrorMessage(e.message, R.string.empty);
                }
            }
        });

        mSubscriptions.add(mSubscription);
    }


    private void autoQueryGiftCardStatus() {
        // The counter is raised before each retry. Starting from 1, retries run with rounds 2 to
        // 12. After round 12 fails, the counter is above 11, so the poll ends with
        // getGiftCardStatusByIdFail(true). That makes 12 requests in all.
        if (totalGiftQuery <= MAX_GIFT_QUERY_NUM) {
            totalGiftQuery++;
            handler.postDelayed(this::getGiftCardStatusById, TIME);
        } else {
            mView.hideProgressDialog();
            mView.getGiftCardStatusByIdFail(true);
            totalGiftQuery = 1;
        }
    }

    /**
     * Runs one recharge status round. pollingRechargeOrder decides whether another one follows.
     */
    private void getRechargeOrderById() {
        mView.showProgressDialog(0);
        Observable<RechargeOrderDTO> observable = mDataRepository.getRechargeOrderById(orderId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription mSubscription = observable.subscribe(new RxSubscriber<RechargeOrderDTO>() {
            @Override
            public void onNext(RechargeOrderDTO rechargeOrderDTO) {
                super.onNext(rechargeOrderDTO);
                // Raised on every reply, success or not, so the round limit counts requests that
                // got an answer.
                totalQuery++;
                // Both SUCCESS and PAY_SUCCESS end polling as a completed top-up.
                if (rechargeOrderDTO.getStatus() != null && (rechargeOrderDTO.getStatus() == RechargeOrderDTO.StatusEnum.SUCCESS || rechargeOrderDTO.getStatus() == RechargeOrderDTO.StatusEnum.PAY_SUCCESS)) {
                    mView.hideProgressDialog();
                    mView.payTopUpComplete();
                } else {
                    pollingRechargeOrder();
                }
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                totalQuery++;
                // Only error 1004 keeps polling. Any other error also calls payTopUpComplete,
                // without a timeout message.
                if(e.code == 1004){
                    pollingRechargeOrder();
                }else{
                    mView.hideProgressDialog();
                    mView.payTopUpComplete();
                }
            }
        });
        mSubscriptions.add(mSubscription);
    }

    private void pollingRechargeOrder(){
        // With the counter at n+1 after reply n, retries run while n is 14 or less. That makes up
        // to 15 requests, one second apart.
        if(totalQuery <= MAX_QUERY_NUM) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    getRechargeOrderById();
                }
            }, TIME);
        }else{
            mView.hideProgressDialog();
            mView.payTopUpComplete();
            // On timeout the view completes the top-up and also shows the time-out message that
            // points to the bill list.
            mView.showMessage(null, R.string.http_time_out_to_bill_list);
        }
    }

    /**
     * Runs one order status round. The round number is sent with the id, and pollingOrderStatus
     * schedules the next one.
     */
    private void getOrderStatusById() {//根据订单id循环查询订单状态
        mView.showProgressDialog(0);
        Observable<OrderDetailsDTO> observable = mDataRepository.getOrderStatusById(new GetPayRoundRequest(orderId, totalQuery))
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
                Subscription mSubscription = observable.subscribe(new RxSubscriber<OrderDetailsDTO>() {
                @Override
                public void onNext(OrderDetailsDTO orderDto) {
                    super.onNext(orderDto);
                    totalQuery++;
                    // Any of these four statuses ends polling as paid. WAITPAYBALANCE is included
                    // because a deposit payment leaves the order waiting for its balance.
                    if (orderDto.getStatus().equals(OrderDetailsDTO.StatusEnum.PAID) || orderDto.getStatus().equals(OrderDetailsDTO.StatusEnum.PENDING) 
                            || orderDto.getStatus().equals(OrderDetailsDTO.StatusEnum.WAITSHIPPED)
                            || orderDto.getStatus().equals(OrderDetailsDTO.StatusEnum.WAITPAYBALANCE)) {
                        mView.hideProgressDialog();
                        // The view receives the presenter's stored orderDetailsDTO rather than the
                        // polled orderDto.
                        mView.paySuccess(orderDetailsDTO);
                    }else{
                        pollingOrderStatus();
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    super.onError(e);
                    totalQuery++;
                    // Error 1004 retries. Any other error stops polling with the time-out message
                    // and no success callback.
                    if(e.code == 1004){
                        pollingOrderStatus();
                    }else{
                        mView.hideProgressDialog();
                        mView.showMessage(null, R.string.http_time_out_to_bill_list);
                    }
                }
            });
        mSubscriptions.add(mSubscription);
    }

    private void pollingOrderStatus(){
        // Same limit as recharge polling: at most 15 requests one second apart, because the
        // counter reaches 16 after the 15th reply.
        if(totalQuery <= MAX_QUERY_NUM) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    getOrderStatusById();
                }
            }, TIME);
        }else{
            mView.hideProgressDialog();
            // After the last round the view is told that the payment timed out.
            mView.cardPayTimeOut();
        }
    }


}
