/*
 * Shows the screen that follows a recharge. It displays the member's current balance and fills a
 * two-column grid with up to 16 recommended products for the current store, then offers to
 * recharge again or go home. initalizeViewData must run before initalizeViews, because the two
 * requests started there use mDataRepository and mSubscriptions. Products load as a chain:
 * group-buying items come first, and if fewer than 16 arrive or that request fails, in-stock hot
 * products fill the rest. The grid is built from the shared recommandProducts list when the chain
 * ends. Every request is tracked in mSubscriptions and cleared in onDestroy.
 */
package com.talromex.newretail.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.module.grouppaysuccess.adapter.GroupProductAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RechargeSuccessActivity extends BaseSwipeBackActivity {

    @BindView(R.id.txt_balance)
    TextView txt_balance;
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.txt_continue_top_up)
    TextView tvRight;
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.rv_product)
    RecyclerView rvProduct;

    /**
     * Shared accumulator for both product sources. Group-buying entries are appended first and hot
     * products after them, and the adapter created in showRecommandProduct reads this same list.
     */
    private ArrayList<RecommandProduct> recommandProducts = new ArrayList<>();
    private DataRepository mDataRepository;
    /**
     * Collects every request started here so onDestroy can unsubscribe them together. It stays
     * null until initalizeViewData creates it.
     */
    private CompositeSubscription mSubscriptions;


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initalizeViews() {
        //标题栏
        titleBar.setListener((v, action, extra) -> {
            // Only action value 2 closes the screen; every other title-bar action is ignored.
            if (action == 2) {
                finish();
            }
        });
        // The balance request and the product chain start back to back and neither waits for the
        // other.
        getMbrBalance();
        getGroupProduct();
    }

    private void getMbrBalance() {
        // The dialog is closed in both the onNext and the onError(ApiException) overrides, so
        // either outcome of this request reaches closeLoadingDialog.
        MyDialogUtils.showLoadingDialog(this);
        // Work runs on the io scheduler and results are observed on the main thread, which the
        // TextView update in onNext requires.
        Subscription subscription = mDataRepository.getMbrBalance().map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        MyDialogUtils.closeLoadingDialog();
                        // A null balance leaves the text untouched. Otherwise the string is parsed
                        // as a BigDecimal, formatted by BigDecimalUtils.forMate and put into
                        // now_balance_with_amount, so a non-numeric string throws
                        // NumberFormatException inside onNext.
                        if (s != null) {
                            txt_balance.setText(getString(R.string.now_balance_with_amount, BigDecimalUtils.forMate(new BigDecimal(s)).toString()));
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        MyDialogUtils.closeLoadingDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void getGroupProduct() {
        // Each early return below closes the dialog without building the grid, so with no usable
        // store id no products appear.
        showLoading();
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO == null) {
            hideLoading();
            return;
        }
        if (storeDTO.getId() == null) {
            hideLoading();
            return;
        }
        // The id goes through toString here and is parsed back with new Long below, so its text
        // form must be a decimal number or NumberFormatException follows.
        if (TextUtils.isEmpty(storeDTO.getId().toString())) {
            hideLoading();
            return;
        }
        // Clearing first stops a repeated call from appending to products left over from an
        // earlier load.
        recommandProducts.clear();
        String storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeId), null)
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
                    @Override
                    public void onNext(List<TeamBuyingDTO> teamBuyingDTOList) {
                        super.onNext(teamBuyingDTOList);
                        if (teamBuyingDTOList != null) {
                            // With 16 or more group items, only the first 16 are kept and the
                            // hot-product request is skipped. For example, 20 items yield 16
                            // entries and the grid is shown at once.
                            if (teamBuyingDTOList.size() >= 16) {
                                List<TeamBuyingDTO> teamBuyingDTOS = teamBuyingDTOList.subList(0, 16);
                                transTeamBuyingDTO(teamBuyingDTOS);
                                showRecommandProduct();
                                hideLoading();
                            } else {
                                // Fewer than 16 group items are all kept and hot products top up
                                // the rest. For example, 10 items leave room for 6 hot products.
                                transTeamBuyingDTO(teamBuyingDTOList);
                                getHotProduct();
                            }
                        } else {
                            // A null list, like a failed request, falls through to hot products
                            // alone while recommandProducts is still empty from the clear.
                            getHotProduct();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        getHotProduct();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void showRecommandProduct() {
        // Two columns per row; canScrollVertically returns false, so the grid does not scroll by
        // itself.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new adapter is attached over the shared recommandProducts list each time this runs,
        // and the third argument is passed straight to GroupProductAdapter.
        GroupProductAdapter groupProductAdapter = new GroupProductAdapter(this, recommandProducts, "removeLastActivity");
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(groupProductAdapter);
    }

    /**
     * 获取推荐商品
     */
    public void getHotProduct() {
        // Without a store or id the grid is still shown, holding only the group items already
        // collected.
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO == null) {
            showRecommandProduct();
            hideLoading();
            return;
        }
        if (storeDTO.getId() == null) {
            showRecommandProduct();
            hideLoading();
            return;
        }
        // doOnTerminate closes the loading dialog whether the stream completes or errors, so the
        // two callbacks below only need to build the grid.
        Subscription subscription = mDataRepository.getHotProduct(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    hideLoading();
                })
                .subscribe(new RxSubscriber<List<StoreProductDTO>>() {
                    @Override
                    public void onNext(List<StoreProductDTO> storeProductDTOS) {
                        super.onNext(storeProductDTOS);
                        // A null list skips the top-up and shows the grid with group items only.
                        if (storeProductDTOS != null) {
                            sortAndaddPromotionPrice(storeProductDTOS);
                        }
                        showRecommandProduct();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        showRecommandProduct();
                    }

                });
        mSubscriptions.add(subscription);
    }

    private void sortAndaddPromotionPrice(List<StoreProductDTO> storeProductDTOS) {
        // num is the room left under the 16-item cap. For example, with 10 group entries already
        // present, num is 6.
        int num = 16 - recommandProducts.size();
        List<StoreProductDTO> balanceDTOS = new ArrayList<>();
        for (int i = 0; i < storeProductDTOS.size(); i++) {
            // Only products with a positive balance are kept; a fractional balance such as 0.5
            // counts as in stock.
            if (storeProductDTOS.get(i).getBalance().doubleValue() > 0) {
                balanceDTOS.add(storeProductDTOS.get(i));
            }
        }
        // Keeps only the first num in-stock products in server order. For example, 9 in stock with
        // num 6 keeps the first 6, while 4 in stock all stay.
        if (balanceDTOS.size() > num) {
            List<StoreProductDTO> storeProductDTOList = balanceDTOS.subList(0, num);
            balanceDTOS = storeProductDTOList;
        }
        for (StoreProductDTO dto : balanceDTOS) {
            // When a promotion exists, the old sell price moves to originalPrice and the promotion
            // price becomes sellPrice. These setters change the DTOs from the response in place,
            // so the adapter reads the promotion price as the sell price.
            if (dto.getPromotionPrice() != null) {
                dto.setOriginalPrice(dto.getSellPrice());
                dto.setSellPrice(dto.getPromotionPrice());
            }
        }
        transStoreProductDTO(balanceDTOS);
    }

    /**
     * Wraps each group-buying item as a RecommandProduct flagged as a group and appends it in the
     * order received.
     */
    private void transTeamBuyingDTO(List<TeamBuyingDTO> teamBuyingDTOList) {
        for (int i = 0; i < teamBuyingDTOList.size(); i++) {
            RecommandProduct recommandProduct = new RecommandProduct();
            recommandProduct.setGroup(true);
            recommandProduct.setTeamBuyingDTO(teamBuyingDTOList.get(i));
            recommandProducts.add(recommandProduct);
        }
    }

    /**
     * Wraps each store product as a non-group RecommandProduct, appended after any group entries
     * already in the list.
     */
    private void transStoreProductDTO(List<StoreProductDTO> storeProductDTOList) {
        for (int i = 0; i < storeProductDTOList.size(); i++) {
            RecommandProduct recommandProduct = new RecommandProduct();
            recommandProduct.setGroup(false);
            recommandProduct.setStoreProductDTO(storeProductDTOList.get(i));
            recommandProducts.add(recommandProduct);
        }
    }

    private void showLoading() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    private void hideLoading() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_top_up_success;
    }

    @OnClick({R.id.txt_continue_top_up, R.id.return_home})
    void OnClick(View v) {
        // txt_continue_top_up opens the recharge screen and finishes this one, so going back does
        // not return here. return_home posts GoToMainEvent with 0 and then calls MyApplication's
        // onlyMainActivity.
        switch (v.getId()) {
            case R.id.txt_continue_top_up:
                IntentStart.IntentStart().startTopUpActivity(this);
                finish();
                break;
            case R.id.return_home:
                EventBus.getDefault().post(new GoToMainEvent(0));
                MyApplication.getInstance().onlyMainActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initalizeViewData has run. clear unsubscribes
        // every pending request so that no callback touches views after the activity is gone.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroy();
    }
}
