/*
 * Presenter for the store shopping-cart screen. When no user is logged in it reads the cart stored
 * on the device; otherwise it loads the server cart for the current store. Either way the items go
 * into the static shoppingCarList and are pushed to the View. Every network call maps the server
 * response, converts HTTP errors, runs on the io scheduler and delivers on the main thread. Each
 * subscription goes into mSubscriptions so that unsubscribe can cancel it. Count updates, removals
 * and local-cart sync all end by calling shoppingCarGet to reload the list. subTotal prices the
 * selected items and stores the results in fields that the getters return.
 */
package com.talromex.newretail.module.shoppingcar.tabstore;

import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcOrderDiscountRequest;
import com.talromex.newretail.model.swagger.CashDiscountResult;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDetailsDTO;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductShoppingCartDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.UpdateMealShoppingItemCountDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 购物车点餐待下单界面映射
 */
public class ShoppingCarStorePresenter implements ShoppingCarStoreContract.Presenter {

    private DataRepository mDataRepository;
    private final ShoppingCarStoreContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Static, so every presenter instance and the static getShoppingCarStoreNum share one list.
     * Loads clear and refill it in place rather than replacing it, so a reference taken from
     * getShoppingCarData stays current.
     */
    public static List<ProductShoppingCartItemDTO> shoppingCarList = new ArrayList<>();
    /**
     * Payable amount from the last subTotal run after the discount is taken off. It is zero until
     * subTotal has run.
     */
    private BigDecimal totalBigDecimal = new BigDecimal(0);
    /**
     * Discount from the last subTotal run. It is zero when no server discount was asked for or the
     * request failed.
     */
    private BigDecimal discountTotal = new BigDecimal(0);

    /**
     * Calls setPresenter on the view as soon as it is built, so the view holds this presenter from
     * construction on.
     */
    @Inject
    ShoppingCarStorePresenter(DataRepository dataRepository, ShoppingCarStoreContract.View shoppingCarView) {
        mDataRepository = dataRepository;
        mView = shoppingCarView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    /**
     * Left empty; loading starts from prepareInitData instead.
     */
    @Override
    public void subscribe() {
    }

    /**
     * Adds up product quantities rather than counting rows. Two items with quantities 2 and 3 give
     * 5. Each quantity is cut to int by intValue. The total reflects whatever load last filled the
     * shared list.
     */
    public static int getShoppingCarStoreNum() {
        int count = 0;
        if (shoppingCarList != null) {
            for (int i = 0; i < shoppingCarList.size(); i++) {
                count = count + shoppingCarList.get(i).getProductNum().intValue();
            }
        }
        return count;
    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but keeps the composite usable, so later calls can add
        // new subscriptions.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // The fee request and the cart load run independently. Neither waits for the other.
        getDistributionFee();
        mView.showProgressDialog(0);
        updateShoppingCarData(false);
    }

    //获取配送费
    public void getDistributionFee(){
        // The fee is only fetched for a logged-in user; a guest gets no fee request at all.
        if (mDataRepository.getUser() == null){
            return;
        }
        Subscription subscription = mDataRepository.getDistributionFee()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DistributionFeeDTO>() {
                    @Override
                    public void onNext(DistributionFeeDTO data) {
                        super.onNext(data);
                        if (data != null){
                            // The fee is stored in the repository before it is shown, so other
                            // screens can read it. A failed request only reaches the base onError,
                            // and the view is told nothing.
                            mDataRepository.saveDistributionFeeDTO(data);
                            mView.showDistributionFee(data);
                        }
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public boolean isHaveActivity() {
        // Asks getSelectGoods, so only items that are selected and in NORMAL status count.
        // getSelectGoods builds a fresh list on each call.
        for (int i = 0; i < getSelectGoods().size(); i++) {
            if (getSelectGoods().get(i).getGrabActivityId() != null) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void updateShoppingCarData(boolean isRefresh) {
        // Cleared before either path. A guest with no stored cart, or a failed store lookup,
        // therefore leaves the list empty.
        shoppingCarList.clear();

        LocalShoppingCar localShoppingCar = mDataRepository.getLocalShoppingCar();
        // Guest path: the list comes straight from local storage with no request.
        // displayShoppingCar and refreshComplete only run when the stored cart has an item list,
        // while the progress dialog is hidden in every case.
        if (mDataRepository.getUser() == null) {
            if (localShoppingCar != null && localShoppingCar.getProductShoppingCartDTO() != null && localShoppingCar.getProductShoppingCartDTO().getItems() != null) {
                shoppingCarList.clear();
                shoppingCarList.addAll(sortShoppingCartGoodsData(mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO().getItems()));
                if (isRefresh) {
                    mView.refreshComplete();
                }
                mView.displayShoppingCar(true);
            }
            mView.hideProgressDialog();
        } else {
            // Logged-in path needs a store id. When none is cached, StoreListQueryRank looks one
            // up by location, and Complete retries only if that lookup produced a store.
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                shoppingCarGet(isRefresh, true);
            } else {
                //获取门店信息
                new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCompleteListener() {
                    @Override
                    public void Complete() {
                        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                            shoppingCarGet(isRefresh, true);
                        } else {
                            mView.hideProgressDialog();
                        }
                    }

                    @Override
                    public void fail() {
                        mView.hideProgressDialog();
                    }
                }).getStoreListForLocation();
            }
        }
    }

    @Override
    public List<ProductShoppingCartItemDTO> getShoppingCarData() {
        // Returns the live shared list, not a copy. Selection flags changed through it are exactly
        // what subTotal and getSelectGoods read.
        return shoppingCarList;
    }

    @Override
    public void subTotal() {
        mView.showProgressDialog(0);
        // Unlike getSelectGoods, this loop picks items by isSelect alone, whatever their status.
        // sellPrice may already hold the replacement price set by addOtherPrice.
        BigDecimal total = new BigDecimal(0);
        CalcOrderDiscountRequest calcOrderDiscountRequest = new CalcOrderDiscountRequest();
        List<InsertMealOrderDetailsDTO> list = new ArrayList<>();
        for (ProductShoppingCartItemDTO productShoppingCartItemDTO : shoppingCarList) {
            if (productShoppingCartItemDTO.isSelect()) {
                if (productShoppingCartItemDTO.getProductNum() != null && productShoppingCartItemDTO.getSellPrice() != null) {
                    // Sums quantity times sell price. For example, 2 × 10.50 + 1 × 3 gives 24.00.
                    // Items missing a quantity or a price add nothing to the total.
                    total = total.add(productShoppingCartItemDTO.getProductNum().multiply(productShoppingCartItemDTO.getSellPrice()));
                }
                InsertMealOrderDetailsDTO insertMealOrderDetailsDTO = new InsertMealOrderDetailsDTO();
                insertMealOrderDetailsDTO.setProductId(productShoppingCartItemDTO.getProductId().toString());
                insertMealOrderDetailsDTO.setActivityId(productShoppingCartItemDTO.getGrabActivityId());
                insertMealOrderDetailsDTO.setNewmbrActivityId(productShoppingCartItemDTO.getNewmbrActivityId());
                insertMealOrderDetailsDTO.setProductNum(productShoppingCartItemDTO.getProductNum().intValue());
                // Items sold at a promotion price are flagged here so that the filter below can
                // keep them out of the discount request.
                if (productShoppingCartItemDTO.getPromotionPrice() != null) {
                    insertMealOrderDetailsDTO.setUsePromotionPrice(true);
                }

                list.add(insertMealOrderDetailsDTO);
            }
        }
        //过滤掉使用会员特价的
        List<InsertMealOrderDetailsDTO> discountProducts = new ArrayList<>();
        // Only items not flagged in the previous step are sent for discount calculation.
        // Promotion-priced items are still counted in the local total.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isUsePromotionPrice()) {
                discountProducts.add(list.get(i));
            }
        }
        calcOrderDiscountRequest.setProducts(discountProducts);
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO != null && storeDTO.getId() != null) {
            calcOrderDiscountRequest.setStoreId(storeDTO.getId().toString());
        }

        //已登录且有需计算的商品时才计算折扣
        if (mDataRepository.getUser() == null || discountProducts.size() == 0) {
            // No server call in this case. The total stays undiscounted, the discount is zero, and
            // both values are shown at once.
            mView.hideProgressDialog();
            totalBigDecimal = total;
            discountTotal = new BigDecimal(0);
            mView.showSubTotal(totalBigDecimal.toString());
            mView.showDiscountTotal(discountTotal);
            return;
        }

        // Copied into a local variable so the anonymous subscriber can capture it.
        BigDecimal finalTotal = total;
        Subscription subscription = mDataRepository.calcDiscount(calcOrderDiscountRequest)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CashDiscountResult>() {
                    @Override
                    public void onNext(CashDiscountResult responseDTO) {
                        super.onNext(responseDTO);
                        mView.hideProgressDialog();

                        if (responseDTO != null) {
                            if (responseDTO.getDiscount() != null) {
                                // A null response, or a response with no discount, is treated as a
                                // zero discount.
                                discountTotal = responseDTO.getDiscount();
                            } else {
                                discountTotal = new BigDecimal(0);
                            }
                        } else {
                            discountTotal = new BigDecimal(0);
                        }
                        //不能为负数
                        totalBigDecimal = BigDecimalUtils.forMate(finalTotal.subtract(discountTotal));
                        // Clamps at zero after formatting. For example, a total of 5 with a
                        // discount of 8 gives −3, which is shown as 0.
                        if (totalBigDecimal.compareTo(new BigDecimal(0)) == -1) {
                            totalBigDecimal = new BigDecimal(0);
                        }

                        mView.showSubTotal(totalBigDecimal.toString());
                        mView.showDiscountTotal(discountTotal);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.hideProgressDialog();
                        // On failure the undiscounted total is shown with a zero discount, the
                        // same as the no-request case.
                        totalBigDecimal = finalTotal;
                        discountTotal = new BigDecimal(0);
                        mView.showSubTotal(totalBigDecimal.toString());
                        mView.showDiscountTotal(discountTotal);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public BigDecimal getTotalBigDecimal() {
        return totalBigDecimal;
    }

    @Override
    public BigDecimal getDiscountTotal() {
        return discountTotal;
    }


    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void shoppingCarChange(boolean isAdd, Business business, final ProductShoppingCartItemDTO shoppingItem) {
        mView.showProgressDialog(0);
        // The new count is worked out on the device from the item's current quantity. With a
        // quantity of 3, isAdd true sends 4 and isAdd false sends 2.
        UpdateMealShoppingItemCountDTO updateMealShoppingItemCountDTO = new UpdateMealShoppingItemCountDTO();
        if (isAdd) {
            updateMealShoppingItemCountDTO.setCount(shoppingItem.getProductNum().intValue() + 1);
        } else {
            updateMealShoppingItemCountDTO.setCount(shoppingItem.getProductNum().intValue() - 1);
        }

        updateMealShoppingItemCountDTO.setShoppingItemId(shoppingItem.getId());
        updateMealShoppingItemCountDTO.setNewmbrActivityId(shoppingItem.getNewmbrActivityId());
        updateMealShoppingItemCountDTO.setGrabActivityId(shoppingItem.getGrabActivityId());
        // The store id is set only when a store is cached; otherwise the request goes without one.
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            updateMealShoppingItemCountDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
        }
        Subscription subscription = mDataRepository.cateringShoppingCarUpdate(updateMealShoppingItemCountDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);

                        // Records which tab the changed item belongs to: DISTRIBUTION when the
                        // item says so, RETAIL for anything else, including a null business.
                        if (shoppingItem.getBusiness() != null && shoppingItem.getBusiness() == Business.DISTRIBUTION) {
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        } else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        // Reloads without jumping to checkout and with isAllChooseSelect false.
                        // The progress dialog is not hidden here because shoppingCarGet shows it
                        // again and hides it when done.
                        shoppingCarGet(false, false, false);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.hideProgressDialog();
                        // Token-invalid failures get no message here. Any other failure shows the
                        // server message.
                        if (apiException.code != RxSubscriber.TOKEN_INVALID) mView.showErrorMessage(apiException.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //购物车同步
    @Override
    public void shoppingCarSyn() {
        // With no stored items, nothing is uploaded and the server cart is simply loaded.
        LocalShoppingCar localShoppingCar = mDataRepository.getLocalShoppingCar();
        if (localShoppingCar == null || mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO() == null || mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO().getItems() == null || mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO().getItems().size() <= 0) {
            shoppingCarGet(false, true);
        } else {
            mView.showProgressDialog(0);
            InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
            List<InsertMealShoppingItem> insertMealShoppingItems = new ArrayList<>();
            for (int i = 0; i < mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO().getItems().size(); i++) {
                // Each stored item is turned into an insert request by its own getRequest, and the
                // whole list is sent in a single sync call.
                insertMealShoppingItems.add(mDataRepository.getLocalShoppingCar().getProductShoppingCartDTO().getItems().get(i).getRequest());
            }
            insertMealShoppingItemDTO.setLists(insertMealShoppingItems);
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
            Subscription subscription = mDataRepository.cateringsShoppingCartSync(insertMealShoppingItemDTO)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String string) {
                            super.onNext(string);
                            mView.hideProgressDialog();
                            // Only a successful sync empties the local cart; after a failure its
                            // items stay stored and are sent again at the next sync. The cart is
                            // read once, as each read returns a new copy.
                            LocalShoppingCar syncedShoppingCar = mDataRepository.getLocalShoppingCar();
                            // The stored item list is emptied and saved before the server cart is
                            // reloaded.
                            syncedShoppingCar.getProductShoppingCartDTO().getItems().clear();
                            mDataRepository.saveLocalShoppingCar(syncedShoppingCar);
                            shoppingCarGet(false, true);
                        }

                        @Override
                        protected void onError(ApiException apiException) {
                            // The stored cart is left untouched on failure, and the server cart is
                            // reloaded anyway.
                            super.onError(apiException);
                            if (apiException.code != RxSubscriber.TOKEN_INVALID) { mView.showErrorMessage(apiException.message, R.string.empty);
                            }
                            mView.hideProgressDialog();
                            //请求购物车数据
                            shoppingCarGet(false, true);
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }


    @Override
    public void shoppingCarGet(boolean isRefresh, boolean isAllChooseSelect) {
        // This overload never goes to checkout; it always passes isGotoCheck as false.
        shoppingCarGet(isRefresh, false, isAllChooseSelect);
    }

    @Override
    public void shoppingCarGet(final boolean isRefresh, final boolean isGotoCheck, final boolean isAllChooseSelect) {
        mView.showProgressDialog(0);
        // Without a cached store it only hides the progress dialog and leaves the list as it was.
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            Subscription subscription = mDataRepository.cateringsShoppingCartGet(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<ProductShoppingCartDTO>() {
                        @Override
                        public void onNext(ProductShoppingCartDTO productShoppingCart) {
                            super.onNext(productShoppingCart);
                            // refreshComplete runs on both success and failure, so a
                            // pull-to-refresh indicator always stops.
                            if (isRefresh) {
                                mView.refreshComplete();
                            }
                            if (productShoppingCart != null) {
                                if (productShoppingCart.getItems() != null) {
                                    // Prices are adjusted in place before the items are stored, so
                                    // sellPrice already holds any member, grab or promotion price.
                                    addOtherPrice(productShoppingCart.getItems());

                                    //保持选择状态
                                    List<ProductShoppingCartItemDTO> list = new ArrayList<>();
                                    // The old entries are copied first because the shared list is
                                    // cleared next. The copy is what carries the earlier selection
                                    // flags over.
                                    list.addAll(shoppingCarList);
                                    shoppingCarList.clear();
                                    shoppingCarList.addAll(sortShoppingCartGoodsData(productShoppingCart.getItems()));
                                    // Selection is carried over by matching ids. If old item "a"
                                    // was selected and the new list holds "a", the new "a" is
                                    // marked selected. New items, and items with a null id, keep
                                    // the flag the server object came with.
                                    for (int i = 0; i < list.size(); i++) {
                                        for (int j = 0; j < shoppingCarList.size(); j++) {
                                            if (list.get(i).getId() != null && shoppingCarList.get(j).getId() != null && list.get(i).getId().equals(shoppingCarList.get(j).getId())) {
                                                shoppingCarList.get(j).setSelect(list.get(i).isSelect());
                                            }
                                        }
                                    }
                                }

                                // gotoCheck replaces the list display. When the response is null,
                                // nothing is displayed but the dialog is still hidden.
                                if (isGotoCheck) {
                                    mView.gotoCheck();
                                } else {
                                    mView.displayShoppingCar(isAllChooseSelect);
                                }
                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException apiException) {
                            super.onError(apiException);
                            mView.hideProgressDialog();
                            if (isRefresh) {
                                mView.refreshComplete();
                            }
                            if (apiException.code != RxSubscriber.TOKEN_INVALID) { mView.showErrorMessage(apiException.message, R.string.empty);
                            }
                            // After a failed load the list is emptied, and an empty cart is
                            // displayed.
                            shoppingCarList.clear();
                            mView.displayShoppingCar(isAllChooseSelect);
                        }
                    });
            mSubscriptions.add(subscription);
        } else {
            mView.hideProgressDialog();
        }
    }

    //购物车删除
    @Override
    public void shoppingCarRemoveByShoppingCarItemIds(boolean isAllSelectDelete, List<ProductShoppingCartItemDTO> deleteList) {
        // The guest path ignores both arguments. It removes whatever is selected in the shared
        // list by rebuilding the stored cart from the unselected items.
        MemberLoginResponse user = mDataRepository.getUser();
        if (user == null) {
            LocalShoppingCar localShoppingCar = mDataRepository.getLocalShoppingCar();
            localShoppingCar.getProductShoppingCartDTO().getItems().clear();
            for (int i = 0; i < shoppingCarList.size(); i++) {
                if (!shoppingCarList.get(i).isSelect()) {
                    localShoppingCar.getProductShoppingCartDTO().getItems().add(shoppingCarList.get(i));
                }
            }
            mDataRepository.saveLocalShoppingCar(localShoppingCar);
            shoppingCarList.clear();
            // The list is re-sorted from the saved cart, so invalid items stay at the end.
            shoppingCarList.addAll(sortShoppingCartGoodsData(localShoppingCar.getProductShoppingCartDTO().getItems()));
            mView.displayShoppingCar(true);
        } else {
            mView.showProgressDialog(0);
            // Ids are joined with commas; for example, ids 1, 2 and 3 become "1,2,3". The first id
            // starts the string, and each later id is appended after a comma.
            String shoppingCarItemIds = "";

            // An explicit deleteList takes priority over the current list. Otherwise
            // isAllSelectDelete picks every item in DELETED status, and when it is false the
            // selected items are picked instead.
            if (deleteList != null && !deleteList.isEmpty()) {
                for (ProductShoppingCartItemDTO item : deleteList) {
                    if (TextUtils.isEmpty(shoppingCarItemIds)) {
                        shoppingCarItemIds = item.getId();
                    } else {
                        shoppingCarItemIds = shoppingCarItemIds + "," + item.getId();
                    }
                }
            } else if (getShoppingCarData() != null && !getShoppingCarData().isEmpty()) {
                for (int i = 0; i < getShoppingCarData().size(); i++) {
                    boolean flag;
                    if (isAllSelectDelete) {
                        flag = getShoppingCarData().get(i).getStatus() == ProductShoppingCartItemDTO.StatusEnum.DELETED;
                    } else {
                        flag = getShoppingCarData().get(i).isSelect();
                    }
                    if (flag) {
                        if (TextUtils.isEmpty(shoppingCarItemIds)) {
                           shoppingCarItemIds = getShoppingCarData().get(i).getId();
                        } else {
                            shoppingCarItemIds = shoppingCarItemIds + "," + getShoppingCarData().get(i).getId();
                        }
                    }
                }
            }
            Subscription subscription = mDataRepository.cateringShoppingCarRemove(shoppingCarItemIds)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String string) {
                            super.onNext(string);
                            mView.hideProgressDialog();
                            // After a successful removal the cart is reloaded with
                            // isAllChooseSelect true. Items still present keep their selection,
                            // matched by id.
                            shoppingCarGet(false, true);
                        }

                        @Override
                        protected void onError(ApiException apiException) {
                            super.onError(apiException);
                            mView.hideProgressDialog();
                            if (apiException.code != RxSubscriber.TOKEN_INVALID)  mView.showErrorMessage(apiException.message, R.string.empty);
                            // On failure the list is emptied and an empty cart is displayed, as in
                            // a failed load.
                            shoppingCarList.clear();
                            mView.displayShoppingCar(true);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    //获取所选中的购物车
    @Override
    public List<ProductShoppingCartItemDTO> getSelectGoods() {
        // Builds a new list on each call. It keeps the order of the shared list and takes only
        // items that are both selected and in NORMAL status.
        List<ProductShoppingCartItemDTO> resultList = new ArrayList<>();
        for (ProductShoppingCartItemDTO item : shoppingCarList) {
            if (item.isSelect() && item.getStatus() == ProductShoppingCartItemDTO.StatusEnum.NORMAL) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    private void addOtherPrice(List<ProductShoppingCartItemDTO> items) {
        for (ProductShoppingCartItemDTO productShoppingCartItemDTO : items) {
            // The member price wins over the others. The sell price moves to originalPrice, and
            // the member price becomes the sell price.
            if (productShoppingCartItemDTO.getNewmbrPrice() != null) {
                productShoppingCartItemDTO.setOriginalPrice(productShoppingCartItemDTO.getSellPrice());
                productShoppingCartItemDTO.setSellPrice(productShoppingCartItemDTO.getNewmbrPrice());
            } else {
                // Otherwise a grab price replaces the sell price, but only together with a grab
                // activity id. A promotion price is applied after it, so it overrides the grab
                // price. For example, sell 20, grab 15 and promotion 12 end as original 15, sell
                // 12.
                if (productShoppingCartItemDTO.getGrabActivityId() != null && productShoppingCartItemDTO.getGrabPrice() != null) {
                    productShoppingCartItemDTO.setSellPrice(productShoppingCartItemDTO.getGrabPrice());
                }
                if (productShoppingCartItemDTO.getPromotionPrice() != null) {
                    productShoppingCartItemDTO.setOriginalPrice(productShoppingCartItemDTO.getSellPrice());
                    productShoppingCartItemDTO.setSellPrice(productShoppingCartItemDTO.getPromotionPrice());
                }
            }
        }
    }

    //区分失效
    private ArrayList<ProductShoppingCartItemDTO> sortShoppingCartGoodsData(List<ProductShoppingCartItemDTO> data) {
        // Splits the items stably: NORMAL items come first in their original order, then every
        // other status, including null. For example, [A invalid, B normal, C normal] becomes [B,
        // C, A]. Null or empty input gives an empty list.
        ArrayList<ProductShoppingCartItemDTO> normalEffectiveList = new ArrayList<>();
        ArrayList<ProductShoppingCartItemDTO> normalInEffectiveList = new ArrayList<>();

        if (data != null&&!data.isEmpty()){
            for (ProductShoppingCartItemDTO item : data) {
                if (item.getStatus() == ProductShoppingCartItemDTO.StatusEnum.NORMAL) {
                    normalEffectiveList.add(item);
                } else {
                    normalInEffectiveList.add(item);
                }
            }
        }
        normalEffectiveList.addAll(normalInEffectiveList);

        return normalEffectiveList;
    }
}
