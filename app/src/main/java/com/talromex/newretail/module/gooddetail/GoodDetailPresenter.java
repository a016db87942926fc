/*
 * Drives a product detail screen. It reads the launching Intent to decide which kind of product is
 * shown (plain, flash-sale, new-member, points exchange, group-buy, presale or delivery) and which
 * id and store to load, then fetches the detail over RxJava and passes results to the view. A
 * detail load runs as a chain: the detail request fills the picture, label and property lists and
 * shows content, then starts banners, comments and the cart badge. The comment callback then
 * either hides the progress dialog or, for group-buy products, loads the open groups, and that
 * callback hides it. Most requests are held in one CompositeSubscription, and several loaders
 * clear it first, which cancels whatever is still pending. Cart adds go to a local cart when no
 * user is logged in and to the server otherwise, and both paths post an add-success event and
 * refresh the badge.
 */
package com.talromex.newretail.module.gooddetail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.GrabActivityStoreProductDTO;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.model.swagger.PageResultProductCommentDTO;
import com.talromex.newretail.model.swagger.ProductCommentDTO;
import com.talromex.newretail.model.swagger.ProductLabelDTO;
import com.talromex.newretail.model.swagger.ProductPropertyDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter side of GoodDetailContract. Its fields describe one product at a time and are written
 * by request callbacks that observeOn the Android main thread.
 */
public class GoodDetailPresenter implements GoodDetailContract.Presenter {
    private final GoodDetailContract.View        mView;
    private       DataRepository                 mDataRepository;
    /**
     * Holds the in-flight requests. unsubscribe() clears it, which cancels them, but unlike
     * unsubscribing the composite it stays usable for later adds. The getMbrInfo request is never
     * added, so it is not cancelled this way.
     */
    private       CompositeSubscription          mSubscriptions;
    /**
     * The product currently shown. Each detail, presale or group-buy response replaces it, and the
     * cart methods read it and do nothing while it is null.
     */
    private       StoreProductDetailsDTO         mStoreProductDetailsDTO;
    /**
     * Non-null marks a flash-sale product, see isSecondKill. It comes first from the Intent and is
     * then replaced by the server copy in queryGrabActivityDetail. Its store id wins when the
     * store to query is chosen.
     */
    private       GrabActivityProductDTO         activityProduct;
    /**
     * Non-null marks a new-member product. Its price overrides the detail's sell price, and its
     * activity id goes into server cart adds.
     */
    private       NewMbrActivityProductDTO       newMbrActivityProduct;
    /**
     * Non-null makes queryShoppingCarNum fetch the distribution fee instead of showing the main
     * cart count. Its product id also overrides every other source of goodId.
     */
    private       DeliveryLimitCateProductBean   mDeliveryProductBean;
    private       TeamBuyingDetailsDTO           mTeamBuyingDetailsDTO; //拼团数据
    private       AdvanceSellActivityDetailsDTO  mAdvanceSellActivityDetailsDTO;//预售
    private       List<ProductPropertyDTO>       productPropertyDTOList = new ArrayList<>();// 产品规格参数
    private       List<ProductCommentDTO>        productCommentDTOList = new ArrayList<>();// 产品评论
    private       int                            commentCount = 0;//评论数量
    private       List<ProductLabelDTO>          productLabelDTOList = new ArrayList<>();// 产品标签
    private       List<String>                   bannerList = new ArrayList<>();
    private       List<DetailsProductPictureDTO> imageDetailList = new ArrayList<>();//详情图片数据
    private       List<TeamBuyingDetailsDTO>     mSpellGroupingBeanList = new ArrayList<>();// 存放所有拼团数据
    /**
     * Cleared and left empty for OLDBELTNEW groups, so those show no groups.
     */
    private       List<TeamBuyingDetailsDTO>     spellGroupingBeanList = new ArrayList<>(); //存放显示的拼团数据，最多两条
    /**
     * Only stored and handed out by getViewsMap; nothing in this class puts entries in it.
     */
    private       Map<String, ImageView>         viewMap = new HashMap<>();
    /**
     * Id sent to the detail, comment and group-list requests. For a group-buy launch it holds the
     * "groupId" extra from the Intent.
     */
    private       String                         goodId;
    private       String                         sourcePage;
    private       String                         scoreExchangeId;
    /**
     * Points balance as text, taken from the Intent or from the balance request. It is read
     * through getMyScore, which turns null into zero.
     */
    private       BigDecimal                     mScore;
    /**
     * Compared with SCORE in praseIntent, and with DISTRIBUTION when the mart store must be
     * chosen.
     */
    private       Business                       business;// 判断积分商品的参数
    private       String                         grabActivityId;//秒杀id
    private       String                         advanceId;//预售id
    /**
     * These three flags are only ever set to true in this class and nothing here resets them, so
     * they keep their value for the presenter's lifetime.
     */
    boolean       isExchangeScores               = false;//是否积分兑换商品
    boolean       isSpellGroupProduct            = false;//是否拼团商品
    boolean       isAdvanceSell                  = false;//是否预售商品

    /**
     * Registers itself through setPresenter, so the view can call into the presenter as soon as
     * construction ends.
     */
    GoodDetailPresenter(DataRepository dataRepository, GoodDetailContract.View view) {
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
        // clear() unsubscribes and drops every held request. The loaders call this before
        // starting, so a new load cancels anything an earlier one left pending.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
    }

    /**
     * Resolves goodId by precedence, each later source overwriting the earlier one: the GOODID
     * extra, then the flash-sale product, the new-member product, "groupId" and finally the
     * delivery product. Example: an Intent with both GOODID and a deliveryLimitProductBean loads
     * the delivery bean's product id. A null Intent leaves every field at its default.
     */
    @Override
    public void praseIntent(Intent intent) {
        if(intent == null){
            return;
        }

        String score = intent.getStringExtra(IntentStart.MY_SCORE);
        if(StringUtils.isNotEmpty(score)){
            // new BigDecimal throws NumberFormatException if the extra is not a decimal number;
            // the check above only skips missing or empty text.
            mScore = new BigDecimal(score);
        }

        goodId = intent.getStringExtra(IntentStart.GOODID);
        sourcePage = intent.getStringExtra(IntentStart.SOURCE);
        scoreExchangeId = intent.getStringExtra("scoreExchangeId");
        // getSerializableExtra returns null when the extra is absent, which leaves
        // isExchangeScores false.
        business = (Business) intent.getSerializableExtra(IntentStart.BUSINESS);// 积分商品判断参数
        if (business == Business.SCORE)
        {
            isExchangeScores = true;
        }

        activityProduct = (GrabActivityProductDTO)intent.getSerializableExtra("GrabActivityProduct");
        newMbrActivityProduct = (NewMbrActivityProductDTO)intent.getSerializableExtra("NewMbrActivityProductDTO");
        mDeliveryProductBean = (DeliveryLimitCateProductBean) intent.getSerializableExtra("deliveryLimitProductBean");
        // A flash-sale product also supplies the activity id, and queryGrabActivityDetail will not
        // run without it.
        if(activityProduct != null){
            goodId = activityProduct.getProductId();
            grabActivityId = activityProduct.getActivityId();
        }
        if(newMbrActivityProduct != null){
            goodId = newMbrActivityProduct.getProductId();
        }

        // 拼团活动ID
        if(TextUtil.isValid(intent.getStringExtra("groupId"))){
            // The group id replaces goodId, and getSpellGroupDetailById later asks for the group
            // by this value.
            isSpellGroupProduct = true;
            goodId = intent.getStringExtra("groupId");
        }
        // 预售活动Id
        if(TextUtil.isValid(intent.getStringExtra("advanceId"))){
            // The presale id is kept separately and goodId keeps its earlier value;
            // getAdvanceSellDetailById needs both of them.
            isAdvanceSell = true;
            advanceId = intent.getStringExtra("advanceId");
        }
        // Checked last, so the delivery product's id wins over all earlier sources.
        if(mDeliveryProductBean!=null){
            goodId = mDeliveryProductBean.getProductId();
        }

    }

    /**
     * Fetches the member's points balance by mobile number. When the reply is not empty it stores
     * the balance and asks the view to redraw. It does nothing without a logged-in member who has
     * a mobile number. getGoodById calls it for points products after clearing mSubscriptions, so
     * that clear does not cancel this request.
     */
    private void queryScore(){
        if (mDataRepository.getUser() == null ||  mDataRepository.getUser().getMember() == null ||
                TextUtils.isEmpty(mDataRepository.getUser().getMember().getMobile())) {
            return;
        }
        // The subscribeOn(main thread) after doOnSubscribe runs showProgressDialog on the main
        // thread, while the balance request itself stays on io.
        Subscription subscription = mDataRepository.getBalance(mDataRepository.getUser().getMember().getMobile())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Closes the loading dialog through MyDialogUtils, not through the view, and
                    // does so after both success and error.
                    MyDialogUtils.closeLoadingDialog();
                })
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String score) {
                        if (!TextUtils.isEmpty(score)) {
                            mScore = new BigDecimal(score);
                            // Redraws with the device clock, unlike the detail loads, which pass
                            // the server timestamp.
                            mView.showContent(System.currentTimeMillis());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Token-invalid errors get no toast here; every other error shows the
                        // server message.
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            ToastUtils.showLong(ex.getMsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Refreshes the flash-sale record from the server and then loads the product. It needs
     * grabActivityId, so it does nothing unless praseIntent found a flash-sale product. Store id
     * order: the product's own store, else the mart store for distribution when mart distribution
     * is on, else the current store, else an empty id.
     */
    @Override
    public void queryGrabActivityDetail(){
        if(TextUtils.isEmpty(grabActivityId)){
            return;
        }
        String storeId = "";

        if(activityProduct!=null&&!TextUtils.isEmpty(activityProduct.getStoreId())){
            storeId = activityProduct.getStoreId();
        }else{
            //判断是否是超市配送
            if (Constant.IS_MART_DISTRIBUTION && business!=null && business==Business.DISTRIBUTION) {
                if(getMartStore() != null){
                    storeId = getMartStore().getId().toString();
                }
            }else{
                if(StoreDTOUtils.getInstance().getStoreDTO() != null){
                    storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
                }
            }
        }

        Subscription subscription = mDataRepository.getGrabActivityStoreProduct(grabActivityId,goodId,storeId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<GrabActivityStoreProductDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<GrabActivityStoreProductDTO> result) {
                        if(result != null && result.getData() != null){
                            // The returned product replaces the Intent copy. The activity start
                            // and end times come from the wrapper and are copied onto it, so later
                            // readers find them on activityProduct.
                            activityProduct = result.getData().getProduct();
                            activityProduct.setActivityEndDate(result.getData().getEndTime());
                            activityProduct.setActivityStartDate(result.getData().getStartTime());
                            // getGoodById then finds activityProduct set and queries that
                            // product's store.
                            getGoodById();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public boolean isSecondKill() {
        // True while activityProduct is set; clearDataReference turns this false.
        return activityProduct != null;
    }

    @Override
    public boolean isNewMbr() {
        return newMbrActivityProduct != null;
    }

    @Override
    public boolean isSpellGroup() {
        return isSpellGroupProduct;
    }

    @Override
    public boolean isExchangeScores() {
        return isExchangeScores;
    }

    @Override
    public boolean isAdvanceSell() {
        return isAdvanceSell;
    }
    @Override
    public String getAadvanceId() {
        return advanceId;
    }

    @Override
    public BigDecimal getMyScore() {
        // Zero is stored on the first read, so callers never receive null.
        if(mScore == null){
            mScore = new BigDecimal(0);
        }
        return mScore;
    }

    @Override
    public GrabActivityProductDTO getGrabActivityProductDTO(){
        return activityProduct;
    }

    @Override
    public Business getBusiness() {
        return business;
    }

    @Override
    public StoreDTO getMartStore(){
        // Read from the repository on every call; nothing is cached here.
        return mDataRepository.getMartStore();
    }

    @Override
    public String getGoodId() {
        return goodId;
    }

    @Override
    public String getScoreExchangeId() {
        // Null becomes an empty string and is stored, so later reads also return empty text.
        if(scoreExchangeId == null){
            scoreExchangeId = "";
        }
        return scoreExchangeId;
    }

    @Override
    public String getSourcePage() {
        // Same rule as getScoreExchangeId: null is replaced once by empty text and kept.
        if(sourcePage == null){
            sourcePage = "";
        }
        return sourcePage;
    }

    /**
     * Main load for plain, flash-sale, new-member, points and delivery products. It returns
     * without action when there is no current store with an id or no goodId. Otherwise it shows
     * progress, clears pending requests, starts the balance query for points products, picks the
     * store and requests the detail. On success it runs doOption, then banners, showContent,
     * comments and the cart badge. The dialog is hidden here on no data or failure, and in all
     * other cases later by queryByIsSpellGroup or querySpellGrouping.
     */
    @Override
    public void getGoodById() {
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        if (TextUtils.isEmpty(goodId)) {
            return;
        }
        mView.showProgressDialog();
        // Cleared before queryScore adds its request, so the balance request survives this call.
        unsubscribe();

        if (isExchangeScores)//  积分商品
        {
            queryScore();
        }
        String storeId = "";

        // Store order: the flash-sale store, then the new-member store, then the mart store for
        // distribution when mart distribution is on, then the current store. Example: a new-member
        // product with store "12" queries store "12" even when the current store differs.
        if(activityProduct != null){ //判断是否是秒杀
            storeId = activityProduct.getStoreId();
        }else if(newMbrActivityProduct != null){    //判断是否是新人
            storeId = newMbrActivityProduct.getStoreId();
        }else{
            //判断是否是超市配送
            if (Constant.IS_MART_DISTRIBUTION && business != null && business == Business.DISTRIBUTION) {
                if(getMartStore() != null){
                    storeId = getMartStore().getId().toString();
                }
            }else{
                if(StoreDTOUtils.getInstance().getStoreDTO() != null){
                    storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
                }
            }
        }

        Subscription subscription = mDataRepository.getProductDetailsById(storeId,
               goodId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<StoreProductDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<StoreProductDetailsDTO> storeProductDetailsDTO) {
                        super.onNext(storeProductDetailsDTO);
                        if (storeProductDetailsDTO != null  && storeProductDetailsDTO.getData() != null) {
                            // 积分商品判断参数
                            if (storeProductDetailsDTO.getData().getBusiness() != null &&
                                    storeProductDetailsDTO.getData().getBusiness() == Business.SCORE)
                            {
                                isExchangeScores= true;
                            }
                            mStoreProductDetailsDTO = storeProductDetailsDTO.getData();
                            if(activityProduct != null){
                                // Attaching the flash-sale record lets shoppingCarAdd read the
                                // grab activity id from the detail.
                                mStoreProductDetailsDTO.setActivityProduct(activityProduct);
                            }
                            if(newMbrActivityProduct != null){
                                // The new-member price replaces the sell price shown for this
                                // product.
                                mStoreProductDetailsDTO.setSellPrice(newMbrActivityProduct.getPrice());
                            }
                            // doOption fills the banner, detail-picture, label and property lists
                            // before showContent is called.
                            doOption();
                            getBannerList(BannerType.FLOAT_LAYER);
                            mView.showContent(storeProductDetailsDTO.getTimestamp());
                            queryComment();
                            queryShoppingCarNum();
                        } else {
                            // Without data the chain stops here, so the dialog is hidden before
                            // the no-data view.
                            mView.hideProgressDialog();
                            mView.showNoData();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showContentFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Presale load. It needs advanceId and goodId, requests the presale activity and keeps it for
     * getAdvanceSellData. The product embedded in the reply is shown through the same doOption,
     * content, banner, comment and cart-badge steps as getGoodById. No store id is sent, and a
     * reply without a product counts as no data.
     */
    @Override
    public void getAdvanceSellDetailById(){
        if(TextUtils.isEmpty(advanceId)){
            return;
        }
        if(TextUtils.isEmpty(goodId)){
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getAdvanceSellById(advanceId,goodId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<AdvanceSellActivityDetailsDTO> advanceSellActivityDetailsDTO) {
                        super.onNext(advanceSellActivityDetailsDTO);
                        if(advanceSellActivityDetailsDTO != null && advanceSellActivityDetailsDTO.getData() != null){
                            mAdvanceSellActivityDetailsDTO = advanceSellActivityDetailsDTO.getData();
                            if(advanceSellActivityDetailsDTO.getData().getProduct() != null){
                                mStoreProductDetailsDTO = advanceSellActivityDetailsDTO.getData().getProduct();
                                doOption();
                                mView.showContent(advanceSellActivityDetailsDTO.getTimestamp());
                                getBannerList(BannerType.FLOAT_LAYER);
                                queryComment();
                                queryShoppingCarNum();
                            }else{
                                mView.hideProgressDialog();
                                mView.showNoData();
                            }
                        }else{
                            mView.hideProgressDialog();
                            mView.showNoData();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showContentFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public AdvanceSellActivityDetailsDTO getAdvanceSellData(){
        return mAdvanceSellActivityDetailsDTO;
    }

    /**
     * Group-buy load in two requests. The first gets the group detail by goodId, which holds the
     * group id, and the current store. The second, queryGoodDetail, uses the group's productId.
     * The group detail's own productDetails are stored first and replaced when the second reply
     * arrives. The dialog stays up between the two requests.
     */
    @Override
    public void getSpellGroupDetailById(){
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        if (TextUtils.isEmpty(goodId)) {
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getSpellGroupProductDetail(goodId,null,StoreDTOUtils.getInstance().getStoreDTO().getId())
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<TeamBuyingDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<TeamBuyingDetailsDTO> teamBuyingDetailsDTO) {
                        super.onNext(teamBuyingDetailsDTO);
                        if(teamBuyingDetailsDTO != null  && teamBuyingDetailsDTO.getData() != null){
                            mTeamBuyingDetailsDTO = teamBuyingDetailsDTO.getData();
                            if(teamBuyingDetailsDTO.getData().getProductDetails() != null){
                                mStoreProductDetailsDTO = teamBuyingDetailsDTO.getData().getProductDetails();
                                // The full product detail is fetched by the group's product id,
                                // while goodId keeps the group id for querySpellGrouping.
                                queryGoodDetail(mTeamBuyingDetailsDTO.getProductId(),StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
                            }else{
                                mView.hideProgressDialog();
                                mView.showNoData();
                            }
                        }else{
                            mView.hideProgressDialog();
                            mView.showNoData();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showContentFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Second half of the group-buy load. Its clear of mSubscriptions only drops the group request
     * that is calling it. Unlike getGoodById it sends no banner request. storeId is used as given;
     * the checks only require that a current store with an id exists.
     */
    private void queryGoodDetail(String productId,String storeId){
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        unsubscribe();
        Subscription subscription = mDataRepository.getProductDetailsById(storeId,productId)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<StoreProductDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<StoreProductDetailsDTO> storeProductDetailsDTO) {
                        super.onNext(storeProductDetailsDTO);
                        if (storeProductDetailsDTO != null  && storeProductDetailsDTO.getData() != null) {
                            mStoreProductDetailsDTO = storeProductDetailsDTO.getData();
                            doOption();
                            mView.showContent(storeProductDetailsDTO.getTimestamp());
                            queryComment();
                            queryShoppingCarNum();
                        } else {
                            mView.hideProgressDialog();
                            mView.showNoData();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        mView.showContentFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * For flash-sale products, asks the server whether the member may buy, passing the record id,
     * activity id and product id. checkQualificationView is called only on success; errors other
     * than token-invalid show the message instead. Other products skip the request and call the
     * view at once.
     */
    @Override
    public void checkQualification(SourceEnum scourceEnum) {
        if(activityProduct == null){
            mView.checkQualificationView(scourceEnum);
            return;
        }
        Subscription subscription = mDataRepository.checkQualification(activityProduct.getId(),activityProduct.getActivityId(),activityProduct.getProductId())
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String msg) {
                        super.onNext(msg);
                        mView.checkQualificationView(scourceEnum);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public StoreProductDetailsDTO getData() {
        return mStoreProductDetailsDTO;
    }

    @Override
    public TeamBuyingDetailsDTO getSpellGroupData() {
        return mTeamBuyingDetailsDTO;
    }

    /**
     * Returns the live list, not a copy, so the view sees later appends from queryComment.
     */
    @Override
    public List<ProductCommentDTO> getCommentList() {
        return productCommentDTOList;
    }

    @Override
    public List<ProductLabelDTO> getLabelList() {
        return productLabelDTOList;
    }

    @Override
    public List<ProductPropertyDTO> getPropertyList() {
        return productPropertyDTOList;
    }

    @Override
    public List<String> getBannerList() {
        return bannerList;
    }

    @Override
    public List<DetailsProductPictureDTO> getImageDetailList() {
        return imageDetailList;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * Requests comments for goodId, stores the total record count, appends the records and then
     * tells the view. Success and error both continue to queryByIsSpellGroup, and that step ends
     * the detail load's progress dialog.
     */
    @Override
    public void queryComment() {
        Subscription subscription = mDataRepository.queryProductComments(new Integer(1),new Integer(5),
                goodId,null,"true",null,null,null)
                .map(new ServerResponseFunc<PageResultProductCommentDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultProductCommentDTO>() {
                    @Override
                    public void onNext(PageResultProductCommentDTO pageResultProductCommentDTO) {
                        super.onNext(pageResultProductCommentDTO);
                        if(pageResultProductCommentDTO != null){
                            if(pageResultProductCommentDTO.getRecordCount() != null){
                                commentCount = pageResultProductCommentDTO.getRecordCount();
                            }
                            if(pageResultProductCommentDTO.getRecords()!= null){
                                // Records are appended, so a second load on the same presenter
                                // adds to the earlier list.
                                productCommentDTOList.addAll(pageResultProductCommentDTO.getRecords());
                            }
                        }
                        mView.showComment();
                        queryByIsSpellGroup();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        queryByIsSpellGroup();
                    }
                });
        mSubscriptions.add(subscription);
    }
    /**
     * Last step of the detail chain. Group-buy products load their open groups, and that callback
     * hides the dialog; every other product hides it here.
     */
    private void queryByIsSpellGroup(){
        if(isSpellGroup()){
            querySpellGrouping(false);
        }else{
            mView.hideProgressDialog();
        }
    }

    @Override
    public void queryShoppingCarNum() {
        if(getDeliveryProduct() == null){
            mView.showShoppingCarPoint(MainActivity.SHOPPING_CAR_PRODUCT_NUM);
        }else{
            queryBaseDistributionFeeDTO();
        }
    }

    /**
     * Loads the open groups for a group-buy product and recomputes each group's remaining seconds
     * against server time, then sorts and keeps the lists for the view. Clearing mSubscriptions
     * here cancels anything the detail load still has pending, such as the banner or fee request.
     * It needs the current store id and a group detail with a valid productId; otherwise it
     * returns after the optional dialog.
     */
    @Override
    public void querySpellGrouping(boolean showProgress) {
        if(showProgress){
            mView.showProgressDialog();
        }
        unsubscribe();
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId().toString() == null) {
            return;
        }
        String storeId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        if(getSpellGroupData() == null || !TextUtil.isValid(getSpellGroupData().getProductId())){
            return;
        }
        String productId = getSpellGroupData().getProductId();
        // new Long throws NumberFormatException, outside the subscriber, when the store id,
        // product id or goodId is not a whole number.
        Subscription subscription = mDataRepository.getProductSpellingGroup(new Long(storeId),new Long(productId),new Long(goodId))
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<List<TeamBuyingDetailsDTO>> teamBuyingDetailsDTOResponse) {
                        super.onNext(teamBuyingDetailsDTOResponse);
                        // The wrapper's server timestamp is the reference, so remaining time does
                        // not depend on the device clock.
                        Date serverTime = new Date(teamBuyingDetailsDTOResponse.getTimestamp());
                        List<TeamBuyingDetailsDTO> list = teamBuyingDetailsDTOResponse.getData();
                        if (list != null) {
                            for (TeamBuyingDetailsDTO teamBuyingDetailsDTO : list){
                                try {
                                    if(TextUtils.isEmpty(teamBuyingDetailsDTO.getDuration()) || TextUtils.isEmpty(teamBuyingDetailsDTO.getOpenTeamTime())){
                                        continue;
                                    }
                                    long duration = new Long(teamBuyingDetailsDTO.getDuration());//拼团剩余时间
                                    long openTeamTime = DateUtil.stringToLong(teamBuyingDetailsDTO.getOpenTeamTime(),"yyyy-MM-dd HH:mm:ss");
                                    long mServerCurrentTime = serverTime.getTime()/1000;
                                    // duration is in seconds and openTeamTime in milliseconds,
                                    // hence the divisions by 1000. Example: a group opened at
                                    // second 1,000 with duration 3,600 has a deadline of 4,600.
                                    long mOpenTeamTime = openTeamTime/1000+duration;

                                    long endTime = 0;
                                    if(teamBuyingDetailsDTO.getEndTime() != null){
                                        endTime = teamBuyingDetailsDTO.getEndTime().getTime()/1000;
                                    }
                                    // An end time earlier than that deadline caps it. Example:
                                    // deadline 4,600 with end time 4,000 gives 4,000. An end time
                                    // of 0 means none was given, so no cap is applied.
                                    if(endTime != 0 && endTime < mOpenTeamTime){
                                        mOpenTeamTime = endTime;
                                    }
                                    // Duration is rewritten to the seconds left only when the
                                    // deadline is still ahead of server time. Server second 3,000
                                    // against deadline 4,000 gives "1000". Otherwise the duration
                                    // becomes "0".
                                    if(mServerCurrentTime < mOpenTeamTime){
                                        teamBuyingDetailsDTO.setDuration((mOpenTeamTime-mServerCurrentTime)+"");
                                    }else{
                                        teamBuyingDetailsDTO.setDuration("0");
                                    }
                                } catch (ParseException e1) {
                                    // A bad open time skips the rewrite and leaves that entry's
                                    // duration as received.
                                    e1.printStackTrace();
                                }
                            }
                        }
                        // Nothing changes when the list is null or no group detail was loaded; the
                        // dialog is still hidden below.
                        if (list != null && mTeamBuyingDetailsDTO != null) {
                            // For OLDBELTNEW groups the shown list is emptied and the full list is
                            // left as it was.
                            if(mTeamBuyingDetailsDTO.getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW){
                                spellGroupingBeanList.clear();
                            }else{
                                // sortList drops expired entries before both lists are refilled
                                // from the result.
                                sortList(list);
                                spellGroupingBeanList.clear();
                                mSpellGroupingBeanList.clear();
                                mSpellGroupingBeanList.addAll(list);
                                // At most two entries are shown. Example: a list of five puts
                                // entries 0 and 1 on display and keeps all five in
                                // mSpellGroupingBeanList.
                                if(list.size() <= 2 && list.size() > 0){
                                    spellGroupingBeanList.addAll(list);
                                }else if(list.size() > 2){
                                    spellGroupingBeanList.addAll(list.subList(0,2));
                                }
                            }
                            mView.showSpellGrouping();
                        }
                        mView.hideProgressDialog();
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
     * Removes groups with no duration and takes one second off every remaining duration. It then
     * drops any group whose whole-second value is zero or less and sorts the rest by joined
     * members, most first. Example: durations "1", "30" and "" give removed, "29" and removed. It
     * changes and reorders the list it is given.
     */
    private void sortList(List<TeamBuyingDetailsDTO> list){
        Iterator<TeamBuyingDetailsDTO> iterator = list.iterator();
        while(iterator.hasNext()){
            TeamBuyingDetailsDTO teamBuyingDetailsDTO = iterator.next();
            if(TextUtils.isEmpty(teamBuyingDetailsDTO.getDuration())){
                iterator.remove();
                continue;
            }
            // BigDecimal keeps fractions and intValue below truncates them. Example: "0.5" becomes
            // "-0.5", truncates to 0 and is removed.
            teamBuyingDetailsDTO.setDuration(new BigDecimal(teamBuyingDetailsDTO.getDuration()).subtract(new BigDecimal(1))+"");
            if((new BigDecimal(teamBuyingDetailsDTO.getDuration())).intValue() <= 0){
                iterator.remove();
            }
        }
        Collections.sort(list, new Comparator<TeamBuyingDetailsDTO>() {
            @Override
            public int compare(TeamBuyingDetailsDTO o1, TeamBuyingDetailsDTO o2) {
                // Null member counts are written back as 0 on the objects themselves. Example:
                // counts 3, null and 5 sort to 5, 3, 0, with ties compared as equal.
                if(o1.getJoinMemberCount() == null){
                    o1.setJoinMemberCount(new Integer(0));
                }
                if(o2.getJoinMemberCount() == null){
                    o2.setJoinMemberCount(new Integer(0));
                }
                if(o2.getJoinMemberCount().intValue() > o1.getJoinMemberCount().intValue()){
                    return 1;
                }else if(o2.getJoinMemberCount().equals(o1.getJoinMemberCount())){
                    return 0;
                }else{
                    return -1;
                }
            }
        });
    }

    @Override
    public List<TeamBuyingDetailsDTO> getSpellGroupingData() {
        return spellGroupingBeanList;
    }

    @Override
    public List<TeamBuyingDetailsDTO> getMSpellGroupingData() {
        return mSpellGroupingBeanList;
    }

    @Override
    public Map<String, ImageView> getViewsMap() {
        return viewMap;
    }

    /**
     * Drops the detail objects and every list so they can be collected. Afterwards the list
     * getters return null, and callbacks that append to those lists would dereference null, so no
     * request may still deliver after this call. newMbrActivityProduct, the delivery product,
     * goodId and the flags are kept.
     */
    @Override
    public void clearDataReference() {
        if(activityProduct != null){
            activityProduct = null;
        }
        if(mStoreProductDetailsDTO != null){
            mStoreProductDetailsDTO = null;
        }
        if(mTeamBuyingDetailsDTO != null){
            mTeamBuyingDetailsDTO = null;
        }
        if(mAdvanceSellActivityDetailsDTO != null){
            mAdvanceSellActivityDetailsDTO = null;
        }
        if(productPropertyDTOList != null){
            productPropertyDTOList = null;
        }
        if(productCommentDTOList != null){
            productCommentDTOList = null;
        }
        if(productLabelDTOList != null){
            productLabelDTOList = null;
        }
        if(bannerList != null){
            bannerList = null;
        }
        if(imageDetailList != null){
            imageDetailList = null;
        }
        if(mSpellGroupingBeanList != null){
            mSpellGroupingBeanList = null;
        }
        if(spellGroupingBeanList != null){
            spellGroupingBeanList = null;
        }
    }

    /**
     * Asks whether the member counts as new and passes the answer, together with the group id and
     * leader record id, to the view; the ids are only carried through.
     */
    @Override
    public void canJoinNewMbrGroup(String groupId,String groupLeaderRecordId){
        Subscription subscription = mDataRepository.isNewMbr()
                .map(new ServerResponseFunc<Boolean>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        mView.canJoinNewMbrGroup(result,groupId,groupLeaderRecordId);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public DeliveryLimitCateProductBean getDeliveryProduct() {
        return mDeliveryProductBean;
    }

    /**
     * Requires a logged-in member. It sends the current store id, or an empty id when there is no
     * store, and hands the whole response to the view.
     */
    @Override
    public void queryDeliveryShoppingCart() {
        if (mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null) {
            return;
        }
        String storeId = StoreDTOUtils.getInstance().getStoreDTO() != null ? StoreDTOUtils.getInstance().getStoreDTO().getId().toString() : "";
        Subscription subscription = mDataRepository.queryDeliveryShoppingCartV2(storeId)
                .map(new ServerResponseFunc<QueryDeliveryShoppingCartV2Response>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryDeliveryShoppingCartV2Response>() {
                    @Override
                    public void onNext(QueryDeliveryShoppingCartV2Response response) {
                        mView.queryDeliveryShoppingCartSuccess(response);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Wraps the product with the current store id, which is empty without a store. While the
     * request runs the create button is disabled and the dialog shown, and doAfterTerminate undoes
     * both after success or error.
     */
    @Override
    public void addToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product) {
        String storeId = StoreDTOUtils.getInstance().getStoreDTO() != null ? StoreDTOUtils.getInstance().getStoreDTO().getId().toString() : "";
        AddGoodsToDeliveryShoppingCartRequest request  = new AddGoodsToDeliveryShoppingCartRequest(product,storeId);
        Subscription subscription = mDataRepository.addGoodsToDeliveryShoppingCart(request)
                .map(new ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->{
                    mView.enableCreateBtn(false);
                    mView.showProgressDialog();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    mView.enableCreateBtn(true);
                    mView.hideProgressDialog();
                })
                .subscribe(new RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    @Override
                    public void onNext(UpdateGoodsToDeliveryShoppingCartResponse response) {
                        mView.addToDeliveryShoppingCartSuccess(response);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same flow as addToDeliveryShoppingCart but against the update endpoint. The subscribeOn(main
     * thread) after doOnSubscribe makes the button and dialog calls run on the main thread, while
     * the request itself stays on io.
     */
    @Override
    public void updateToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product) {
        String storeId = StoreDTOUtils.getInstance().getStoreDTO() != null ? StoreDTOUtils.getInstance().getStoreDTO().getId().toString() : "";
        AddGoodsToDeliveryShoppingCartRequest request  = new AddGoodsToDeliveryShoppingCartRequest(product,storeId);
        Subscription subscription = mDataRepository.updateGoodsToDeliveryShoppingCart(request)
                .map(new ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(()->{
                    mView.enableCreateBtn(false);
                    mView.showProgressDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                    mView.enableCreateBtn(true);
                    mView.hideProgressDialog();
                })
                .subscribe(new RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
                    @Override
                    public void onNext(UpdateGoodsToDeliveryShoppingCartResponse response) {
                        mView.updateToDeliveryShoppingCartSuccess(response);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
    //移除选中商品
    @Override
    public void removeShoppingCartItemByProductIds(String ids) {
        // ids is passed on as given; the reply body is ignored and only success is reported to the
        // view.
        Subscription subscription = mDataRepository.removeShoppingCartItemByProductIds(ids)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mView.removeShoppingCartItemByProductIdsSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public DistributionFeeDTO getBaseDistributionFeeDTO() {
        return mDataRepository.getDistributionFeeDTO();
    }

    /**
     * A null reply is ignored. Errors get only RxSubscriber's own handling, with no message from
     * this method.
     */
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
                        if (distributionFeeDTO != null) {
                            mDataRepository.saveDistributionFeeDTO(distributionFeeDTO);
                            mView.getBaseDistributionFeeDTOSuccess();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Copies the current detail into the view lists. Non-empty picture urls become banner entries,
     * and detail pictures, labels and properties are appended. Nothing is cleared first, so the
     * lists grow when a load completes twice.
     */
    private void doOption(){
        if(mStoreProductDetailsDTO.getProductPictures() != null){
            for(DetailsProductPictureDTO detailsProductPictureDTO : mStoreProductDetailsDTO.getProductPictures()){
                if(!TextUtils.isEmpty(detailsProductPictureDTO.getUrl())){
                    bannerList.add(detailsProductPictureDTO.getUrl());
                }
            }
        }
        if(mStoreProductDetailsDTO.getProductDetails() != null){
            imageDetailList.addAll(mStoreProductDetailsDTO.getProductDetails());
        }
        if (mStoreProductDetailsDTO.getLabels() != null){
            productLabelDTOList.addAll(mStoreProductDetailsDTO.getLabels());
        }
        if (mStoreProductDetailsDTO.getProductProperties()!= null){
            productPropertyDTOList.addAll(mStoreProductDetailsDTO.getProductProperties());
        }
    }

    /**
     * With no logged-in user the product goes to the local cart; otherwise it goes to the server
     * cart.
     */
    @Override
    public void addToShoppingCar() {
        if(mDataRepository.getUser() == null){// 是否登录状态
            addProductToLocalCar();
        } else {
            shoppingCarAdd();
        }
    }

    /**
     * 将商品添加本地购物车
     */
    private void addProductToLocalCar() {
        // Does nothing before a detail is loaded. Otherwise it picks the mart cart for
        // distribution products and the product cart for the rest, and sets that cart's store id.
        if(mStoreProductDetailsDTO == null){
            return;
        }
        LocalShoppingCar localShoppingCar = null;
        if(mDataRepository.getLocalShoppingCar() != null){
            localShoppingCar = mDataRepository.getLocalShoppingCar();
        }else{
            localShoppingCar = new LocalShoppingCar();
        }
        // The items are copied into a new list, which setItems writes back below.
        List<ProductShoppingCartItemDTO> items = new ArrayList<>();
        if(mStoreProductDetailsDTO.getBusiness() != null && mStoreProductDetailsDTO.getBusiness() == Business.DISTRIBUTION){
            if(getMartStore() != null){
                localShoppingCar.setStoreId(getMartStore().getId().toString());
            }
            if(localShoppingCar.getMartShoppingCartDTO().getItems()!= null){
                items.addAll(localShoppingCar.getMartShoppingCartDTO().getItems());
            }
        }else{
            if(StoreDTOUtils.getInstance().getStoreDTO() != null){
                localShoppingCar.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
            if(localShoppingCar.getProductShoppingCartDTO().getItems() != null){
                items.addAll(localShoppingCar.getProductShoppingCartDTO().getItems());
            }
        }
        // Raises the count by one when the product is present; otherwise appends the detail's cart
        // item once, on the last pass. Example: items [A, B] and adding C gives no match at i = 0,
        // and at i = 1 C is appended; the loop then stops because l stays 2. Adding A instead
        // raises A's count by one.
        if(items.size() > 0){
            for(int i = 0,l=items.size();i<l;i++){
                if(items.get(i).getProductId().equals(mStoreProductDetailsDTO.getId())){
                    items.get(i).setProductNum(items.get(i).getProductNum().add(new BigDecimal(1)));
                    break;
                }else{
                    if(i == items.size()-1){
                        items.add(mStoreProductDetailsDTO.getProductShoppingCartItem());
                    }
                }
            }
        }else{
            items.add(mStoreProductDetailsDTO.getProductShoppingCartItem());
        }

        // The saved tab matches the cart that was written: DISTRIBUTION or RETAIL.
        if(mStoreProductDetailsDTO.getBusiness() != null && mStoreProductDetailsDTO.getBusiness() == Business.DISTRIBUTION){
            localShoppingCar.getMartShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
        }else{
            localShoppingCar.getProductShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.RETAIL);
        }
        mDataRepository.saveLocalShoppingCar(localShoppingCar);
        // Posts the add event and refreshes the badge, as the server path does after success.
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
        queryShoppingCarNum();
    }

    /**
     * Adds one unit to the server cart. It sends the new-member activity id when present, and the
     * grab activity id from the detail's activity product, which getGoodById attached. The store
     * is the mart store for distribution products and the current store otherwise; when neither
     * exists no store id is set. It does nothing without a loaded detail.
     */
    public void shoppingCarAdd() {
        if (mStoreProductDetailsDTO == null){
            return;
        }
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        InsertMealShoppingItem insertMealShoppingItem = new InsertMealShoppingItem();
        insertMealShoppingItem.setCount(new Integer(1));
        insertMealShoppingItem.setProductId(mStoreProductDetailsDTO.getId());
        if(newMbrActivityProduct != null && newMbrActivityProduct.getActivityId() != null){
            insertMealShoppingItem.setNewmbrActivityId(newMbrActivityProduct.getActivityId());
        }
        if (mStoreProductDetailsDTO.getActivityProduct() != null && mStoreProductDetailsDTO.getActivityProduct().getActivityId() != null){
            insertMealShoppingItem.setGrabActivityId(mStoreProductDetailsDTO.getActivityProduct().getActivityId());
        }
        lists.add(insertMealShoppingItem);
        insertMealShoppingItemDTO.setLists(lists);
        if(mStoreProductDetailsDTO.getBusiness() != null && mStoreProductDetailsDTO.getBusiness() == Business.DISTRIBUTION){
            if(getMartStore() != null){
                insertMealShoppingItemDTO.setStoreId(getMartStore().getId().toString());
            }
        }else{
            if(StoreDTOUtils.getInstance().getStoreDTO() != null){
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
        }
        Subscription subscription = mDataRepository.cateringsShoppingCartCreate(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // Reads the business from the detail when the reply arrives, to choose
                        // which tab is saved.
                        if(mStoreProductDetailsDTO.getBusiness() != null && mStoreProductDetailsDTO.getBusiness() == Business.DISTRIBUTION){
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        }else{
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                        queryShoppingCarNum();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads member info and passes it, with the group ids, to the view; a null reply is dropped.
     * Its subscription is not kept in mSubscriptions, so unsubscribe does not cancel it. Every
     * error, token-invalid included, shows a toast.
     */
    @Override
    public void getMbrInfo(String groupId,String groupLeaderRecordId) {
        mDataRepository.getMbrInfo()
                .map(new ServerResponseFunc<MbrInfoResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MbrInfoResponse>() {
                    @Override
                    public void onNext(MbrInfoResponse mbrInfoResponse) {
                        super.onNext(mbrInfoResponse);
                        if(mbrInfoResponse != null){
                            mView.updatembrInfo(mbrInfoResponse,groupId,groupLeaderRecordId);
                        }
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ToastShowUtils.getInstance().showToastErrorMsg(ex.message);
                    }
                });
    }

    /**
     * Shows the dialog before the store check and never hides it; the detail load chain does that.
     * It requests banners of the given type for the current store and passes the list to
     * disPlayBanner.
     */
    @Override
    public void getBannerList(BannerType bannerType){
        mView.showProgressDialog();
        if(StoreDTOUtils.getInstance().getStoreDTO() == null){
            return;
        }
        if(StoreDTOUtils.getInstance().getStoreDTO().getId() == null){
            return;
        }
        Subscription subscription = mDataRepository.queryBanner(bannerType.toString(),StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> bannerDTOS) {
                        super.onNext(bannerDTOS);
                        mView.disPlayBanner(bannerDTOS);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(ex.code!=RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }
}
