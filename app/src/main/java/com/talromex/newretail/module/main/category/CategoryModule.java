/*
 * Builds the category screen's dependencies from one View given at construction: the View itself,
 * a presenter over a DataRepository and that View, four empty ArrayLists and five adapters. Four
 * of the adapters are constructed on one of those lists. Each list method returns a new empty
 * ArrayList on every call, so an adapter and a fragment field share a list only when the same
 * instance reaches both. Every provider method is marked @FragmentScoped.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.main.category.adapter.CateBannerAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryActAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryLimitCateProductsAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Provides;

import java.util.ArrayList;

@dagger.Module
public class CategoryModule {

    /**
     * provideCategoryContractView returns this as is, and every new presenter is given it, so the
     * View and the presenter's view are one object.
     */
    private final CategoryContract.View mView;

    /**
     * The view is stored without a null check. A null view passes here but makes
     * provideCategoryContractView fail the non-null check in its factory.
     */
    public CategoryModule(CategoryContract.View view) {
        this.mView = view;
    }

    @FragmentScoped
    @Provides
    CategoryContract.View provideCategoryContractView(){
        return mView;
    }

    /**
     * Builds a new presenter on each call from the repository the caller supplies and the stored
     * View.
     */
    @FragmentScoped
    @Provides
    CategoryPresenter provideCategoryPresenter(DataRepository dataRepository) {
        return new CategoryPresenter(dataRepository, mView);
    }

    @FragmentScoped
    @Provides
    ArrayList<ProductCategoryDTO> provideGoodsCategoryData(){
        return new ArrayList<ProductCategoryDTO>();
    }

    /**
     * The adapter displays whichever ArrayList is passed in. Calling provideGoodsCategoryData
     * twice gives two separate empty lists, so the caller must pass the same instance the fragment
     * fills.
     */
    @FragmentScoped
    @Provides
    GoodsCategoryAdapter provideGoodsCategoryAdapter(ArrayList<ProductCategoryDTO> data){
        return new GoodsCategoryAdapter(data);
    }

    @FragmentScoped
    @Provides
    ArrayList<DeliveryLimitCateProductBean> provideGoodsData(){
        return new ArrayList<DeliveryLimitCateProductBean>();
    }

    @FragmentScoped
    @Provides
    DeliveryLimitCateProductsAdapter provideGoodsAdapter(ArrayList<DeliveryLimitCateProductBean> data){
        return new DeliveryLimitCateProductsAdapter(data);
    }

    @FragmentScoped
    @Provides
    CateBannerAdapter provideCateBannerAdapter(){
        return new CateBannerAdapter();
    }

    @FragmentScoped
    @Provides
    ArrayList<DeliveryActivityBean> provideDeliveryActs(){
        return new ArrayList<DeliveryActivityBean>();
    }

    @FragmentScoped
    @Provides
    DeliveryActAdapter provideDeliveryActAdapter(ArrayList<DeliveryActivityBean> data){
        return new DeliveryActAdapter(data);
    }

    @FragmentScoped
    @Provides
    ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> provideShoppingCartMultipleItem(){
        return new ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>();
    }

    @FragmentScoped
    @Provides
    DeliveryShoppingCartV2Adapter provideDeliveryShoppingCartV2Adapter(ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> data){
        return new DeliveryShoppingCartV2Adapter(data);
    }
}
