/*
 * Loads the data for a delivery category screen and passes each result to CategoryContract.View.
 * queryCategory clears pending requests, then asks for banners and for delivery activities. Only
 * when the activities request finishes, with data or with an error, does it request the category
 * list. dealWithData then drops empty categories and flattens the rest into title rows and product
 * rows for the view. Cart add and update requests are kept in their own CompositeSubscription, so
 * restarting the category query leaves them running, while unsubscribe clears both composites.
 * Every network call maps the server response, runs on the io scheduler and delivers its callbacks
 * on the Android main thread.
 */
package com.talromex.newretail.module.main.category;

import android.view.View;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.request.GetAvailableStoreRequest;
import com.talromex.newretail.model.api.response.QueryDeliveryActivitiesResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.MenuProductDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the category screen. Every request that is added to mSubscriptions is cancelled by
 * unsubscribe(). Requests that need the express store return without any view callback when there
 * is no store or no store id.
 */
public class CategoryPresenter implements CategoryContract.Presenter {

    /**
     * The view is fixed for the presenter's whole life, and every result below is reported to it
     * from main-thread callbacks.
     */
    private final CategoryContract.View mView;
    /**
     * Source of all requests and of the cached user and distribution fee; every store-dependent
     * request except queryBanner and queryDeliveryLimitActivities reads the express store from
     * here.
     */
    private DataRepository mDataRepository;

    /**
     * Holds every tracked request except cart add and update; queryCategory clears it before
     * starting, so a pending removal, store lookup or fee query is cancelled too.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Tracks only cart add and update requests, which queryCategory leaves running; only
     * unsubscribe clears them.
     */
    private CompositeSubscription mCartSubscriptions = new CompositeSubscription();

    /**
     * 所有、包括配送的原始分类数据
     */
    private ArrayList<ProductCategoryDTO> mCategoryData = new ArrayList<>();
    /**
     * Flattened child categories built by formatData and returned by getFormatData; it stays empty
     * until formatData runs.
     */
    private ArrayList<ProductCategoryDTO> productDTOs = new ArrayList<>();

    /**
     * Flat list for the goods view: for each kept category, a title row made with true and the
     * category name, then that category's product rows. Each dealWithData call that finds
     * categories rebuilds it from scratch.
     */
    private ArrayList<DeliveryLimitCateProductBean> mGoodsData = new ArrayList<>();

    private List<MenuProductDTO> menuProductDTOList = new ArrayList<>();

    @Inject
    CategoryPresenter(DataRepository dataRepository, CategoryContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        // The presenter registers itself during construction, so the view has it as soon as
        // injection builds this object.
        mView.setPresenter(this);
    }

    /**
     * Does nothing; no data loads when the view subscribes, and loading starts only through
     * queryCategory.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Does nothing; no initial data is prepared here.
     */
    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryCategory() {
        // Pending requests other than cart updates are cancelled first, so late results from an
        // earlier call cannot append to mCategoryData while it is being rebuilt.
        mSubscriptions.clear();
        // Banner and activities requests run side by side. If the express store or its id is
        // missing, both return at once and the view gets no callback at all.
        queryBanner();
        // The category query is not started here. It is chained from the activities response so
        // that the activity header is added before the categories.
        queryDeliveryLimitActivities();//商品列表
    }

    /**
     * 处理分类数据
     *
     */
    private void dealWithData() {
        // The iterator lets entries be removed from mCategoryData while it is walked; removing
        // through the list inside a for-each loop would throw ConcurrentModificationException.
        // Example, assuming no entry carries the activity header id: with A holding two products,
        // B holding an empty list and a "-1" entry with no products, B is removed here, and
        // mGoodsData becomes A's title, A's two products and the "-1" title, four rows in all.
        Iterator<ProductCategoryDTO> iterator = mCategoryData.iterator();
        while (iterator.hasNext()) {
            ProductCategoryDTO dto = iterator.next();
            // A null or empty product list removes the category, unless its id is "-1". The "-1"
            // entry stays even when empty.
            if ((dto.getProductResultDTOS() == null || dto.getProductResultDTOS().size() == 0) && !"-1".equals(dto.getId())) {
                iterator.remove();
            }
        }

        // If every category was removed, this is reported as a query error, not as empty content.
        if (getCategoryData().size() == 0) {
            mView.queryCategoryDataError();
        } else {
            // mGoodsData is cleared only on this branch, so after a result where every category is
            // empty it still holds the previous rows.
            mGoodsData.clear();
            for (ProductCategoryDTO productCategoryDTO : getCategoryData()) {
                // Categories carrying the activity header id get no section in the goods list, but
                // they are still passed to the view in the category list.
                if (!CategoryFragment.DEFAULT_ACTIVITY_HEADER_ID.equals(productCategoryDTO.getId())) {
                    mGoodsData.add(new DeliveryLimitCateProductBean(true, productCategoryDTO.getName()));
                    if (productCategoryDTO.getProductResultDTOS() != null) {
                        mGoodsData.addAll(productCategoryDTO.getProductResultDTOS());
                    }
                }
            }
            mView.showContent();
            // Both lists passed are the presenter's own fields, not copies; the next query clears
            // and refills the same objects the view was given.
            mView.queryCategoryDataSuccess(mGoodsData, getCategoryData());
        }
    }

    /**
     * 获得所有商品分类的数据
     *
     * @return 所有、包括配送的原始分类数据
     */
    @Override
    public ArrayList<ProductCategoryDTO> getCategoryData() {
        // Returns the live list, so callers see, and can change, the presenter's own state.
        return mCategoryData;
    }

    /**
     * 获得重新整理过的数据
     *
     * @return 重新整理过的数据
     */
    @Override
    public ArrayList<ProductCategoryDTO> getFormatData() {
        return productDTOs;
    }

    /**
     * 查询banner
     */
    @Override
    public void queryBanner() {
        // Returns with no request and no callback when no express store with an id is set; here
        // the store is read through the StoreDTOUtils singleton each time.
        if (StoreDTOUtils.getInstance().getExpressStoreDTO() == null || StoreDTOUtils.getInstance().getExpressStoreDTO().getId() == null) {
            return;
        }
        // Both the banner type and the store id are sent as strings.
        Subscription subscription = mDataRepository.queryBanner(String.valueOf(BannerType.DELIVERY),
                StoreDTOUtils.getInstance().getExpressStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> bannerDTOs) {
                        super.onNext(bannerDTOs);
                        // A null or empty banner list is treated the same as a failed request.
                        if (bannerDTOs != null && !bannerDTOs.isEmpty()) {
                            mView.queryBannerSuccess(bannerDTOs);
                        } else {
                            mView.queryBannerFiled();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Error code 20 is passed over silently, here and in every handler below.
                        // Any other code shows the server message.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                            mView.queryBannerFiled();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryDeliveryLimitActivities() {
        if (StoreDTOUtils.getInstance().getExpressStoreDTO() == null || StoreDTOUtils.getInstance().getExpressStoreDTO().getId() == null) {
            return;
        }
        // Both outcomes below clear mCategoryData and start queryAllCate, so the category list
        // loads whether or not any activities exist.
        Subscription subscription = mDataRepository.queryDeliveryActivities(StoreDTOUtils.getInstance().getExpressStoreDTO().getId().toString())
                .map(new ServerResponseFunc<QueryDeliveryActivitiesResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryDeliveryActivitiesResponse>() {
                    @Override
                    public void onNext(QueryDeliveryActivitiesResponse queryDeliveryActivitiesResponse) {
                        // The list is cleared when the response arrives, not in queryCategory. The
                        // header is added here so it sits before the categories that queryAllCate
                        // appends.
                        mCategoryData.clear();
                        // The header entry is added only when at least one activity exists; it
                        // gets the header id and the menu name, and no products are set on it
                        // here.
                        if (queryDeliveryActivitiesResponse != null && queryDeliveryActivitiesResponse.getActivityDTOS() != null && queryDeliveryActivitiesResponse.getActivityDTOS().size() > 0) {
                            ProductCategoryDTO header = new ProductCategoryDTO();
                            header.setId(CategoryFragment.DEFAULT_ACTIVITY_HEADER_ID);
                            header.setName(queryDeliveryActivitiesResponse.getMenuName());
                            mCategoryData.add(header);
                        }
                        // A null response reaches the view as null activities, not as an empty
                        // list.
                        mView.queryDeliveryLimitActivitiesSuccess(queryDeliveryActivitiesResponse != null ? queryDeliveryActivitiesResponse.getActivityDTOS() : null);
                        // Categories load after this response, or after its error.
                        queryAllCate();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Even on error the view gets the success callback with null, and the
                        // category query is started without the activity header.
                        mView.queryDeliveryLimitActivitiesSuccess(null);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                        // This clear matters because queryCategory does not clear the list;
                        // without it, entries from an earlier load would stay in front of the new
                        // categories.
                        mCategoryData.clear();
                        queryAllCate();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 查询所有的分类
     */
    private void queryAllCate() {
        // Reads the store from the repository, not from StoreDTOUtils. If the repository has no
        // store with an id, this returns after the activities callback has already fired, and the
        // view gets no category callback.
        if (mDataRepository.getExpressStoreDTO() == null || mDataRepository.getExpressStoreDTO().getId() == null) {
            return;
        }
        Subscription subscription = mDataRepository.queryDeliveryLimitCategory(mDataRepository.getExpressStoreDTO().getId().toString())
                .map(new ServerResponseFunc<ArrayList<ProductCategoryDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ArrayList<ProductCategoryDTO>>() {
                    @Override
                    public void onNext(ArrayList<ProductCategoryDTO> productCategoryDTOS) {
                        super.onNext(productCategoryDTOS);
                        // A null or empty list reports a category error, and unlike the non-empty
                        // branch, the progress dialog is not hidden here.
                        if (productCategoryDTOS != null && !productCategoryDTOS.isEmpty()) {
                            mView.hideProgressDialog();
                            // Appends after the header added in queryDeliveryLimitActivities, so
                            // the header stays first.
                            mCategoryData.addAll(productCategoryDTOS);
                            dealWithData();
                        } else {
                            mView.queryCategoryDataError();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The view hears of the error before RxSubscriber's own error handling
                        // runs.
                        mView.queryCategoryDataError();
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public MemberLoginResponse getUserInfo() {
        // Returns whatever user the repository holds; no request is made.
        return mDataRepository.getUser();
    }

    @Override
    public void queryDeliveryProductsByActivityId(String activityId) {
        // Requests the products of one activity for the current express store; the activity id is
        // sent as given, with no check.
        if (mDataRepository.getExpressStoreDTO() == null || mDataRepository.getExpressStoreDTO().getId() == null) {
            return;
        }
        Subscription subscription = mDataRepository.queryDeliveryProductsByActivityId(activityId,
                mDataRepository.getExpressStoreDTO().getId().toString())
                .map(new ServerResponseFunc<ArrayList<DeliveryLimitCateProductBean>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ArrayList<DeliveryLimitCateProductBean>>() {
                    @Override
                    public void onNext(ArrayList<DeliveryLimitCateProductBean> deliveryLimitCateProductBeans) {
                        // The list is passed on as received, including null or empty.
                        mView.queryDeliveryProductsByActivityIdSuccess(deliveryLimitCateProductBeans);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors show the message but send no failure callback to the view.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryDeliveryShoppingCart() {
        if (mDataRepository.getExpressStoreDTO() == null || mDataRepository.getExpressStoreDTO().getId() == null) {
            return;
        }
        // Uses the V2 cart query; the whole response goes to the view unchanged, null included.
        Subscription subscription = mDataRepository.queryDeliveryShoppingCartV2(mDataRepository.getExpressStoreDTO().getId().toString())
                .map(new ServerResponseFunc<QueryDeliveryShoppingCartV2Response>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryDeliveryShoppingCartV2Response>() {
                    @Override
                    public void onNext(QueryDeliveryShoppingCartV2Response queryDeliveryShoppingCartV2Response) {
                        mView.queryDeliveryShoppingCartSuccess(queryDeliveryShoppingCartV2Response);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void addGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product, View view) {
        // The View argument plays no part in the request; it is handed back in
        // addGoodsToShoppingCartSuccess, so the view gets back the same View it passed in.
        if (mDataRepository.getExpressStoreDTO() == null || mDataRepository.getExpressStoreDTO().getId() == null) {
            return;
        }
        // The request carries the current express store id read at call time.
        Subscription subscription = mDataRepository.addGoodsToDeliveryShoppingCart(new AddGoodsToDeliveryShoppingCartRequest(product, mDataRepository.getExpressStoreDTO().getId().toString()))
                .map(new ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).doOnSubscribe(() -> mView.enableCreateBtn(false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.enableCreateBtn(true))
                .subscribe(new RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    @Override
                    public void onNext(UpdateGoodsToDeliveryShoppingCartResponse updateGoodsToDeliveryShoppingCartResponse) {
                        mView.addGoodsToShoppingCartSuccess(view);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Kept in mCartSubscriptions so queryCategory does not cancel it. In the chain above,
        // doOnSubscribe runs on the main thread because the nearest subscribeOn after it is the
        // main one, while the earlier subscribeOn(io) still moves the request itself to io.
        // doAfterTerminate re-enables the button after either success or error.
        mCartSubscriptions.add(subscription);
    }

    @Override
    public void updateGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product) {
        if (mDataRepository.getExpressStoreDTO() == null || mDataRepository.getExpressStoreDTO().getId() == null) {
            return;
        }
        // Builds the same request type as addGoodsToShoppingCart, with the same button handling,
        // but calls the update endpoint and passes no View back.
        Subscription subscription = mDataRepository.updateGoodsToDeliveryShoppingCart(new AddGoodsToDeliveryShoppingCartRequest(product, mDataRepository.getExpressStoreDTO().getId().toString()))
                .map(new ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).doOnSubscribe(() -> mView.enableCreateBtn(false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mView.enableCreateBtn(true))
                .subscribe(new RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    @Override
                    public void onNext(UpdateGoodsToDeliveryShoppingCartResponse updateGoodsToDeliveryShoppingCartResponse) {
                        mView.updateGoodsToShoppingCartSuccess();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Also tracked in mCartSubscriptions, so it outlives a new queryCategory call.
        mCartSubscriptions.add(subscription);
    }

    @Override
    public void removeShoppingCartItemByProductIds(String productIds) {
        // Unlike the other cart calls, this needs no express store; productIds is sent as one
        // string, exactly as given.
        Subscription subscription = mDataRepository.removeShoppingCartItemByProductIds(productIds)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // After removal the distribution fee is fetched again. The view learns of
                        // the new fee only through getBaseDistributionFeeDTOSuccess.
                        queryBaseDistributionFeeDTO();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Tracked in mSubscriptions, so a queryCategory call before it finishes cancels the
        // subscription, and the fee refresh that would follow does not run.
        mSubscriptions.add(subscription);
    }

    @Override
    public void updateStore(String storeId) {
        // A null store id is ignored with no view callback.
        if (storeId != null) {
            getStoreDetailById(storeId);
        }
    }

    @Override
    public void getStoreDetailById(String storeId) {
        // Called directly, this makes no null check on the store id; only updateStore filters out
        // null.
        Subscription subscription = mDataRepository.getStoreDetailById(storeId)
                .map(new ServerResponseFunc<StoreDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreDTO>() {
                    @Override
                    public void onNext(StoreDTO storeDTO) {
                        // The store is saved before the view is told, so a view that reads the
                        // repository already sees the new store.
                        mDataRepository.saveExpressStoreDTO(storeDTO);
                        mView.updateStoreInfo(storeDTO);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public DistributionFeeDTO getBaseDistributionFeeDTO() {
        // Returns the fee held by the repository without making a request;
        // queryBaseDistributionFeeDTO refreshes it.
        return mDataRepository.getDistributionFeeDTO();
    }

    @Override
    public void queryBaseDistributionFeeDTO() {
        Subscription subscription = mDataRepository.getDistributionFee()
                .map(new ServerResponseFunc<DistributionFeeDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DistributionFeeDTO>() {
                    @Override
                    public void onNext(DistributionFeeDTO distributionFeeDTO) {
                        // A null fee keeps the previously saved one, and the view is not notified.
                        if (distributionFeeDTO != null) {
                            mDataRepository.saveDistributionFeeDTO(distributionFeeDTO);
                            mView.getBaseDistributionFeeDTOSuccess();
                        }
                    }

                    // Errors go only to RxSubscriber's own handling: no message is shown and the
                    // view gets no callback, whatever the error code.
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * Builds productDTOs from the child categories of each category whose name does not contain
     * the text "配送", keeping the order of mCategoryData and of each children list.
     */
    private void formatData() {
        productDTOs.clear();
        for (int i = 0; i < mCategoryData.size(); i++) {
            ProductCategoryDTO productCategoryDTO = mCategoryData.get(i);
            String cateName = productCategoryDTO.getName();
            if (!cateName.contains("配送")) {
                productDTOs.addAll(productCategoryDTO.getChildren());
            }
        }
    }

    /**
     * Sorts the products of each flattened category in place.
     */
    private void sortStoreProductDTO() {
        for (ProductCategoryDTO menu : getFormatData()) {
            Collections.sort(menu.getProducts(), new Comparator<StoreProductDTO>() {
                @Override
                public int compare(StoreProductDTO o1, StoreProductDTO o2) {
                    // A null balance is replaced with zero on the product itself, so sorting also
                    // changes the product data.
                    if (o1.getBalance() == null) {
                        o1.setBalance(new BigDecimal(0));
                    }
                    if (o2.getBalance() == null) {
                        o2.setBalance(new BigDecimal(0));
                    }
                    if (o2.getBalance().doubleValue() > 0) {
                        return 0;
                    } else {
                        return o2.getBalance().compareTo(o1.getBalance());
                    }
                }
            });
        }
    }

    @Override
    public void unsubscribe() {
        // clear() cancels every tracked request but keeps the composite usable. unsubscribe()
        // would make every later add() cancel its subscription at once.
        mSubscriptions.clear();
        mCartSubscriptions.clear();
    }

    /**
     * Changes products in place inside the given list, and removes no menu or product. Example:
     * sell price 10 with promotion price 8 becomes original price 10 and sell price 8, while a
     * product with no promotion price keeps both fields unchanged.
     */
    private void addPromotionPrice(List<MenuProductDTO> menuProductDTOList) {
        //有活动价格时用活动价格替换售价，原售价保存为原价
        Iterator<MenuProductDTO> it = menuProductDTOList.iterator();
        while (it.hasNext()) {
            MenuProductDTO menuProductDTO = it.next();
            List<StoreProductDTO> productDTOS = menuProductDTO.getProducts();
            for (StoreProductDTO productDTO : productDTOS) {
                if (productDTO.getPromotionPrice() != null) {
                    productDTO.setOriginalPrice(productDTO.getSellPrice());
                    productDTO.setSellPrice(productDTO.getPromotionPrice());
                }
            }
        }
    }

    @Override
    public void deliveryAddressQuery() {
        // Neither callback below hides this dialog.
        mView.showProgressDialog();
        // This subscription is not added to mSubscriptions, so unsubscribe() leaves it running.
        mDataRepository.getDefaultAddress()
                .map(new ServerResponseFunc<DeliveryAddressListDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeliveryAddressListDTO>() {
                    @Override
                    public void onNext(DeliveryAddressListDTO deliveryAddressListDTO) {
                        super.onNext(deliveryAddressListDTO);
                        // The address result is passed on as received, null included.
                        mView.queryDeliveryAddressSuccess(deliveryAddressListDTO);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
    }

    @Override
    public void getAvailableStoreList(GetAvailableStoreRequest request) {
        // Not tracked in mSubscriptions either, so unsubscribe() does not cancel this request.
        mDataRepository.getAvailableStoreList(request)
                .map(new ServerResponseFunc<ArrayList<String>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> list) {
                        super.onNext(list);
                        // The list of strings from the response is passed on unchanged.
                        mView.getAvailableStoreListSuccess(list);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
    }
}
