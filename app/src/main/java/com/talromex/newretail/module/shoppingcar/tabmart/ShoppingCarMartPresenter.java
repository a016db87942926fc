/*
 * Runs the mart tab of the shopping cart: it loads the cart into a static list, keeps item
 * selection across reloads, changes quantities, removes items and works out the subtotal after a
 * server discount. Guests, meaning no user in the repository, get their items from the locally
 * stored cart. Logged-in users get theirs from the server, and a default store is fetched and
 * saved first when none is stored. Every network call uses the same Rx chain: responses are
 * unwrapped, errors are turned into ApiException, work runs on the IO thread and callbacks run on
 * the main thread. Each subscription goes into one composite that unsubscribe clears. Every
 * successful quantity change and removal, and every sync attempt, ends by reloading the server
 * cart through shoppingCarGet, which replaces the shared list.
 */
package com.talromex.newretail.module.shoppingcar.tabmart;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShoppingCarMartPresenter implements ShoppingCarMartContract.Presenter {

    /**
     * Source of the user, the mart store, the local cart and every network observable used here.
     */
    private DataRepository mDataRepository;
    private final ShoppingCarMartContract.View mView;
    /**
     * Holds every pending request; clear() in unsubscribe cancels them and leaves the composite
     * usable for later requests.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Static, so every presenter instance and the static item counter share one list. Methods here
     * only clear and refill it in place and never reassign it, so a reference taken from
     * getShoppingCarData keeps seeing later reloads.
     */
    public static List<ProductShoppingCartItemDTO> shoppingCarList = new ArrayList<>();
    /**
     * Subtotal after discount from the last subTotal run; it stays zero until subTotal has
     * completed once.
     */
    private BigDecimal totalBigDecimal = new BigDecimal(0);
    /**
     * Discount from the last subTotal run; it is reset to zero for guests, for an empty discount
     * request and on a failed request.
     */
    private BigDecimal discountTotal = new BigDecimal(0);

    @Inject
    ShoppingCarMartPresenter(DataRepository dataRepository, ShoppingCarMartContract.View orderView) {
        mDataRepository = dataRepository;
        mView = orderView;
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with its view as soon as it is built.
        mView.setPresenter(this);

    }

    /**
     * Sums productNum over every list entry, selected or not and of any status, truncating each to
     * an int; items with 2 and 3 pieces give 5. Being static, it needs no presenter instance.
     */
    public static int getShoppingCarMartNum() {
        int num = 0;
        if (shoppingCarList != null) {
            for (int i=0; i<shoppingCarList.size(); i++) {
                num += shoppingCarList.get(i).getProductNum().intValue();
            }
        }
        return num;
    }


    /**
     * Does nothing; loading starts only when prepareInitData is called.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // The dialog shown here is hidden by whichever path updateShoppingCarData takes; the
        // delivery fee request runs alongside and never touches the dialog.
        mView.showProgressDialog(0);
        updateShoppingCarData(false);
        getDistributionFee();
    }

    /**
     * Only logged-in users get a fee: the DTO is saved in the repository before it is shown, and a
     * null DTO is ignored.
     */
    public void getDistributionFee() {
        MemberLoginResponse user = mDataRepository.getUser();
        if (user == null) {
            return;
        }
        Subscription subscription = mDataRepository.getDistributionFee()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DistributionFeeDTO>(){
                    @Override
                    public void onNext(DistributionFeeDTO distributionFeeDTO){
                        super.onNext(distributionFeeDTO);
                        if (distributionFeeDTO != null) {
                            mDataRepository.saveDistributionFeeDTO(distributionFeeDTO);
                            mView.showDistributionFee(distributionFeeDTO);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // A failed fee request gets only the base subscriber's handling; the view
                        // keeps whatever fee it had.
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    /**
     * Filters through getSelectGoods, so only selected items with NORMAL status count; the first
     * one with a grab activity id ends the scan with true.
     */
    @Override
    public boolean isHaveActivity() {
        boolean isHave = false;
        for (int i=0; i<getSelectGoods().size(); i++) {
            if (getSelectGoods().get(i).getGrabActivityId() != null) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    @Override
    public void updateShoppingCarData(boolean isRefresh) {
        // Clearing first means a later shoppingCarGet has no earlier items to copy selection from,
        // and a guest with no stored items ends with an empty list.
        shoppingCarList.clear();

        LocalShoppingCar localShoppingCar = mDataRepository.getLocalShoppingCar();
        MemberLoginResponse user = mDataRepository.getUser();
        // Guest path: refreshComplete and displayShoppingCar(true) run only when stored items
        // exist. A missing store is fetched without loading any cart.
        if (user == null) {
            if (localShoppingCar != null && localShoppingCar.getMartShoppingCartDTO() != null && localShoppingCar.getMartShoppingCartDTO().getItems() != null) {
                shoppingCarList.clear();
                // Copies the stored items into the shared list; the order is kept as stored.
                shoppingCarList.addAll(mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO().getItems());
                if (isRefresh) {
                    mView.refreshComplete();
                }
                mView.displayShoppingCar(true);
            }

            if (getMartStore() != null) {
                mView.showStore(getMartStore());
            } else {
                getDummyStore(false);
            }
            // The dialog is hidden at once on the guest path, even while the default store request
            // is still pending.
            mView.hideProgressDialog();
        } else {
            // Logged-in path: with a known store the server cart is loaded with every item
            // selected; otherwise the store is fetched first and the cart is loaded after it.
            if (getMartStore() != null) {
                shoppingCarGet(isRefresh,true);
                mView.showStore(getMartStore());
            } else {
                getDummyStore(true);
            }
        }
    }

    /**
     * Fetches a default store and saves it, so later getMartStore calls return it, then shows it.
     * Only when isGetShoppingCar is true does it go on to load the server cart with selectAll
     * true. A null store or an error hides the dialog; a successful store without a cart load
     * leaves the dialog to the caller.
     */
    private void getDummyStore(boolean isGetShoppingCar) {
        Subscription subscription = mDataRepository.getDummyStore()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreDTO>(){
                    @Override
                    public void onNext(StoreDTO storeDTO){
                        super.onNext(storeDTO);
                        if (storeDTO != null) {
                            mDataRepository.saveMartStore(storeDTO);
                            mView.showStore(storeDTO);
                            if (isGetShoppingCar) {
                                shoppingCarGet(false,true);
                            }
                        } else {
                            mView.hideProgressDialog();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns the shared list itself, so select flags changed through it feed straight into
     * subTotal, getSelectGoods and removal.
     */
    @Override
    public List<ProductShoppingCartItemDTO> getShoppingCarData() {
        return shoppingCarList;
    }

    /**
     * Sums productNum times sellPrice over the selected items of any status, unlike
     * getSelectGoods. For server-loaded items sellPrice has already been adjusted by
     * addOtherPrice. For example 2 × 3.50 plus 1 × 10.00 gives 17.00. It then asks the server for
     * a discount on the same selection.
     */
    @Override
    public void subTotal() {
        mView.showProgressDialog(0);
        BigDecimal total = new BigDecimal(0);
        CalcOrderDiscountRequest calcOrderDiscountRequest = new CalcOrderDiscountRequest();
        List<InsertMealOrderDetailsDTO> insertMealOrderDetailsDTOList = new ArrayList<>();
        for (ProductShoppingCartItemDTO productShoppingCartItemDTO : shoppingCarList) {
            if (productShoppingCartItemDTO.isSelect()) {
                // An item without a number or a price adds nothing to the total but is still put
                // into the discount request.
                if (productShoppingCartItemDTO.getProductNum() != null && productShoppingCartItemDTO.getSellPrice() != null) {
                    total = total.add(productShoppingCartItemDTO.getProductNum().multiply(productShoppingCartItemDTO.getSellPrice()));
                }
                InsertMealOrderDetailsDTO insertMealOrderDetailsDTO = new InsertMealOrderDetailsDTO();
                insertMealOrderDetailsDTO.setProductId(productShoppingCartItemDTO.getProductId().toString());
                insertMealOrderDetailsDTO.setActivityId(productShoppingCartItemDTO.getGrabActivityId());
                insertMealOrderDetailsDTO.setNewmbrActivityId(productShoppingCartItemDTO.getNewmbrActivityId());
                insertMealOrderDetailsDTO.setProductNum(productShoppingCartItemDTO.getProductNum().intValue());
                insertMealOrderDetailsDTOList.add(insertMealOrderDetailsDTO);
            }
        }

        // Only details not flagged to use a promotion price go into the discount request; if none
        // are left, no request is made.
        List<InsertMealOrderDetailsDTO> discountProducts = new ArrayList<>();
        for (int i=0; i<insertMealOrderDetailsDTOList.size(); i++) {
            if (!insertMealOrderDetailsDTOList.get(i).isUsePromotionPrice()) {
                discountProducts.add(insertMealOrderDetailsDTOList.get(i));
            }
        }
        calcOrderDiscountRequest.setProducts(discountProducts);
        // The store id is optional; with no stored store the request is sent without one.
        if (getMartStore() != null && getMartStore().getId() != null) {
            calcOrderDiscountRequest.setStoreId(getMartStore().getId().toString());
        }

        MemberLoginResponse user = mDataRepository.getUser();
        // Guests and empty discount requests show the raw sum with a zero discount; this path
        // skips the forMate formatting used after a server reply.
        if (user == null || discountProducts.size() == 0) {
            mView.hideProgressDialog();
            totalBigDecimal = total;
            discountTotal = new BigDecimal(0);
            mView.showSubTotal(totalBigDecimal.toString());
            mView.showDiscountTotal(discountTotal);
            return;
        }

        // Captured by the anonymous subscriber below, which needs an effectively final copy of the
        // running total.
        BigDecimal finalTotal = total;
        Subscription subscription = mDataRepository.calcDiscount(calcOrderDiscountRequest)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CashDiscountResult>(){
                    @Override
                    public void onNext(CashDiscountResult cashDiscountResult){
                        super.onNext(cashDiscountResult);
                        mView.hideProgressDialog();
                        if (cashDiscountResult != null) {
                            if (cashDiscountResult.getDiscount() != null) {
                                discountTotal = cashDiscountResult.getDiscount();
                            } else {
                                discountTotal = new BigDecimal(0);
                            }
                        } else {
                            discountTotal = new BigDecimal(0);
                        }
                        // A null result or a null discount counts as zero. With a total of 17.00
                        // and a discount of 2.00, 15.00 is passed to forMate and shown.
                        totalBigDecimal = BigDecimalUtils.forMate(finalTotal.subtract(discountTotal));
                        mView.showSubTotal(totalBigDecimal.toString());
                        mView.showDiscountTotal(discountTotal);
                    }
                    // On failure the undiscounted total is shown with a zero discount, and no
                    // error message is shown.
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        discountTotal = new BigDecimal(0);
                        totalBigDecimal = finalTotal;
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

    /**
     * Sends the item's current count plus or minus one: 3 becomes 4 or 2. No lower bound is
     * applied here, so decreasing from 1 sends 0. The store id is added only when a stored store
     * has one.
     */
    @Override
    public void shoppingCarChange(boolean plus, Business business, ProductShoppingCartItemDTO shoppingItem) {
        mView.showProgressDialog(0);
        UpdateMealShoppingItemCountDTO updateMealShoppingItemCountDTO = new UpdateMealShoppingItemCountDTO();
        if (plus) {
            updateMealShoppingItemCountDTO.setCount(shoppingItem.getProductNum().intValue() + 1);
        } else {
            updateMealShoppingItemCountDTO.setCount(shoppingItem.getProductNum().intValue() - 1);
        }
        updateMealShoppingItemCountDTO.setShoppingItemId(shoppingItem.getId());
        updateMealShoppingItemCountDTO.setNewmbrActivityId(shoppingItem.getNewmbrActivityId());
        updateMealShoppingItemCountDTO.setGrabActivityId(shoppingItem.getGrabActivityId());
        if (getMartStore() != null && getMartStore().getId() != null) {
            updateMealShoppingItemCountDTO.setStoreId(getMartStore().getId().toString());
        }
        Subscription subscription = mDataRepository.cateringShoppingCarUpdate(updateMealShoppingItemCountDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String result){
                        super.onNext(result);
                        // A null business counts as RETAIL; only an item marked DISTRIBUTION saves
                        // the DISTRIBUTION tab.
                        if (shoppingItem.getBusiness() != null && shoppingItem.getBusiness() == Business.DISTRIBUTION) {
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        } else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        // Reloads without clearing, so earlier select flags are copied over by id
                        // and the list is shown with selectAll false. The dialog is shown again
                        // and hidden by shoppingCarGet.
                        shoppingCarGet(false, false, false);
                    }
                    @Override
                    protected void onError(ApiException ex) {

                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Errors carrying the TOKEN_INVALID code hide the dialog without showing a
                        // message; the list is left as it was.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void shoppingCarSyn() {
        // Push the locally stored mart cart to the server, then reload it
        LocalShoppingCar tempLocalShoppingCar = mDataRepository.getLocalShoppingCar();
        // Nothing stored locally means nothing to push, so only the server cart is loaded, with
        // every item selected.
        if (tempLocalShoppingCar == null || mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO() == null || mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO().getItems() == null || mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO().getItems().size() <= 0) {
            shoppingCarGet(false, true);
            return;
        }
        mView.showProgressDialog(0);
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        // Each stored item is turned into an insert item through its getRequest, keeping the
        // stored order.
        for (int i=0; i<mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO().getItems().size(); i++) {
            lists.add(mDataRepository.getLocalShoppingCar().getMartShoppingCartDTO().getItems().get(i).getRequest());
        }
        insertMealShoppingItemDTO.setLists(lists);
        // The store id is attached only when a stored store has one.
        if (getMartStore() != null && getMartStore().getId() != null) {
            insertMealShoppingItemDTO.setStoreId(getMartStore().getId().toString());
        }
        Subscription subscription = mDataRepository.cateringsShoppingCartSync(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    public void onNext(String result){
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // Only a successful sync empties the stored items; after a failure they
                        // stay stored and are sent again at the next sync. The cart is read once,
                        // as each read returns a new copy.
                        LocalShoppingCar syncedShoppingCar = mDataRepository.getLocalShoppingCar();
                        syncedShoppingCar.getMartShoppingCartDTO().getItems().clear();
                        mDataRepository.saveLocalShoppingCar(syncedShoppingCar);
                        shoppingCarGet(false, true);
                    }
                    @Override
                    protected void onError(ApiException ex) {

                        super.onError(ex);
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        mView.hideProgressDialog();
                        // Even after a failed sync the server cart is reloaded, so the view shows
                        // the server's items while the unsent local items stay stored.
                        shoppingCarGet(false, true);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Goes to the cart list view rather than checkout, since isGotoCheck is false.
     */
    @Override
    public void shoppingCarGet( boolean isRefresh, boolean selectAll) {
        shoppingCarGet(isRefresh, false, selectAll);
    }

    /**
     * On success the server items get their display prices, replace the shared list and take the
     * select flag of any earlier entry with the same id. Then the view goes to checkout or shows
     * the cart. For example, if entry 7 was unselected before, the new entry 7 stays unselected; a
     * new entry 9 keeps the flag the server sent.
     */
    @Override
    public void shoppingCarGet( boolean isRefresh, boolean isGotoCheck, boolean selectAll) {
        // The dialog is shown before the store check. With no store id the method hides it and
        // returns without making a request.
        mView.showProgressDialog(0);
        if (getMartStore() == null || getMartStore().getId() == null) {
            mView.hideProgressDialog();
            return;
        }
        Subscription subscription = mDataRepository.cateringsShoppingCartGet(getMartStore().getId().toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ProductShoppingCartDTO>(){
                    @Override
                    public void onNext(ProductShoppingCartDTO productShoppingCartDTO){
                        super.onNext(productShoppingCartDTO);
                        // The refresh indicator stops before any content is shown, and also for a
                        // null response.
                        if (isRefresh) {
                            mView.refreshComplete();
                        }
                        if (productShoppingCartDTO != null) {
                            if (productShoppingCartDTO.getItems() != null) {
                                // Prices are adjusted before the items enter the list, so subTotal
                                // works on the adjusted sellPrice.
                                addOtherPrice(productShoppingCartDTO.getItems());
                                // The copy keeps the earlier entries and their flags, because the
                                // shared list is emptied on the next lines.
                                List<ProductShoppingCartItemDTO> templist = new ArrayList<>();
                                templist.addAll(shoppingCarList);
                                shoppingCarList.clear();
                                shoppingCarList.addAll(productShoppingCartDTO.getItems());
                                // keep the selection state of items that were already in the cart
                                for (int i=0; i<templist.size(); i++) {
                                    // Compares every earlier entry with every new one; an entry
                                    // with a null id on either side is never matched and keeps its
                                    // own flag.
                                    for (int j=0; j<shoppingCarList.size(); j++) {
                                        if (templist.get(i).getId() != null) {
                                            if (shoppingCarList.get(j).getId() != null) {
                                                if (templist.get(i).getId().equals(shoppingCarList.get(j).getId())) {
                                                    shoppingCarList.get(j).setSelect(templist.get(i).isSelect());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Checkout is opened even when the response has no items, and in that
                            // case displayShoppingCar is skipped.
                            if (isGotoCheck) {
                                mView.gotoCheck();
                            } else {
                                mView.displayShoppingCar(selectAll);
                            }
                        }
                        // A null response leaves the list unchanged.
                        mView.hideProgressDialog();
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (isRefresh) {
                            mView.refreshComplete();
                        }
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        // A failed load empties the shared list and shows an empty cart, so the
                        // static counter then returns 0.
                        shoppingCarList.clear();
                        mView.displayShoppingCar(selectAll);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Guests: the argument is not used. Every selected entry of any status is dropped, the
     * unselected ones are saved as the new stored cart, and the shared list is refilled from that
     * saved object. Logged-in users: the ids of the given items are joined with commas and sent
     * for removal, and the server cart is reloaded afterwards.
     */
    @Override
    public void shoppingCarRemoveByShoppingCarItemIds(List<ProductShoppingCartItemDTO> shoppingCarItemIds) {
        MemberLoginResponse user = mDataRepository.getUser();
        if (user == null) {
            LocalShoppingCar localShoppingCar = mDataRepository.getLocalShoppingCar();
            // Rebuilt from the shared list rather than edited item by item, so the stored cart
            // ends up holding exactly the unselected entries.
            localShoppingCar.getMartShoppingCartDTO().getItems().clear();
            for (int i=0; i<shoppingCarList.size();i++) {
                if (!shoppingCarList.get(i).isSelect()) {
                    localShoppingCar.getMartShoppingCartDTO().getItems().add(shoppingCarList.get(i));
                }
            }
            mDataRepository.saveLocalShoppingCar(localShoppingCar);
            shoppingCarList.clear();
            shoppingCarList.addAll(localShoppingCar.getMartShoppingCartDTO().getItems());
            mView.displayShoppingCar(true);
        } else {
            mView.showProgressDialog(0);
            String shoppingCarItemIdsString = "";
            for (int i=0; i<shoppingCarItemIds.size(); i++) {
                // The first id starts the string without a comma, so ids 4, 8 and 15 give
                // "4,8,15".
                if (i == 0) {
                    shoppingCarItemIdsString = shoppingCarItemIds.get(i).getId().toString();
                } else {
                    shoppingCarItemIdsString = shoppingCarItemIdsString + "," + shoppingCarItemIds.get(i).getId();
                }
            }
            Subscription subscription = mDataRepository.cateringShoppingCarRemove(shoppingCarItemIdsString)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>(){
                        @Override
                        public void onNext(String msg){
                            super.onNext(msg);
                            mView.hideProgressDialog();
                            // After removal the server cart is reloaded with every remaining item
                            // selected.
                            shoppingCarGet(false, true);
                        }
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            if (ex.code != RxSubscriber.TOKEN_INVALID) {
                                mView.showErrorMessage(ex.message, R.string.empty);
                            }
                            // A failed removal empties the shared list and shows an empty cart
                            // without reloading the server's cart.
                            shoppingCarList.clear();
                            mView.displayShoppingCar(true);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Builds a new list on each call, holding the same item objects, with only the selected items
     * whose status is NORMAL; selected items with any other status are left out.
     */
    @Override
    public List<ProductShoppingCartItemDTO> getSelectGoods() {
        List<ProductShoppingCartItemDTO> selectGoodsList = new ArrayList<>();
        for (ProductShoppingCartItemDTO productShoppingCartItemDTO : shoppingCarList) {
            if (productShoppingCartItemDTO.isSelect() && productShoppingCartItemDTO.getStatus() == ProductShoppingCartItemDTO.StatusEnum.NORMAL) {
                selectGoodsList.add(productShoppingCartItemDTO);
            }
        }
        return selectGoodsList;
    }

    /**
     * Changes the items in place. If a new-member price is set, it replaces sellPrice and the old
     * sellPrice becomes originalPrice. Otherwise a grab price replaces sellPrice when a grab
     * activity id is set, and a promotion price then overrides that, saving the price it replaced
     * as originalPrice. For example, sell 10, grab 8 and promotion 6 end with originalPrice 8 and
     * sellPrice 6. A grab price alone leaves originalPrice untouched.
     */
    private void addOtherPrice(List<ProductShoppingCartItemDTO> productShoppingCartItemDTOList) {
        for (ProductShoppingCartItemDTO productShoppingCartItemDTO : productShoppingCartItemDTOList) {
            if (productShoppingCartItemDTO.getNewmbrPrice() != null) {// new-member price takes precedence
                productShoppingCartItemDTO.setOriginalPrice(productShoppingCartItemDTO.getSellPrice());
                productShoppingCartItemDTO.setSellPrice(productShoppingCartItemDTO.getNewmbrPrice());
            } else {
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
}
