/*
 * Drives a category product list. praseIntent copies the selected category and the category list
 * out of the launching Intent and passes them to the view, and queryShoppingCarNumber takes the
 * cart count from a static field on MainActivity. Adding a product goes to the server cart when
 * DataRepository holds a user, and to a LocalShoppingCar kept by the repository otherwise. Both
 * paths save which cart tab (distribution or retail) the item belongs to and post
 * EventAddShoppingSuccess on the default EventBus. Request subscriptions are gathered in one
 * CompositeSubscription that unsubscribe clears.
 */
package com.talromex.newretail.module.categorylist;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.utils.StoreDTOUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CategoryListPresenter implements CategoryListContract.Presenter {
    private CompositeSubscription mSubscriptions;
    private final CategoryListContract.View mView;
    private DataRepository mDataRepository;
    private ProductCategoryDTO productCategoryDTO;//当前分类
    private ArrayList<ProductCategoryDTO> productCategoryDTOs = new ArrayList<>();//全部分类
    private List<StoreProductDTO> storeProductDTOs = new ArrayList<>();//商品列表
    /**
     * Cart badge count, seeded by queryShoppingCarNumber and raised by setTotalNumber.
     */
    private int totalNumber;

    CategoryListPresenter(DataRepository mDataRepository, CategoryListContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;

        mSubscriptions = new CompositeSubscription();

        // Registering during construction means the view holds a presenter before any other
        // presenter call reaches it.
        this.mView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels pending requests but leaves the composite usable for later additions,
        // unlike unsubscribe on it.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        // All three checks must pass before any state changes; a missing extra keeps the earlier
        // category data and skips showRadioButton.
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra("productCategoryDTO") == null) {
            return;
        }
        if (intent.getSerializableExtra("productCategoryDTOList") == null) {
            return;
        }
        productCategoryDTO = (ProductCategoryDTO) intent.getSerializableExtra("productCategoryDTO");
        // Cleared and refilled rather than reassigned, so the list already returned by
        // getProductCategoryData stays the same object.
        productCategoryDTOs.clear();
        productCategoryDTOs.addAll((ArrayList<ProductCategoryDTO>) intent.getSerializableExtra("productCategoryDTOList"));
        mView.showRadioButton(productCategoryDTO,productCategoryDTOs);
    }

    @Override
    public void queryShoppingCarNumber() {
        // Overwrites anything setTotalNumber has added with the static count held by MainActivity.
        totalNumber= MainActivity.SHOPPING_CAR_PRODUCT_NUM;
        mView.showShoppingCarPoint();
    }

    @Override
    public List<StoreProductDTO> getData() {
        return storeProductDTOs;
    }

    @Override
    public ArrayList<ProductCategoryDTO> getProductCategoryData() {
        return productCategoryDTOs;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void addGoodsToShoppingCar(StoreProductDTO dto) {
        // A null user means no login, so the product is stored in the local cart instead of the
        // server cart.
        if (mDataRepository.getUser() != null) {
            shoppingCarAdd(dto);
        } else {
            addProductToLocalCar(dto);
        }
    }

    /**
     * Builds a request holding one item with count 1 for this product, sets the store id by
     * business type, and posts it to the server cart.
     */
    public void shoppingCarAdd(final StoreProductDTO dto) {
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        InsertMealShoppingItem item = new InsertMealShoppingItem();
        item.setCount(new Integer(1));
        item.setProductId(dto.getId().toString());
        lists.add(item);
        insertMealShoppingItemDTO.setLists(lists);

        // Distribution products use the mart store from the repository; every other product,
        // including one with a null business, uses the store held by StoreDTOUtils. If the chosen
        // store is null, the request is sent with no store id.
        if (dto.getBusiness()!=null&&dto.getBusiness() == Business.DISTRIBUTION){
            if (getMartStore()!=null){
                insertMealShoppingItemDTO.setStoreId(getMartStore().getId().toString());
            }
        }else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
        }

        // HttpResponseFunc turns failures into ApiException so onError gets a code; work runs on
        // the io scheduler and results return on the main thread, where the view may be touched.
        Subscription subscription = mDataRepository
                .cateringsShoppingCartCreate(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (dto.getBusiness()!=null&&dto.getBusiness()== Business.DISTRIBUTION){
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        }else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // error code 20 is not shown to the user
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Kept in the composite so unsubscribe cancels a request still in flight.
        mSubscriptions.add(subscription);

    }

    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    @Override
    public int getTotalNumber() {
        return totalNumber;
    }

    @Override
    public void setTotalNumber(int number) {
        // With totalNumber 3, setTotalNumber(2) leaves 5.
        this.totalNumber+=number;
    }

    /**
     * Adds one unit of the product to the cached local cart, or to a new cart if none is cached,
     * then saves the cart back through the repository.
     */
    private void addProductToLocalCar(StoreProductDTO product) {
        LocalShoppingCar localShoppingCar;
        if (mDataRepository.getLocalShoppingCar() != null) {
            localShoppingCar = mDataRepository.getLocalShoppingCar();
        } else {
            localShoppingCar = new LocalShoppingCar();
        }
        // Copies the item list of the sub-cart that matches the product's business; the edited
        // copy then replaces that sub-cart's list.
        List<ProductShoppingCartItemDTO> list = new ArrayList<>();
        if (product.getBusiness()!=null&&product.getBusiness()== Business.DISTRIBUTION){
            if (getMartStore()!=null){
                localShoppingCar.setStoreId(getMartStore().getId().toString());
            }
            if (localShoppingCar.getMartShoppingCartDTO().getItems() != null) {
                list.addAll(localShoppingCar.getMartShoppingCartDTO().getItems());
            }
        }else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                localShoppingCar.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
            if (localShoppingCar.getProductShoppingCartDTO().getItems() != null) {
                list.addAll(localShoppingCar.getProductShoppingCartDTO().getItems());
            }
        }
        if (list.size() > 0) {
            // length is fixed before the loop, so an item appended on the last pass is never
            // visited. Example: with items A and B, adding C finds no match at i=0, appends C at
            // i=1 (the last index), and ends with three items. Adding B instead raises B's count
            // by one and breaks.
            for (int i = 0, length = list.size(); i < length; i++) {
                if (list.get(i).getProductId().toString().equals(product.getId().toString())) {
                    list.get(i).setProductNum(list.get(i).getProductNum().add(new BigDecimal(1)));
                    break;
                } else if (i == list.size() - 1) {
                    list.add(product.getProductShoppingCartItem());
                }
            }
        } else {
            list.add(product.getProductShoppingCartItem());
        }
        if (product.getBusiness()!=null&&product.getBusiness()== Business.DISTRIBUTION){
            localShoppingCar.getMartShoppingCartDTO().setItems(list);
            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
        }else {
            localShoppingCar.getProductShoppingCartDTO().setItems(list);
            mDataRepository.saveShoppingTab(Business.RETAIL);
        }
        // Saves the whole cart, including the store id set above, then broadcasts success as the
        // server path does.
        mDataRepository.saveLocalShoppingCar(localShoppingCar);
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
    }
}
