/*
 * Runs the home screen: it locates the user, settles on a store, and then loads the content for
 * that store step by step. Banners come first; once the home banners arrive it loads the store's
 * activities, and those can start grab and team-buying lookups and a per-second countdown that
 * calls refresh when it reaches zero. It also handles daily sign-in, adding products to either a
 * local cart for guests or the server cart for logged-in users, and the delayed popup requests.
 * Every network request is added to one CompositeSubscription, and unsubscribe stops the countdown
 * and cancels them all.
 */
package com.talromex.newretail.module.main.home;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Advertisement;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventQueryStoreListSuccess;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryNewMbrPopUpResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ActivityDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.InsertMealShoppingItem;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.MemberSigninDTO;
import com.talromex.newretail.model.swagger.PageResultGrabActivityDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;
import com.talromex.newretail.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Talks to the view only through HomeContract.View. Store-specific requests read the current store
 * from the StoreDTOUtils singleton each time instead of keeping their own copy.
 */
public class HomePresenter implements HomeContract.Presenter {
    /**
     * The view is fixed at construction, and each callback below writes to it on the Android main
     * thread.
     */
    private final HomeContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Every request subscription goes here so one clear() in unsubscribe can cancel them together.
     * The countdown timer is kept apart in the subscribe field.
     */
    private CompositeSubscription mSubscriptions;
    List<StoreProductDTO> mHotProductList = new ArrayList<>();
    /**
     * getAdsenseData returns this same instance. queryAdsense clears and refills it in place, so a
     * reference the view already holds keeps showing current data. Grab and team-buying results
     * fill its elements later, after the request finishes.
     */
    List<ActivityDTO> activityDTOList = new ArrayList<>();
    /**
     * Stays null until a location callback arrives or setLatLng is called. A null location in the
     * callback leaves the old value in place.
     */
    LatLng mLatLng;

    /**
     * The constructor registers this presenter with the view, so the view can call back as soon as
     * injection finishes.
     */
    @Inject
    HomePresenter(DataRepository dataRepository, HomeContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();

        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }


    /**
     * Shows a progress dialog that each of the three callbacks hides. When the store list
     * succeeds, it starts the chain banners, then adsense, then grab and team-buying.
     */
    @Override
    public void prepareInitData() {
        mView.showProgressDialog();
        StoreListQueryRank storeListQueryRank = new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCallBackListener() {
            @Override
            public void locationSucceed(AMapLocation location) {
                mView.hideProgressDialog();
                // A null location hides the dialog without touching mLatLng or the view's location
                // display.
                if (location != null) {
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mView.showLocation(location);
                }
            }

            @Override
            public void onSucceed(List<StoreDTO> data) {
                mView.hideProgressDialog();
                // The store shown is the one held by StoreDTOUtils, not an element of data. The
                // query is expected to have set it before this callback runs.
                if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                    mView.disPlayStore(StoreDTOUtils.getInstance().getStoreDTO());
                }
                // Posted before any dialog or banner work, so other screens waiting for the store
                // list can react at once.
                EventBus.getDefault().post(new EventQueryStoreListSuccess());
                if (Constant.IS_SHOW_NEARBY_STORE) {
                    mView.showNearbyStoresDialog(data);
                }

                // getBannerList returns without a request when no store with an id is selected. In
                // that case adsense is never loaded from here.
                getBannerList(BannerType.HOME);
            }

            @Override
            public void onFailure(String msg) {
                mView.hideProgressDialog();
                mView.showErrorMessage(msg, R.string.empty);
            }
        });
        storeListQueryRank.getStoreListForLocation(true);
    }

    /**
     * Fetches the function-entry images of type JIN_GANG. The common request chain unwraps the
     * server response, turns failures into an ApiException that reaches onError, runs the call on
     * the io scheduler and delivers results on the main thread.
     */
    @Override
    public void queryHomeFunction() {
        Subscription subscription = mDataRepository
                .getHomeFunctionImage(HomeFunctionImageDTO.FunctionType.JIN_GANG.toString())
                .map(new ServerResponseFunc<List<HomeFunctionImageDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HomeFunctionImageDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<HomeFunctionImageDTO>>() {
                    @Override
                    public void onNext(List<HomeFunctionImageDTO> data) {
                        super.onNext(data);
                        if (data != null) {
                            // Sorts ascending by order number. A null order number is first
                            // written back into the element as 0, so the DTOs are changed in
                            // place; for example, orders null, 3, 1 become 0, 1, 3 in that
                            // sequence.
                            Collections.sort(data, new Comparator<HomeFunctionImageDTO>() {
                                @Override
                                public int compare(HomeFunctionImageDTO i, HomeFunctionImageDTO j) {
                                    if (i.getOrderNumber() == null) {
                                        i.setOrderNumber(0);
                                    }
                                    if (j.getOrderNumber() == null) {
                                        j.setOrderNumber(0);
                                    }
                                    return i.getOrderNumber().compareTo(j.getOrderNumber());
                                }
                            });
                        }
                        // Called even when data is null, so the view must handle a null list.
                        mView.shoModule(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Passes null on failure as well, so the view gets a chance to clear its
                        // module area. No message is shown for TOKEN_INVALID.
                        mView.shoModule(null);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Stops the countdown first so an old grab timer cannot keep ticking against data about to be
     * replaced. The countdown also calls this method when it reaches zero.
     */
    @Override
    public void refresh() {
        stopTimer();
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            mView.disPlayStore(StoreDTOUtils.getInstance().getStoreDTO());
        }
        getBannerList(BannerType.HOME);

        queryHomeFunction();

        // The popup request of type 6 runs only when both a user and its member record are
        // present.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null) {
            getPop(6);
        }
    }

    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    /**
     * Needs a current store with a non-null id; otherwise it returns silently and nothing further
     * in the chain runs.
     */
    @Override
    public void getBannerList(BannerType bannerType) {
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }

        Subscription subscription = mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BannerDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> data) {
                        super.onNext(data);
                        if (data != null) {
                            // Home banners go to the carousel and then trigger the adsense
                            // request. Every other banner type is treated as a single
                            // advertisement. A null data list does neither, so adsense is not
                            // loaded on that path.
                            switch (bannerType) {
                                case HOME:
                                    mView.disPlayBanner(data);
                                    queryAdsense();
                                    break;
                                default:
                                    disPlayAdvertisement(data, bannerType);
                                    break;
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }

                        // Loads adsense even after a failed banner request, for any banner type,
                        // so the activity area still fills when banners fail.
                        queryAdsense();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Looks only at the first banner. Empty or null lists, a null first element and a null type
     * are ignored.
     */
    private void disPlayAdvertisement(List<BannerDTO> bannerDTOList, BannerType bannerType) {
        if (bannerDTOList == null||bannerDTOList.size()<=0||bannerDTOList.get(0)==null||bannerType == null){
            return;
        }
        switch (bannerType) {
            case PROMOTIONADSENSE:
                isShowPromotion(bannerDTOList.get(0));
                break;
            case LOGIN_DONATE_COUPON_ADSENSE:
                isShowReceiveCouponDialog(bannerDTOList.get(0));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a promotion at most once per phone and banner. The key is the member mobile (empty for
     * guests) joined with the banner id; for mobile "A" and id 7 the key is "A7". A key equal to
     * the stored one shows nothing.
     */
    private void isShowPromotion(BannerDTO bannerDTO) {
        String tel = "";
        if (getLoginInfo() != null && getLoginInfo().getMember() != null && getLoginInfo().getMember().getMobile() != null) {
            tel = getLoginInfo().getMember().getMobile();
        }

        if (!TextUtils.isEmpty(mDataRepository.getAdvertisementId()) && mDataRepository.getAdvertisementId().equals(tel + bannerDTO.getId())) {

        } else {
            // The key is saved before the link is checked, so a banner whose link turns out
            // invalid is still marked as seen.
            mDataRepository.setAdvertisementId(tel + bannerDTO.getId());

            String actionUrl = null;
            // Switching on an enum needs a non-null link type. URL banners act on the link and
            // PRODUCT banners on the product id; any other type leaves actionUrl null, and no
            // dialog is shown.
            switch (bannerDTO.getLinkType()) {
                case URL:
                    actionUrl = bannerDTO.getLink();
                    break;
                case PRODUCT:
                    actionUrl = bannerDTO.getProductId();
                    break;
                default:
                    break;
            }
            if (TextUtil.isValid(actionUrl)) {
                mView.showAdvertisementDialog(new Advertisement(Advertisement.AdvertisementType.ONLINE, bannerDTO.getLinkType(), bannerDTO.getPictureUrl(), actionUrl));
            }
        }
    }

    /**
     * Shows the coupon dialog unless the stored receive-coupon date equals today. The date is not
     * written here, and getReceiveCouponDate must not return null.
     */
    private void isShowReceiveCouponDialog(BannerDTO bannerDTO) {

        if (!mDataRepository.getReceiveCouponDate().equals(DateUtil.getTodayDate())) {

            mView.showReceiveCouponDialog(new Advertisement(Advertisement.AdvertisementType.ONLINE, bannerDTO.getLinkType(), bannerDTO.getPictureUrl(), bannerDTO.getDonateCouponActivityIds()));
        }
    }

    /**
     * Sorts newest first by createTime. For example, 10:00 sorts before 09:00 because the larger
     * millisecond value returns -1. A parse failure leaves that time at 0, and if either
     * createTime is empty the first argument is put first.
     */
    private List<BannerDTO> sortBannerDTO(List<BannerDTO> bannerDTOList) {
        Collections.sort(bannerDTOList, new Comparator<BannerDTO>() {
            @Override
            public int compare(BannerDTO bannerDTO1, BannerDTO bannerDTO2) {
                if (!TextUtils.isEmpty(bannerDTO1.getCreateTime()) && !TextUtils.isEmpty(bannerDTO2.getCreateTime())) {
                    long bannerDTO1CreateTime = 0;
                    long bannerDTO2CreateTime = 0;
                    try {
                        bannerDTO1CreateTime = DateUtil.stringToLong(bannerDTO1.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                        bannerDTO2CreateTime = DateUtil.stringToLong(bannerDTO2.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (bannerDTO1CreateTime > bannerDTO2CreateTime) {
                        return -1;
                    } else if (bannerDTO1CreateTime == bannerDTO2CreateTime) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }

            }
        });

        return bannerDTOList;
    }

    /**
     * Needs a selected store whose id is non-null, because the id is converted to a string without
     * a check. The view's hot-product section is shown after every outcome, success or failure.
     */
    @Override
    public void queryAdsense() {
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }

        Subscription subscription = mDataRepository.queryStoreActivity(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<ActivityDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ActivityDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ActivityDTO>>() {
                    @Override
                    public void onNext(List<ActivityDTO> data) {
                        super.onNext(data);
                        if (data != null) {
                            activityDTOList.clear();
                            // Sorting by order number, with null treated as 0, comes before the
                            // lookups so the positions given to dealWithGrabAndGroup match the
                            // order the view displays.
                            Collections.sort(data, new Comparator<ActivityDTO>() {
                                @Override
                                public int compare(ActivityDTO i, ActivityDTO j) {
                                    if (i.getOrderNumber() == null) {
                                        i.setOrderNumber(0);
                                    }
                                    if (j.getOrderNumber() == null) {
                                        j.setOrderNumber(0);
                                    }
                                    return i.getOrderNumber().compareTo(j.getOrderNumber());
                                }
                            });
                            activityDTOList.addAll(data);

                            // Starts the grab and team-buying requests. Their results arrive after
                            // disPlayAdsense and update single positions through the view.
                            dealWithGrabAndGroup(data);

                            // Swaps in promotion prices before the view first draws the products.
                            addPromotionPrice1(data);

                            mView.disPlayAdsense();
                        } else {
                            // A null response still clears earlier activities and redraws, so
                            // stale adsense from another store is not left on screen.
                            activityDTOList.clear();
                            mView.disPlayAdsense();
                        }

                        mView.showHotProduct();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }

                        mView.showHotProduct();
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public List<StoreProductDTO> getHotProduct() {
        return mHotProductList;

    }

    @Override
    public MemberLoginResponse getLoginInfo() {
        return mDataRepository.getUser();
    }

    @Override
    public List<ActivityDTO> getAdsenseData() {
        return activityDTOList;
    }

    /**
     * Performs the daily sign-in. On success, when days and score are both present, it shows them
     * and sets MainActivity.TO_MINE_IS_REFRESH so that screen reloads.
     */
    @Override
    public void sign() {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.getSign()
                .map(new ServerResponseFunc<MemberSigninDTO>())
                .onErrorResumeNext(new HttpResponseFunc<MemberSigninDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MemberSigninDTO>() {
                    @Override
                    public void onNext(MemberSigninDTO data) {
                        super.onNext(data);
                        mView.hideProgressDialog();
                        if (data == null) {
                            return;
                        }
                        if (data.getDaysCount() != null && data.getScore() != null) {
                            mView.showSign(false, data.getDaysCount().toString(), data.getScore().toString());

                            MainActivity.TO_MINE_IS_REFRESH = true;
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // For code 20010 the score is cut from the message: the part after the
                        // first ':' with its first and last characters removed. For example,
                        // "x:[5]" gives "5". It is shown with the first argument true and no day
                        // count.
                        if (e.code == 20010) {

                            String message = e.message;
                            if (message == null) {
                                return;
                            }
                            String[] parts = message.split(":");
                            if (parts == null) {
                                return;
                            }
                            if (parts.length < 2) {
                                return;
                            }
                            if (parts[1] == null) {
                                return;
                            }
                            // The second part must be at least two characters long, or substring
                            // throws.
                            String score = parts[1].substring(1, parts[1].length() - 1);

                            mView.showSign(true, score, null);

                        } else if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Guests, meaning no stored user, get the local cart; logged-in users get the server cart. A
     * non-null product takes precedence over the grab product.
     */
    @Override
    public void addProductToCar(StoreProductDTO product, GrabActivityProductDTO grabActivityProductDTO) {
        if (mDataRepository.getUser() == null) {
            if (product != null) {
                addProductToLocalCar(product);
            } else {
                addGrabProductToLocalCar(grabActivityProductDTO);
            }
        } else {
            if (product != null) {
                shoppingCarAdd(product);
            } else {
                shoppingCarAddGrab(grabActivityProductDTO);
            }
        }

    }

    @Override
    public LatLng getLatLng() {
        return mLatLng;
    }

    @Override
    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    /**
     * A null grab product goes straight to the view. Otherwise the view is told only after the
     * server check succeeds; on failure it gets an error message instead.
     */
    @Override
    public void checkQualification(View view, GrabActivityProductDTO grabActivityProductDTO) {
        if (grabActivityProductDTO == null) {
            mView.checkQualificationView(view, grabActivityProductDTO);
        } else {
            Subscription subscription = mDataRepository.checkQualification(grabActivityProductDTO.getId(), grabActivityProductDTO.getActivityId(), grabActivityProductDTO.getProductId())
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String data) {
                            super.onNext(data);
                            mView.checkQualificationView(view, grabActivityProductDTO);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (e.code != RxSubscriber.TOKEN_INVALID) {
                                mView.showErrorMessage(e.message, R.string.empty);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * Merges one unit of the product into the locally stored cart. Distribution products go to the
     * mart sub-cart under the mart store's id, and all others go to the regular sub-cart under the
     * current store's id. A matching product id adds 1 to its count; anything else is appended.
     */
    private void addProductToLocalCar(StoreProductDTO product) {
        LocalShoppingCar localShoppingCar;

        if (mDataRepository.getLocalShoppingCar() != null) {
            localShoppingCar = mDataRepository.getLocalShoppingCar();
        } else {
            localShoppingCar = new LocalShoppingCar();
        }

        // A new list is built from the existing items and written back with setItems, so the
        // sub-cart's list is replaced, not appended to.
        List<ProductShoppingCartItemDTO> items = new ArrayList<>();
        if (product != null) {
            if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
                if (getMartStore() != null) {
                    localShoppingCar.setStoreId(getMartStore().getId().toString());
                }

                if (localShoppingCar.getMartShoppingCartDTO().getItems() != null) {
                    items.addAll(localShoppingCar.getMartShoppingCartDTO().getItems());
                }
            } else {
                if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                    localShoppingCar.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
                }

                if (localShoppingCar.getProductShoppingCartDTO().getItems() != null) {
                    items.addAll(localShoppingCar.getProductShoppingCartDTO().getItems());
                }
            }

        } else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                localShoppingCar.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }

            if (localShoppingCar.getProductShoppingCartDTO().getItems() != null) {
                items.addAll(localShoppingCar.getProductShoppingCartDTO().getItems());
            }
        }
        // itemsSize is read before the loop, so an appended item is never visited. For example,
        // with [A, B] and adding C, index 0 misses and index 1 is the last index, so C is added
        // and the loop ends. Adding A instead matches at index 0, raises its count by 1 and
        // breaks.
        if (items.size() > 0) {
            int itemsSize = items.size();
            for (int i = 0; i < itemsSize; i++) {
                if (items.get(i).getProductId().equals(product.getId())) {
                    items.get(i).setProductNum(items.get(i).getProductNum().add(new BigDecimal(1)));
                    break;
                }
                if (i == items.size() - 1) {
                    items.add(product.getProductShoppingCartItem());
                }
            }
        } else {
            items.add(product.getProductShoppingCartItem());
        }


        // Remembers which cart tab, distribution or retail, the view should open, then saves the
        // cart and posts the success event.
        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
            localShoppingCar.getMartShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
        } else {
            localShoppingCar.getProductShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.RETAIL);
        }
        mDataRepository.saveLocalShoppingCar(localShoppingCar);
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
    }

    /**
     * Same merge as addProductToLocalCar, but it matches on the grab item's product id and adds
     * that item's cart entry. The grab activity id plays no part in the match.
     */
    private void addGrabProductToLocalCar(GrabActivityProductDTO product) {
        LocalShoppingCar localShoppingCar;
        if (mDataRepository.getLocalShoppingCar() != null) {
            localShoppingCar = mDataRepository.getLocalShoppingCar();
        } else {
            localShoppingCar = new LocalShoppingCar();
        }

        List<ProductShoppingCartItemDTO> items = new ArrayList<>();
        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
            if (getMartStore() != null) {
                localShoppingCar.setStoreId(getMartStore().getId().toString());
            }

            if (localShoppingCar.getMartShoppingCartDTO().getItems() != null) {
                items.addAll(localShoppingCar.getMartShoppingCartDTO().getItems());
            }
        } else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                localShoppingCar.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }

            if (localShoppingCar.getProductShoppingCartDTO().getItems() != null) {
                items.addAll(localShoppingCar.getProductShoppingCartDTO().getItems());
            }
        }
        if (items.size() > 0) {
            int itemsSize = items.size();
            for (int i = 0; i < itemsSize; i++) {
                if (items.get(i).getProductId().equals(product.getProductId())) {
                    items.get(i).setProductNum(items.get(i).getProductNum().add(new BigDecimal(1)));
                    break;
                }
                if (i == items.size() - 1) {
                    items.add(product.getProductShoppingCartItem());
                }
            }
        } else {
            items.add(product.getProductShoppingCartItem());
        }


        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
            localShoppingCar.getMartShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
        } else {
            localShoppingCar.getProductShoppingCartDTO().setItems(items);
            mDataRepository.saveShoppingTab(Business.RETAIL);
        }
        mDataRepository.saveLocalShoppingCar(localShoppingCar);
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
    }

    /**
     * Sends a single-item request, count 1, to the server cart. The store id comes from the mart
     * store for distribution products and from the current store otherwise; if that store is
     * missing, the id is left unset.
     */
    public void shoppingCarAdd(StoreProductDTO product) {
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();

        InsertMealShoppingItem item;
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        item = new InsertMealShoppingItem();
        item.setCount(new Integer(1));
        item.setProductId(product.getId());
        lists.add(item);
        insertMealShoppingItemDTO.setLists(lists);
        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
            if (getMartStore() != null) {
                insertMealShoppingItemDTO.setStoreId(getMartStore().getId().toString());
            }

        } else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
        }

        Subscription subscription = mDataRepository.cateringsShoppingCartCreate(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    // On success it records the cart tab for the product's business type and posts
                    // the same event the local cart uses.
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        if (product.getBusiness() != null && product.getBusiness() == Business.DISTRIBUTION) {
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        } else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Like shoppingCarAdd, but the item also carries the grab activity id, so the server can link
     * the line to that activity.
     */
    public void shoppingCarAddGrab(GrabActivityProductDTO grabActivityProductDTO) {
        InsertMealShoppingItemDTO insertMealShoppingItemDTO = new InsertMealShoppingItemDTO();
        InsertMealShoppingItem item;
        List<InsertMealShoppingItem> lists = new ArrayList<>();
        item = new InsertMealShoppingItem();
        item.setCount(new Integer(1));
        item.setProductId(grabActivityProductDTO.getProductId());
        item.setGrabActivityId(grabActivityProductDTO.getActivityId());
        lists.add(item);
        insertMealShoppingItemDTO.setLists(lists);
        if (grabActivityProductDTO.getBusiness() != null && grabActivityProductDTO.getBusiness() == Business.DISTRIBUTION) {
            if (getMartStore() != null) {
                insertMealShoppingItemDTO.setStoreId(getMartStore().getId().toString());
            }

        } else {
            if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                insertMealShoppingItemDTO.setStoreId(StoreDTOUtils.getInstance().getStoreDTO().getId().toString());
            }
        }

        Subscription subscription = mDataRepository.cateringsShoppingCartCreate(insertMealShoppingItemDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        if (grabActivityProductDTO.getBusiness() != null && grabActivityProductDTO.getBusiness() == Business.DISTRIBUTION) {
                            mDataRepository.saveShoppingTab(Business.DISTRIBUTION);
                        } else {
                            mDataRepository.saveShoppingTab(Business.RETAIL);
                        }
                        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Stops the countdown, then cancels every pending request. CompositeSubscription.clear leaves
     * the composite usable, so requests made later still work.
     */
    @Override
    public void unsubscribe() {
        stopTimer();
        mSubscriptions.clear();

    }

    /**
     * Only the first GRAB activity and the first TEAMBUYING activity start lookups; later ones of
     * the same type get empty product lists. For example, types [GRAB, NORMAL, GRAB] query
     * position 0 and empty position 2. Both flags are set when the request starts, not when it
     * succeeds, and a null type becomes NORMAL.
     */
    private void dealWithGrabAndGroup(List<ActivityDTO> data) {
        boolean isGrabSuccess = false;
        boolean isTeamBuyingSuccess = false;
        for (int position = 0; position < data.size(); position++) {
            ActivityDTO activityDTO = data.get(position);
            if (activityDTO.getActivityTypeEnum() == null) {
                activityDTO.setActivityTypeEnum(ActivityDTO.ActivityTypeEnum.NORMAL);
            } else if (activityDTO.getActivityTypeEnum() == ActivityDTO.ActivityTypeEnum.GRAB) {
                if (isGrabSuccess) {
                    activityDTO.setGrabActivityProductDTOS(new ArrayList<>());
                } else {
                    queryGrab(activityDTO, position);
                    isGrabSuccess = true;
                }
            } else if (activityDTO.getActivityTypeEnum() == ActivityDTO.ActivityTypeEnum.TEAMBUYING) {
                if (isTeamBuyingSuccess) {
                    activityDTO.setGroupProductList(new ArrayList<>());
                } else {
                    queryTeamBuying(activityDTO, position);
                    isTeamBuyingSuccess = true;
                }

            }
        }
    }

    /**
     * Looks for grab activities for the current store running from today's start to the next day's
     * end, ordered by start time descending. It returns without a request when the store or its id
     * is missing or empty.
     */
    private void queryGrab(ActivityDTO activityDTO, int position) {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO == null) {
            return;
        }
        if (storeDTO.getId() == null) {
            return;
        }
        if (TextUtils.isEmpty(storeDTO.getId().toString())) {
            return;
        }

        String todayStartTime = DateUtil.getTodayStartTime();
        String todayEndTime = DateUtil.getNextDayEndTime();
        String storeId = storeDTO.getId().toString();
        Subscription subscription = mDataRepository.grabActivityQuery(1, 0, GrabActivityDTO.getStartedSecondKillStatus(), todayStartTime, todayEndTime, storeId, Constant.OrderField.start_time.toString(), Constant.OrderDirection.desc.toString())
                .map(new ServerResponseFuncT<PageResultGrabActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<PageResultGrabActivityDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<PageResultGrabActivityDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<PageResultGrabActivityDTO> data) {
                        super.onNext(data);
                        if (data == null) {
                            return;
                        }
                        // getData must be non-null here. An empty record list leaves the activity
                        // and the countdown unchanged.
                        if (data.getData().getRecords() == null || data.getData().getRecords().size() <= 0) {
                            return;
                        }
                        for (GrabActivityDTO grabActivityDTO : data.getData().getRecords()) {
                            if (grabActivityDTO != null && grabActivityDTO.getProducts() != null) {
                                // Only the first STARTED record that has products is used. Its
                                // products and times are copied into the adsense activity at this
                                // position.
                                if (grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
                                    activityDTO.setGrabActivityProductDTOS(grabActivityDTO.getProducts());
                                    activityDTO.setStartTime(grabActivityDTO.getStartTime());
                                    activityDTO.setEndTime(grabActivityDTO.getEndTime());
                                    // Remaining seconds use the response's timestamp, not the
                                    // device clock. For example, end 1,000,000 ms and timestamp
                                    // 940,000 ms give 60. time and mposition are the shared state
                                    // the countdown reads.
                                    time = (grabActivityDTO.getEndTime().getTime() - data.getTimestamp()) / 1000;
                                    mposition = position;
                                    mView.updateGrabView(time, position, true);
                                    // A positive remainder starts the per-second countdown; zero
                                    // or less stops any running one.
                                    if (time > 0) {
                                        startTimer();
                                    } else {
                                        stopTimer();
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Fetches team-buying products for the current store, converting the string id back to a Long.
     * Each result is wrapped as a RecommandProduct flagged as a group item.
     */
    private void queryTeamBuying(ActivityDTO activityDTO, int position) {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO == null) {
            return;
        }
        if (storeDTO.getId() == null) {
            return;
        }
        if (TextUtils.isEmpty(storeDTO.getId().toString())) {
            return;
        }
        String storeId = storeDTO.getId().toString();
        Subscription subscription = mDataRepository.getSpellGroupProduct(new Long(storeId), null)
                .map(new ServerResponseFunc<List<TeamBuyingDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TeamBuyingDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingDTO>>() {
                    @Override
                    public void onNext(List<TeamBuyingDTO> data) {
                        super.onNext(data);
                        List<RecommandProduct> groupProductList = new ArrayList<>();
                        // A null or empty result leaves the activity's group list as it came from
                        // the server, and the view is not updated.
                        if (data != null && data.size() > 0) {
                            for (TeamBuyingDTO teamBuyingDTO : data) {
                                RecommandProduct recommandProduct = new RecommandProduct();
                                recommandProduct.setGroup(true);
                                recommandProduct.setTeamBuyingDTO(teamBuyingDTO);
                                groupProductList.add(recommandProduct);

                            }
                            activityDTO.setGroupProductList(groupProductList);
                            mView.updateTeamBuyingView(position);
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Applies promotion pricing to every activity's product list, and each list must be non-null.
     */
    private void addPromotionPrice1(List<ActivityDTO> data) {
        for (ActivityDTO activityDTO : data) {
            addPromotionPrice2(activityDTO.getProducts());
        }
    }

    /**
     * A product with a promotion price keeps its sell price as the original and sells at the
     * promotion price; for example, sell 10 and promotion 8 become original 10 and sell 8. Running
     * it twice on the same objects would set the original to 8 as well.
     */
    private void addPromotionPrice2(List<StoreProductDTO> dataList) {
        for (StoreProductDTO storeProductDTO : dataList) {
            if (storeProductDTO.getPromotionPrice() == null) {
                continue;
            }
            storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice());
            storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());
        }
    }

    /**
     * Seconds left on the grab countdown. queryGrab sets it, the timer decrements it, and
     * stopTimer resets it to 0.
     */
    private long time;
    /**
     * View position of the grab activity being counted down, passed back with every tick.
     */
    private int mposition;

    /**
     * Any running countdown is cancelled first, so only one ticks at a time. Since observeOn comes
     * before map, the decrement of time runs on the main thread.
     */
    @Override
    public void startTimer() {
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // time-- emits the value before decrementing, so a start of 3 emits 3, 2, 1, 0 at
        // one-second intervals.
        subscribe = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(aLong -> time--).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                stopTimer();
            }

            @Override
            public void onError(Throwable e) {
                stopTimer();
            }

            @Override
            public void onNext(Long aLong) {
                // At zero, refresh stops this timer and reloads the page. The view still gets this
                // final tick afterwards.
                if (aLong <= 0) {
                    refresh();
                }
                mView.updateGrabView(aLong, mposition, false);
            }
        });
    }

    /**
     * Resets time so a later startTimer cannot reuse a stale value. The subscription reference
     * stays set but cancelled, and cancelling it again does nothing.
     */
    @Override
    public void stopTimer() {
        time = 0;
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }


    /**
     * Countdown subscription, kept out of mSubscriptions so it can be replaced without cancelling
     * network requests.
     */
    private Subscription subscribe;

    /**
     * Results arrive about 1.5 seconds late because of the delay. No onError override is given, so
     * failures get only RxSubscriber's default handling.
     */
    @Override
    public void queryNewMbrPopup() {
        Subscription subscription = mDataRepository.queryNewMbrPopUp()
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<QueryNewMbrPopUpResponse>())
                .onErrorResumeNext(new HttpResponseFunc<QueryNewMbrPopUpResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QueryNewMbrPopUpResponse>() {
                    @Override
                    public void onNext(QueryNewMbrPopUpResponse data) {
                        super.onNext(data);
                        mView.queryNewMbrPopupSuccess(data);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same delayed pattern as queryNewMbrPopup, for the given popup type. refresh uses it with
     * type 6.
     */
    @Override
    public void getPop(int popType) {
        Subscription subscription = mDataRepository.getPop(popType)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<GetPopResponse>())
                .onErrorResumeNext(new HttpResponseFunc<GetPopResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GetPopResponse>() {
                    @Override
                    public void onNext(GetPopResponse data) {
                        super.onNext(data);
                        mView.getPopSuccess(data);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Sends the popup id string back to the server after the same delay, and tells the view only
     * on success.
     */
    @Override
    public void popCallback(String popIdArray) {
        Subscription subscription = mDataRepository.popCallback(popIdArray)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        mView.popCallbackSuccess();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Stores the time the new-member popup was shown, through the repository.
     */
    @Override
    public void putNewMbrPopupShowTime(long time){
        mDataRepository.putNewMbrPopupShowTime(time);
    }

    @Override
    public long getNewMbrPopupShowTime(){
        return mDataRepository.getNewMbrPopupShowTime();
    }
}
