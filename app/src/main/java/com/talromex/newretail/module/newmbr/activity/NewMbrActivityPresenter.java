/*
 * Loads the data behind the new-member promotion screen and reports the results to its view. Each
 * request runs its repository call on the IO scheduler, unwraps the server response and delivers
 * the result on the main thread, where the view is updated. Every subscription joins one
 * CompositeSubscription, which unsubscribe clears. Products from the first started activity are
 * kept in productList, the same list the view's adapter displays.
 */
package com.talromex.newretail.module.newmbr.activity;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.NewMbrActivityDTO;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewMbrActivityPresenter  implements NewMbrActivityContract.Presenter{

    private DataRepository mDataRepository;
    private final NewMbrActivityContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * One instance for the presenter's whole life. It is cleared and refilled rather than
     * replaced, because the view's adapter and getNewMbrActivityProduct share this reference.
     */
    List<NewMbrActivityProductDTO> productList = new ArrayList<>();
    @Inject
    NewMbrActivityPresenter(DataRepository mDataRepository, NewMbrActivityContract.View view) {
        this.mDataRepository = mDataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view during construction, so the view must already
        // exist when the presenter is built.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes pending requests so their callbacks no longer reach the view, and
        // the composite stays usable for later requests.
        mSubscriptions.clear();
    }

    /**
     * Not part of the contract; it returns whatever the repository holds as the current user.
     */
    public MemberLoginResponse getLoginInfo() {
        return mDataRepository.getUser();
    }

    @Override
    public void getBannerList(BannerType bannerType) {
        // Without a selected store or store id, nothing is requested and the view gets no
        // callback.
        if(StoreDTOUtils.getInstance().getStoreDTO()==null||
                StoreDTOUtils.getInstance().getStoreDTO().getId()==null)
            return;
        // onErrorResumeNext comes after map, so failures from both the request and the unwrapping
        // step pass through HttpResponseFunc before reaching onError.
        Subscription subscription =
                mDataRepository.queryBanner(bannerType.toString(),
                        StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                        .map(new ServerResponseFunc<List<BannerDTO>>())
                        .onErrorResumeNext(new HttpResponseFunc<List<BannerDTO>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<List<BannerDTO>>() {
                            @Override
                            public void onNext(List<BannerDTO> datas) {
                                super.onNext(datas);
                                mView.disPlayBanner(datas);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                // error code 20 shows no message
                                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                    mView.showErrorMessage(ex.message, R.string.empty);
                                }
                            }
                        });
        mSubscriptions.add(subscription);
    }


    @Override
    public void queryNewMbrActivity(boolean isRefresh) {
        // The store guard runs before the progress dialog, so an early return leaves no dialog
        // open.
        if(StoreDTOUtils.getInstance().getStoreDTO()==null||
                StoreDTOUtils.getInstance().getStoreDTO().getId()==null)
            return;
        mView.showProgressDialog();
        Subscription subscription =
                mDataRepository.getNewMbrActivity(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                        .map(new ServerResponseFunc<List<NewMbrActivityDTO>>())
                        .onErrorResumeNext(new HttpResponseFunc<List<NewMbrActivityDTO>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<List<NewMbrActivityDTO>>() {
                            @Override
                            public void onNext(List<NewMbrActivityDTO> data) {
                                super.onNext(data);
                                mView.hideProgressDialog();
                                // Picks the first activity, in server order, whose status is
                                // STARTED and whose product list is not null. A started activity
                                // with null products is skipped and the search goes on. For
                                // example, [not started, started with 3 products, started with 5
                                // products] shows the 3 products.
                                if(data!=null&&data.size()>0){
                                    for(int i=0;i<data.size();i++){
                                        if(data.get(i).getStatus()!=null&&data.get(i).getStatus() == NewMbrActivityDTO.StatusEnum.STARTED){
                                            if(data.get(i).getProducts()!=null){
                                                // The list is cleared and refilled in place so the
                                                // adapter's reference stays valid. The return then
                                                // skips the fallback clear below.
                                                productList.clear();
                                                productList.addAll(data.get(i).getProducts());
                                                mView.showProduct(isRefresh);
                                                return;
                                            }
                                        }
                                    }
                                }
                                // When no activity matches, the list is emptied and showProduct is
                                // still called, so a pending refresh is completed.
                                productList.clear();
                                mView.showProduct(isRefresh);
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                // The dialog is closed on error as well. productList and the
                                // displayed products are left as they were.
                                mView.hideProgressDialog();
                                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                    mView.showErrorMessage(ex.message, R.string.empty);
                                }
                            }
                        });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<NewMbrActivityProductDTO> getNewMbrActivityProduct() {
        return productList;
    }

    @Override
    public void addToShoppingCar(NewMbrActivityProductDTO newMbrActivityProductDTO) {
        // Sends a single cart entry with a count of 1 for the product, tagged with its activity id
        // and store id.
        mView.showProgressDialog();
        InsertMealShoppingItemDTO itemDTO = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> items = new ArrayList<>();
        InsertMealShoppingItem item = new InsertMealShoppingItem();
        item.setCount(new Integer(1));
        item.setProductId(newMbrActivityProductDTO.getProductId());
        item.setNewmbrActivityId(newMbrActivityProductDTO.getActivityId());
        items.add(item);
        itemDTO.setLists(items);
        itemDTO.setStoreId(newMbrActivityProductDTO.getStoreId());
        Subscription subscription =
                mDataRepository.cateringsShoppingCartCreate(itemDTO)
                        .map(new ServerResponseFunc<String>())
                        .onErrorResumeNext(new HttpResponseFunc<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                super.onNext(data);
                                mView.hideProgressDialog();
                                // The message is null, so showMessage falls back to the
                                // add_success string resource. The event that follows is posted on
                                // the main thread and carries true.
                                mView.showMessage(null,R.string.add_success);
                                //同步购物车
                                EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                                mView.hideProgressDialog();
                                if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                    mView.showErrorMessage(ex.message, R.string.empty);
                                }
                            }
                        });
        mSubscriptions.add(subscription);
    }
}
