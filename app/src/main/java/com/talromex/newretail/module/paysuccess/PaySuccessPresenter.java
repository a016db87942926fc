/*
 * Drives the payment-success screen. It takes the order and a final-payment flag from the
 * launching Intent, or reloads the order by id, then loads up to 16 group-buying products for the
 * current store into a shared list that the view reads through getRecommandProductData. Every
 * request uses one RxJava chain: map the server response and HTTP errors, run on the io scheduler,
 * call back on the main thread, and add the Subscription to mSubscriptions so unsubscribe cancels
 * them together. The progress dialog that getMealOrderBillDetail opens is closed by that method on
 * a null order or an error, and otherwise by getGroupProduct. Further calls fetch a raffle
 * activity, red-packet eligibility, red-packet sharing and popups, and pass each result to the
 * view.
 */
package com.talromex.newretail.module.paysuccess;

import android.content.Intent;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.enums.RedPacketBusiness;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaySuccessPresenter implements PaySuccessContract.Presenter{

    /**
     * The constructor binds this view for the presenter's whole life and hands it this presenter
     * through setPresenter.
     */
    private final PaySuccessContract.View mView;

    /**
     * Filled by praseIntent, then replaced by the result of getMealOrderBillDetail when that
     * returns an order; stays null if neither has set it.
     */
    private OrderDetailsDTO orderDetailsDTO;
    /**
     * False when the Intent has no "isPayFinal" extra.
     */
    private boolean isPayFinal;
    /**
     * clear() cancels every pending request and leaves the composite usable, so requests started
     * after unsubscribe are still tracked.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    /**
     * getRecommandProductData returns this same instance, so the view sees in-place changes;
     * getGroupProduct empties it before each load.
     */
    private List<RecommandProduct> recommandProducts=new ArrayList<>();

    PaySuccessPresenter(DataRepository dataRepository, PaySuccessContract.View view){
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
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void praseIntent(Intent intent) {
        // A null Intent keeps whatever order and flag were already stored.
        if(intent == null){
            return;
        }
        // The extra keys must match the ones the launching screen used, or the fields read back as
        // null and false.
        orderDetailsDTO = (OrderDetailsDTO) intent.getSerializableExtra("orderDetailsDTO");
        isPayFinal =intent.getBooleanExtra("isPayFinal",false);
    }

    @Override
    public OrderDetailsDTO getOderDetailData() {
        return orderDetailsDTO;
    }


    @Override
    public boolean isPayFinal() {
        return isPayFinal;
    }

    /**
     * 获取订单详情
     * @param orderId 订单ID
     */
    @Override
    public void getMealOrderBillDetail(String orderId) {
        mView.showProgressDialog(0);
        // The request runs on the io scheduler and both callbacks on the main thread, so onNext
        // and onError can touch the view directly.
        Subscription sub= mDataRepository.queryMealOrderBillDetail(orderId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        // A null body means there is no such order, so the dialog is closed and
                        // the screen left.
                        if(null==orderDetailsDTO){
                            PaySuccessPresenter.this.mView.hideProgressDialog();
                            //订单详情不存在
                            mView.finishActivity();
                            return;
                        }
                        // The dialog stays open here; getGroupProduct closes it when the product
                        // load ends or is skipped.
                        PaySuccessPresenter.this.orderDetailsDTO = orderDetailsDTO;
                        PaySuccessPresenter.this.mView.showContent();
                        getGroupProduct();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // Every error closes the screen, but for the RxSubscriber.TOKEN_INVALID
                        // code no message is shown first.
                        if(e.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message,R.string.empty);
                        }
                        mView.finishActivity();
                    }
                });

        mSubscriptions.add(sub);
    }

    @Override
    public void queryDrawLotteryActivity() {
        // Asks for the order-raffle type of activity; failures reach only the base onError, and
        // the view is not told.
        Subscription sub = mDataRepository.queryDrawLottery(RaffleActivityDTO.TypeEnum.ORDER_RAFFLE.toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<RaffleActivityDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RaffleActivityDTO>() {
                    @Override
                    public void onNext(RaffleActivityDTO raffleActivityDTO) {
                        super.onNext(raffleActivityDTO);
                        mView.showDrawLottery(raffleActivityDTO);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                    }
                });
        mSubscriptions.add(sub);
    }


    /**
     * 当前登录用户
     */
    @Override
    public MemberLoginResponse getUser() {
        return  mDataRepository.getUser();
    }

    @Override
    public void checkCanJoinRedPacketActivity() {
        // Checks eligibility for the PAY business; the empty onError leaves failures silent, and
        // onNext skips super, unlike the other subscribers.
        Subscription sub= mDataRepository.checkCanJoinRedPacketActivity(RedPacketBusiness.PAY)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<CheckCanJoinRedPacketResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckCanJoinRedPacketResponse>() {
                    @Override
                    public void onNext(CheckCanJoinRedPacketResponse checkCanJoinRedPacketResponse) {
                        mView.checkCanJoinRedPacketActivitySuccess(checkCanJoinRedPacketResponse);
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                });

        mSubscriptions.add(sub);
    }

    @Override
    public void shareRedPacket(String sharePacketId) {
        // The string the server returns is passed to the view unchanged; failures are ignored.
        Subscription sub= mDataRepository.shareRedPacket(sharePacketId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mView.shareRedPacketSuccess(s);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                });

        mSubscriptions.add(sub);

    }


    @Override
    public void getGroupProduct() {
        //校验STOREID字段
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // Each early return closes the dialog, because getMealOrderBillDetail leaves it open for
        // this method.
        if(storeDTO==null){
            mView.hideProgressDialog();
            return;
        }
        Long storeId = storeDTO.getId();
        if(storeId==null){
            mView.hideProgressDialog();
            return;
        }
        if(TextUtils.isEmpty(storeId.toString())){
            mView.hideProgressDialog();
            return;
        }
        //加载前先清空数据
        recommandProducts.clear();
        storeId= new Long(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
       Subscription sub= mDataRepository.getSpellGroupProduct(storeId,null)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .doAfterTerminate(new Action0() {
                   @Override
                 public void call() {
                       mView.showRecommandProduct();
                       mView.hideProgressDialog();
                   }
               })
               .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
                   @Override
                   public void onNext(List<TeamBuyingDTO> teamBuyingDTOS) {
                       super.onNext(teamBuyingDTOS);
                       if (teamBuyingDTOS != null) {
                           // Caps the list at 16: with 20 items only indices 0 to 15 are added;
                           // with 10, all 10 are. The 16-or-more branch also refreshes the view at
                           // once, before doAfterTerminate does it again.
                           if(teamBuyingDTOS.size()>=16){
                               // subList is a view over the server list; its items are wrapped,
                               // not copied.
                               List<TeamBuyingDTO> buyingDTOList = teamBuyingDTOS.subList(0, 16);
                               transTeamBuyingDTO(buyingDTOList);
                               mView.showRecommandProduct();
                               mView.hideProgressDialog();
                           }else {
                               transTeamBuyingDTO(teamBuyingDTOS);
                           }
                       }
                   }

                   @Override
                   protected void onError(ApiException e) {
                       super.onError(e);
                   }
               });

       mSubscriptions.add(sub);
    }

    /**
     * Wraps each item in a RecommandProduct marked as a group product and appends it to the shared
     * list in server order; earlier contents are kept.
     */
    private void transTeamBuyingDTO(List<TeamBuyingDTO> teamBuyingDTOS){
        for(int i=0;i<teamBuyingDTOS.size();i++){
            RecommandProduct recommandProduct=new RecommandProduct();
            recommandProduct.setGroup(true);
            recommandProduct.setTeamBuyingDTO(teamBuyingDTOS.get(i));
            recommandProducts.add(recommandProduct);
        }
    }


    @Override
    public List<RecommandProduct> getRecommandProductData() {
        // Returns the live list, not a copy, so callers see later reloads.
        return recommandProducts;
    }


    @Override
    public void getPop(int type) {
        // The response is held 1500 ms before it is mapped, so getPopSuccess comes at least 1.5 s
        // after the server replies.
        Subscription sub = mDataRepository.getPop(type)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<GetPopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GetPopResponse>() {
                    @Override
                    public void onNext(GetPopResponse getPopResponse) {
                        super.onNext(getPopResponse);
                        mView.getPopSuccess(getPopResponse);

                    }
                });
        mSubscriptions.add(sub);
    }

    @Override
    public void popCallback(String popId) {
        // Uses the same 1500 ms hold; the response body is ignored and only success is reported to
        // the view.
        Subscription sub = mDataRepository.popCallback(popId)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        mView.popCallbackSuccess();
                    }
                });
        mSubscriptions.add(sub);
    }
}
