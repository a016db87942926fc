/*
 * Loads the current store's team-buying products and its floating-layer banner, and pushes the
 * results to the view. Each request is an Rx chain that makes the repository call, maps the server
 * response, converts errors, works on the IO thread and delivers on the main thread. Every
 * resulting Subscription joins one CompositeSubscription, so unsubscribe() cancels all requests
 * still in flight. Both requests need a stored store with a non-null id and otherwise return
 * silently.
 */
package com.talromex.newretail.module.spellgroup;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SpellGroupPresenter implements SpellGroupContract.Presenter {

    private DataRepository mDataRepository;

    private final SpellGroupContract.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * The same list instance lives as long as the presenter, and new results are copied into it
     * rather than swapped in, so a reference obtained from getData() stays current.
     */
    private List<TeamBuyingDTO> teamBuyingDTOs = new ArrayList<>();

    SpellGroupPresenter(DataRepository dataRepository, SpellGroupContract.View loginView) {

        mDataRepository = dataRepository;
        mView = loginView;

        mSubscriptions = new CompositeSubscription();

        // The presenter hands itself to the view during construction, so the view holds it before
        // any request starts.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes everything added so far but leaves the composite usable, so later
        // requests can still be added after the view comes back.
        mSubscriptions.clear();
    }

    @Override
    public void getBannerList(BannerType bannerType) {
        // Without a store or an id there is nothing to send, and the method returns without
        // telling the view.
        if (StoreDTOUtils.getInstance().getStoreDTO() ==null){
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() ==null){
            return;
        }
        Subscription subscription = mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BannerDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> itemDTO) {
                        super.onNext(itemDTO);

                        mView.disPlayBanner(itemDTO);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Errors with the invalid-token code produce no message; every other code
                        // shows ex.message.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void prepareInitData() {

        // The banner request starts first and does its own store checks, so it runs even when the
        // product request below returns early.
        getBannerList(BannerType.FLOAT_LAYER);
        if (StoreDTOUtils.getInstance().getStoreDTO() ==null){
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() ==null){
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId().toString() ==null){
            return;
        }
        // The progress dialog is shown only after every check has passed, so an early return never
        // leaves it open.
        mView.showProgressDialog();
        String storeIds = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        // The id is sent as a Long parsed back from its string form, with null as the second
        // argument.
        Subscription subscription = mDataRepository
                .getSpellGroupProduct(new Long(storeIds), null)
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
                    @Override
                    public void onNext(List<TeamBuyingDTO> mTeamBuyingDTOs) {
                        super.onNext(mTeamBuyingDTOs);
                        // A null result keeps the previous contents, but the content view is still
                        // shown and the dialog hidden.
                        if(mTeamBuyingDTOs != null){
                            teamBuyingDTOs.clear();
                            teamBuyingDTOs.addAll(mTeamBuyingDTOs);
                        }
                        mView.showContent();
                        mView.hideProgressDialog();

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure the content view and dialog are still dismissed so the screen
                        // does not stay in a loading state.
                        mView.showContent();
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<TeamBuyingDTO> getData() {
        return teamBuyingDTOs;
    }

    @Override
    public MemberLoginResponse getUser() { return mDataRepository.getUser(); }

    @Override
    public StoreDTO getStore() { return mDataRepository.getStoreDTO(); }

}
