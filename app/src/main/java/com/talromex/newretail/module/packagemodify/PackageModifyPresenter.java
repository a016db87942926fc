/*
 * Loads the option groups of one meal package for the current store, lets the screen change which
 * products are selected, and turns the selection into one shopping-cart entry. praseIntent reads
 * the product id and starts the detail request. On success the groups are appended to
 * packageModifies, which getData returns by reference, so selection flags changed on those items
 * are what isCreate and cateringsShoppingCartCreate later read. Creating first validates stock and
 * required groups, then either saves the entry to the local cart when no user is logged in or
 * posts it to the server. Pending requests are held in mSubscriptions until unsubscribe clears
 * them.
 */
package com.talromex.newretail.module.packagemodify;

import android.content.Intent;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DetailsMealDTO;
import com.talromex.newretail.model.swagger.DetailsMealGroupDTO;
import com.talromex.newretail.model.swagger.DetailsMealGroupProductDTO;
import com.talromex.newretail.model.swagger.InsertMealShoppingCartDetails;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageModifyPresenter implements PackageModifyContract.Presenter {

    private final PackageModifyContract.View mView;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Filled only by the detail response and never replaced, so the view and this presenter work
     * on the same group objects.
     */
    private List<DetailsMealGroupDTO> packageModifies = new ArrayList<>();

    /**
     * Set by each successful detail response; cateringsShoppingCartCreate dereferences it, so the
     * details must have loaded before a cart entry is created.
     */
    private DetailsMealDTO mDetailsMealDTO;
    private String mProductId = "";
    private Constant.TransportStyle transportStyle;//送货方式

    /**
     * Registers itself with the view so the view can call back into this presenter.
     */
    PackageModifyPresenter(DataRepository dataRepository, PackageModifyContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() cancels every pending request but leaves the composite open, so later calls can
        // still add new subscriptions.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {

        // A null intent or a missing "productId" extra leaves the screen without any request.
        if (intent != null) {
            mProductId = intent.getStringExtra("productId");
            if (mProductId != null)
                getMealProductDetails();
        }
    }

    /**
     * 获取套餐详情
     */
    public void getMealProductDetails() {


        // Without a current store it returns before the progress dialog is shown, so the view gets
        // no callback at all.
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        mView.showProgressDialog();

        // The request is keyed by the store id and product id, runs on the IO scheduler and
        // delivers on the main thread, so both callbacks may touch the view directly.
        Subscription subscription = mDataRepository.getMealProductDetails(StoreDTOUtils.getInstance().getStoreDTO().getId().toString(), mProductId)
                .map(new ServerResponseFunc<DetailsMealDTO>())
                .onErrorResumeNext(new HttpResponseFunc<DetailsMealDTO>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<DetailsMealDTO>() {
                    @Override
                    public void onNext(DetailsMealDTO detailsMealDTOS) {
                        super.onNext(detailsMealDTOS);

                        mView.hideProgressDialog();
                        mDetailsMealDTO = detailsMealDTOS;
                        // A null response still replaces mDetailsMealDTO but adds no groups and
                        // leaves the title unchanged.
                        if (detailsMealDTOS != null && detailsMealDTOS.getCateringGroupProducts() != null)
                            packageModifies.addAll(detailsMealDTOS.getCateringGroupProducts());
                        if (detailsMealDTOS != null)
                            mView.updateView(detailsMealDTOS.getName());
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();

                        // Errors with the invalid-token code get no message here; every error
                        // closes the screen.
                        if(ex.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        mView.finishActivity();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<DetailsMealGroupDTO> getData() {
        return packageModifies;
    }

    @Override
    public void cateringsShoppingCartCreate() {

        // isCreate shows its own message on failure, and no progress dialog has been opened yet.
        if (!isCreate()) {
            return;
        }

        mView.showProgressDialog();
        InsertMealShoppingItemDTO shoppingCartCreate = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        InsertMealShoppingItem tempShoppingItem = new InsertMealShoppingItem();
        // The meal always enters the cart with a count of 1.
        tempShoppingItem.setCount(new Integer(1));
        tempShoppingItem.setProductId(mDetailsMealDTO.getId().toString());

        List<InsertMealShoppingCartDetails> tempList = new ArrayList<>();
        BigDecimal sellPrice = new BigDecimal(0);
        String detailDescription = "";
        // Each selected product adds one detail, its price and its name; e.g. burger at 10 in
        // group A and cola at 3 in group B give two details, sellPrice 13 and description
        // "burger+cola".
        for (int i = 0; i < packageModifies.size(); i++) {
            for (int j = 0; j < packageModifies.get(i).getMealDetails().size(); j++) {
                if (packageModifies.get(i).getMealDetails().get(j).getDefalutChoose()) {

                    InsertMealShoppingCartDetails temInsertMealShoppingCartDetails = new InsertMealShoppingCartDetails();
                    temInsertMealShoppingCartDetails.setGroupId(packageModifies.get(i).getGroupId());
                    temInsertMealShoppingCartDetails.setGroupProductId(packageModifies.get(i).getMealDetails().get(j).getProductId());

                    sellPrice = sellPrice.add(packageModifies.get(i).getMealDetails().get(j).getPrice());
                    if (detailDescription.equals("")) {
                        detailDescription = packageModifies.get(i).getMealDetails().get(j).getProductName();
                    } else {
                        detailDescription = detailDescription + "+" + packageModifies.get(i).getMealDetails().get(j).getProductName();
                    }

                    tempList.add(temInsertMealShoppingCartDetails);
                }
            }
        }
        tempShoppingItem.setLists(tempList);
        lists.add(tempShoppingItem);
        shoppingCartCreate.setLists(lists);

        // With no current store the request is built without a store id.
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            shoppingCartCreate.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
        }

        // Offline path: no network call, so the dialog is hidden at once and success is reported
        // right after the local save.
        if (mDataRepository.getUser() == null) {//没有登陆将商品加入到本地
            mView.hideProgressDialog();
            // The entry from the meal details gets the summed price, the bracketed description and
            // the same request item that would have been posted, so the local entry carries the
            // chosen group products.
            ProductShoppingCartItemDTO localShoppingCar = mDetailsMealDTO.getMealShoppingCartItemDTO();
            localShoppingCar.setSellPrice(sellPrice);
            localShoppingCar.setMealDetails("(" + detailDescription + ")");
            localShoppingCar.setRequest(tempShoppingItem);
            addProductToLocalCar(localShoppingCar);

            mView.createSuccess();
        } else {
            Subscription subscription = mDataRepository.cateringsShoppingCartCreate(shoppingCartCreate).map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String data) {
                            super.onNext(data);
                            mView.hideProgressDialog();
                            mView.createSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);

                            // Token-invalid errors are silent; any failure keeps the screen open,
                            // unlike a failed detail load.
                            if(ex.code != RxSubscriber.TOKEN_INVALID){
                                mView.showErrorMessage(ex.message, R.string.empty);
                            }
                            mView.hideProgressDialog();
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }


    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    /**
     * 把本地商品加入购物车
     */
    private void addProductToLocalCar(ProductShoppingCartItemDTO localShoppingCar) {
        // The item's business picks the cart section: DISTRIBUTION goes to the mart cart with the
        // mart store id, while any other value, including null, goes to the product cart with the
        // current store id. The existing items of that section are copied, the new item is
        // appended with status NORMAL, the section is replaced with the combined list, and the
        // shopping tab and whole cart are saved. Items are not merged, so adding the same meal
        // twice stores two entries.
        LocalShoppingCar shoppingCarDTO;


        if (mDataRepository.getLocalShoppingCar() != null) {
            shoppingCarDTO = mDataRepository.getLocalShoppingCar();
        } else {
            shoppingCarDTO = new LocalShoppingCar();
        }

        List<ProductShoppingCartItemDTO> mLocalShoppingCarData = new ArrayList<>();
        if (localShoppingCar.getBusiness() != null && localShoppingCar.getBusiness() == Business.DISTRIBUTION) {
            //配送商店
            if (getMartStore() != null) {
                // The cart's store id is overwritten on each add with the store of the section
                // being written.
                shoppingCarDTO.setStoreId(getMartStore().getId().toString());
            }
            if (shoppingCarDTO.getMartShoppingCartDTO().getItems() != null) {
                mLocalShoppingCarData.addAll(shoppingCarDTO.getMartShoppingCartDTO().getItems());
            }
        } else {
            //零售商店
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                shoppingCarDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
            if (shoppingCarDTO.getProductShoppingCartDTO().getItems() != null) {
                mLocalShoppingCarData.addAll(shoppingCarDTO.getProductShoppingCartDTO().getItems());
            }
        }
        // Status is forced to NORMAL on the new entry only; copied items keep theirs.
        localShoppingCar.setStatus(ProductShoppingCartItemDTO.StatusEnum.NORMAL);
        mLocalShoppingCarData.add(localShoppingCar);

        if (localShoppingCar.getBusiness() != null && localShoppingCar.getBusiness() == Business.DISTRIBUTION) {
            shoppingCarDTO.getMartShoppingCartDTO().setItems(mLocalShoppingCarData);
            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
        } else {
            shoppingCarDTO.getProductShoppingCartDTO().setItems(mLocalShoppingCarData);
            mDataRepository.saveShoppingTab(Business.RETAIL);
        }
        mDataRepository.saveLocalShoppingCar(shoppingCarDTO);
    }

    /**
     * 判断是否可以创建订单
     */
    private boolean isCreate() {

        for (int i = 0; i < packageModifies.size(); i++) {
            for (int j = 0; j < packageModifies.get(i).getMealDetails().size(); j++) {
                if(packageModifies.get(i).getMealDetails().get(j).getDefalutChoose()){
                    if(packageModifies.get(i).getMealDetails().get(j).getExist()==false){
                        String msg = String.format((MyApplication.getInstance().getString(R.string.item_sold_out)), packageModifies.get(i).getMealDetails().get(j).getProductName());
                        mView.showErrorMessage(msg, R.string.empty);
                        return false;
                    }
                }
            }
        }

        for (int i = 0; i < packageModifies.size(); i++) {
            for (int j = 0; j < packageModifies.get(i).getMealDetails().size(); j++) {
                // The required check sits inside the inner loop, so groups that are not required
                // are walked without effect.
                if (packageModifies.get(i).getRequired()) {
                    if (!packageModifies.get(i).getMealDetails().get(j).getDefalutChoose()) {
                        if (j == packageModifies.get(i).getMealDetails().size() - 1) {
                            String msg = String.format(MyApplication.getInstance().getString(R.string.required_item_not_null), packageModifies.get(i).getGroupName());
                            mView.showErrorMessage(msg, R.string.empty);
                            return false;
                        }
                    }else{
                        // The first selected product settles a required group, so the remaining
                        // products are skipped.
                        break;
                    }
                }
            }
        }
        return true;
    }

}
