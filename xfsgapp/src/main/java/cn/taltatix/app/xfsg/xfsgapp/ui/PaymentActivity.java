/*
 * Runs the checkout screen. It builds the goods list either from cart items passed in the intent
 * or by converting a previous order's products, then sums prices (sent in cents) into yuan totals,
 * adds the delivery fee and shows the payable amount. Choices made in other screens (address or
 * pickup store, coupon, points) come back as EventBus events, and selectionType, set when the
 * matching row was tapped, decides how each event is read. Every HTTP request reports to one
 * PaymentCallback that branches on the request id. Submitting builds a JSON order with product
 * lines and discount or freight account lines, then opens the payment-type screen.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.PayGoodsAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CreateOrderJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeAddressJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.PayProducts;
import cn.taltatix.app.xfsg.xfsgapp.utils.DateUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.OnWheelChangedListener;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.OnWheelScrollListener;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.WheelView;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout activity whose money, time and selection state lives in fields that are shared by click
 * handlers, EventBus handlers and the asynchronous HTTP callback.
 */
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.activity_payment)
    RelativeLayout activityPayment;
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.divery_time)
    LinearLayout diveryTime;
    @BindView(R.id.payment_rv)
    RecyclerView paymentRv;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.integral_layout)
    LinearLayout integralLayout;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_getscoreNum)
    TextView payGetscoreNum;
    @BindView(R.id.total_money)
    TextView totalMoneyTv;
    @BindView(R.id.leave_message)
    EditText leaveMessage;
    @BindView(R.id.coupon_usenum)
    TextView couponUsenum;
    @BindView(R.id.integral_usenum)
    TextView integralUsenum;
    @BindView(R.id.receiveAddress)
    TextView receiveAddress;
    @BindView(R.id.payment_type)
    TextView paymentType;
    @BindView(R.id.divery_time_type)
    TextView diverytimeType;
    @BindView(R.id.divery_time_tv)
    TextView diveryTimeTv;
    @BindView(R.id.divery_address)
    LinearLayout diveryAddress;
    @BindView(R.id.dispatching_money1)
    TextView dispatchingMoney1;
    @BindView(R.id.dispatching_money2)
    TextView dispatchingMoney2;
    @BindView(R.id.dispatching_money3)
    TextView dispatchingMoney3;
    @BindView(R.id.dispatching_money4)
    TextView dispatchingMoney4;
    /**
     * Items shown in the list and summed; built from an order's products, then replaced by the
     * "datalst" extra when that extra is non-empty.
     */
    private List<CartGoodsJson.DataBean.ProductsBean> goodsList;
    /**
     * One entry per goods item, in list order; serialized as the "products" array on submit.
     */
    private List<PayProducts> payProducts = new ArrayList<>();
    private List<PayProducts.accounts> payAccounts = new ArrayList<>();
    private String deliveryAddress;
    /**
     * Sum of finalPrice/100 × quantity, so it is in yuan while item prices stay in cents.
     */
    private Double goodsTotal = 0.0;//商品金额小计
    /**
     * Amount shown as the total; the coupon and points handlers adjust it step by step, while
     * refreshTotal recomputes it from scratch.
     */
    private double payableTotal;//实付
    private PayGoodsAdapter goodsAdapter;
    private String storePhone;
    private String storeAddress;
    /**
     * Three day labels, filled from today's date with offsets 0, 1 and 2.
     */
    private String[] dayOptions = new String[3];
    /**
     * Twelve hour-range labels for the pickup-time wheel.
     */
    private String[] hourOptions = new String[12];
    private  String openTime;
    private  String closeTime;
    private TextView popupOkButton = null;
    /**
     * Wheel positions that are read by the popup's OK button; they start at 1 to match the
     * setCurrentItem(1) of both wheels.
     */
    private  int dayIndex = 1;
    private  int hourIndex = 1;
    private PopupWindow timePopup;
    /**
     * Coupon count from request 2; while it is zero the coupon row only shows a toast.
     */
    private int couponCount = 0;
    private double couponDiscount = 0.0;//优惠券抵扣金额
    private double integralDiscount = 0.0;//积分抵扣金额
    /**
     * Coupon id taken from the part after "_" in a coupon event; sent as accountId of the coupon
     * account line.
     */
    private String couponId = null;
    private String storeFullName;
    private ArrayList<String> productIds = new ArrayList<>();
    /**
     * Drives both the fee in the totals and the order "type": 1 sends "4", 2 sends "1".
     */
    private int deliveryType  =  2;  //配送类型，1：到店自提，2：送货上门
    private MimeOrderJson.DataBean.OrdersBean orderBean = null;
    private boolean deliveryFeeApplies = true;  //是否收取运费。
    /**
     * Static, so the value outlives one instance; set from outside through setPendingScore and
     * reset to zero in onDestroy.
     */
    private static  double pendingScore;  //订单待生效的积分。
    /**
     * Points per one yuan; request 4 replaces it with the server's deductScore. Example: 250
     * points at rate 100 give 2.5 yuan off.
     */
    private int scoreRate = 100;  //积分抵扣比例。表示100积分抵扣给1块钱。
    private boolean fromOrder = false;  //是从订单页面跳转过来的。
    private boolean freeDeliveryApplies;  //是否包邮
    private double deliveryFee;   //运费
    /**
     * Stored in yuan after dividing the preference value by 100.
     */
    private double freeDeliveryThreshold;   //满xx免运费的基准值
    String storeCode;
    /**
     * Server-time parts set by the request 3 response; they stay zero until that response arrives.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Estimated delivery time as "HH:mm", 50 minutes after server time.
     */
    private String arrivalTime;
    /**
     * Delivery accept time sent as gmtAccept for home delivery.
     */
    private String acceptTime;
    private String businessHours;
    /**
     * Set by the row tapped last: 1 address, 2 coupon, 3 points; the EventBus handlers read events
     * according to it.
     */
    private int selectionType;
    /**
     * Result of the pickup-time check in the popup: 0 slot starts before opening, 1 valid, 2 slot
     * ends after closing.
     */
    private int pickTimeStatus = 1;  //自提时间正常。
    /**
     * Same three codes, derived from server time against business hours for immediate delivery.
     */
    private int nowTimeStatus = 1;//配送时间正常。
    private String userName;
    private String mobile;
    private String storeName;
    private String longitude;
    private String latitude;
    private String userScore;
    /**
     * Reads cached user and store values, derives opening hours and fees, then loads goods before
     * starting the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Needed so both onEventMainThread handlers receive results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        userScore = App.preferences.getString("score");
        storeName = App.preferences.getString("storeName");
        longitude = App.preferences.getString("storeLongitude");
        latitude = App.preferences.getString("storeLatitude");
       mobile = App.preferences.getString("mobile");
       userName  =  App.preferences.getString("username");
        businessHours  =  App.preferences.getString("businessHours");
        // businessHours is split on "-" into open and close strings like "HH:mm"; when empty both
        // stay null and the 10:00–22:00 defaults apply.
        if (!TextUtils.isEmpty(businessHours)){
            openTime  = businessHours.split("-")[0];
            closeTime  = businessHours.split("-")[1];
        }
        // Preference prices are in cents, e.g. "3000" becomes 30.0 yuan; an empty value gives 0.0.
        freeDeliveryThreshold  = TextUtils.isEmpty(App.preferences.getString("freeDeliveryPrice"))?0.0:Double.parseDouble(App.preferences.getString("freeDeliveryPrice")) / 100;
        //storeDeliveryPrice
        deliveryFee  =  TextUtils.isEmpty(App.preferences.getString("storeDeliveryPrice"))?0.0: Double.parseDouble(App.preferences.getString("storeDeliveryPrice"))/100;
        // initGoods must run first because requestCouponList, called from initOptions, sends
        // goodsTotal × 100 as the price.
        initGoods();
        initOptions();
    }

    /**
     * Fills goodsList, the adapter, payProducts and productIds, and shows subtotal, fee, total and
     * points to earn.
     */
    private void initGoods(){
        titleTitle.setText("结算");
        integralUsenum.setText(userScore + "积分可用");
        if (getIntent()!=null){
            goodsList  = new ArrayList<>();
            // An order passed by startWithOrder; its presence switches the screen to re-paying
            // that order.
            orderBean = getIntent().getParcelableExtra("bean2");
            if (orderBean!=null){
                fromOrder = true;
                // The order's own coordinates replace the store coordinates read from preferences.
                longitude  =  String.valueOf(orderBean.getLongitude());
                latitude  =  String.valueOf(orderBean.getLatitude());
                // Asynchronous; its response (id 5) fills store phone, address and full name used
                // by the delivery-type screen and shopName.
                requestStoreDetail(orderBean);
                List<MimeOrderJson.DataBean.OrdersBean.ProductsBean> products = orderBean.getProducts();
                for (MimeOrderJson.DataBean.OrdersBean.ProductsBean productsBean:products){
                    // Each order product is copied into a cart bean so that the adapter and the
                    // totals loop handle both sources alike.
                    CartGoodsJson.DataBean.ProductsBean cartProduct  =  new CartGoodsJson.DataBean.ProductsBean();
                    cartProduct.setBarcode(productsBean.getBarcode());
                    cartProduct.setCategory(productsBean.getCategory());
                    cartProduct.setCategoryName(productsBean.getCategoryName());
                    cartProduct.setCompanyId(productsBean.getCompanyId());
                    cartProduct.setCustomerCode(productsBean.getCustomerCode());
                    cartProduct.setFinalPrice(productsBean.getFinalPrice());
                    cartProduct.setName(productsBean.getName());
                    cartProduct.setOriginalPrice(productsBean.getOriginalPrice());
                    cartProduct.setPicture(productsBean.getPicture());
                    cartProduct.setPid(productsBean.getPid());
                    cartProduct.setProductNumber(productsBean.getProductNumber());
                    // The cart bean keeps saleCount as a String, hence the concatenation.
                    cartProduct.setSaleCount(productsBean.getSaleCount()+"");
                    cartProduct.setSellTimeName(productsBean.getSellTimeName());
                    cartProduct.setSpecification(productsBean.getSpecification());
                    cartProduct.setStatus(productsBean.getStatus());
                    cartProduct.setType(productsBean.getType());
                    cartProduct.setUnit(productsBean.getUnit());
                    List<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> cartLabels  =  new ArrayList<>();
                    List<MimeOrderJson.DataBean.OrdersBean.ProductsBean.LabelNamesBean> orderLabels = productsBean.getLabelNames();
                    // Labels are copied one by one into the cart label type.
                    for (MimeOrderJson.DataBean.OrdersBean.ProductsBean.LabelNamesBean labelNamesBean:orderLabels){
                        CartGoodsJson.DataBean.ProductsBean.LabelNamesBean cartLabel  =  new CartGoodsJson.DataBean.ProductsBean.LabelNamesBean();
                        cartLabel.setLid(labelNamesBean.getLid());
                        cartLabel.setName(labelNamesBean.getName());
                        cartLabel.setShopId(labelNamesBean.getShopId());
                        cartLabel.setType(labelNamesBean.getType());
                        cartLabels.add(cartLabel);
                    }
                    cartProduct.setLabelNames(cartLabels);
                    goodsList.add(cartProduct);
                }
            }
            // When the cart list is present and non-empty it wins and replaces any goods converted
            // from an order.
            List<CartGoodsJson.DataBean.ProductsBean> datalst = getIntent().getParcelableArrayListExtra("datalst");
            if (datalst!=null&&datalst.size()>0){
                goodsList  =  datalst;
            }
            if ((goodsList!=null)&&(goodsList.size()>0)){
                // Vertical scrolling is turned off so that the list does not scroll by itself
                // inside the page.
                LinearLayoutManager manager = new LinearLayoutManager(this){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                goodsAdapter = new PayGoodsAdapter(R.layout.order_info_goods_item,goodsList);
                paymentRv.setLayoutManager(manager);
                paymentRv.setAdapter(goodsAdapter);

                for (int i =0;i<goodsList.size();i++){
                    // Example: finalPrice 1250 cents and quantity 3 add 37.5 yuan.
                    goodsTotal += (goodsList.get(i).getFinalPrice()/100.0)*(goodsList.get(i).getProductNumber());
                    PayProducts product =  new PayProducts();
                    // productId is set only when pid is non-empty; parseInt throws on a
                    // non-numeric pid.
                    if (!TextUtils.isEmpty(goodsList.get(i).getPid())){
                        product.setProductId(Integer.parseInt(goodsList.get(i).getPid()));
                    }
                    product.setProductName(goodsList.get(i).getName());
                    product.setNumber(goodsList.get(i).getProductNumber());
                    product.setSpecification(goodsList.get(i).getSpecification());
                    // Price stays in cents here, matching what the order request expects.
                    product.setPrice(goodsList.get(i).getFinalPrice());
                    product.setSequence(i);
                    payProducts.add(product);
                    productIds.add(goodsList.get(i).getPid());
                }
                dispatchingMoney1.setText("￥"+ String.format("%.2f",goodsTotal) );

                // deliveryType starts at 2, so on creation the home-delivery branch runs.
                if(deliveryType==1){
                    deliveryFeeApplies =  false;
                    payableTotal = goodsTotal;
                    dispatchingMoney2.setText("￥0.00");
                }else{
                    //包邮抵扣运费
                    if (freeDeliveryApplies && goodsTotal>=freeDeliveryThreshold) {
                        deliveryFee = 0.0;
                    }
                    deliveryFeeApplies = true;
                    payableTotal = goodsTotal+deliveryFee;
                    // The fee is shown without formatting, e.g. "￥5.0".
                    dispatchingMoney2.setText("￥"+deliveryFee);
                }
                totalMoneyTv.setText("￥"+String.format("%.2f", payableTotal)   );
                // Points to earn are the integer part of the payable total, e.g. 42.9 gives 42.
                payGetscoreNum.setText("完成订单可获" + (int)payableTotal   + "积分");

            }
        }
    }

    /**
     * Static setter for the shared pending-score value, later used when opening the points screen.
     */
    public static void setPendingScore(double score){
        pendingScore = score;
    }

    /**
     * Takes the store code from the order's shopId by removing the prefix; when the prefix is
     * absent storeCode keeps its current value. The response comes back with id 5.
     */
    private void requestStoreDetail( MimeOrderJson.DataBean.OrdersBean order) {
        if (!TextUtils.isEmpty(order.getShopId()) && order.getShopId().contains("YOUR_PARTNER_ID_")) {
            storeCode = order.getShopId().replace("YOUR_PARTNER_ID_", "");
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("op", "getShop");
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("storeCode", storeCode);
        params.put("typeFlag", "3");
        HttpUtils.postParams("http://console.vendor.example/service/restful/base",5, "storedetail", params, new PaymentActivity.PaymentCallback());
    }



    /**
     * Server time, not device time, drives delivery and pickup checks; response id 3.
     */
    private void requestServerTime(){
        HttpUtils.get("http://api.mall.example/Query/Order/GetNowTime","ServiceTime",3,  new PaymentActivity.PaymentCallback());
    }

    /**
     * Fetches how many points equal one yuan; response id 4.
     */
    private void requestScoreRule(){
        LinkedHashMap<String, String> requestParams = new LinkedHashMap<>();
        requestParams.put("partnerId", "YOUR_PARTNER_ID");
        requestParams.put("op", "getScoreDeductionRule");
        requestParams.put("access_token", "12345");
        HttpUtils.postParams("http://member.vendor.example/member/service/restful/appMember", 4, "获取积分抵扣规则", requestParams, new PaymentCallback());
    }

    /**
     * Receives an address picked for home delivery; it is applied only when the address row was
     * the last one tapped.
     */
    @Subscribe
    public void onEventMainThread(MimeAddressJson.DataBean.ResultsBean event) {
        if (selectionType==1){
            deliveryAddress=  event.getReceiveAddress();
            longitude  =  event.getLongitude();
            latitude  =  event.getLatitude();
            mobile  =  event.getReciveMobile();
            userName  =  event.getReciveName();
            deliveryFeeApplies = true;
            deliveryType = 2;
            // Recomputes the total now that the freight fee applies again.
            refreshTotal();
            // Shows the status worked out from server time when request 3 returned.
            if (nowTimeStatus == 0) {
                ToastUtils.showShort("该时间段不提供配送");
                diveryTimeTv.setText("");
            } else if (nowTimeStatus == 1) {
                diveryTimeTv.setText("预计送达 [送达时间 " + arrivalTime + " ]");
            } else if (nowTimeStatus == 2) {
                ToastUtils.showShort("该时间段超出配送时间");
                diveryTimeTv.setText("");
            }
            dispatchingMoney2.setText("￥"+deliveryFee);
            // Name and phone on the first line, address below.
            receiveAddress.setText(event.getReciveName() + " " + event.getReciveMobile() + "\n" + deliveryAddress);
            receiveAddress.setGravity(4);
            paymentType.setText("即时送");
            diverytimeType.setText("收货时间");
        }
    }

    /**
     * Recomputes the payable total from goodsTotal, both discounts and, for home delivery, the
     * fee. Example: 40 − 5 coupon + 6 fee = 41.00.
     */
    private void refreshTotal() {
        if (deliveryType==1){
            payableTotal = goodsTotal-couponDiscount-integralDiscount;
        }else{
            payableTotal = goodsTotal-couponDiscount-integralDiscount+deliveryFee;
        }
        totalMoneyTv.setText("￥"+String.format("%.2f", payableTotal)   );
    }

    /**
     * A String event means different things depending on selectionType: pickup store address,
     * "amount_id" coupon, or a points count.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        switch (selectionType) {
            case 1:
                // The "DeliveryAddressActivity" marker is ignored, as are empty strings, so only a
                // real store address switches to pickup.
                if (TextUtils.isEmpty(event) || event.equals("DeliveryAddressActivity")) {
                    return;
                }
                deliveryAddress = event;
                deliveryFeeApplies =  false;
                // The time text is cleared, so submitOrder demands a fresh pickup time.
                diveryTimeTv.setText("");
                deliveryType = 1;
                refreshTotal();
                dispatchingMoney2.setText("￥0.0");
                receiveAddress.setText(event);
                paymentType.setText("门店自提");
                diverytimeType.setText("自提时间");
                break;
            case 2:
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                // The earlier coupon amount is added back first, so coupons replace each other
                // instead of stacking.
                if (couponDiscount > 0.0) {
                    payableTotal += couponDiscount;
                }
                // Example: "5.0_123" gives a discount of 5.0 and coupon id "123".
                couponDiscount = Double.parseDouble(event.split("_")[0]);
                couponId = event.split("_")[1];
                payableTotal -= couponDiscount;
                // The payable total is kept from going negative.
                if (payableTotal < 0.0) {
                    payableTotal = 0.0;
                }
                totalMoneyTv.setText("￥" + String.format("%.2f", payableTotal));
                payGetscoreNum.setText("完成订单可获" + (int)payableTotal  + "积分");
                dispatchingMoney3.setText("-￥" + couponDiscount);  //优惠券
                couponUsenum.setText("-￥" + couponDiscount);
                break;
            case 3:
                // Example: "300" at scoreRate 100 gives 3.0 yuan off.
                integralDiscount = Double.parseDouble(event) / scoreRate;
                payableTotal -= integralDiscount;
                if (payableTotal < 0.0) {
                    payableTotal = 0.0;
                }
                totalMoneyTv.setText("￥" + String.format("%.2f", payableTotal));
                payGetscoreNum.setText("完成订单可获" + (int)payableTotal  + "积分");
                dispatchingMoney4.setText("-￥" + integralDiscount);
                integralUsenum.setText(event + "积分");
                break;
        }
    }

    /**
     * Dispatches taps on back, pay, delivery address, delivery time, coupon and points rows.
     */
    @OnClick({R.id.titleBack,R.id.pay_money,R.id.divery_address,R.id.divery_time,R.id.coupon_layout, R.id.integral_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.pay_money:
                submitOrder();
                break;
            case R.id.coupon_layout:
                // The coupon and points branches block each other, so only one kind of discount is
                // ever active at a time.
                if (couponCount==0){
                    ToastUtils.showShort("没有满足条件的优惠券可使用");
                    return;
                }
                if (integralDiscount>0){
                    ToastUtils.showShort("优惠券不能和积分同时使用");
                    return;
                }
                // Set before opening the picker so the returning String event is read as a coupon.
                selectionType = 2;  //优惠券
                CouponActivity.start(this);
                App.preferences.putString("PayActivity", "PayActivity");
                // The coupon screen reads this flag and the subtotal in cents, e.g. 37.5 becomes
                // "3750.0".
                App.preferences.putString("GoodsPrice", String.valueOf(goodsTotal * 100));
                break;

            case R.id.integral_layout:
                if (couponDiscount>0){
                    ToastUtils.showShort("积分不能和优惠券同时使用");
                    return;
                }
                selectionType = 3;  //积分
                // Pending points are turned back into yuan and added before the amount is passed
                // on, e.g. 200 points at rate 100 add 2.0.
                if (pendingScore>0){
                    payableTotal +=pendingScore/scoreRate;
                }
                ScoreUseActivity.startScoreUse(this, userScore, payableTotal, scoreRate);
                break;
            case R.id.divery_address:
                selectionType = 1;  //配送地址
                // Store details come from request 5 and are null until that response has arrived.
                DeliveryTypeActivity.start(this, storeFullName, storeAddress, storePhone);
                break;
            case R.id.divery_time:
                // For pickup the wheels restart at item 1, so the indices are reset to match
                // before the popup opens and the window is dimmed.
                if (deliveryType==1){
                    dayIndex = 1;
                    hourIndex = 1;
                    showTimePopup();
                    dimWindow();
                }else{
                    // For home delivery the time cannot be chosen; a toast only reports the status
                    // from server time.
                    if (nowTimeStatus ==0){
                        ToastUtils.showShort("该时间段不提供配送");
                    }else if (nowTimeStatus == 1){
                        ToastUtils.showShort("预计送达时间 " + arrivalTime);
                    }else if (nowTimeStatus == 2){
                        ToastUtils.showShort("该时间段超出配送时间");
                    }
                }
                break;
        }
    }

    /**
     * Checks delivery time, name and receive method, then posts the order JSON; each failed check
     * shows a toast and returns before any request is made.
     */
    private void submitOrder() {
        try {
            JSONObject orderJson = new JSONObject();
            orderJson.put("companyId","YOUR_PARTNER_ID");
            // A re-paid order keeps its shopId; otherwise the id is built from the prefix and the
            // cached store code.
            orderJson.put("shopId", fromOrder ? orderBean.getShopId() : "YOUR_PARTNER_ID_"+ App.preferences.getString("storeCode"));
            orderJson.put("userId",App.preferences.getString("memberId"));
            orderJson.put("longitude",longitude);
            orderJson.put("latitude",latitude);
            if(fromOrder){
                orderJson.put("shopName",storeFullName);
            }else{
                orderJson.put("shopName",App.preferences.getString("storeName"));
            }
            if (deliveryType==1){

                // Pickup uses the account's cached name and phone rather than an address contact.
                orderJson.put("userName",App.preferences.getString("username"));
                orderJson.put("phone",App.preferences.getString("mobile"));
                if (TextUtils.isEmpty(diveryTimeTv.getText().toString())){
                    ToastUtils.showLong("请选择自提时间");
                    return;
                }
                // Relies on the chosen label's layout: month at characters 3–5, day at 6–8, start
                // time at 11–17 and end hour at 18–20.
                String pickTime = year + "-" + diveryTimeTv.getText().toString().substring(3,5) + "-" + diveryTimeTv.getText().toString().substring(6,8) + diveryTimeTv.getText().toString().substring(11, 17) + ":00" ;
                // Built from server time; month and day are not zero-padded.
                String  nowTime  = year+"-"+month+"-"+day  +" " + String.format("%02d",hour) +":"+ String.format("%02d",minute)+":" +  String.format("%02d",second)  ;
                String  slotEndTime = year + "-"+ diveryTimeTv.getText().toString().substring(3,5) + "-" + diveryTimeTv.getText().toString().substring(6,8) + " " + diveryTimeTv.getText().toString().substring(18, 20) + ":00:00";
                 // Checked again here because time may have passed since the slot was accepted in
                 // the popup.
                 if (!DateUtils.isAfter(slotEndTime, nowTime)) {
                    ToastUtils.showShort("收货时间不能小于当前时间");
                    return;
                }
                 // Only status 1 from the popup lets the pickup time through as gmtAccept.
                 if (pickTimeStatus == 0) {
                    ToastUtils.showShort("该时间段不提供配送");
                    return ;
                } else if (pickTimeStatus == 1) {
                    orderJson.put("gmtAccept",pickTime) ;
                } else if (pickTimeStatus == 2) {
                    ToastUtils.showShort("该时间段超出配送时间");
                    return ;
                }
            }else{
                // For home delivery the text is only filled when server time fell within business
                // hours.
                if (TextUtils.isEmpty(diveryTimeTv.getText().toString())){
                    ToastUtils.showLong("请选择收货时间");
                    return;
                }
                if (TextUtils.isEmpty(userName)){
                    ToastUtils.showShort("用户名不能为空");
                    return;
                }
                orderJson.put("userName",userName);
                orderJson.put("phone",mobile);
                orderJson.put("gmtAccept",acceptTime);
            }
            // With no receive method only a toast appears and no request is sent.
            if (TextUtils.isEmpty(receiveAddress.getText().toString())){
                ToastUtils.showLong("请选择收货方式");
            }else{
                orderJson.put("address",deliveryAddress);
                if (deliveryType==1){
                    orderJson.put("type","4");
                }else if(deliveryType==2){
                    orderJson.put("type","1");
                }
                // Goods subtotal in cents, rounded, e.g. 37.5 becomes 3750; discounts and freight
                // go in the accounts array.
                orderJson.put("amount",(int)Math.round(goodsTotal*100));
                orderJson.put("payType","1");
                orderJson.put("status","1");
                if (!TextUtils.isEmpty(leaveMessage.getText().toString())){
                    orderJson.put("remark",leaveMessage.getText().toString());
                }
                orderJson.put("source","app_Android");
                JSONArray productsJson =  new JSONArray();
                for (int i = 0; i < payProducts.size(); i++) {
                    JSONObject productJson =new JSONObject();
                    productJson.put("productId",payProducts.get(i).getProductId());
                    productJson.put("productName", payProducts.get(i).getProductName());
                    productJson.put("number",payProducts.get(i).getNumber());
                    productJson.put("specification",payProducts.get(i).getSpecification() );
                    productJson.put("price",payProducts.get(i).getPrice());
                    productJson.put("sequence",payProducts.get(i).getSequence());
                    productsJson.put(productJson);
                }
                orderJson.put("products",productsJson);
                JSONArray accountsJson =  new JSONArray();
                // Coupon line: type 5, negative price in cents, e.g. 5.0 becomes -500.0.
                if (couponDiscount>0.0){
                    JSONObject accountJson =new JSONObject();
                    accountJson.put("accountId",couponId);
                    accountJson.put("name","优惠券");
                    accountJson.put("type",5);
                    accountJson.put("price",-1*couponDiscount*100);
                    accountJson.put("number",1);
                    accountJson.put("sequence","0");
                    accountsJson.put(accountJson);
                }
                // Points line: type 4; number holds the points used, e.g. 3.0 yuan at rate 100
                // gives 300.0.
                if (integralDiscount>0.0){
                    JSONObject accountJson =new JSONObject();
                    accountJson.put("accountId","0");
                    accountJson.put("name","积分");
                    accountJson.put("type",4);
                    accountJson.put("price",-1*integralDiscount*100);
                    accountJson.put("number",integralDiscount*scoreRate);
                    accountJson.put("sequence","1");
                    accountsJson.put(accountJson);
                }
                // Freight line: type 1, price in cents; absent for pickup.
                if (deliveryFeeApplies) {
                    JSONObject accountJson =new JSONObject();
                    accountJson.put("accountId","1");
                    accountJson.put("name","运费");
                    accountJson.put("type",1);
                    accountJson.put("price",deliveryFee*100);
                    accountJson.put("number",1);
                    accountJson.put("sequence","2");
                    accountsJson.put(accountJson);
                }
                orderJson.put("accounts",accountsJson);
                // Response id 1 leads to the payment-type screen on success.
                HttpUtils.postJson("http://api.mall.example/Order/Create","", 1, orderJson.toString(),new PaymentActivity.PaymentCallback());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills 3 day labels starting today and 12 hour labels, then starts three requests whose
     * responses may arrive in any order.
     */
    private void initOptions() {
        String todayStr = DateUtils.getCurrentDate();
        for (int i=0; i<3; i++) {
            dayOptions[i] = DateUtils.getDayLabel(todayStr, i);
        }
        for (int i=0; i<12; i++) {
            hourOptions[i] = DateUtils.getHourLabel(i);
        }
        requestCouponList();
        requestServerTime();
        requestScoreRule();
    }

    /**
     * Asks for usable coupons for this subtotal in cents; response id 2 sets couponCount.
     */
    private void requestCouponList() {
        try {
            JSONObject request = new JSONObject();
            request.put("op",  "getCouponListForOrder");
            request.put("access_token", "12345");
            request.put("partnerId",  "YOUR_PARTNER_ID");
            request.put("memberId",App.preferences.getString("memberId"));
            request.put("pageSize",  "10");
            request.put("state",  "0");
            request.put("pageNo", "1");
            request.put("price",goodsTotal*100);
            HttpUtils.postJson("http://member.vendor.example/member/service/restful/appMember", "CouponInfo", 2, request.toString(), new PaymentActivity.PaymentCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single callback for every request on this screen; the id passed to HttpUtils picks the
     * branch, and any error shows the same timeout toast.
     */
    private class PaymentCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showShort("请求超时");
       }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 1:  //创建订单
                    try {
                        CreateOrderJson createOrderJson = JsonUtils.fromJson(response, CreateOrderJson.class);
                        // Order creation succeeds on errcode 100; the displayed total text, new
                        // order id and product ids go to the payment-type screen, and this screen
                        // closes.
                        if (createOrderJson.getErrcode()==100){
                            PayTypeActivity.start2(PaymentActivity.this, totalMoneyTv.getText().toString(), createOrderJson.getData().getOid()+"", productIds);
                            finish();
                        }else {
                            ToastUtils.showShort(createOrderJson.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject json = new JSONObject(response);
                        Integer errCode = json.getInt("errcode");
                        //拿到data对象
                        JSONObject data = json.getJSONObject("data");
                        // The count is read before errcode is checked, so a reply without "data"
                        // ends in the catch.
                        couponCount = data.getInt("count");
                        if (errCode == 0) {
                            couponUsenum.setText(couponCount + "张可用");
                        } else {
                            ToastUtils.showShort("请求出错");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //currentTime
                case 3:
                    try {
                        JSONObject json = new JSONObject(response);
                        int errCode = json.getInt("errcode");
                        JSONObject data = json.getJSONObject("data");
                        long currentTime = data.getLong("timestamp");
                        // Accepted only with errcode 100 and a positive timestamp.
                        if (errCode == 100 && currentTime > 0) {
                            String curTime = DateUtils.formatTime(currentTime);
                            if (TextUtils.isEmpty(curTime)){
                                return;
                            }
                            // Fields are read at fixed positions of a "yyyy-MM-dd HH:mm:ss"-shaped
                            // string.
                            year =  Integer.parseInt(curTime.substring(0, 4));
                            month =  Integer.parseInt(curTime.substring(5, 7));
                            day =  Integer.parseInt(curTime.substring(8, 10));
                            hour =  Integer.parseInt(curTime.substring(11, 13));
                            minute =  Integer.parseInt(curTime.substring(14, 16));
                            second =  Integer.parseInt(curTime.substring(17, 19));
                            // Adds 50 minutes: 09:05 gives 09:55, while 09:25 gives 10:15.
                            if (minute < 10) {
                                arrivalTime =  String.format("%02d", hour) + ":" + String.format("%02d", (minute + 50));
                            } else {
                                arrivalTime =  String.format("%02d", (hour + 1)) + ":" + String.format("%02d", (minute - 10));
                            }
                            acceptTime = year+"-"+month+"-"+day +" " +arrivalTime +":"+ String.format("%02d",second);
                            // Times become minutes since midnight, e.g. "08:30" is 510; 600 and
                            // 1320 are the defaults without business hours.
                            int now = hour * 60 + minute;
                            int start  = 10 * 60;
                            int end  = 22 * 60;
                            if (!TextUtils.isEmpty(openTime) && !TextUtils.isEmpty(closeTime)) {
                                start = Integer.parseInt(openTime.split(":")[0]) * 60 + Integer.parseInt(openTime.split(":")[1]);
                                end = Integer.parseInt(closeTime.split(":")[0]) * 60 + Integer.parseInt(closeTime.split(":")[1]);
                            }
                            // Only status 1 writes the estimate into the time text that
                            // submitOrder requires for home delivery.
                            nowTimeStatus = 1;
                            if (now < start) {
                                nowTimeStatus = 0;
                            } else if (now > end) {
                                nowTimeStatus = 2;
                            } else {
                                diveryTimeTv.setText("预计送达 [送达时间 " + arrivalTime + " ]");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:  //积分抵扣规则
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errCode= jsonObject.getInt("errcode");
                        jsonObject.getString("errmsg");
                        if (errCode == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // deductScore becomes the points-per-yuan rate; any other errcode
                            // restores the rate of 100.
                            scoreRate = data.getInt("deductScore");
                            data.getInt("deductAmount");
                        }else{
                            scoreRate = 100;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errCode= jsonObject.getInt("errcode");
                        jsonObject.getString("errmsg");
                        if (errCode == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Store phone, address and full name are kept for the delivery-type
                            // screen and shopName.
                            storePhone = data.getString("phone");
                            storeAddress = data.getString("address");
                            storeFullName = data.getString("fullName");   //获取门店电话和地址
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a focusable popup with a transparent background so an outside tap dismisses it; the
     * dismiss listener undoes dimWindow.
     */
    private void showTimePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.demo_pop_select, null);
        timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timePopup.setOutsideTouchable(true);
        setupTimePicker(view);
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
        // Anchored at the bottom, centred horizontally.
        timePopup.showAtLocation(diveryTimeTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both wheels start at item 1, in line with the indices reset in onViewClicked; the indices
     * change only when scrolling finishes.
     */
    private void setupTimePicker(View view) {
        dayWheel = (WheelView) view.findViewById(R.id.wl1);
        hourWheel = (WheelView) view.findViewById(R.id.wl2);
        popupOkButton = (TextView) view.findViewById(R.id.tv_ok);

        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(this, dayOptions);
        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(this, hourOptions);


        dayWheel.setViewAdapter(dayAdapter);//设置数据适配器
        dayAdapter.setTextColor(Color.rgb(103, 198, 255));
        dayAdapter.setTextSize(16);
        dayWheel.setCyclic(false);  //设置为滚轮不循环
        dayWheel.setCurrentItem(1);  //设置初始化位置
        dayWheel.setLine(Color.GRAY, 1);  //设置滚轮所选选项上下横线的高低和颜色
        dayWheel.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF);  //设置滚轮上，下，中阴影
        dayWheel.addScrollingListener(dayScrollListener);  //设置滑动监听
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 更改时触发
                String item = dayOptions[newValue];
            }
        });

        hourWheel.setViewAdapter(hourAdapter);
        hourAdapter.setTextColor(Color.rgb(103, 198, 255));
        hourAdapter.setTextSize(16);
        hourWheel.setCyclic(false);
        hourWheel.setCurrentItem(1);
        hourWheel.setLine(Color.GRAY, 1);
        hourWheel.setShadowColor(Color.WHITE, 0x00FFFFFF, 0x00FFFFFF);
        hourWheel.addScrollingListener(hourScrollListener);
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String item = hourOptions[newValue];
            }
        });


        popupOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the chosen slot against business hours and server time; invalid choices
                // show a toast and leave the popup open.
                String slotLabel = dayOptions[dayIndex] + " " + hourOptions[hourIndex];
                String  nowTime  = year+"-"+month+"-"+day  +" " + String.format("%02d",hour) +":"+ String.format("%02d",minute)+":" +  String.format("%02d",second)  ;
                String  slotEndTime = year + "-"+ slotLabel.substring(3,5) + "-" + slotLabel.substring(6,8) + " " + slotLabel.substring(18, 20) + ":00:00";
                // The label's end hour in minutes; the slot is taken to start 60 minutes earlier.
                int selectTime =Integer.parseInt(slotLabel.substring(18, 20)) * 60;
                int start  = 10 * 60;
                int end  = 22 * 60;
                if (!TextUtils.isEmpty(openTime) && !TextUtils.isEmpty(closeTime)) {
                    start = Integer.parseInt(openTime.split(":")[0]) * 60 + Integer.parseInt(openTime.split(":")[1]);
                    end = Integer.parseInt(closeTime.split(":")[0]) * 60 + Integer.parseInt(closeTime.split(":")[1]);
                }
                pickTimeStatus = 1;
                // Example: end hour 10 with opening at 600 gives 540 < 600, so status 0.
                if (selectTime - 60 < start) {
                    pickTimeStatus = 0;
                    ToastUtils.showShort("该时间段不提供配送");
                } else if (selectTime > end) {
                    pickTimeStatus = 2;
                    ToastUtils.showShort("该时间段超出配送时间");
                } else if (!DateUtils.isAfter(slotEndTime, nowTime)) {
                    ToastUtils.showShort("收货时间不能小于当前时间");
                }else {
                    diveryTimeTv.setText(slotLabel);
                    restoreWindowAlpha();
                    timePopup.dismiss();

                }
            }
        });
    }

    /**
     * 时间选择器滑动监听器
     */
    OnWheelScrollListener dayScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            Log.d("Demo123","开始滑动");
        }

        public void onScrollingFinished(WheelView wheel) {
            Log.d("Demo123","停止滑动");
            dayIndex = wheel.getCurrentItem();
        }
    };

    /**
     * Copies the hour wheel's position into hourIndex when scrolling stops.
     */
    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            Log.d("Demo123","开始滑动");
        }

        public void onScrollingFinished(WheelView wheel) {
            Log.d("Demo123","停止滑动");
            hourIndex = wheel.getCurrentItem();
        }
    };

    /**
     * Assigned again each time setupTimePicker builds a new popup.
     */
    private WheelView dayWheel;
    private WheelView hourWheel;

    /**
     * 恢复窗口的透明度
     */
    private void restoreWindowAlpha() {
        // Full opacity; called on a confirmed slot and from the dismiss listener.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }

    /**
     * 降低窗口的透明度
     */
    private void dimWindow() {
        // Half opacity while the time popup is open.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);
    }

    /**
     * The list travels as the "datalst" extra read by initGoods.
     */
    public static void startWithGoods(Context context, ArrayList<CartGoodsJson.DataBean.ProductsBean> list){
        Intent intent = new Intent(context,PaymentActivity.class);
        intent.putExtra("datalst", list);
        context.startActivity(intent);
    }

    /**
     * The order travels as the "bean2" extra, which switches initGoods to order mode.
     */
    public static void startWithOrder(Context context,MimeOrderJson.DataBean.OrdersBean ordersBean){
        Intent intent = new Intent(context,PaymentActivity.class);
        intent.putExtra("bean2", ordersBean);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        pendingScore  = 0.0;
        super.onDestroy();
    }
}
