/*
 * Builds and submits an order from a checkout screen, acting as the presenter between
 * CreateBillContract.View and DataRepository. praseIntent must run first: it turns the Intent
 * extras into the row list shown by the view, the flat item list used for times and totals, and
 * the flags that later pick which order endpoint createOrderBill calls. The delivery helpers chain
 * each other: isOutTransport measures the distance, checkDeliveryAbility or checkDelivery decide
 * whether the address is served, getDistributionFee fetches the fee, and
 * queryParkingMaterialProduct closes the progress dialog. Every network call runs on the io
 * scheduler, reports back on the main thread, and is added to mSubscriptions so unsubscribe can
 * cancel it.
 */
package com.talromex.newretail.module.createbill;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.CloneUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.SelectDay;
import com.talromex.newretail.model.SelectTime;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.api.request.CheckDeliveryAbilityRequest;
import com.talromex.newretail.model.api.response.CheckDeliveryAbilityResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DeliveryCheckRequest;
import com.talromex.newretail.model.swagger.DeliveryCheckResponse;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.ParkingMaterialProductDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.TeamBuyingStoreDTO;
import com.talromex.newretail.model.swagger.UsableCouponDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.SelectTimeUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;
import com.talromex.newretail.utils.map.RideRouteCallBackListener;
import com.talromex.newretail.utils.map.RoutePOIUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds per-screen state between calls. praseIntent appends to the row and item lists without
 * clearing them, so calling it twice on one instance adds the rows again.
 */
public class CreateBillPresenter implements CreateBillContract.Presenter {

    private final CreateBillContract.View mView;
    private CompositeSubscription mSubscriptions;
    private DataRepository mDataRepository;
    /**
     * Starts at zero and is replaced from the TOTAL extra in both praseIntent branches.
     * getScoreDeduction subtracts getActivityTotal from it before asking for a score rule.
     */
    private BigDecimal totalBigDecimal = new BigDecimal(0);
    /**
     * Rows handed to the view by getShoppingCarData, with headers and product rows mixed in
     * display order. In the regular branch it holds exactly one plain row for each entry of
     * commonProductItems and no headers.
     */
    private List<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>> productShoppingCartItemDTOs = new ArrayList<>();
    /**
     * Last default address returned by getDefaultAddress. A null response keeps the earlier value.
     */
    private DeliveryAddressListDTO sDeliveryAddressListDTO;
    private SourceEnum sourceEnum;
    private List<SelectDay> selectDayList = new ArrayList<>();
    private List<SelectTime> selectTimeList = new ArrayList<>();
    /**
     * Shipment choices offered for this order. Delivery-limit orders get only EXPRESS; otherwise
     * the list is parsed from the comma-separated shipmentType extra.
     */
    private List<Constant.ShipmentType> shipmentTypes = new ArrayList<>();
    /**
     * getStartLocation returns this same object, and isOutTransport updates it in place, so
     * callers holding it see the new coordinates.
     */
    private TargetLocation startLocation = new TargetLocation();
    /**
     * Store id as a decimal string. getStore parses it with Long.parseLong and falls back to the
     * current store when it is null, unknown or not a number.
     */
    private String storeId;
    /**
     * Stays null unless praseIntent took the delivery-limit branch. getActivityTotal uses that
     * null test to decide whether to sum activity prices.
     */
    private List<DeliveryLimitShoppingCartGoodsBean> mDeliveryShoppingCartItems;
    ParkingMaterialProductDTO mParkingMaterialProductDTO;
    private String grabActivityId;

    private String grabProductStoreId;

    /**
     * Cash-deduction total from the CASH_DEDUCT_TOTAL extra. getDiscountTotal replaces a null
     * value with zero on first read.
     */
    private BigDecimal discountTotal;

    private String scoreExchangeId;

    private String grabProductName;

    /**
     * Registers itself with the view during construction, so the view holds a reference to this
     * presenter from then on.
     */
    CreateBillPresenter(DataRepository dataRepository, CreateBillContract.View createBillView) {
        mDataRepository = dataRepository;
        mView = createBillView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears every subscription added to mSubscriptions.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    /**
     * Fills the presenter from the launching Intent. The delivery-limit list extra takes
     * precedence. Otherwise the regular branch runs only when the goods list, the total and
     * sourceEnum are all present. When neither case holds, nothing is set and every flag stays
     * false.
     */
    @Override
    public void praseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Delivery-limit branch. Rows are built in this order: activity headers with the
        // delivery-activity rows that follow them in the incoming list, then one header with no
        // type and no name, then every common row gathered by transformData.
        if (intent.getSerializableExtra("deliveryLimitShoppingCartItems") != null) {
            mDeliveryShoppingCartItems = new ArrayList<>();
            List<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> deliveryShoppingCartItems = (List<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>) intent.getSerializableExtra("deliveryLimitShoppingCartItems");
            // deliveryItem is the separator header, with a null act type and a null name. It is
            // appended only after the loop, so every common row lands below it.
            ShoppingCartMultipleItem<ProductShoppingCartItemDTO> deliveryItem = new ShoppingCartMultipleItem<>(true, null, null);
            for (ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean> shoppingCartMultipleItem : deliveryShoppingCartItems) {
                // Headers without an act type are dropped, so delivery-activity rows that follow
                // such a header sit under the previous header that was kept.
                if (shoppingCartMultipleItem.isHeader) {
                    if (shoppingCartMultipleItem.getActType() != null) {
                        ShoppingCartMultipleItem<ProductShoppingCartItemDTO> item = new ShoppingCartMultipleItem<>(true, shoppingCartMultipleItem.getActType(), shoppingCartMultipleItem.getActName());
                        productShoppingCartItemDTOs.add(item);
                    }
                } else {
                    // Only rows the user selected are ordered; unselected and empty entries are
                    // skipped. A non-empty distribution activity id marks the item as a
                    // delivery-activity item, which transformData never splits by price.
                    if (shoppingCartMultipleItem.t != null && shoppingCartMultipleItem.t.getSelected()) {
                        DeliveryLimitShoppingCartGoodsBean shoppingCartGoodsBean = shoppingCartMultipleItem.t;
                        if (!TextUtils.isEmpty(shoppingCartGoodsBean.getDistributionActivityId())) {
                            transformData(shoppingCartGoodsBean, true);
                        } else {
                            transformData(shoppingCartGoodsBean, false);
                        }
                    }
                }
            }
            productShoppingCartItemDTOs.add(deliveryItem);
            for (ShoppingCartMultipleItem<ProductShoppingCartItemDTO> commonGoodsGroup : commonGoodsGroups) {
                productShoppingCartItemDTOs.add(commonGoodsGroup);
            }
            // The total is taken from the Intent as it is; it is not recomputed from the rows
            // built above.
            totalBigDecimal = (BigDecimal) intent.getSerializableExtra(IntentStart.TOTAL);
            sourceEnum = (SourceEnum) intent.getSerializableExtra("sourceEnum");
            storeId = intent.getStringExtra("store_id");
            shipmentType = intent.getStringExtra("shipmentType");

            // A delivery-limit order is offered express shipping only. The shipmentType string
            // read above is stored but not parsed into this list.
            shipmentTypes.add(Constant.ShipmentType.EXPRESS);
            // Makes createOrderBill use createDeliveryLimitOrder. This branch sets none of the
            // score, group-buy or advance-sell flags, which createOrderBill checks first.
            isDeliveryLimitOrder = true;
        } else if (intent.getSerializableExtra(IntentStart.GOODSLIST) != null && intent.getSerializableExtra(IntentStart.TOTAL) != null && intent.getSerializableExtra("sourceEnum") != null) {
            // Regular branch. The grab store id, score-exchange id and product-name extras are
            // optional and may be null.
            grabProductStoreId = intent.getStringExtra("grabProductStoreId");
            scoreExchangeId = intent.getStringExtra("scoreExchangeId");
            grabProductName = intent.getStringExtra("grabProductName");

            List<ProductShoppingCartItemDTO> shoppingCartItemDTOs = (List<ProductShoppingCartItemDTO>) intent.getSerializableExtra(IntentStart.GOODSLIST);
            // A supplied grab product name replaces the name of the first item only. The list must
            // hold at least one item, because get(0) is also used below to read grabActivityId.
            if (grabProductName != null) {
                shoppingCartItemDTOs.get(0).setName(grabProductName);
            }
            grabActivityId = shoppingCartItemDTOs.get(0).getGrabActivityId();
            // commonProductItems keeps the raw items for time, score and activity calculations.
            // Each item is also wrapped as a plain row for display, giving one row per item.
            commonProductItems.addAll(shoppingCartItemDTOs);
            for (ProductShoppingCartItemDTO shoppingCartItemDTO : commonProductItems) {
                ShoppingCartMultipleItem<ProductShoppingCartItemDTO> multipleItem = new ShoppingCartMultipleItem<>(shoppingCartItemDTO);
                productShoppingCartItemDTOs.add(multipleItem);
            }
            totalBigDecimal = (BigDecimal) intent.getSerializableExtra(IntentStart.TOTAL);
            discountTotal = (BigDecimal) intent.getSerializableExtra(IntentStart.CASH_DEDUCT_TOTAL);
            sourceEnum = (SourceEnum) intent.getSerializableExtra("sourceEnum");
            storeId = intent.getStringExtra("store_id");
            // Each flag is set if any item matches: DISTRIBUTION business marks mart goods, SCORE
            // business marks score goods, and a grab activity id marks activity goods. For
            // example, one SCORE item and one DISTRIBUTION item set both isScoresGood and
            // isMartGood. The loop bound is the row list, which has the same length as
            // commonProductItems here.
            for (int i = 0; i < productShoppingCartItemDTOs.size(); i++) {
                if (commonProductItems.get(i).getBusiness() != null && commonProductItems.get(i).getBusiness() == Business.DISTRIBUTION) {
                    isMartGood = true;
                }
                if (commonProductItems.get(i).getBusiness() != null && commonProductItems.get(i).getBusiness() == Business.SCORE) {
                    isScoresGood = true;
                }
                if (commonProductItems.get(i).getGrabActivityId() != null) {
                    isHaveActivityGood = true;
                }
            }
            // A score-exchange id alone makes this a score order, even when no item has SCORE
            // business.
            if (scoreExchangeId != null) {
                isScoresGood = true;
            }
            // These extras feed the group-buy, pickup-time and advance-sell paths. groupId and
            // bigDecimalBalance are checked again before an order is sent.
            isSpellGroup = intent.getBooleanExtra("isSpellGroup", false);
            groupId = intent.getStringExtra("groupId");
            teamLeaderRecordId = intent.getStringExtra("teamLeaderRecordId");
            hopeSelfTime = (HopeSelfTime) intent.getSerializableExtra("hopeSelfTime");
            isAdvanceSell = intent.getBooleanExtra("isAdvanceSell", false);
            bigDecimalBalance = (BigDecimal) intent.getSerializableExtra("bigDecimalBalance");

            shipmentType = intent.getStringExtra("shipmentType");
            // shipmentType is a comma-separated list of Constant.ShipmentType names, for example
            // "EXPRESS". Each part must match a constant name exactly, with no spaces, or valueOf
            // throws IllegalArgumentException.
            if (TextUtil.isValid(shipmentType)) {
                String[] types = shipmentType.split(",");
                for (String type : types) {
                    shipmentTypes.add(Constant.ShipmentType.valueOf(type));
                }
            }
        }

    }

    /**
     * Raw items of the regular branch, in Intent order. It stays empty for delivery-limit orders,
     * so the time windows for those orders come only from store hours and the current day.
     */
    private List<ProductShoppingCartItemDTO> commonProductItems = new ArrayList<>();
    /**
     * Common rows gathered by transformData during the delivery-limit loop. They are appended to
     * productShoppingCartItemDTOs after the separator header.
     */
    List<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>> commonGoodsGroups = new ArrayList<>();
    /**
     * Set only by the delivery-limit branch of praseIntent, and read by createOrderBill and
     * isDeliveryLimitOrder.
     */
    boolean isDeliveryLimitOrder = false;

    /**
     * Splits one delivery-limit cart bean into up to two rows. originalPriceDto carries the
     * originalNum units at the original price, and dto carries the rest at the distribution price.
     * For example, productNum 5 and originalNum 2 give originalPriceDto = 2 at the original price
     * and dto = 3 at the distribution price. Every bean is also kept unchanged in
     * mDeliveryShoppingCartItems.
     */
    private void transformData(DeliveryLimitShoppingCartGoodsBean shoppingCartGoodsBean, boolean deliveryAct) {
        // The bean is recorded before the split, so mDeliveryShoppingCartItems keeps the cart
        // quantities while the rows built below may divide them.
        mDeliveryShoppingCartItems.add(shoppingCartGoodsBean);
        ProductShoppingCartItemDTO dto = new ProductShoppingCartItemDTO();
        dto.setBusiness(shoppingCartGoodsBean.getBusiness());
        dto.setImageUrl(shoppingCartGoodsBean.getImageUrl());
        dto.setName(shoppingCartGoodsBean.getName());
        dto.setDescription("");
        dto.setStartTime("");
        dto.setEndTime("");
        dto.setDeliveryActGoods(deliveryAct);
        ProductShoppingCartItemDTO originalPriceDto = null;
        // Only non-activity items with some units at the original price are split.
        // Delivery-activity items, and items whose originalNum is zero or less, take the else
        // branch and keep their whole quantity at the distribution price.
        if (shoppingCartGoodsBean.getOriginalNum() > 0 && !deliveryAct) {
            // originalPriceDto is cloned before any quantity or price is set. It shares name, image,
            // business and the empty description and times with dto, but it is a separate object,
            // so later changes to dto do not reach it.
            originalPriceDto = CloneUtils.deepClone(dto, ProductShoppingCartItemDTO.class);
            originalPriceDto.setProductNum(BigDecimal.valueOf(shoppingCartGoodsBean.getOriginalNum()));
            originalPriceDto.setSellPrice(shoppingCartGoodsBean.getOriginalPrice());

            // When fewer units are at the original price than were ordered, both rows are kept and
            // dto carries the difference.
            if (shoppingCartGoodsBean.getOriginalNum() < shoppingCartGoodsBean.getProductNum()) {
                originalPriceDto.setProductNum(BigDecimal.valueOf(shoppingCartGoodsBean.getOriginalNum()));
                originalPriceDto.setSellPrice(shoppingCartGoodsBean.getOriginalPrice());

                dto.setProductNum(BigDecimal.valueOf(shoppingCartGoodsBean.getProductNum() - shoppingCartGoodsBean.getOriginalNum()));
                dto.setSellPrice(shoppingCartGoodsBean.getDistributionPrice());
            } else {
                // originalNum is at least productNum here, so the original-price row holds
                // originalNum units and dto is dropped. For productNum 3 and originalNum 3, the
                // result is one row of 3 at the original price.
                originalPriceDto.setProductNum(BigDecimal.valueOf(shoppingCartGoodsBean.getOriginalNum()));
                originalPriceDto.setSellPrice(shoppingCartGoodsBean.getOriginalPrice());
                dto = null;
            }
        } else {
            // Unsplit case: the whole productNum is sold at the distribution price, and orderCount
            // carries originalNum. For a delivery-activity item with productNum 4 and originalNum
            // 1, the row holds 4 units at the distribution price with orderCount 1.
            dto.setProductNum(BigDecimal.valueOf(shoppingCartGoodsBean.getProductNum()));
            dto.setOrderCount(BigDecimal.valueOf(shoppingCartGoodsBean.getOriginalNum()));
            dto.setSellPrice(shoppingCartGoodsBean.getDistributionPrice());
        }

        // Delivery-activity rows are appended straight to the display list, so they sit under the
        // latest activity header. Other rows wait in commonGoodsGroups until the loop in
        // praseIntent ends.
        if (dto != null) {
            if (deliveryAct)
                productShoppingCartItemDTOs.add(new ShoppingCartMultipleItem<>(dto));
            else
                commonGoodsGroups.add(new ShoppingCartMultipleItem<>(dto));
        }
        // An original-price row exists only for non-activity items. Both halves of a split
        // therefore end up in commonGoodsGroups, with dto first.
        if (originalPriceDto != null) {
            commonGoodsGroups.add(new ShoppingCartMultipleItem<>(originalPriceDto));
        }
    }

    /**
     * Flags set once by praseIntent and read through the matching getters. isScoresGood,
     * isSpellGroup and isAdvanceSell also pick the endpoint in createOrderBill.
     */
    boolean isMartGood = false;
    boolean isHaveActivityGood = false;
    boolean isScoresGood = false;
    boolean isSpellGroup = false;
    /**
     * Raw comma-separated shipment string from the Intent; shipmentTypes holds its parsed form.
     */
    String shipmentType;
    HopeSelfTime hopeSelfTime;
    boolean isAdvanceSell = false;
    /**
     * Balance sent with an advance-sell order. createAdvanceSellOrderBill does nothing while this
     * is null.
     */
    BigDecimal bigDecimalBalance;
    String groupId;
    String teamLeaderRecordId;

    @Override
    public HopeSelfTime getHopeSelfTime() {
        return hopeSelfTime;
    }

    @Override
    public boolean isSpellGroup() {
        return isSpellGroup;
    }

    @Override
    public boolean isAdvanceSell() {
        return isAdvanceSell;
    }

    @Override
    public List<Constant.ShipmentType> getShipmentTypes() {
        return shipmentTypes;
    }

    @Override
    public boolean isMartGood() {
        return isMartGood;
    }

    @Override
    public boolean isHaveActivityGood() {
        return isHaveActivityGood;
    }

    @Override
    public boolean isScoresGood() {
        return isScoresGood;
    }

    @Override
    public int getScore() {
        // Adds each item's exchange score after BigDecimalUtils.forMateInt and skips items that
        // have none, so two items worth 100 and 250 give 350. The index runs over the row list but
        // reads commonProductItems; the two line up one to one in the regular branch.
        int score = 0;
        for (int i = 0; i < productShoppingCartItemDTOs.size(); i++) {
            if (commonProductItems.get(i).getExchangeScores() != null) {
                score += BigDecimalUtils.forMateInt(commonProductItems.get(i).getExchangeScores()).intValue();
            }
        }
        return score;
    }

    /**
     * Last score rule accepted by getScoreDeduction and returned by getScoreRuleDTO. It is null
     * until a rule with both an order amount and a score space arrives.
     */
    ScoreRuleDTO mScoreRuleDTO;

    @Override
    public StoreDTO getMartStore() {
        return mDataRepository.getMartStore();
    }

    @Override
    public ParkingMaterialProductDTO getParkingMaterialProduct() {
        return mParkingMaterialProductDTO;
    }

    /**
     * Fetches the delivery fee for a store and distance. Both the success path and the error path
     * continue with queryParkingMaterialProduct, which hides the progress dialog opened by the
     * delivery checks.
     */
    @Override
    public void getDistributionFee(String storeId, int distance) {
        Subscription subscription = mDataRepository.getDistribution(storeId, distance)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DistributionFeeDTO>() {
                    @Override
                    public void onNext(DistributionFeeDTO distributionFeeDTO) {
                        super.onNext(distributionFeeDTO);
                        mView.showDistributionFee(distributionFeeDTO);
                        queryParkingMaterialProduct();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        // TOKEN_INVALID errors are not shown as a message; every other error code
                        // is shown.
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                        queryParkingMaterialProduct();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public DistributionFeeDTO getBaseDistributionFeeDTO() {
        return mDataRepository.getDistributionFeeDTO();
    }

    /**
     * Last step of the delivery chain. The parking material request runs only when the Constant
     * flag is on and the order holds no mart goods. In every other case the dialog is just hidden
     * and mParkingMaterialProductDTO keeps its earlier value.
     */
    private void queryParkingMaterialProduct() {
        if (Constant.IS_PARKING_MATERIAL_PRODUCT && !isMartGood) {
            Subscription subscription = mDataRepository.getParkingMaterialProduct()
                    .map(new ServerResponseFunc<>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<ParkingMaterialProductDTO>() {
                        @Override
                        public void onNext(ParkingMaterialProductDTO parkingMaterialProductDTO) {
                            super.onNext(parkingMaterialProductDTO);
                            mView.hideProgressDialog();

                            // Stored before the view is told, so getParkingMaterialProduct returns
                            // the new value inside showParkingMaterialProduct.
                            mParkingMaterialProductDTO = parkingMaterialProductDTO;
                            mView.showParkingMaterialProduct();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                            mView.hideProgressDialog();
                            if (e.code != RxSubscriber.TOKEN_INVALID)
                                mView.showErrorMessage(e.message, R.string.empty);
                        }
                    });
            mSubscriptions.add(subscription);
        } else {
            mView.hideProgressDialog();
        }
    }

    /**
     * Asks the server which coupons fit this order, then reports three counts and one suggested
     * cash coupon to the view in a single call.
     */
    @Override
    public void calcUsableCouponsDTO(CalcUsableCouponsDTO calcUsableCouponsDTO) {
        Subscription subscription = mDataRepository.calcUsableCouponsDTO(calcUsableCouponsDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<UsableCouponDTO>>() {
                    @Override
                    public void onNext(List<UsableCouponDTO> couponDTOList) {
                        // couponCount counts usable coupons that cannot be combined, including
                        // those with no function. shippingCouponCount counts free-shipping coupons
                        // and compositionCouponCount counts combinable ones. bestCashCoupon is the
                        // non-combinable cash coupon with the highest face value.
                        // Unusable and null entries are skipped.
                        super.onNext(couponDTOList);

                        CouponDTO bestCashCoupon = null;
                        int couponCount = 0, shippingCouponCount = 0, compositionCouponCount = 0;
                        for (int i = 0; i < couponDTOList.size(); i++) {
                            UsableCouponDTO usableCouponDTO = couponDTOList.get(i);
                            if (usableCouponDTO == null || !usableCouponDTO.getUsable())
                                continue;
                            CouponDTO couponDTO = usableCouponDTO.getCoupon();
                            if (couponDTO != null) {
                                if (couponDTO.getFunction() != null) {
                                    if (couponDTO.getFunction() == FunctionEnum.FREESHIP) {
                                        shippingCouponCount++;
                                    } else {
                                        // A null canComposition counts as not combinable.
                                        if (couponDTO.getCanComposition() == null || !couponDTO.getCanComposition())
                                            couponCount++;
                                        else
                                            compositionCouponCount++;

                                        if (couponDTO.getFunction() == FunctionEnum.CASH) {
                                            // 选出面值最大的不可叠加现金券
                                            if (bestCashCoupon == null) {
                                                if (!Boolean.TRUE.equals(couponDTO.getCanComposition()))
                                                    bestCashCoupon = couponDTO;
                                            } else if (bestCashCoupon.getFaceValue() != null && couponDTO.getFaceValue() != null) {
                                                // Face values are compared as doubles. When either
                                                // value is null, the current best is kept.
                                                // Combinable cash coupons never become the best one.
                                                if (bestCashCoupon.getFaceValue().doubleValue() < couponDTO.getFaceValue().doubleValue() && !Boolean.TRUE.equals(couponDTO.getCanComposition())) {
                                                    bestCashCoupon = couponDTO;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    couponCount++;
                                }
                                // This check runs after every coupon, so a best coupon that
                                // conflicts with delivery activities is dropped and a later,
                                // smaller one may take its place. For non-combinable cash coupons
                                // worth 10, 20 (conflicting) and 5, in that order, the best goes
                                // 10, then 20, then null, then 5, and 5 is reported.
                                if (bestCashCoupon != null && bestCashCoupon.getConflictDeliveryActivity() != null && bestCashCoupon.getConflictDeliveryActivity()) {
                                    bestCashCoupon = null;
                                }

                            }
                        }
                        // bestCashCoupon may be null when no qualifying coupon remains.
                        mView.showCouponsDTO(bestCashCoupon, couponCount, shippingCouponCount, compositionCouponCount);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Needs a logged-in member; without a user or member, nothing is requested. The balance string
     * from the server is turned into a BigDecimal and passed to getScoreDeduction. A null string
     * stops the chain, and errors show nothing.
     */
    @Override
    public void getScoreDeutible() {
        if (getUser() == null || getUser().getMember() == null)
            return;
        Subscription subscription = mDataRepository.getBalance(getUser().getMember().getMobile())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        if (string != null) {
                            getScoreDeduction(new BigDecimal(string));
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 积分抵扣金额：scoreAmount = orderAmount / scoreSpace
    public void getScoreDeduction(BigDecimal score) {
        // The amount eligible for deduction excludes grab-activity prices. A total of 100 with 30
        // in activity goods sends 70, after BigDecimalUtils.forMate.
        BigDecimal money = BigDecimalUtils.forMate(totalBigDecimal.subtract(getActivityTotal()));
        Subscription subscription = mDataRepository.getScoreDeutible(score, new BigDecimal(0), money)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ScoreRuleDTO>() {
                    @Override
                    public void onNext(ScoreRuleDTO scoreRuleDTO) {
                        super.onNext(scoreRuleDTO);
                        // A null rule, or a missing order amount or score space, leaves
                        // mScoreRuleDTO and the view unchanged.
                        if (scoreRuleDTO == null)
                            return;
                        if (scoreRuleDTO.getOrderAmount() == null || scoreRuleDTO.getScoreSpace() == null) {
                            return;
                        } else {
                            // With orderAmount 500 and scoreSpace 100, scoreAmount becomes 5 and
                            // selectScore becomes 500. intValue drops any fraction, so an order
                            // amount of 500.9 selects 500.
                            scoreRuleDTO.setScoreAmount(scoreRuleDTO.getOrderAmount().divide(scoreRuleDTO.getScoreSpace()));
                            scoreRuleDTO.setSelectScore(scoreRuleDTO.getOrderAmount().intValue());
                        }
                        mScoreRuleDTO = scoreRuleDTO;
                        mView.showScoreDeduction(scoreRuleDTO);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public ScoreRuleDTO getScoreRuleDTO() {
        return mScoreRuleDTO;
    }

    @Override
    public List<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>> getShoppingCarData() {
        return productShoppingCartItemDTOs;
    }

    @Override
    public List<DeliveryLimitShoppingCartGoodsBean> getDeliveryShoppingCartData() {
        return mDeliveryShoppingCartItems;
    }


    @Override
    public BigDecimal getTotalBigDecimal() {
        return totalBigDecimal;
    }

    @Override
    public BigDecimal getDiscountTotal() {
        // Lazily replaces a missing cash-deduction total with zero, so callers never receive null.
        if (discountTotal == null) {
            discountTotal = new BigDecimal(0);
        }
        return discountTotal;
    }

    /**
     * Sums the sellPrice of each regular item that has a grab activity id, counted once per item
     * and not multiplied by its quantity; a grab item at 30 and a plain item at 50 give 30.
     * Delivery-limit orders return zero because mDeliveryShoppingCartItems is non-null for them.
     */
    @Override
    public BigDecimal getActivityTotal() {
        BigDecimal bigDecimal = new BigDecimal(0);
        if (getDeliveryShoppingCartData() != null) {
            bigDecimal = BigDecimal.ZERO;
        } else {
            if (productShoppingCartItemDTOs.size() > 0)
                for (int i = 0; i < productShoppingCartItemDTOs.size(); i++) {
                    // The bound check keeps the index inside commonProductItems when the row list
                    // is longer.
                    if (i < commonProductItems.size() && commonProductItems.get(i).getGrabActivityId() != null) {
                        bigDecimal = bigDecimal.add(commonProductItems.get(i).getSellPrice());
                    }
                }
        }
        return bigDecimal;
    }

    /**
     * Builds the day and slot lists on the first call and only refreshes the first day's slots
     * after that, so baseData matters only on the first call.
     */
    @Override
    public void setSelectDayList(boolean isAdvanceSell, int baseData, float intervalData) throws Exception {
        reflashData(isAdvanceSell, baseData, intervalData);
    }

    @Override
    public List<SelectDay> getSelectDayList() {
        return selectDayList;
    }

    @Override
    public List<SelectTime> getSelectTimeList() {
        return selectTimeList;
    }

    private void reflashData(boolean isAdvanceSell, int baseData, float intervalData) throws Exception {
        if (selectDayList.size() == 0) {
            initDayData(isAdvanceSell, baseData, intervalData);
        } else {
            secondOpen(isAdvanceSell, intervalData);
        }
    }

    /**
     * 重新计算第一天的配送时间,
     * 并将原本选定的配送时间标记在新的配送时间列表中
     */
    private void secondOpen(boolean isAdvanceSell, float intervalData) throws Exception {
        // Rebuilds the first day's slots and carries the user's earlier choice into the new list.
        // An exact slot match that was selected wins at once. Otherwise a slot whose end time
        // equals the end of a selected old slot is marked: a selected old "10:00-10:30" makes a
        // new "10:15-10:30" selected.
        List<SelectTime> selectTimeLists = initTimeData(isAdvanceSell, 0, intervalData);

        if (selectDayList == null)
            return;
        if (selectDayList.size() == 0)
            return;
        SelectDay selectDay = selectDayList.get(0);
        if (selectDay == null)
            return;

        if (selectDay.getSelectTimeList() == null)
            return;
        for (SelectTime time : selectTimeLists) {
            for (SelectTime oldTime : selectDay.getSelectTimeList()) {
                if (time.getTime().equals(oldTime.getTime())) {
                    if (oldTime.isSelect()) {
                        // The exact-match case swaps in the new list and returns immediately, so
                        // no further end-time matches are applied.
                        time.setSelect(true);
                        selectDay.getSelectTimeList().clear();
                        selectDay.getSelectTimeList().addAll(selectTimeLists);
                        return;
                    }
                } else {
                    // Slots are compared by the part after a single "-". Strings that do not split
                    // into exactly two parts, or that have an empty end part, are skipped.
                    String[] newTime = time.getTime().split("-");
                    String[] oldTimeStr = oldTime.getTime().split("-");
                    if (newTime == null || oldTimeStr == null)
                        continue;
                    if (newTime.length != 2 || oldTimeStr.length != 2)
                        continue;
                    if (TextUtils.isEmpty(newTime[1]) || TextUtils.isEmpty(oldTimeStr[1]))
                        continue;
                    if (newTime[1].equals(oldTimeStr[1])) {
                        if (oldTime.isSelect())
                            time.setSelect(true);
                    }
                }
            }
        }
        // Without an exact selected match, the first day still gets the rebuilt list, carrying any
        // end-time matches found above.
        selectDay.getSelectTimeList().clear();
        selectDay.getSelectTimeList().addAll(selectTimeLists);
    }

    /**
     * Creates baseData days starting today, or starting Constant.INTERVAL days ahead for advance
     * sell. With baseData 3 and no advance sell, that is today, tomorrow and the day after. The
     * first day starts selected, and each day gets its own slot list.
     */
    private void initDayData(boolean isAdvanceSell, int baseData, float intervalData) throws Exception {
        for (int i = 0; i < baseData; i++) {
            SelectDay day = new SelectDay();
            Date date = null;
            if (isAdvanceSell) {
                date = DateUtil.getAfterTodayDate(Constant.INTERVAL + i);
            } else {
                date = DateUtil.getAfterTodayDate(i);
            }
            // name is the display label, and date is the yyyy-MM-dd value of the same day.
            day.setName(DateUtil.dateToString(date, "MM月dd日"));
            day.setDate(DateUtil.dateToString(date, "yyyy-MM-dd"));
            if (i == 0) {
                day.setSelect(true);
            } else {
                day.setSelect(false);
            }
            day.setSelectTimeList(initTimeData(isAdvanceSell, i, intervalData));
            selectDayList.add(day);
        }
    }

    /**
     * Collects start and end instants, all on today's date, and passes them with the interval to
     * SelectTimeUtils to produce the slots. Only day index 0 without advance sell adds extra
     * bounds; other days share the same inputs.
     */
    private List<SelectTime> initTimeData(boolean isAdvanceSell, int i, float intervalData) throws Exception {

        List<Long> startList = new ArrayList<>();
        List<Long> endList = new ArrayList<>();

        for (ProductShoppingCartItemDTO dto : commonProductItems) {
            if (TextUtil.isValid(dto.getStartTime())) {
                Date startDate = DateUtil.stringToDate(dto.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                // Only the time of day of an item's start is kept and moved onto today, so an item
                // starting at 09:00:00 on any date contributes today 09:00:00.
                String startDateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(startDate, "HH:mm:ss");
                startList.add(new Long(DateUtil.stringToLong(startDateStr, "yyyy-MM-dd HH:mm:ss")));
            }
            if (TextUtil.isValid(dto.getEndTime())) {
                Date endDate = DateUtil.stringToDate(dto.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String endDateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(endDate, "HH:mm:ss");
                endList.add(new Long(DateUtil.stringToLong(endDateStr, "yyyy-MM-dd HH:mm:ss")));
            }
        }

        //营业时间也需要控制
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            // Store hours are read as two times joined by "-". For example, "08:00-22:00" adds
            // today 08:00:00 as a start and today 22:00:00 as an end.
            if (TextUtil.isValid(StoreDTOUtils.getInstance().getStoreDTO().getStoreHours())) {
                String storeHours = StoreDTOUtils.getInstance().getStoreDTO().getStoreHours();
                String[] strs = storeHours.split("-");
                String startDateStr = DateUtil.getTodayDate() + " " + strs[0] + ":00";
                String endDateStr = DateUtil.getTodayDate() + " " + strs[1] + ":00";
                startList.add(new Long(DateUtil.stringToLong(startDateStr, "yyyy-MM-dd HH:mm:ss")));
                endList.add(new Long(DateUtil.stringToLong(endDateStr, "yyyy-MM-dd HH:mm:ss")));
            }
        }

        List<SelectTime> selectTimeList = new ArrayList<>();
        if (i == 0 && !isAdvanceSell) {//是否是预售
            //时间戳需要处理，获取当前时间的时间戳到当天23.59.59的时间戳
            startList.add(new Long(DateUtil.stringToLong(DateUtil.getTodayTime(), "yyyy-MM-dd HH:mm:ss")));
            // For today without advance sell, the current time is added as a start and today
            // 23:59:59 as an end. With Constant.IS_MEAL, a fixed entry is placed before the
            // computed slots.
            endList.add(new Long(DateUtil.stringToLong(DateUtil.getTodayDate() + " 23:59:59", "yyyy-MM-dd HH:mm:ss")));
            if (Constant.IS_MEAL) {
                selectTimeList.add(new SelectTime("立即取餐"));
            }
        }
        // The computed slots come after the optional fixed entry.
        selectTimeList.addAll(SelectTimeUtils.getInstance().getSelectTimeList(startList, endList, intervalData));
        return selectTimeList;
    }

    @Override
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    /**
     * Picks one endpoint by checking flags in a fixed order: score, group buy, advance sell,
     * delivery limit, then the regular meal order. An order that is both a score order and a group
     * buy therefore goes through createOrderScoreBill.
     */
    @Override
    public void createOrderBill(InsertMealOrderDTO insertMealOrderDTO) {
        if (isScoresGood) {
            // Only the score path copies scoreExchangeId into the request.
            insertMealOrderDTO.setScoreExchangeId(scoreExchangeId);
            createOrderScoreBill(insertMealOrderDTO);
        } else if (isSpellGroup) {//是否是拼团订单
            createSpellGroupOrderBill(insertMealOrderDTO);
        } else if (isAdvanceSell) {//是否是预售
            createAdvanceSellOrderBill(insertMealOrderDTO);
        } else if (isDeliveryLimitOrder) {
            createDeliveryLimitOrder(insertMealOrderDTO);
        } else {
            createMealOrderBill(insertMealOrderDTO);
        }
    }

    private void createOrderScoreBill(InsertMealOrderDTO insertMealOrderDTO) {

        // Each create method shows the dialog before its request and hides it on both success and
        // error. A null order result hides the dialog without calling createBillSuccess.
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.createOrderScoreBill(insertMealOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        mView.hideProgressDialog();

                        if (orderDetailsDTO != null) {
                            mView.createBillSuccess(orderDetailsDTO, false);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /*
     *创建配送限时购订单
     */
    private void createDeliveryLimitOrder(InsertMealOrderDTO insertMealOrderDTO) {
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.createDeliveryLimitOrder(insertMealOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        mView.hideProgressDialog();

                        if (orderDetailsDTO != null) {
                            mView.createBillSuccess(orderDetailsDTO, false);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns quietly, with no dialog or message, when groupId is empty or no store with an id is
     * found. The store id and team id are written into the request, and teamLeaderRecordId only
     * when it is valid. On success it passes true to createBillSuccess, as the advance-sell path
     * does; the other paths pass false.
     */
    public void createSpellGroupOrderBill(InsertMealOrderDTO insertMealOrderDTO) {
        if (TextUtils.isEmpty(groupId))
            return;
        if (getStore() == null)
            return;
        if (getStore().getId() == null)
            return;
        if (TextUtils.isEmpty(getStore().getId().toString()))
            return;
        insertMealOrderDTO.setStoreId(getStore().getId().toString());
        insertMealOrderDTO.setTeamBuyingId(groupId);

        if (TextUtil.isValid(teamLeaderRecordId))
            insertMealOrderDTO.setTeamLeaderRecordId(teamLeaderRecordId);

        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.createSpellGroupOrderBill(insertMealOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        mView.hideProgressDialog();

                        if (orderDetailsDTO != null) {
                            mView.createBillSuccess(orderDetailsDTO, true);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void createAdvanceSellOrderBill(InsertMealOrderDTO insertMealOrderDTO) {
        // Without a balance, the order is not sent and the view gets no feedback.
        if (bigDecimalBalance == null)
            return;
        insertMealOrderDTO.setBalanceTotal(bigDecimalBalance);
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.createAdvanceOrder(insertMealOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        mView.hideProgressDialog();

                        if (orderDetailsDTO != null) {
                            mView.createBillSuccess(orderDetailsDTO, true);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void createMealOrderBill(InsertMealOrderDTO insertMealOrderDTO) {
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.createMealOrderBill(insertMealOrderDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        mView.hideProgressDialog();

                        if (orderDetailsDTO != null) {
                            mView.createBillSuccess(orderDetailsDTO, false);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDefaultAddress() {
        // showAddress runs after both success and error, so the view must read
        // getDefaultAddressData, which may still be null.
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.getDefaultAddress()
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeliveryAddressListDTO>() {
                    @Override
                    public void onNext(DeliveryAddressListDTO dto) {
                        super.onNext(dto);
                        mView.hideProgressDialog();
                        if (dto != null) {
                            sDeliveryAddressListDTO = dto;
                        }
                        mView.showAddress();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();

                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                        mView.showAddress();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public DeliveryAddressListDTO getDefaultAddressData() {
        return sDeliveryAddressListDTO;
    }

    @Override
    public void getDisTance() {
        // Looks up the device position and shows its distance to the current store. A lookup
        // failure shows 0.
        LocationUtil locationUtil = new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    StoreDTO dto = StoreDTOUtils.getInstance().getStoreDTO();
                    // These start as the device position and are replaced by the store's
                    // coordinates only when both parse. Latitude goes into a local first, so if
                    // either parse fails both values stay at the device position and the distance
                    // is measured from the device to itself.
                    double storeLatitude = aMapLocation.getLatitude();
                    double storeLongitude = aMapLocation.getLongitude();
                    if (dto != null) {
                        try {
                            double parsedLatitude = Double.parseDouble(dto.getLatitude());
                            storeLongitude = Double.parseDouble(dto.getLongitude());
                            storeLatitude = parsedLatitude;
                        } catch (Exception e) {
                        }
                    }
                    double los = LocationUtil.getDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLng(storeLatitude, storeLongitude));
                    mView.showDistance(los);
                }

            }

            @Override
            public void onFailure(String message) {
                mView.showDistance(0);
            }

        });
        locationUtil.onCreate();
    }

    @Override
    public SourceEnum getScourceEnum() {
        return sourceEnum;
    }

    @Override
    public void setStoreId(String id) {
        storeId = id;
    }

    /**
     * Looks up the store by storeId in the local database, running the query a second time on a
     * hit. Otherwise it returns the current store from StoreDTOUtils. A non-numeric id is caught
     * and treated like an unknown one.
     */
    @Override
    public StoreDTO getStore() {
        if (storeId != null) {
            try {
                StoreDTODaoUtil storeDTODaoUtil = new StoreDTODaoUtil(MyApplication.getInstance());
                if (storeDTODaoUtil.queryStoreById(Long.parseLong(storeId)) != null) {
                    return storeDTODaoUtil.queryStoreById(Long.parseLong(storeId));
                } else {
                    return StoreDTOUtils.getInstance().getStoreDTO();
                }
            } catch (Exception e) {
                return StoreDTOUtils.getInstance().getStoreDTO();
            }
        } else {
            return StoreDTOUtils.getInstance().getStoreDTO();
        }
    }

    @Override
    public TargetLocation getStartLocation() {
        return startLocation;
    }

    // 如果isStart true是开始  false是结束
    @Override
    public Long getGoodTime(boolean isStart) {
        // Returns the tightest bound across items: the latest start or the earliest end, each
        // moved onto today's date. Starts at 09:00 and 10:30 give today 10:30; ends at 20:00 and
        // 22:00 give today 20:00. Items whose times fail to parse are skipped.
        List<Long> mTimes = new ArrayList<>();
        for (ProductShoppingCartItemDTO dto : commonProductItems) {
            if (isStart) {
                if (TextUtil.isValid(dto.getStartTime())) {
                    try {
                        Date startDate = DateUtil.stringToDate(dto.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                        String startDateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(startDate, "HH:mm:ss");
                        mTimes.add(new Long(DateUtil.stringToLong(startDateStr, "yyyy-MM-dd HH:mm:ss")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (TextUtil.isValid(dto.getEndTime())) {
                    try {
                        Date endDate = DateUtil.stringToDate(dto.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                        String endDateStr = DateUtil.getTodayDate() + " " + DateUtil.dateToString(endDate, "HH:mm:ss");
                        mTimes.add(new Long(DateUtil.stringToLong(endDateStr, "yyyy-MM-dd HH:mm:ss")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no usable item times, the bound covers the whole day: today 00:00:00 for a start,
        // or 23:59:59 for an end.
        if (mTimes.size() == 0) {
            String dateStr = "";
            Long date = null;
            if (isStart) {
                dateStr = DateUtil.getTodayDate() + " 00:00:00";
            } else {
                dateStr = DateUtil.getTodayDate() + " 23:59:59";
            }
            try {
                date = new Long(DateUtil.stringToLong(dateStr, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTimes.add(date);
        }
        Long goodTime;
        if (isStart) {
            goodTime = Collections.max(mTimes);
        } else {
            goodTime = Collections.min(mTimes);
        }
        return goodTime;
    }

    private void checkDeliveryAbility(double distance, CheckDeliveryAbilityRequest request) {
        mView.showProgressDialog(0);
        // doOnTerminate hides the dialog when the request completes or fails, in addition to the
        // explicit hide in the failure branch.
        Subscription subscription = mDataRepository.checkDeliveryAbility(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(mView::hideProgressDialog)
                .subscribe(new RxSubscriber<CheckDeliveryAbilityResponse>() {
                    @Override
                    public void onNext(CheckDeliveryAbilityResponse response) {
                        // Codes 200 and 0 both mean the address is served. The fee is then
                        // requested with the distance truncated to a whole number, so 2350.7
                        // becomes 2350.
                        if (response != null && (response.getCode() == 200 || response.getCode() == 0)) {
                            mView.setIsOutTransport(false);
                            getDistributionFee(getStore().getId().toString(), new Double(distance).intValue());
                        } else {
                            mView.hideProgressDialog();
                            mView.setIsOutTransport(true);
                            if (response != null)
                                mView.showErrorMessage(response.getMsg(), R.string.empty);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Checks delivery by sending the distance and coordinates with the store id. A missing store
     * or store id ends the call after hiding the dialog. A response counts as served only when
     * isSuccess is true; on success, the fee request continues the chain with the same integer
     * distance.
     */
    @Override
    public void checkDelivery(int distance, String latitude, String longitude) {
        mView.showProgressDialog(0);
        DeliveryCheckRequest request = new DeliveryCheckRequest();
        request.setDistance(new Integer(distance));
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        if (getStore() == null || getStore().getId() == null) {
            mView.hideProgressDialog();
            return;
        }
        request.setStoreId(getStore().getId().toString());
        Subscription subscription = mDataRepository.checkDelivery(request)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeliveryCheckResponse>() {
                    @Override
                    public void onNext(DeliveryCheckResponse deliveryCheckResponse) {
                        super.onNext(deliveryCheckResponse);
                        if (deliveryCheckResponse == null || deliveryCheckResponse.getIsSuccess() == null || !deliveryCheckResponse.getIsSuccess()) {
                            mView.hideProgressDialog();
                            mView.setIsOutTransport(true);
                        } else {
                            mView.setIsOutTransport(false);
                            getDistributionFee(getStore().getId().toString(), distance);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID)
                            mView.showErrorMessage(e.message, R.string.empty);
                        mView.setIsOutTransport(true);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Decides delivery by distance from the store. A straight-line distance above
     * Constant.TRANPORTDISTANCE is used as it is; otherwise a riding route is requested and its
     * distance is used. Either way checkDeliveryAbility receives the request, whose constructor
     * takes longitude before latitude.
     */
    @Override
    public void isOutTransport(DeliveryAddressListDTO dto, String locaton) {
        try {
            double lat = Double.parseDouble(dto.getLatitude());
            double lon = Double.parseDouble(dto.getLongitude());
            double storeLongitude = Double.parseDouble(getStore().getLongitude());
            double storeLatitude = Double.parseDouble(getStore().getLatitude());
            // storeLongitude is parsed before storeLatitude, but LatLng and LatLonPoint are still
            // built latitude first.
            double distance = LocationUtil.getDistance(new LatLng(lat, lon), new LatLng(storeLatitude, storeLongitude));
            CheckDeliveryAbilityRequest request = new CheckDeliveryAbilityRequest(getStore().getCode(), lon, lat);
            if (distance > Constant.TRANPORTDISTANCE) {
                mView.showDistance(distance);
                checkDeliveryAbility(distance, request);
            } else {
                // The dialog opened here is closed by checkDeliveryAbility once the route callback
                // has fired.
                mView.showProgressDialog(0);
                LatLonPoint locationPoint = new LatLonPoint(lat, lon);
                LatLonPoint storePoint = new LatLonPoint(storeLatitude, storeLongitude);
                RoutePOIUtil routePOIUtil = new RoutePOIUtil(new RideRouteCallBackListener() {
                    @Override
                    public void onSucceed(double rideDistance) {
                        mView.showDistance(rideDistance);
                        checkDeliveryAbility(rideDistance, request);
                    }
                });
                routePOIUtil.rideRoute(storePoint, locationPoint);
            }
            // The start location is updated right after the checks are started, before any
            // asynchronous result arrives, and only when every coordinate parsed.
            getStartLocation().setLatitude(lat);
            getStartLocation().setLongitude(lon);
            getStartLocation().setAddress(locaton);
        } catch (Exception e) {
            // Any failure, such as an unparseable coordinate or a missing store, marks the address
            // as out of range and shows a distance of 999000.
            mView.setIsOutTransport(true);
            mView.showDistance(999000);
        }
    }

    @Override
    public boolean storeIsTransport() {
        // Case-insensitive substring test on the store's shipment-type string, so an entry written
        // as "express" also matches.
        if (getStore() != null) {
            return getStore().getShipmentTypes().toUpperCase().contains("EXPRESS");
        } else {
            return false;
        }
    }

    /**
     * Tells the view whether the current store is outside the team-buying stores of groupId. A
     * missing group id and a request error both report false, and a null or empty list reports
     * true. Otherwise it reports true unless an entry's store id equals the current store's id as
     * a string.
     */
    @Override
    public void getStoresByTeamId() {
        if (groupId == null) {
            mView.showNoTeamBuying(false);
            return;
        }
        mView.showProgressDialog(0);
        Subscription subscription = mDataRepository.getStoresByTeamId(groupId)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<TeamBuyingStoreDTO>>() {
                    @Override
                    public void onNext(List<TeamBuyingStoreDTO> list) {
                        super.onNext(list);
                        mView.hideProgressDialog();
                        if (list == null) {
                            mView.showNoTeamBuying(true);
                            return;
                        }
                        if (list.size() == 0) {
                            mView.showNoTeamBuying(true);
                            return;
                        }
                        // storeDTO comes from StoreDTOUtils and not from getStore, so the
                        // comparison uses the current store rather than storeId.
                        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
                        boolean flag = true;
                        for (TeamBuyingStoreDTO dto : list) {
                            if (dto.getStoreId() != null && dto.getStoreId().equals(storeDTO.getId().toString())) {
                                flag = false;
                                break;
                            }
                        }
                        mView.showNoTeamBuying(flag);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                        mView.hideProgressDialog();
                        mView.showNoTeamBuying(false);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public String getGrabProductStoreId() {
        return grabProductStoreId;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public boolean isDeliveryLimitOrder() {
        return isDeliveryLimitOrder;
    }

}
