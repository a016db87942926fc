/*
 * Drives the product search screen. It shows saved keyword history, and on a submitted search it
 * queries the current store's delivery goods, tags each result with its sale type, and splits the
 * results into combined, team-buy, flash-sale and delivery lists that radio tabs switch between.
 * Tapping a result opens a detail screen chosen by its type tag, and the child-view tap on a
 * delivery item adds it to the cart after a login check. Network calls run on an IO thread,
 * deliver on the main thread, and are held in one CompositeSubscription that onDestroy clears,
 * while EventBus sold-out events trigger a new search.
 */
package com.talromex.newretail.module.system;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventSoldOut;
import com.talromex.newretail.model.LocalSearchKeyWord;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.response.SearchProductResponse;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.module.system.adapter.SearchDeliveryGoodsAdapter;
import com.talromex.newretail.module.system.adapter.SearchHistoryAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.EditTextUtil;
import com.talromex.newretail.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：搜索页
 */

public class SearchActivity extends BaseSwipeBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    RelativeLayout layout_no_data;
    EditText editTextSearch;
    ImageView imgDeleteSearch;
    ImageView ivLeft;
    TextView tvSearch;

    LinearLayout layoutRecord;
    RecyclerView labels;
    SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Page number kept by getSearchProduct: it is reset to 1 for a fresh search and increased by
     * one for each load-more call.
     */
    int Page = 1;
    /**
     * The same list instance is handed to SearchHistoryAdapter, so getData refills it in place
     * with clear and addAll rather than replacing it, and callers then call notifyDataSetChanged.
     */
    List<String> label = new ArrayList<>();
    /**
     * Keyword passed in through the "searchKeyWord" intent extra. praseIntent either searches with
     * it at once or shows it in the hint.
     */
    String searchKeyWord;//搜索关键字

    RadioGroup mRgTab;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RecyclerView mProductsList;
    SearchDeliveryGoodsAdapter mSearchProductAdapter;
    /**
     * Last tapped result, set by the row click listener before it routes to a detail screen.
     */
    private DeliveryLimitCateProductBean clickStoreProductDTO;
    /**
     * Rebuilt on every flash-sale tap from the tapped item's activity id and product id plus the
     * current store id, then passed to the flash-sale detail screen.
     */
    private GrabActivityProductDTO grabActivityProductDTO;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    LocalSearchKeyWord mLocalSearchKeyWord;

    /**
     * Read from the "autoSearch" intent extra. It is false when the extra is absent, and then the
     * passed keyword only fills the hint.
     */
    boolean autoSearch;

    /**
     * allData keeps one instance for the activity's life and is cleared and refilled by each
     * search. The three typed lists below are instead replaced by the response's lists. allData
     * holds delivery items first, then flash-sale, then team-buy.
     */
    private ArrayList<DeliveryLimitCateProductBean> allData = new ArrayList<>();
    private ArrayList<DeliveryLimitCateProductBean> distributionProductList = new ArrayList<>();
    private ArrayList<DeliveryLimitCateProductBean> grabProductList = new ArrayList<>();
    private ArrayList<DeliveryLimitCateProductBean> teamBuyProductList = new ArrayList<>();


    @Override
    protected int getLayoutView() {
        return R.layout.activity_search;
    }


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        requestTranslucentStatusBar(Color.WHITE, true);
        setFitsSystemWindows(this, true);
        // Registering here lets onEventMainThread receive EventSoldOut; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        // Loads the keyword history and creates the subscription container, which getSearchProduct
        // and addGoodsToShoppingCart add to and onDestroy clears.
        getData();


    }

    private void getData() {

        // The container is created on the first call only; getData runs again each time the search
        // text is emptied or deleted.
        if (mSubscriptions == null) mSubscriptions = new CompositeSubscription();
        mLocalSearchKeyWord = mDataRepository.getSearchKeyWord();
        // When the repository has no stored keywords, label keeps whatever it already held, which
        // is an empty list on the first call.
        if (mLocalSearchKeyWord != null && mLocalSearchKeyWord.getSearchKeyWordList() != null) {
            label.clear();
            label.addAll(mLocalSearchKeyWord.getSearchKeyWordList());
        }


    }

    @Override
    protected void initalizeViews() {

        searchHistoryAdapter = new SearchHistoryAdapter(label);

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);

        labels.setLayoutManager(myLinearLayoutManager);
        labels.setAdapter(searchHistoryAdapter);

        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry copies it into the search box with the cursor at its end
                // and runs a fresh search. Unlike submitting, this path does not save the keyword
                // again.
                String keyword = label.get(position);
                editTextSearch.setText(keyword);
                editTextSearch.setSelection(keyword.length());
                getSearchProduct(false);


            }
        });

        // Each tab shows one of the lists filled by the last search. setTextSize returns every
        // label to 13 and the chosen one is then raised to 15. For example, choosing rb3 shows
        // grabProductList, the flash-sale items, with only rb3 enlarged.
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        mSearchProductAdapter.setNewData(allData);
                        setTextSize();
                        rb1.setTextSize(15);
                        break;
                    case R.id.rb2:
                        mSearchProductAdapter.setNewData(teamBuyProductList);
                        setTextSize();
                        rb2.setTextSize(15);
                        break;
                    case R.id.rb3:
                        mSearchProductAdapter.setNewData(grabProductList);
                        setTextSize();
                        rb3.setTextSize(15);
                        break;
                    case R.id.rb4:
                        mSearchProductAdapter.setNewData(distributionProductList);
                        setTextSize();
                        rb4.setTextSize(15);
                        break;
                }
            }
        });

        // Reacts to the search box and its clear icon. An empty box or a tap on the clear icon
        // empties the results, shows the history panel again, and reloads history from the
        // repository so keywords saved by recent searches appear. Non-empty text hides the history
        // panel. Only the clear-icon branch also hides the tabs.
        EditTextUtil.searchRealTimeEditText(editTextSearch, imgDeleteSearch, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchKey) {

                switch (view.getId()) {
                    case R.id.edt_search:
                        if (TextUtils.isEmpty(searchKey)) {

                            layoutRecord.setVisibility(View.VISIBLE);
                            //清空搜索列表数据
                            mSearchProductAdapter.setNewData(new ArrayList<DeliveryLimitCateProductBean>());
                            getData();
                            searchHistoryAdapter.notifyDataSetChanged();
                            return;
                        }
                        layoutRecord.setVisibility(View.GONE);
                        break;
                    case R.id.img_delete_search:
                        layoutRecord.setVisibility(View.VISIBLE);
                        //清空搜索列表数据
                        mSearchProductAdapter.setNewData(new ArrayList<DeliveryLimitCateProductBean>());
                        mRgTab.setVisibility(View.GONE);
                        getData();
                        searchHistoryAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        // On any editor action the keyboard is closed, and non-blank text is saved untrimmed
        // before a fresh search runs. Returning false leaves the event unconsumed, so the default
        // handling of the action still applies.
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                closeInputWindow();

                if (StringUtils.isNotEmpty(editTextSearch.getText().toString().trim())) {
                    mDataRepository.saveSearchKeyWord(editTextSearch.getText().toString());
                    //关键字搜索
                    getSearchProduct(false);


                }


                return false;
            }
        });

        // The adapter starts with an empty list; rows arrive through setNewData after a search or
        // a tab change.
        mSearchProductAdapter = new SearchDeliveryGoodsAdapter(new ArrayList<DeliveryLimitCateProductBean>());
        // Child-view taps route on the type tag set in onNext. Team-buy items open the group-buy
        // detail by item id, flash-sale items open the flash-sale detail, and the remaining
        // delivery items go into the cart. Every item the adapter receives comes from lists tagged
        // in onNext, so getType is set for it.
        mSearchProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryLimitCateProductBean deliveryLimitCateProductBean = (DeliveryLimitCateProductBean) adapter.getItem(position);
                if (deliveryLimitCateProductBean.getType().equals("拼团")) {
                    IntentStart.IntentStart().startSpellGroupGoodDetailActivity(SearchActivity.this, deliveryLimitCateProductBean.getId(), Business.TEAM, null);
                } else if (deliveryLimitCateProductBean.getType().equals("秒杀")) {
                    grabActivityProductDTO = new GrabActivityProductDTO();
                    grabActivityProductDTO.setActivityId(deliveryLimitCateProductBean.getActivityId());
                    //抢购id传productId
                    grabActivityProductDTO.setProductId(deliveryLimitCateProductBean.getProductId());
                    grabActivityProductDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
                    IntentStart.IntentStart().startGrabActivityGoodDetailActivity(SearchActivity.this, grabActivityProductDTO, Business.GRAB, null);
                } else {
                    addProductToCar(deliveryLimitCateProductBean);
                }
            }
        });

        MyLinearLayoutManager managerGoods = new MyLinearLayoutManager(this);

        mProductsList.setLayoutManager(managerGoods);
        mProductsList.setAdapter(mSearchProductAdapter);
        // Row taps use the same type routing as child taps, except that a delivery item opens the
        // regular goods detail instead of being added to the cart.
        mSearchProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转商品详情
                clickStoreProductDTO = (DeliveryLimitCateProductBean) adapter.getItem(position);
                if (clickStoreProductDTO.getType().equals("拼团")) {
                    IntentStart.IntentStart().startSpellGroupGoodDetailActivity(SearchActivity.this, clickStoreProductDTO.getId(), Business.TEAM, null);
                } else if (clickStoreProductDTO.getType().equals("秒杀")) {
                    grabActivityProductDTO = new GrabActivityProductDTO();
                    grabActivityProductDTO.setActivityId(clickStoreProductDTO.getActivityId());
                    //抢购id传productId
                    grabActivityProductDTO.setProductId(clickStoreProductDTO.getProductId());
                    grabActivityProductDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
                    IntentStart.IntentStart().startGrabActivityGoodDetailActivity(SearchActivity.this, grabActivityProductDTO, Business.GRAB, null);
                } else {

                    // Copies price into distribution price on the tapped object itself, so the
                    // change also stays on the item held in the adapter's list.
                    clickStoreProductDTO.setDistributionPrice(clickStoreProductDTO.getPrice());

                    IntentStart.IntentStart().startGoodDetailActivity(SearchActivity.this, clickStoreProductDTO, clickStoreProductDTO.getProductId(), Business.EXPRESS);
                }
            }
        });
        /**
         * 调试模式
         */
        EditTextUtil.searchRealTimeEditText(editTextSearch, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String searchKey) {
                if (searchKey.toLowerCase().equals("debugOpen".toLowerCase())) {
                    Constant.isOpenInterfaceData = true;
                    editTextSearch.setText("");
                    closeInputWindow();
                    showErrorMessage(null, R.string.interface_data_is_open);
                } else if (searchKey.toLowerCase().equals("debugClose".toLowerCase())) {
                    Constant.isOpenInterfaceData = false;
                    editTextSearch.setText("");
                    closeInputWindow();
                    showErrorMessage(null, R.string.interface_data_is_close);
                }
            }
        });

        // Runs last, after the adapters and listeners above exist, so an automatic search from the
        // intent has a list to fill.
        praseIntent(getIntent());

    }

    /**
     * Resets all four tab labels to 13 so the caller can enlarge only the selected one to 15.
     */
    private void setTextSize() {
        rb1.setTextSize(13);
        rb2.setTextSize(13);
        rb3.setTextSize(13);
        rb4.setTextSize(13);
    }

    //收起键盘的方法
    private void closeInputWindow() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 根据关键词搜索
     *
     * @param isMore
     */
    private void getSearchProduct(boolean isMore) {

        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // showEmptyViewByStore returns true when there is no store or the store lacks express
        // shipment. In that case the search stops with a notice and the empty view stays visible.
        if (this.showEmptyViewByStore()) {
            showMessage(getString(R.string.current_store_not_support_delivery_tips),0);
            return;
        }

        if (storeDTO != null) {
            MyDialogUtils.showLoadingDialog(this);

            // A fresh search restarts at page 1, and load-more advances one page.
            if (isMore) Page = Page + 1;
            else Page = 1;

            String searchKey = editTextSearch.getText().toString().trim();
            // A blank box sends null as the keyword rather than an empty string.
            if (StringUtils.isEmpty(searchKey)) {
                searchKey = null;
            }

            String finalSearchKey = searchKey;
            Subscription subscription = mDataRepository.queryDeliveryGoodsByName(storeDTO.getId().toString(), finalSearchKey)
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<SearchProductResponse>() {
                        @Override
                        public void onNext(SearchProductResponse list) {
                            super.onNext(list);
                            MyDialogUtils.closeLoadingDialog();
                            if (isMore) mSearchProductAdapter.loadMoreComplete();
                            // The lists are emptied and the adapter refreshed before the response
                            // is read, so stale rows disappear even when the response is null.
                            allData.clear();
                            teamBuyProductList.clear();
                            grabProductList.clear();
                            distributionProductList.clear();
                            mSearchProductAdapter.notifyDataSetChanged();
                            if (list != null) {
                                // The typed list fields now point at the response's lists, while
                                // allData is refilled in place. Tagging each item with its type
                                // below is what both click listeners branch on.
                                distributionProductList = list.getDistributionProductList();
                                grabProductList = list.getGrabProductList();
                                teamBuyProductList = list.getTeamBuyProductList();

                                for (DeliveryLimitCateProductBean d : distributionProductList) {
                                    d.setType("配送");
                                }

                                for (DeliveryLimitCateProductBean d : grabProductList) {
                                    d.setType("秒杀");
                                }

                                for (DeliveryLimitCateProductBean d : teamBuyProductList) {
                                    d.setType("拼团");
                                }
                                // Example: 2 delivery items, 1 flash-sale item and no team-buy
                                // items give allData 3 items in that order. rb2 is then hidden
                                // while rb3 and rb4 are shown.
                                allData.addAll(distributionProductList);
                                allData.addAll(grabProductList);
                                allData.addAll(teamBuyProductList);

                                if (allData.size() > 0) {
                                    //商品不为空
                                    layout_no_data.setVisibility(View.GONE);
                                    mRgTab.setVisibility(View.VISIBLE);
                                    // check fires the tab listener only when the selection
                                    // changes. The size reset and setNewData below are repeated to
                                    // cover the case where rb1 was already checked.
                                    mRgTab.check(R.id.rb1);
                                    setTextSize();
                                    rb1.setTextSize(15);
                                    if (teamBuyProductList != null && teamBuyProductList.size() > 0) {
                                        rb2.setVisibility(View.VISIBLE);
                                    } else {
                                        rb2.setVisibility(View.GONE);
                                    }

                                    if (grabProductList != null && grabProductList.size() > 0) {
                                        rb3.setVisibility(View.VISIBLE);
                                    } else {
                                        rb3.setVisibility(View.GONE);
                                    }


                                    if (distributionProductList != null && distributionProductList.size() > 0) {
                                        rb4.setVisibility(View.VISIBLE);
                                    } else {
                                        rb4.setVisibility(View.GONE);
                                    }

                                    mSearchProductAdapter.setNewData(allData);

                                } else {
                                    // An empty result and a null response both show the no-results
                                    // image in the empty view and hide the tabs.
                                    ImageView imageView = (ImageView) layout_no_data.findViewById(R.id.img);
                                    imageView.setImageResource(R.mipmap.ic_no_search_goods_with_text);
                                    layout_no_data.setVisibility(View.VISIBLE);
                                    mRgTab.setVisibility(View.GONE);
                                }

                            } else {
                                ImageView imageView = (ImageView) layout_no_data.findViewById(R.id.img);
                                imageView.setImageResource(R.mipmap.ic_no_search_goods_with_text);
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRgTab.setVisibility(View.GONE);
                            }


                        }

                        @Override
                        protected void onError(final ApiException e) {
                            super.onError(e);
                            MyDialogUtils.closeLoadingDialog();
                            // The dialog closes on every error, but the token-invalid code
                            // produces no toast here; other codes toast the server message.
                            if (e.code != RxSubscriber.TOKEN_INVALID) {

                                showErrorMessage(e.message, R.string.empty);
                            }
                        }
                    });

            // Adding the subscription lets onDestroy cancel a search still in flight.
            mSubscriptions.add(subscription);
        }


    }


    /**
     * Bound by the view binder to the back arrow, the search text and the search icon. Both search
     * views do nothing on blank input. Otherwise they close the keyboard, save the trimmed text
     * and run a fresh search. The back arrow finishes the screen.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
            case R.id.img_search:
                if (StringUtils.isNotEmpty(editTextSearch.getText().toString().trim())) {
                    //关闭键盘
                    KeyboardUtils.hideSoftInput(this);
                    mDataRepository.saveSearchKeyWord(editTextSearch.getText().toString().trim());
                    //搜索
                    getSearchProduct(false);
                }
                break;

            case R.id.iv_left:
                finish();
                break;
        }

    }


    /**
     * 接收秒杀成功商品，更新列表，重新请求
     *
     * @param event
     */
    public void onEventMainThread(EventSoldOut event) {
        // Only a sold-out event reruns the search. It uses the text currently in the box and
        // starts again at page 1.
        if (event != null) {
            if (event.isSoldOut()) {
                getSearchProduct(false);
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Continues the current keyword with isMore true, which advances Page and calls
        // loadMoreComplete when the response arrives.
        getSearchProduct(true);
    }

    public void addProductToCar(DeliveryLimitCateProductBean clickStoreProductDTO) {
        // With no logged-in user the screen opens login instead of adding. Otherwise a single
        // product entry is built from the item's product id, delivery activity id and id.
        if (mDataRepository.getUser() == null) {
            IntentStart.IntentStart().startLoginActivity();
        } else {
            addGoodsToShoppingCart(new AddGoodsToDeliveryShoppingCartRequest.Product(1, clickStoreProductDTO.getProductId(),
                    clickStoreProductDTO.getDistributionActivityId(), true, clickStoreProductDTO.getId()));
        }

    }


    /**
     * 添加进购物车
     *
     * @param product
     */
    public void addGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product) {
        // Nothing is sent when the repository has no store or the store has no id.
        if (mDataRepository.getStoreDTO() != null && mDataRepository.getStoreDTO().getId() != null) {
            Subscription subscription = mDataRepository.addGoodsToDeliveryShoppingCart(new AddGoodsToDeliveryShoppingCartRequest(product, mDataRepository.getStoreDTO().getId().toString()))
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> MyDialogUtils.showLoadingDialog(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(MyDialogUtils::closeLoadingDialog)
                    .subscribe(new RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                        @Override
                        public void onNext(UpdateGoodsToDeliveryShoppingCartResponse updateGoodsToShoppingCartResponse) {
                            // A successful add is posted to EventBus for any registered
                            // subscriber, then confirmed with a toast.
                            EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                            showMessage(null, R.string.add_success);
                        }

                        @Override
                        protected void onError(final ApiException e) {
                            super.onError(e);
                            if (e.code != RxSubscriber.TOKEN_INVALID) {
                                showErrorMessage(e.message, R.string.empty);
                            }
                        }
                    });

            mSubscriptions.add(subscription);
        }
    }

    /**
     * @param message   自定义错误信息
     * @param messageId 资源文件错误信息
     */
    public void showErrorMessage(String message, int messageId) {
        // An explicit message takes precedence over the string resource. Callers pass
        // R.string.empty as the resource when the error carries its own message.
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
        }
    }

    public void showMessage(String message, int messageId) {
        // Same precedence as showErrorMessage, but shown as a normal toast instead of an error
        // toast.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(messageId));
        }
    }

    /**
     * 解析搜索意图
     *
     * @param intent
     */
    private void praseIntent(Intent intent) {
        if (intent == null) return;
        // Nothing happens unless the intent carries a "searchKeyWord" extra.
        if (intent.getStringExtra("searchKeyWord") == null) return;
        searchKeyWord = intent.getStringExtra("searchKeyWord");
        autoSearch = intent.getBooleanExtra("autoSearch", false);
        // With autoSearch the keyword fills the box, is saved to history and is searched at once.
        // Without it the keyword only fills the hint through the try_search format string.
        if (autoSearch) {

            editTextSearch.setText(searchKeyWord);
            editTextSearch.setSelection(searchKeyWord.length());

            mDataRepository.saveSearchKeyWord(editTextSearch.getText().toString());
            getSearchProduct(false);
        } else {
            editTextSearch.setHint(String.format(getString(R.string.try_search), searchKeyWord));
        }

    }


    /**
     * 当前门店不支持配送时显示空视图
     *
     * @return
     */

    private boolean showEmptyViewByStore() {
        boolean result = false;
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();

        // The empty view's image is set to the no-delivery picture on every call, but the view is
        // made visible only when the result is true.
        ImageView imageView = (ImageView) layout_no_data.findViewById(R.id.img);

        imageView.setImageResource(R.mipmap.ic_no_delivery_activity_with_text);


        // The match ignores case. A value such as "express" upper-cases to contain "EXPRESS",
        // giving false, so the search goes ahead. A null store, or types without that word, give
        // true.
        if ((storeDTO != null && storeDTO.getShipmentTypes().toUpperCase().contains("EXPRESS"))) {
            result = false;
        } else {
            result = true;
        }

        if (result) {
            layout_no_data.setVisibility(View.VISIBLE);
        }
        return result;
    }



    @Override
    protected void onDestroy() {
        // Unregistering and clearing every pending request before the base teardown stops
        // callbacks from reaching this screen's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        mSubscriptions.clear();
        super.onDestroy();
    }

    private void queryIntroduceProductsError(boolean isRefresh) {
    }

    private void queryIntroduceProductsSuccess(List<StoreProductDTO> data) {
    }

}
