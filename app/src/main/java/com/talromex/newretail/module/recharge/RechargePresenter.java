/*
 * Fetches the balance, recharge options and recommended products for the recharge screen, creates
 * recharge orders, requests a payment sign and, after payment, locks the order and polls its
 * status. Each request runs on the io scheduler, delivers on the main thread and is held in
 * mSubscriptions, so unsubscribe can cancel it together with any pending poll. Results reach the
 * screen only through RechargeContract.View callbacks. The option list is cached for
 * getSelectRechargeMoney, and totalQuery counts status queries shared by orderLock,
 * getRechargeOrderById and pollingRechargeOrder.
 */
package com.talromex.newretail.module.recharge;

import android.os.Handler;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.api.request.TransferToBalanceRequest;
import com.talromex.newretail.model.enums.PreferenceType;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.InsertRechargeOrderDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderLockDTO;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.RechargeOrderDTO;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description:
 * 充值中心
 */


public class RechargePresenter implements RechargeContract.Presenter {
    private final RechargeContract.View mView;
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    /**
     * 所有充值列表数据
     */
    List<SelectRechargeMoneyDTO> selectRechargeMoneyList = new ArrayList<>();

    /**
     * Number of the current status query, starting at 1. It is incremented on each status response
     * or error and reset to 1 when the lock call terminates.
     */
    private int totalQuery = 1;
    /**
     * Delay in milliseconds between status polls.
     */
    private int TIME = 1000;
    /**
     * Upper bound on totalQuery for posting another poll; with the counter starting at 1, this
     * allows 15 status requests in all.
     */
    public static final int MAX_QUERY_NUM = 15;
    /**
     * unsubscribe() also removes a status query already posted here.
     */
    Handler handler = new Handler();


    @Inject
    RechargePresenter(DataRepository dataRepository, RechargeContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the held requests but, unlike unsubscribe(), leaves the composite
        // usable for requests started later.
        handler.removeCallbacksAndMessages(null);
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // The three requests are independent and run concurrently; each reports through its own
        // view callback.
        getMbrBalance();
        queryRecharge();
        //Recommend Products
        queryRechargeRecommendProducts();
    }


    @Override
    public void queryRecharge() {
        // Without a current store id no options are requested and the screen keeps what it already
        // shows.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null || StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        Subscription subscription = mDataRepository.queryRecharge(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<SelectRechargeMoneyDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<SelectRechargeMoneyDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<SelectRechargeMoneyDTO>>() {
                    @Override
                    public void onNext(List<SelectRechargeMoneyDTO> selectRechargeMoneyDTOList) {
                        super.onNext(selectRechargeMoneyDTOList);
                        if (selectRechargeMoneyDTOList != null) {
                            // Replaces the cache wholesale so selection lookups see only the
                            // latest options; a null list leaves both the cache and the view
                            // untouched.
                            selectRechargeMoneyList.clear();
                            selectRechargeMoneyList.addAll(selectRechargeMoneyDTOList);
                            mView.showTopUpList(selectRechargeMoneyDTOList);
                        }


                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Failures get only RxSubscriber's own handling; no view callback is made
                        // here.
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取选中的充值项
     */
    @Override
    public SelectRechargeMoneyDTO getSelectRechargeMoney() {
        // Returns the first option whose select flag is set, or null when none is selected or no
        // options have loaded.
        if (selectRechargeMoneyList != null) {
            for (int i = 0; i < selectRechargeMoneyList.size(); i++) {
                if (selectRechargeMoneyList.get(i).isSelect()) {
                    return selectRechargeMoneyList.get(i);
                }
            }
        }

        return null;
    }

    /**
     * 获取余额信息
     */
    @Override
    public void getMbrBalance() {
        Subscription subscription = mDataRepository.getMbrBalance()
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String mBalanceResponse) {
                        super.onNext(mBalanceResponse);
                        // The balance string goes to the view as received; a null value is
                        // ignored.
                        if (mBalanceResponse != null) {
                            mView.showMbrBalance(mBalanceResponse);
                        }


                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 创建充值订单
     *
     * @param rechargeMoneyId
     * @param promotionId
     */
    @Override
    public void createRechargeOrder(String rechargeMoneyId, PreferenceType prefType, String promotionId) {
        InsertRechargeOrderDTO insertRechargeOrderDTO = new InsertRechargeOrderDTO();
        insertRechargeOrderDTO.setRechangeMoneyId(rechargeMoneyId);
        insertRechargeOrderDTO.setPromotionId(promotionId);
        insertRechargeOrderDTO.setPreferenceType(prefType);
        // Orders are always tagged as created from the app. The source store id is added only when
        // a current store with an id exists.
        insertRechargeOrderDTO.setSourceType("APP");
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO != null && storeDTO.getId() != null) {
            insertRechargeOrderDTO.setSourceStoreId(storeDTO.getId().toString());
        }
        Subscription subscription = mDataRepository.createRechargeOrder(insertRechargeOrderDTO)
                .map(new ServerResponseFunc<RechargeOrderDTO>())
                .onErrorResumeNext(new HttpResponseFunc<RechargeOrderDTO>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RechargeOrderDTO>() {
                    @Override
                    public void onNext(RechargeOrderDTO rechargeOrderDTO) {
                        super.onNext(rechargeOrderDTO);
                        // The dialog is hidden before the order is handed on; a null order closes
                        // the dialog without any further callback.
                        mView.hideProgressDialog();
                        if (rechargeOrderDTO != null) {
                            mView.createBillSuccess(rechargeOrderDTO);
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Shows the exception's getMessage() text for every error code.
                        mView.showErrorMessage(ex.getMessage(), R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 充值下单支付
     */
    @Override
    public void getRechargePaySign(PayOrderDTO payOrderDTO) {
        Subscription subscription = mDataRepository.getRechargePaySign(payOrderDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.hideProgressDialog())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String paySignVoResult) {
                        super.onNext(paySignVoResult);

                        // The sign string goes to the view together with the pay method from the
                        // same request object.
                        mView.goToPay(paySignVoResult, payOrderDTO.getPayMethod());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Errors with the token-invalid code produce no message here.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void orderLock(final String orderId) {

        // Locking is tried once, and on success or failure the status lookup for the same order
        // starts. A failed lock therefore still ends in payComplete through the polling rules.
        Subscription subscription = mDataRepository.orderLock(new OrderLockDTO(orderId))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Resets the counter once the lock call has finished, so the status queries it
                    // starts count from 1.
                    totalQuery = 1;
                })
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String updatedOrderId) {
                        super.onNext(updatedOrderId);
                        getRechargeOrderById(orderId);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // 即使加锁失败，超过次数后跳转到订单列表
                        getRechargeOrderById(orderId);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void transferToBalance(TransferToBalanceRequest request) {

        Subscription subscription = mDataRepository.transferToBalance(request)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc<Object>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showProgressDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.hideProgressDialog())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        // Any successful response counts as success; its body is not read.
                        mView.transferToBalanceSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {

                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);

                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void queryRechargeRecommendProducts() {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // A missing store leaves storeId null, and the request is still sent with it.
        String storeId = null;
        if (storeDTO != null && storeDTO.getId() != null) {
            storeId = storeDTO.getId().toString();
        }

        Subscription subscription = mDataRepository.getRechargeRecommendProduct(storeId)
                .map(new ServerResponseFunc<ArrayList<RechargeRecommendProductBean>>())
                .onErrorResumeNext(new HttpResponseFunc<ArrayList<RechargeRecommendProductBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ArrayList<RechargeRecommendProductBean>>() {
                    @Override
                    public void onNext(ArrayList<RechargeRecommendProductBean> productBeans) {
                        // The list is handed to the view without a null check.
                        mView.queryRechargeRecommendProductsSuccess(productBeans);
                    }

                    @Override
                    protected void onError(ApiException ex) {

                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);

                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void addProductToCar(RechargeRecommendProductBean product) {
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> lists = new ArrayList<>();

        InsertMealShoppingItem item = new InsertMealShoppingItem();
        // One unit of the product is added per call.
        item.setCount(1);
        item.setProductId(product.getId());
        lists.add(item);
        insertMealShoppingItemDTO.setLists(lists);
        // The target store depends on the product's business. DISTRIBUTION items go to the
        // repository's mart store; all others, including a null business, go to the current store.
        // If that store is missing, no store id is set.
        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
            if (mDataRepository.getMartStore() != null)
                insertMealShoppingItemDTO.setStoreId(mDataRepository.getMartStore().getId().toString());
        } else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
        }

        Subscription subscription = mDataRepository.cateringsShoppingCartCreate(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String productBeans) {
                        super.onNext(productBeans);
                        // The saved shopping tab mirrors the store choice above: DISTRIBUTION or
                        // RETAIL.
                        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        } else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        mView.addProductToCarSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if (ex.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * One status query of the polling loop. Each response or error counts against MAX_QUERY_NUM
     * before the code decides whether to stop or poll again.
     */
    private void getRechargeOrderById(String orderId) {

        Subscription subscription = mDataRepository.getRechargeOrderById(orderId)
                .map(new ServerResponseFunc<RechargeOrderDTO>())
                .onErrorResumeNext(new HttpResponseFunc<RechargeOrderDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RechargeOrderDTO>() {
                    @Override
                    public void onNext(RechargeOrderDTO orderDTO) {
                        super.onNext(orderDTO);
                        totalQuery++;
                        // A status matching one of the listed states ends the loop with
                        // payComplete; a null or other status schedules another query.
                        if (orderDTO.getStatus() != null && (orderDTO.getStatus() == RechargeOrderDTO.StatusEnum.SUCCESS || orderDTO.getStatus() == RechargeOrderDTO.StatusEnum.PAY_SUCCESS
                                || orderDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.WAITSHIPPED)
                                || orderDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.WAITPAYBALANCE))
                                ) {
                            mView.payComplete();
                        } else {
                            pollingRechargeOrder(orderId);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        totalQuery++;
                        // Error code 1004 keeps polling; any other error ends the loop at once
                        // with the dialog hidden and payComplete.
                        if (ex.code == 1004) {
                            pollingRechargeOrder(orderId);
                        } else {
                            mView.hideProgressDialog();
                            mView.payComplete();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 轮询充值订单状态
     *
     * @param orderId
     */
    private void pollingRechargeOrder(String orderId) {
        // Trace: the first response makes totalQuery 2 and posts query 2. The response to query 15
        // makes it 16, which exceeds MAX_QUERY_NUM, so the dialog closes, payComplete runs and the
        // time-out message is shown.
        if (totalQuery <= MAX_QUERY_NUM) {
            // Each next query starts TIME, 1000 ms, after the previous result arrived.
            handler.postDelayed(() -> getRechargeOrderById(orderId), TIME);
        } else {
            mView.hideProgressDialog();
            mView.payComplete();
            mView.showMessage(null, R.string.http_time_out_to_bill_list);
        }
    }
}
