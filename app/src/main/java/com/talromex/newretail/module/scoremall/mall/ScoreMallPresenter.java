/*
 * Loads data for the score mall view and pushes the results back to it: banners for the current
 * store, the logged-in member's score balance, and pages of score products. Each request runs as
 * an RxJava chain, and its Subscription joins one CompositeSubscription that unsubscribe clears.
 * Product loading keeps shared state in the page counter and the current product list, and the
 * view reads that list back through getScoreMallProduct after showProduct.
 */
package com.talromex.newretail.module.scoremall.mall;

import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultStoreProductDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScoreMallPresenter  implements ScoreMallContract.Presenter{

    private final ScoreMallContract.View mView;
    /**
     * Holds the Subscription of every request started by this presenter.
     */
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;

    @Inject
    ScoreMallPresenter(DataRepository dataRepository, ScoreMallContract.View scoreMalllView) {
        this.mDataRepository = dataRepository;
        this.mView = scoreMalllView;
        this.mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view during construction, so the view has it
        // before any request can be made.
        this.mView.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels pending requests so that no callback reaches the view later; clear(), unlike
        // unsubscribe(), leaves the composite open for new requests.
        mSubscriptions.clear();
    }

    /**
     * Returns whatever the repository holds as the current user; queryScore treats a null result
     * as not logged in.
     */
    public MemberLoginResponse getLoginInfo() {
        return mDataRepository.getUser();
    }

    /**
     * 获取Banner列表
     * @param bannerType
     */
    @Override
    public void getBannerList(BannerType bannerType) {

        // Without a current store or store id there is nothing to query, so the method returns and
        // the view gets no callback at all.
        if(StoreDTOUtils.getInstance().getStoreDTO()==null || StoreDTOUtils.getInstance().getStoreDTO().getId() ==null){
            return;
        }

        // ServerResponseFunc unwraps the response body, and HttpResponseFunc turns failures into
        // the ApiException that onError receives. The work runs on the io scheduler and the
        // results are delivered on the Android main thread, so the view callbacks run on the UI
        // thread.
        Subscription subscription = mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> list) {
                        super.onNext(list);
                        // The list is handed to the view unchanged; an empty list is passed on as
                        // it is.
                        mView.disPlayBanner(list);

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // No progress dialog is hidden here, because getBannerList never shows
                        // one.
                        super.onError(ex);
                        // 错误码 20 不提示
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message,R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryScore() {
        // Each guard returns silently, and no request is made, when there is no user, no member or
        // an empty mobile number.
        if(this.getLoginInfo() == null){
            return;
        }

        if(this.getLoginInfo().getMember() == null){
            return;
        }

        if(TextUtils.isEmpty(this.getLoginInfo().getMember().getMobile())){
            return;
        }

        // The balance is looked up by the member's mobile number and comes back as a string.
        Subscription subscription = mDataRepository.getBalance(this.getLoginInfo().getMember().getMobile())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // TextUtils.isEmpty is also true for null, so both a null and an empty
                        // balance are shown as "0".
                        if(TextUtils.isEmpty(s)){
                            mView.showScore("0");
                        }else{
                            mView.showScore(s);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // 错误码 20 不提示
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message,R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Number of the last requested product page, starting at 1. A next-page call advances it
     * before the request, and a failed next-page call steps it back.
     */
    int Page = 1;

    /**
     * List returned by getScoreMallProduct. Each successful load replaces it instead of appending
     * to it, so it holds only the latest page.
     */
    List<StoreProductDTO> productList =new ArrayList<>();

    @Override
    public List<StoreProductDTO> getScoreMallProduct() {
        return productList;
    }

    @Override
    public void queryScoreMallProduct(boolean isPage) {
        // A final copy that the subscriber callbacks below read to report whether this was a
        // next-page load.
        final boolean isMore = isPage;
        // This check runs before the dialog is shown, so a missing store leaves no dialog open.
        if(StoreDTOUtils.getInstance().getStoreDTO() == null || StoreDTOUtils.getInstance().getStoreDTO().getId() == null){
            return;
        }
        mView.showProgressDialog();
        // Example: after pages 1 and 2 have loaded, a next-page call requests page 3, while a
        // refresh resets the counter and requests page 1.
        if(isMore){
            Page = Page +1;
        }else{
            Page = 1;
        }

        // Requests the current page for the current store with the SCORE business value, passing a
        // fixed 0 and two nulls for the other arguments.
        Subscription subscription = mDataRepository.getHotProduct(Page, 0, StoreDTOUtils.getInstance().getStoreDTO().getId().toString(), null, null,Business.SCORE.toString())
                .map(new ServerResponseFunc<PageResultStoreProductDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                    @Override
                    public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                        super.onNext(pageResultStoreProductDTO);
                        mView.hideProgressDialog();
                        // 有库存都排前面，没库存的排后面
                        if(pageResultStoreProductDTO!=null && pageResultStoreProductDTO.getRecords()!=null){

                            // Two passes keep the server order within each group: first every
                            // record with a balance above 0, then every record with a balance of 0
                            // or below. Example: balances [0, 5, -1, 3] become [5, 3, 0, -1].
                            List<StoreProductDTO> newDate = new ArrayList<>();

                            for(int i=0;i<pageResultStoreProductDTO.getRecords().size();i++) {
                                StoreProductDTO storeProductDTO = pageResultStoreProductDTO.getRecords().get(i);

                                if (storeProductDTO.getBalance().doubleValue() > 0) {

                                    newDate.add(pageResultStoreProductDTO.getRecords().get(i));
                                }
                            }

                            for(int i=0;i<pageResultStoreProductDTO.getRecords().size();i++) {

                                StoreProductDTO storeProductDTO = pageResultStoreProductDTO.getRecords().get(i);

                                if (storeProductDTO.getBalance().doubleValue() <= 0) {

                                    newDate.add(pageResultStoreProductDTO.getRecords().get(i));
                                }
                            }

                            // The sorted page replaces productList, so after a next-page load the
                            // list holds only that page's items.
                            productList = newDate;

                        }
                        // Runs even when the response or its records were null; in that case
                        // productList keeps its previous contents.
                        mView.showProduct(isMore,false);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // 错误码 20 不提示
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message,R.string.empty);
                        }

                        //失败以前的页码
                        if(isMore){
                            // Example: if a request for page 3 fails, Page returns to 2 and the
                            // next attempt asks for page 3 again. A failed refresh leaves Page at
                            // 1.
                            Page = Page -1;
                        }

                        // Reports the failure with isFailure true, together with whether it was a
                        // next-page load.
                        mView.showProduct(isMore,true);
                    }
                });
        mSubscriptions.add(subscription);

    }
}
