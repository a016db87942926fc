/*
 * Drives the order-confirmation screen: delivery or pickup choice, address, pickup time, coupons,
 * point deduction, remarks and submission. As the view of CreateBillContract it reads cart, store,
 * fee and coupon data from mPresenter, which is assigned only in setPresenter, and gets results
 * back through showDistributionFee, showCouponsDTO, showAddress and similar callbacks. Price state
 * sits in fields (baseFare, tranportFee, mPackingAmount, faceValue, mComFaceValue, scoreAmount,
 * mGiftCardAmount). Every radio change, presenter callback or EventBus event from a picker screen
 * recomputes totalPrice and the discount line from them. initFooter must bind views before
 * initHeader runs, and getInsertOrderDTO turns the current state into the order body.
 */
package com.talromex.newretail.module.createbill;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.ifs.spaceitemdecoration.decoration.DividerItemDecoration;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.Event.EventMark;
import com.talromex.newretail.model.Event.EventOrderStoredCard;
import com.talromex.newretail.model.Event.EventReceiverAddress;
import com.talromex.newretail.model.Event.EventSelectCoupon;
import com.talromex.newretail.model.Event.EventSelectFreeShipCoupon;
import com.talromex.newretail.model.Event.RefreshShoppingCar;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.SelectDay;
import com.talromex.newretail.model.SelectTime;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.enums.CouponType;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CalculateCardResponseDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.module.createbill.adapter.CreateBillAdapter;
import com.talromex.newretail.module.createbill.adapter.SelectDayAdapter;
import com.talromex.newretail.module.createbill.adapter.SelectTimeAdapter;
import com.talromex.newretail.module.gooddetail.GoodDetailActivity;
import com.talromex.newretail.module.system.SelfStoreListActivity;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView;
import com.lxj.xpopup.XPopup;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CreateBillFragment extends BaseFragment implements CreateBillContract.View {

    /**
     * Views without a findViewById call in this class (titleBar, recyclerView, create_bill,
     * total_price, top_message and similar) are read from initalizeViews on, so they must already
     * be bound by the base class before that method runs.
     */
    CommonTitleBar titleBar;
    RecyclerView recyclerView;
    TextView create_bill;
    RadioButton get_by_self;
    LinearLayout layout_trans_coupon;
    private TextView score, goods_total, coupon_fee, trans_coupon, trans_price, score_mall;
    TextView total_price;
    private TextView appoint_time;
    private TextView group_self_time;
    private TextView tranport_fee;
    TextView selfTime;
    private TextView store_name, store_name1, trans_com;
    private TextView callTel;
    LinearLayout layout_packing;
    private TextView packing_num, packing_price;
    TextView store_address;
    TextView total_discount;
    TextView tvActivityName;
    TextView tvActivityPrice;
    TextView tvReducePrice;
    LinearLayout llyActivity;
    LinearLayout llyActivityReduce;
    TextView total_priceDialog;
    private CreateBillAdapter createBillAdapter;
    private CreateBillContract.Presenter mPresenter;
    TextView top_message;
    /**
     * Current delivery mode. It starts as SELF, is overwritten by initHeader, initTransport and
     * the radio listener, and is set to TAKEMEALNOW only by the time picker. isOutDate, isCreate,
     * onClick, isParkingMaterialProduct and getInsertOrderDTO all branch on it, and
     * isParkingMaterialProduct and getInsertOrderDTO call equals on it, so it must not be null
     * when they run.
     */
    private OrderDetailsDTO.ShipmentTypeEnum shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
    View mMenuView;
    LinearLayout layoutTrans;
    /**
     * Freight actually charged after the free-fare threshold and any free-shipping coupon rate.
     * Every total calculation adds it after the payable amount has been clamped at zero, so
     * coupons and points never reduce it.
     */
    private BigDecimal tranportFee = BigDecimal.ZERO;
    /**
     * Address last passed to doGetAddress, possibly null. onClick refuses an EXPRESS order while
     * it is null, independently of mDeliveryAddressListDTO.
     */
    private DeliveryAddressListDTO mReceiverDto;
    private LinearLayout remark_layout;
    private String activityName;
    private String activityPrice;
    private LinearLayout time_layout;
    private LinearLayout normal_time_layout;
    private LinearLayout group_time_layout;
    private LinearLayout address_layout;
    private TextView receiver_tel, receiver_name;
    private TextView receiver_address;
    private TextView remark;
    private ImageView arrow_right;
    private LinearLayout has_address_layout;
    private LinearLayout no_address_layout;
    private LinearLayout layout_packing_fee;
    private Dialog menuDialog;
    /**
     * Chosen delivery address. It is first loaded from preferences, replaced by showAddress or by
     * the confirm popup, and read by isCreate, onClick, selectAddress callers and
     * getInsertOrderDTO for the delivery address id.
     */
    private DeliveryAddressListDTO mDeliveryAddressListDTO;
    /**
     * Day row selected in the time picker. The time list click handler writes the chosen slot back
     * into this object's own time list.
     */
    private SelectDay mSelectDay;
    /**
     * Set only through setIsOutTransport. When true and an address is held, onClick silently drops
     * an EXPRESS submit, and isOutTransport shows the out-of-range message.
     */
    private boolean isOutTransport;
    private TextView tvCompositionCoupon;
    /**
     * The single common coupon in use, or null. Its face value is cached in faceValue, and
     * getInsertOrderDTO sends it either as an id or as an external coupon number.
     */
    private CouponDTO mCouponDTO;
    private TextView coupon;
    private TextView txt_score_describe;
    private android.widget.PopupWindow popupWindow;
    private TextView packing_fee;
    private TextView integral_fee;
    private LinearLayout layout_cash_deduct_total;
    private TextView cash_deduct_total;
    private ScoreRuleDTO mScoreRuleDTO;
    private String selectSelfTime;
    private LinearLayout llContent;
    private TextView tvComCouponFee, tvShipCouponFee;
    /**
     * Freight coupon in use. Its rate multiplies the fare in tranportFee and in the
     * EventSelectFreeShipCoupon handler, and its id is always added to couponIds when it is set.
     */
    private CouponDTO mFreeShipCoupon;
    TextView cash_total;
    private TextView txt_select_card;
    private TextView txt_gift_card;
    private CommonConfirmPopupView mConfirmPopupView;
    /**
     * Address picked in the address screen but not yet accepted. It is held here until the confirm
     * popup's button copies it into mDeliveryAddressListDTO.
     */
    private DeliveryAddressListDTO newAddressDTO;
    /**
     * Point deduction currently applied. It stays zero until the score checkbox is checked, and is
     * reset to zero when the box is cleared.
     */
    private BigDecimal scoreAmount = new BigDecimal(0);
    /**
     * Gift card amount applied. updateGiftCard caps it at the payable amount before freight.
     */
    private BigDecimal mGiftCardAmount = new BigDecimal(0);
    /**
     * Packing fee added to the payable amount for delivery orders. It is reset to zero whenever
     * self pickup is chosen.
     */
    private BigDecimal mPackingAmount = new BigDecimal(0);
    /**
     * Payable amount as shown in total_price. getInsertOrderDTO sends it unchanged as allPrice, so
     * every recalculation must leave it consistent with the current fields.
     */
    private BigDecimal totalPrice;
    /**
     * Set when coupon value exceeds the payable amount before freight. isCreate then asks for
     * confirmation once before submitting.
     */
    private boolean showCouponBiggerThanPayAmountTips = false;
    /**
     * Delivery fee before any free-fare threshold or coupon. It is null until showDistributionFee
     * runs and zero after self pickup is chosen. The discount line adds it back so the saving
     * includes any freight waived.
     */
    BigDecimal baseFare;
    private CheckBox score_check_box;
    /**
     * True when the store's minimum order for delivery (takeout fare) exceeds the goods total. In
     * that case initHeader and initTransport force self pickup.
     */
    private boolean isNeedTakeoutFee = false;
    EventOrderStoredCard mEventOrderStoredCard;
    private EventMark mEventMark;
    /**
     * Gift card chosen in the card screen. Its card id and the capped amount go into the order.
     */
    private CalculateCardResponseDTO mCalculateCard;
    /**
     * Face value of mCouponDTO, and mComFaceValue is the summed face value of all composition
     * coupons. Both are subtracted together from the payable amount.
     */
    private BigDecimal faceValue = BigDecimal.ZERO;
    private BigDecimal mComFaceValue = BigDecimal.ZERO;
    /**
     * Composition coupons in use. Together they must all allow sharing, or doSelectCoupon drops
     * either them or the common coupon.
     */
    private ArrayList<CouponDTO> mCompositionCouponDTOs = new ArrayList<>();
    /**
     * One request object reused for every coupon calculation and coupon screen launch. Fields not
     * set in a given call keep the values from the previous call.
     */
    private CalcUsableCouponsDTO mCalcCouponRequest;
    /**
     * Counts of usable common, composition and freight coupons reported by the presenter. They
     * drive the "N available" labels whenever no coupon of that kind is applied.
     */
    private int mCouponCount = 0;
    private int mComCouponCount = 0;
    private int mCouponCountFreight = 0;
    /**
     * Fee data last received in showDistributionFee. It is cleared when self pickup is chosen,
     * which makes tranportFee(true) skip its fee branch.
     */
    DistributionFeeDTO mDistributionFeeDTO;

    public CreateBillFragment() {
    }

    public static CreateBillFragment getInstance() {
        return new CreateBillFragment();
    }

    /**
     * Registers for EventBus before the presenter exists so no event posted by the picker screens
     * is missed; onDestroy unregisters.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        // The created presenter is not stored here; mPresenter is filled only through
        // setPresenter, which must therefore have run before initalizeViews reads mPresenter.
        new CreateBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        mCalcCouponRequest = new CalcUsableCouponsDTO();
    }

    /**
     * Order matters: praseIntent loads the cart and flags before anything reads them, the adapter
     * exists before initHeader calls setShipmentTypeEnum on it, and initFooter binds the fee views
     * before initHeader, whose initTransport can already call doGetAddress and
     * showDistributionFee.
     */
    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        mDeliveryAddressListDTO = PreferencesManager.getInstance(getActivity()).getExpressAddressDTO();
        mConfirmPopupView = new CommonConfirmPopupView(getContext());
        // The popup is built once and reused for every address change. Its confirm button adopts
        // the new address, posts it for other screens and finishes the activity, since the cart
        // must be chosen again for the new area.
        mConfirmPopupView
                .setConfirmText("确定")
                .setContentText("需要更换门店及购物车商品")
                .setTitleText("温馨提示")
                .setOnConfirmClickListener(new CommonConfirmPopupView.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CommonConfirmPopupView mConfirmPopupView) {
                        mDeliveryAddressListDTO = newAddressDTO;
                        ToastShowUtils.getInstance().showToastMsg("配送地址发生改变,请重新选择商品");
                        // This fragment also receives the posted event. By now the held address
                        // has the same id, so its own handler does nothing while the activity
                        // closes.
                        EventBus.getDefault().post(new EventReceiverAddress(mDeliveryAddressListDTO));
                        getActivity().finish();
                    }
                });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button
                if (action == 2) {
                    getActivity().finish();
                }
            }
        });
        // Both extras must be valid for the activity-discount rows to show; activityPrice is later
        // parsed with new BigDecimal, so it must be a plain decimal string.
        activityName = getActivity().getIntent().getStringExtra("activityName");
        activityPrice = getActivity().getIntent().getStringExtra("activityPrice");
        mPresenter.praseIntent(getActivity().getIntent());
        setIsOutDate();
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.create_bill_header, null);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.create_bill_footer, null);
        createBillAdapter = new CreateBillAdapter(getActivity(), mPresenter.getShoppingCarData());
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        createBillAdapter.addHeaderView(header);
        createBillAdapter.addFooterView(footer);
        recyclerView.setAdapter(createBillAdapter);
        // Initial payable amount is just the goods total; fees, coupons and points are applied
        // later by the recalculation methods.
        totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal());
        total_price.setText("¥" + BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal()).toString());
        // Discount shown = goods total + baseFare + packing − payable + presenter discount total.
        // For example, goods 50, no fee yet (0), packing 0, payable 50 and discount total 5 give
        // ¥5.
        BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
        total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
        initFooter(footer);
        initHeader(header);
        // Group buy, advance sale, grab and points orders have no delivery address, so coupons are
        // calculated at once. Normal orders calculate them at the end of doGetAddress, either now
        // with a saved address or after the presenter reports the default one through showAddress.
        if (mPresenter.isSpellGroup() || mPresenter.isAdvanceSell() || TextUtil.isValid(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()) {
            calcUsableCouponsDTO();
            address_layout.setVisibility(View.GONE);
        } else {
            address_layout.setVisibility(View.VISIBLE);
            if (mDeliveryAddressListDTO != null) {
                doGetAddress(mDeliveryAddressListDTO);
            } else {
                mPresenter.getDefaultAddress();
            }
        }
    }

    /**
     * The opening-hours check in isOutDate is skipped for direct-sourcing (mart) goods and
     * advance-sale orders; all others are checked with the current shipmentTypeEnum.
     */
    private void setIsOutDate() {
        //直采商品不用判断是否在营业时间内
        if (mPresenter.isMartGood()) {
            return;
        }
        //预售订单不需要判断是否在营业时间内
        if (mPresenter.isAdvanceSell()) {
            return;
        } else {
            isOutDate();
        }
    }

    /**
     * Binds the header: delivery mode radios, time row, address card and store card. It picks the
     * starting delivery mode and wires the click handlers that switch modes and open the pickers.
     */
    private void initHeader(View view) {
        LinearLayout headerTip = view.findViewById(R.id.header_tip);
        TextView headerTipText = view.findViewById(R.id.header_tip_text);
        LinearLayout spellGroupHeader = view.findViewById(R.id.spell_group_header);
        if (mPresenter.isSpellGroup()) {
            headerTipText.setText(getString(R.string.group_step));
        } else {
            headerTipText.setText(getString(R.string.shipment));
            spellGroupHeader.setVisibility(View.GONE);
        }
        final LinearLayout radioGroupLayout = view.findViewById(R.id.radio_group_layout);
        List<RadioButton> radioButtons = new ArrayList<>();
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        RadioButton transport = view.findViewById(R.id.transport);
        radioButtons.add(transport);
        get_by_self = view.findViewById(R.id.get_by_self);
        get_by_self.setText("  自    提  ");
        transport.setText("  " + getString(R.string.tranport1) + "    " + getString(R.string.tranport2) + "  ");
        radioButtons.add(get_by_self);
        time_layout = view.findViewById(R.id.time_layout);
        normal_time_layout = view.findViewById(R.id.normal_time_layout);
        appoint_time = view.findViewById(R.id.appoint_time);
        group_time_layout = view.findViewById(R.id.group_time_layout);
        group_self_time = view.findViewById(R.id.group_self_time);
        setAppointTimeClick();
        address_layout = view.findViewById(R.id.address_layout);
        has_address_layout = view.findViewById(R.id.has_address_layout);
        receiver_name = view.findViewById(R.id.receiver_name);
        receiver_tel = view.findViewById(R.id.receiver_tel);
        receiver_address = view.findViewById(R.id.receiver_address);
        arrow_right = view.findViewById(R.id.arrow);
        arrow_right.setBackgroundResource(R.mipmap.arrow_right);
        arrow_right.setVisibility(View.VISIBLE);
        no_address_layout = view.findViewById(R.id.no_address_layout);
        StoreDTO store = mPresenter.getStore();
        // Minimum order not met when takeoutFare > goods total. For example, a takeout fare of 20
        // against goods of 15 gives true, so self pickup is forced below and in initTransport.
        isNeedTakeoutFee = mPresenter.getBaseDistributionFeeDTO() != null && mPresenter.getBaseDistributionFeeDTO().getTakeoutFare().compareTo(mPresenter.getTotalBigDecimal()) > 0;
        // The nested if applies only when a store is present; without a store the default SELF
        // stays untouched.
        if (store != null)
            if (!mPresenter.storeIsTransport() || isNeedTakeoutFee) {
                get_by_self.setChecked(true);
                shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
            }
        // Counts the radio buttons' visibility as it stands now, before initTransport below hides
        // either one.
        totalTransportNumber(headerTip, radioGroupLayout, radioButtons);
        createBillAdapter.setShipmentTypeEnum(shipmentTypeEnum);
        createBillAdapter.notifyDataSetChanged();
        // The listener first wipes all coupon, card and score choices through
        // onCheckedChangedReset, because they were priced for the previous mode. It then applies
        // the new mode and ends by recalculating coupons, rechecking hours and redrawing the cart.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onCheckedChangedReset();
            switch (checkedId) {
                case R.id.transport:
                    //点击配送
                    if (mPresenter.storeIsTransport()) {
                        //配送费该是不包邮的情况且配送费也存在,配送费大于结算的时候
                        if (mPresenter.getBaseDistributionFeeDTO() != null
                                && mPresenter.getBaseDistributionFeeDTO().getTakeoutFare() != null
                                && mPresenter.getBaseDistributionFeeDTO().getTakeoutFare().compareTo(mPresenter.getTotalBigDecimal()) == 1
                                && !mPresenter.isScoresGood()) {
                            // The return skips this call's tail. get_by_self.setChecked(true)
                            // fires this listener again for the pickup button, and that second run
                            // does the coupon recalculation and redraw.
                            showErrorMessage(String.format(getString(R.string.takeout_fare_describe), mPresenter.getBaseDistributionFeeDTO().getTakeoutFare().toString()), R.string.empty);
                            get_by_self.setChecked(true);
                            return;
                        }
                        layout_trans_coupon.setVisibility(View.VISIBLE);
                        shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.EXPRESS;
                        time_layout.setVisibility(View.GONE);
                        address_layout.setVisibility(View.VISIBLE);
                        if (mDeliveryAddressListDTO != null) {
                            doGetAddress(mDeliveryAddressListDTO);
                        } else {
                            mPresenter.getDefaultAddress();
                        }
                    } else {
                        get_by_self.setChecked(true);
                        showErrorMessage(null, R.string.store_not_transport);
                    }
                    break;
                case R.id.get_by_self:
                    // Pickup drops packing and freight: tranportFee(false) clears the fee data and
                    // recomputes totals with zero freight.
                    mPackingAmount = new BigDecimal(0);
                    layout_trans_coupon.setVisibility(View.GONE);
                    tranportFee(false);
                    shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                    time_layout.setVisibility(View.GONE);
                    address_layout.setVisibility(View.GONE);
                    // The presenter is asked for the store distance in pickup mode as well;
                    // showDistance only returns early when the fragment is detached.
                    mPresenter.getDisTance();
                    if (layoutTrans != null) {
                        layoutTrans.setVisibility(View.GONE);
                    }
                    if (layout_packing != null) {
                        layout_packing.setVisibility(View.GONE);
                    }
                    if (layout_packing_fee != null) {
                        layout_packing_fee.setVisibility(View.GONE);
                    }
                    break;
            }
            calcUsableCouponsDTO();
            setIsOutDate();
            createBillAdapter.setShipmentTypeEnum(shipmentTypeEnum);
            createBillAdapter.notifyDataSetChanged();
        });

        // Runs after the listener is attached, so any setChecked inside it that changes the
        // checked button also runs the listener above.
        initTransport(transport, get_by_self, true);

        has_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });

        no_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        //总选择门店布局
        LinearLayout llSelectStoreLayout = view.findViewById(R.id.group_select_store_layout);
        TextView mTvArrow = view.findViewById(R.id.tv_arrow);
        store_name1 = view.findViewById(R.id.store_name1);
        store_address = view.findViewById(R.id.store_address);
        selfTime = view.findViewById(R.id.self_time);
        LinearLayout selectStore = view.findViewById(R.id.select_store);
        store_name = view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.store_name);
        LinearLayout store_name_distance_view_map_layout = view.findViewById(R.id.store_name_distance_view_map_layout);
        callTel = view.findViewById(R.id.call_tel);
        // The call button is shown only when the store has a phone number; SelectStoreChange
        // repeats this check after a store switch.
        if (TextUtils.isEmpty(store.getTel())) {
            callTel.setVisibility(View.GONE);
        } else {
            callTel.setVisibility(View.VISIBLE);
        }
        TextView checkMap = view.findViewById(R.id.check_map);
        callTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtils.showPhoneDailog(getActivity(), mPresenter.getStore().getTel());
            }
        });
        checkMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.IntentStart().startViewStoreActivity(getActivity());
            }
        });
        // Group buy and grab orders pick a store that stocks the first cart item, passing GRAB or
        // TEAM_BUY plus the matching activity id; a grab id takes precedence. Other orders open
        // the general store list, except points goods, whose store row is also disabled below.
        selectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.isSpellGroup() || TextUtil.isValid(mPresenter.getGrabProductStoreId())) {
                    Intent intent = new Intent(getActivity(), SelfStoreListActivity.class);
                    intent.putExtra("productId", mPresenter.getShoppingCarData().get(0).t.getProductId());
                    intent.putExtra("isOrder", false);
                    if (TextUtil.isValid(mPresenter.getGrabProductStoreId())) {
                        intent.putExtra("activityId", mPresenter.getShoppingCarData().get(0).t.getGrabActivityId());
                        intent.putExtra("activityType", "GRAB");
                    } else {
                        intent.putExtra("activityId", mPresenter.getGroupId());
                        intent.putExtra("activityType", "TEAM_BUY");
                    }
                    startActivity(intent);
                } else if (!mPresenter.isScoresGood()) {
                    IntentStart.IntentStart().startStoreListActivity(getActivity(), false);
                }
            }
        });

        // Special order types show the combined store card with name, address and pickup time;
        // points goods hide the arrow and time because they have no store choice.
        if (mPresenter.isSpellGroup() || mPresenter.isAdvanceSell() || TextUtil.isValid(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()) {
            llSelectStoreLayout.setVisibility(View.VISIBLE);
            if (mPresenter.getStore() != null) {
                if (TextUtil.isValid(mPresenter.getStore().getName())) {
                    store_name1.setText(mPresenter.getStore().getName());
                }
                if (TextUtil.isValid(mPresenter.getStore().getAddress())) {
                    store_address.setText(mPresenter.getStore().getAddress());
                }
            }

            if (!mPresenter.isScoresGood()) {
                if (mPresenter.getHopeSelfTime().getShowTime() != null) {
                    selfTime.setText("自提时间: " + mPresenter.getHopeSelfTime().getShowTime());
                }
            } else {
                mTvArrow.setVisibility(View.GONE);//积分兑换，无门店
                selfTime.setVisibility(View.GONE);
            }
        } else {
            llSelectStoreLayout.setVisibility(View.GONE);
            store_name_distance_view_map_layout.setVisibility(View.VISIBLE);
        }
        if (mPresenter.isScoresGood()) {
            selectStore.setEnabled(false);
        }
        String noData = getString(R.string.current_no_data);
        // Mart goods show the mart store's name; other orders show the store name and the label of
        // the store's distribution company enum. Either falls back to the no-data string.
        if (mPresenter.isMartGood()) {
            store_name_distance_view_map_layout.setVisibility(View.GONE);
            String name = noData;
            if (mPresenter.getMartStore() != null && TextUtil.isValid(mPresenter.getMartStore().getName())) {
                name = mPresenter.getMartStore().getName();
            }
            store_name.setText(name);
        } else {
            String name = noData;
            if (mPresenter.getStore() != null && !mPresenter.isMartGood()) {
                if (TextUtil.isValid(mPresenter.getStore().getName())) {
                    name = mPresenter.getStore().getName();
                }
                if (mPresenter.getStore().getDistributionCompany() != null) {
                    if (mPresenter.getStore().getDistributionCompany().equals(StoreDTO.DistributionCompanyEnum.FN.toString())) {
                        trans_com.setText(getString(R.string.distribution_company_FN));
                    } else if (mPresenter.getStore().getDistributionCompany().equals(StoreDTO.DistributionCompanyEnum.MT.toString())) {
                        trans_com.setText(getString(R.string.distribution_company_MT));
                    }
                }
            }
            store_name.setText(name);
            // With pickup selected, the freight coupon row is hidden because there is no freight
            // to discount.
            if (get_by_self.isChecked() && layout_trans_coupon != null) {
                layout_trans_coupon.setVisibility(View.GONE);
            }
        }
    }

    //自提，配送
    private void selectAddress() {
        // The store location is passed to the address picker only for non-mart delivery orders;
        // otherwise both coordinates stay null. The store id is always passed and read from
        // getStore().
        String latitude = null;
        String longitude = null;
        if (!mPresenter.isMartGood() && mPresenter.getStore() != null && shipmentTypeEnum == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
            latitude = mPresenter.getStore().getLatitude();
            longitude = mPresenter.getStore().getLongitude();
        }
        IntentStart.IntentStart().startOrderSelectAddressActivity(getActivity(),
                latitude, longitude, mPresenter.getStore().getId().toString());
    }

    /**
     * Group buys without interval slots, and advance sales, show a fixed pickup time and return
     * before the picker is wired. Group buys with slots preset selectSelfTime and fall through, so
     * they and normal orders get the time picker on tap.
     */
    private void setAppointTimeClick() {
        if (mPresenter.isSpellGroup() && mPresenter.getHopeSelfTime() != null) {
            if (!mPresenter.getHopeSelfTime().isNeedInterval()) {
                normal_time_layout.setVisibility(View.GONE);
                group_time_layout.setVisibility(View.VISIBLE);
                if (mPresenter.getHopeSelfTime().getShowTime() != null)
                    group_self_time.setText(mPresenter.getHopeSelfTime().getShowTime());
                return;
            } else {
                normal_time_layout.setVisibility(View.VISIBLE);
                group_time_layout.setVisibility(View.GONE);
                if (mPresenter.getHopeSelfTime().getShowTime() != null) {
                    selectSelfTime = mPresenter.getHopeSelfTime().getOrderTime();
                    appoint_time.setText(mPresenter.getHopeSelfTime().getShowTime());
                }
            }
        }
        if (mPresenter.isAdvanceSell()) {
            normal_time_layout.setVisibility(View.GONE);
            group_time_layout.setVisibility(View.VISIBLE);
            if ((mPresenter.getHopeSelfTime() != null) && (mPresenter.getHopeSelfTime().getShowTime() != null))
                group_self_time.setText(mPresenter.getHopeSelfTime().getShowTime());
            return;
        }
        time_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from building the picker, such as an empty day list in setSelectDay,
                // are caught here and only logged, so the tap does nothing.
                try {
                    showDialog(getDialogView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 日期格式化为MM月dd日
     */
    private String getAdvanceSellTime(String time) {
        // Parses the full "yyyy-MM-dd HH:mm-HH:mm" text, rewrites the date part as month and day,
        // then appends the part after the first space, the time range. On a parse failure the
        // input is returned unchanged.
        String dateTime = time;
        try {
            Date date = DateUtil.stringToDate(dateTime, "yyyy-MM-dd HH:mm-HH:mm");
            dateTime = DateUtil.dateToString(date, "MM月dd日");
            String tempDateTime[] = time.split(" ");
            if (tempDateTime != null && tempDateTime.length > 1 && TextUtil.isValid(tempDateTime[1])) {
                dateTime = dateTime + " " + tempDateTime[1];
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Chooses which delivery radios are visible and which is checked. Several shipment types
     * default to delivery, and a single type shows only that one. With none listed, mart goods get
     * delivery only, special orders or stores that cannot deliver get pickup, and otherwise both
     * show with delivery checked unless the cart has activity goods.
     */
    private void initTransport(RadioButton transport, RadioButton get_by_self, boolean isInit) {
        if (mPresenter.getShipmentTypes().size() > 0) {
            get_by_self.setVisibility(View.VISIBLE);
            transport.setVisibility(View.VISIBLE);
            transport.setText("  " + getString(R.string.tranport1) + "    " + getString(R.string.tranport2) + "  ");
            if (mPresenter.getShipmentTypes().size() > 1) {
                transport.setChecked(true);
                if (mDeliveryAddressListDTO != null) {
                    doGetAddress(mDeliveryAddressListDTO);
                } else {
                    mPresenter.getDefaultAddress();
                }
                time_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.EXPRESS;
                // Distance is requested here even for the delivery default; the address branch
                // above starts the fee and coupon work.
                mPresenter.getDisTance();
            } else {
                for (Constant.ShipmentType shipmentType : mPresenter.getShipmentTypes()) {
                    switch (shipmentType) {
                        case SELF:
                            transport.setVisibility(View.GONE);
                            get_by_self.setChecked(true);
                            time_layout.setVisibility(View.GONE);
                            address_layout.setVisibility(View.GONE);
                            shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                            mPresenter.getDisTance();
                            break;
                        case EXPRESS:
                            get_by_self.setVisibility(View.GONE);
                            transport.setChecked(true);
                            time_layout.setVisibility(View.GONE);
                            address_layout.setVisibility(View.VISIBLE);
                            shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.EXPRESS;
                            if (mDeliveryAddressListDTO != null) {
                                doGetAddress(mDeliveryAddressListDTO);
                            } else {
                                mPresenter.getDefaultAddress();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            if (mPresenter.isMartGood()) {
                transport.setVisibility(View.VISIBLE);
                transport.setChecked(true);
                get_by_self.setVisibility(View.GONE);
                transport.setText("  " + getString(R.string.tranport1) + "    " + getString(R.string.tranport2) + "  ");
                time_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.EXPRESS;
                if (mDeliveryAddressListDTO != null) {
                    doGetAddress(mDeliveryAddressListDTO);
                } else {
                    mPresenter.getDefaultAddress();
                }
            } else if (mPresenter.isSpellGroup() || mPresenter.isAdvanceSell() || !TextUtils.isEmpty(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()
                    || isNeedTakeoutFee || (!mPresenter.storeIsTransport())) {
                get_by_self.setVisibility(View.VISIBLE);
                get_by_self.setChecked(true);
                shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                time_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.GONE);
                if (mPresenter.isSpellGroup() || mPresenter.isAdvanceSell() || !TextUtils.isEmpty(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()) {
                    transport.setVisibility(View.GONE);
                }
            } else {
                get_by_self.setVisibility(View.VISIBLE);
                time_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.GONE);
                shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                // isInit selects the first-load layout where both modes are offered. The else
                // branch hides delivery and keeps only pickup.
                if (isInit) {
                    transport.setVisibility(View.VISIBLE);
                    if (mPresenter.isHaveActivityGood()) {
                        get_by_self.setChecked(true);
                        shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                    } else {
                        transport.setChecked(true);
                        shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.EXPRESS;
                        address_layout.setVisibility(View.VISIBLE);
                        if (mDeliveryAddressListDTO != null) {
                            doGetAddress(mDeliveryAddressListDTO);
                        } else {
                            mPresenter.getDefaultAddress();
                        }
                    }
                } else {
                    get_by_self.setChecked(true);
                    transport.setVisibility(View.GONE);
                    time_layout.setVisibility(View.GONE);
                    address_layout.setVisibility(View.GONE);
                    shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                    mPresenter.getDisTance();
                }
            }
        }
    }

    /**
     * Hides the mode switch when at most one radio is visible, keeping the header tip only for
     * group buys, which use it to show the group steps. Delivery-limit carts and special order
     * types always hide both, whatever the count.
     */
    private void totalTransportNumber(LinearLayout headerTip, LinearLayout radioGroupLayout, List<RadioButton> radioButtons) {
        int totalNumber = 0;
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getVisibility() == View.VISIBLE) {
                totalNumber++;
            }
        }
        if (totalNumber <= 1) {
            radioGroupLayout.setVisibility(View.GONE);
            if (!mPresenter.isSpellGroup()) {
                headerTip.setVisibility(View.GONE);
            }
        }
        if ((mPresenter.getDeliveryShoppingCartData() != null && mPresenter.getDeliveryShoppingCartData().size() > 0)
                || mPresenter.isSpellGroup() || mPresenter.isAdvanceSell() || !TextUtils.isEmpty(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()) {
            headerTip.setVisibility(View.GONE);
            radioGroupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the footer: price breakdown, activity discount, coupon, score, gift card and remark
     * rows. It sets which rows each order type may use and wires their taps.
     */
    private void initFooter(View view) {
        LinearLayout shipmentLayout = view.findViewById(R.id.shipment_layout);
        llyActivity = view.findViewById(R.id.lly_activity);
        tvActivityName = view.findViewById(R.id.tv_activity_name);
        tvActivityPrice = view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_activity_price);
        llyActivityReduce = view.findViewById(R.id.lly_activity_reduce);
        tvReducePrice = view.findViewById(R.id.tv_reduce_price);
        layoutTrans = view.findViewById(R.id.layout_trans);
        layoutTrans = view.findViewById(R.id.layout_trans);
        trans_com = view.findViewById(R.id.trans_com);
        trans_price = view.findViewById(R.id.trans_price);
        layout_packing = view.findViewById(R.id.layout_packing);
        packing_num = view.findViewById(R.id.packing_num);
        packing_price = view.findViewById(R.id.packing_price);
        LinearLayout score_coupon_layout = view.findViewById(R.id.score_coupon_layout);
        LinearLayout layout_score = view.findViewById(R.id.layout_score);
        layout_trans_coupon = view.findViewById(R.id.layout_trans_coupon);
        LinearLayout layout_com_coupon = view.findViewById(R.id.ll_composition_coupon);
        LinearLayout layout_com_fee = view.findViewById(R.id.ll_composition_fee);
        LinearLayout layout_ship_fee = view.findViewById(R.id.ll_trans_fee);
        score_check_box = view.findViewById(R.id.score_check_box);
        score = view.findViewById(R.id.score);
        score_mall = view.findViewById(R.id.score_mall);
        txt_score_describe = view.findViewById(R.id.txt_score_describe);
        coupon = view.findViewById(R.id.coupon);
        tvCompositionCoupon = view.findViewById(R.id.tv_composition_coupon);
        trans_coupon = view.findViewById(R.id.trans_coupon);
        remark_layout = view.findViewById(R.id.remark_layout);
        remark = view.findViewById(R.id.remark);
        cash_total = view.findViewById(R.id.cash_total);
        // Copies whatever total_price shows at this moment, which initalizeViews has just set to
        // the goods total.
        cash_total.setText(total_price.getText().toString());
        txt_select_card = view.findViewById(R.id.txt_select_card);
        txt_gift_card = view.findViewById(R.id.txt_gift_card);
        // Binds the fee breakdown views (goods_total, coupon_fee, integral_fee and others) that
        // the rest of this method and every recalculation write to.
        getCashDetailDialogView(view);
        if (TextUtil.isValid(activityName) && TextUtil.isValid(activityPrice)) {
            llyActivity.setVisibility(View.VISIBLE);
            llyActivityReduce.setVisibility(View.VISIBLE);
            tvActivityName.setText(activityName);
            // The activity discount is shown as a fixed saving, and goods_total below adds it back
            // so the breakdown starts from the undiscounted goods price.
            tvActivityPrice.setText("已优惠  " + activityPrice + "元");
            tvReducePrice.setText("-¥" + activityPrice);
        } else {
            llyActivityReduce.setVisibility(View.GONE);
            llyActivity.setVisibility(View.GONE);
        }
        if (mPresenter.isAdvanceSell()) {
            shipmentLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            // Group buy, grab and points orders hide the freight, score, composition coupon and
            // freight coupon rows because those deductions are not offered for them.
            if (mPresenter.isSpellGroup() || TextUtil.isValid(mPresenter.getGrabProductStoreId()) || mPresenter.isScoresGood()) {
                layoutTrans.setVisibility(View.GONE);
                layout_score.setVisibility(View.GONE);
                layout_com_coupon.setVisibility(View.GONE);
                layout_com_fee.setVisibility(View.GONE);
                layout_ship_fee.setVisibility(View.GONE);
                layout_trans_coupon.setVisibility(View.GONE);
            }
        }
        if (mPresenter.isAdvanceSell() || mPresenter.isScoresGood()) {
            score_coupon_layout.setVisibility(View.GONE);
        } else {
            score_coupon_layout.setVisibility(View.VISIBLE);
            // The score rule is requested only for orders that can use points; the answer arrives
            // in showScoreDeduction.
            mPresenter.getScoreDeutible();
        }
        if (Constant.IS_GIFT_CARD) {
            view.findViewById(R.id.layout_select_card).setVisibility(View.GONE);
            view.findViewById(R.id.layout_gift_card).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layout_select_card).setVisibility(View.GONE);
            view.findViewById(R.id.layout_gift_card).setVisibility(View.GONE);
        }
        // Breakdown goods total = goods total + presenter discount total + activity price. For
        // example, 40 + 5 + 3 shows "+¥48" after forMate.
        BigDecimal totalDiscountPrice = mPresenter.getTotalBigDecimal();
        if (mPresenter.getDiscountTotal() != null) {
            totalDiscountPrice = mPresenter.getTotalBigDecimal().add(mPresenter.getDiscountTotal());
        }
        if (TextUtil.isValid(activityPrice)) {
            goods_total.setText("+¥" + BigDecimalUtils.forMate(totalDiscountPrice.add(new BigDecimal(activityPrice))).toString());
        } else {
            goods_total.setText("+¥" + BigDecimalUtils.forMate(totalDiscountPrice).toString());
        }

        view.findViewById(R.id.layout_select_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentStart.IntentStart().startSelectCardActivity(getActivity(), getInsertOrderDTO(false, false));
            }
        });

        view.findViewById(R.id.layout_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCoupon(CouponType.COMMON);
            }
        });

        view.findViewById(R.id.ll_composition_coupon).setOnClickListener(view1 -> selectCoupon(CouponType.COMPOSITION));

        layout_trans_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free-fare label written by tranportFee doubles as state here: when it is
                // showing, no freight coupon is offered.
                if (trans_price.getText().equals("包邮")) {
                    showMessage("该商品已包邮!", R.string.empty);
                } else {
                    selectCoupon(CouponType.TRANSPORT);
                }
            }
        });
        // Points goods are paid entirely by points: the score rule is built locally with the whole
        // goods value as its amount, payable becomes zero, and the coupon, card and price rows are
        // hidden.
        if (mPresenter.isScoresGood()) {
            score_check_box.setVisibility(View.GONE);
            txt_score_describe.setVisibility(View.GONE);
            view.findViewById(R.id.layout_select_card).setVisibility(View.GONE);
            view.findViewById(R.id.layout_gift_card).setVisibility(View.GONE);
            view.findViewById(R.id.layout_all_coupon).setVisibility(View.GONE);
            view.findViewById(R.id.lly_goods_price).setVisibility(View.GONE);
            view.findViewById(R.id.lly_coupon).setVisibility(View.GONE);
            view.findViewById(R.id.lly_goods_scope).setVisibility(View.VISIBLE);
            TextView goods_scope = view.findViewById(R.id.goods_scope);
            goods_scope.setText("" + mPresenter.getScore());

            mScoreRuleDTO = new ScoreRuleDTO();
            mScoreRuleDTO.setSelectScore(mPresenter.getScore());
            mScoreRuleDTO.setScoreAmount(totalDiscountPrice);
            scoreAmount = mScoreRuleDTO.getScoreAmount();
            score.setText("- " + mPresenter.getScore());
            score_mall.setVisibility(View.VISIBLE);
            integral_fee.setText("-¥" + BigDecimalUtils.forMate(totalDiscountPrice).toString());
            totalPrice = BigDecimal.ZERO;
            total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
            // The discount uses the goods total rather than totalDiscountPrice, so with payable
            // zero it equals goods + fee + discount total.
            BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).subtract(totalPrice).add(mPresenter.getDiscountTotal());
            total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
            cash_total.setText(total_price.getText().toString());
        } else {
            score_check_box.setVisibility(View.VISIBLE);
            score.setText("-¥0.00");
        }

        // Checking applies the score rule, first asking when a common coupon is held and offers do
        // not stack (IS_ALL_DISCOUNTS false). Unchecking acts only if a score rule is held: it
        // zeroes the deduction, then clears the rule so getInsertOrderDTO sends no score.
        score_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mCouponDTO != null && !Constant.IS_ALL_DISCOUNTS) {
                        showTipDialog(false, CouponType.COMMON);
                    } else {
                        selectScoreDeduction(false);
                    }
                } else {
                    if (mScoreRuleDTO != null) {
                        selectScoreDeduction(true);
                        mScoreRuleDTO = null;
                    }
                }
            }
        });

        // The remark screen receives the current mode and the last EventMark so it can show the
        // earlier choices; its answer returns through onEventMainThread(EventMark).
        remark_layout.setOnClickListener(view1 -> IntentStart.IntentStart().startAddMarkActivity(getActivity(), shipmentTypeEnum, mEventMark));
        //预售订单或积分商品不能选择优惠券
        if (mPresenter.isAdvanceSell() || mPresenter.isScoresGood()) {
            view.findViewById(R.id.layout_all_coupon).setVisibility(View.GONE);
        }
    }

    /**
     * When offers do not stack and points are already in use, the user must confirm giving up
     * points before the coupon screen opens.
     */
    private void selectCoupon(CouponType type) {
        if (!Constant.IS_ALL_DISCOUNTS && mScoreRuleDTO != null && mScoreRuleDTO.getSelectScore() != 0) {
            //并不是所有优惠都可以叠加且选择了积分抵扣
            showTipDialog(true, type);
        } else {
            startOrderCouponActivity(type);
        }
    }

    /**
     * 进入后和切换自提/配送时立即计算可用优惠券
     * 未选择地址也要计算
     */
    private void calcUsableCouponsDTO() {
        if (mPresenter.isAdvanceSell() || mPresenter.isScoresGood()) {
            return;
        }
        if (mPresenter.isHaveActivityGood()) {
            mCalcCouponRequest.setGrabOrder(getInsertOrderDTO(false, false));
        } else {
            mCalcCouponRequest.setOrder(getInsertOrderDTO(false, false));
        }
        // Business is set only for these three order kinds; for any other order the request keeps
        // its earlier business value.
        if (mPresenter.isSpellGroup()) {
            mCalcCouponRequest.setBusiness(Business.RETAIL);
        } else if (mPresenter.isHaveActivityGood()) {
            mCalcCouponRequest.setBusiness(Business.CATERING);
        } else if (mPresenter.isDeliveryLimitOrder()) {//限购订单
            mCalcCouponRequest.setBusiness(Business.DISTRIBUTION_SHOP);
        }
        mPresenter.calcUsableCouponsDTO(mCalcCouponRequest);
    }

    /**
     * Shows or hides the top warning and greys the submit button by mode. These are visual only;
     * onClick repeats the checks it needs.
     */
    private void isOutDate() {
        switch (shipmentTypeEnum) {
            case SELF:
                if (mPresenter.getStore() != null) {
                    if (!mPresenter.getStore().isStoreHours()) {
                        // For pickup, a closed store blocks only when Constant.DAYS is 1, that is
                        // when pickup is only offered for the current day; with more days the
                        // order can be booked ahead.
                        if (Constant.DAYS == 1) {
                            top_message.setVisibility(View.VISIBLE);
                            top_message.setText(getString(R.string.beyond_the_range_store_business));
                            create_bill.setBackgroundResource(R.color.uncreate_bill);
                        } else {
                            top_message.setVisibility(View.GONE);
                            create_bill.setBackgroundResource(R.drawable.bg_goods_detail_confirm);
                        }
                    } else {
                        top_message.setVisibility(View.GONE);
                        create_bill.setBackgroundResource(R.drawable.bg_goods_detail_confirm);
                        if (Constant.DAYS == 1) {
                            isGoodTime(false);
                        }
                    }
                }
                break;
            case EXPRESS:
                if (mPresenter.getStore() != null) {
                    if (!mPresenter.getStore().isStoreHours()) {
                        top_message.setVisibility(View.VISIBLE);
                        top_message.setText(getString(R.string.beyond_the_range_store_business));
                        create_bill.setBackgroundResource(R.color.uncreate_bill);
                    } else {
                        isGoodTime(true);
                    }
                }
                // For delivery the distance check runs after the hours check and can overwrite the
                // message set above.
                isOutTransport();
                break;
            case TAKEMEALNOW:
                if (mPresenter.getStore() != null) {
                    if (!mPresenter.getStore().isStoreHours()) {
                        top_message.setVisibility(View.VISIBLE);
                        top_message.setText(getString(R.string.beyond_the_range_store_business));
                        create_bill.setBackgroundResource(R.color.uncreate_bill);
                    } else {
                        isGoodTime(true);
                    }
                }
                break;
        }
    }

    //门店是否打烊与送餐范围判断
    private void isOutTransport() {
        //如果是预售订单不用判断是否在营业时间内
        if (mPresenter.isAdvanceSell()) {
            return;
        }
        if (mPresenter.getStore() != null && !mPresenter.getStore().isStoreHours()) {
            showMessage(getString(R.string.beyond_the_range_store_business), 0);
            return;
        }
        boolean goodTime = true;
        switch (shipmentTypeEnum) {
            case EXPRESS:
            case TAKEMEALNOW:
                goodTime = DateUtil.isGoodTime(mPresenter.getGoodTime(true), mPresenter.getGoodTime(false), true);
                break;
            case SELF:
                goodTime = DateUtil.isGoodTime(mPresenter.getGoodTime(true), mPresenter.getGoodTime(false), false);
                break;
            default:
                break;
        }
        if (!goodTime) {
            return;
        }
        if (isOutTransport) {
            top_message.setVisibility(View.VISIBLE);
            top_message.setText(StringUtils.getString(R.string.beyond_the_range_store_distance));
            create_bill.setBackgroundResource(R.color.uncreate_bill);
        } else {
            top_message.setVisibility(View.GONE);
            create_bill.setBackgroundResource(R.drawable.bg_goods_detail_confirm);
        }
    }

    /**
     * The express flag chooses which time window DateUtil.isGoodTime applies to the presenter's
     * two time bounds.
     */
    private void isGoodTime(boolean express) {
        boolean goodTime = DateUtil.isGoodTime(mPresenter.getGoodTime(true), mPresenter.getGoodTime(false), express);
        if (goodTime) {
            top_message.setVisibility(View.GONE);
            create_bill.setBackgroundResource(R.drawable.bg_goods_detail_confirm);
        } else {
            top_message.setVisibility(View.VISIBLE);
            top_message.setText(StringUtils.getString(R.string.beyond_the_range_good_time));
            create_bill.setBackgroundResource(R.color.uncreate_bill);
        }
    }

    /**
     * The request is refreshed with the current order so the coupon screen prices against it.
     * isNeedRequest is true only when an activity discount came in the intent.
     */
    private void startOrderCouponActivity(CouponType type) {
        if (mPresenter.isHaveActivityGood()) {
            mCalcCouponRequest.setGrabOrder(getInsertOrderDTO(false, false));
        } else {
            mCalcCouponRequest.setOrder(getInsertOrderDTO(false, false));
        }
        boolean isNeedRequest = false;
        if (TextUtil.isValid(activityPrice) && TextUtil.isValid(activityName)) {
            isNeedRequest = true;
        }
        IntentStart.IntentStart().startOrderCouponActivity(getActivity(), mCalcCouponRequest, type, isNeedRequest);
    }

    /**
     * Used for both directions of the coupon-versus-points conflict. Cancel on the points side
     * unchecks the score box. Confirm either unchecks points and opens the coupon screen, or
     * applies points, which clears coupons in selectScoreDeduction.
     */
    private void showTipDialog(boolean isCoupon, CouponType couponType) {
        String confirm = isCoupon ? getString(R.string.used_coupons) : getString(R.string.used_score);
        DialogUtils.confirmDialog(getActivity(), getString(R.string.tips),
                getString(R.string.coupons_and_score_not_same_time_used), getString(R.string.cancel_interval), confirm, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DialogUtils.closeLoadingDialog();
                        if (!isCoupon) {
                            //非优惠券
                            score_check_box.setChecked(false);
                        }
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DialogUtils.closeLoadingDialog();
                        if (isCoupon) {
                            if (!Constant.IS_ALL_DISCOUNTS && score_check_box.isChecked()) {
                                score_check_box.setChecked(false);
                            }
                            startOrderCouponActivity(couponType);
                        } else {
                            selectScoreDeduction(false);
                        }
                    }
                }, 3);
    }

    @Override
    public void showProgressDialog(int i) {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Toasts are skipped once the fragment is detached because getString needs an attached
     * fragment; a null msg falls back to the resource id.
     */
    @Override
    public void showMessage(String msg, int msgResId) {
        if (!isAdded()) {
            return;
        }
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(msgResId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgResId));
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgResId) {
        if (!isAdded()) {
            return;
        }
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(msgResId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(msgResId));
        }
    }

    /**
     * Receives the fee for the current address. A real distribution company's fee replaces the
     * base fare, and mart goods use the base fee DTO's own fare (zero when missing) and free-fare
     * threshold. The row is then shown and tranportFee(true) recomputes totals.
     */
    @Override
    public void showDistributionFee(DistributionFeeDTO distributionFee) {
        mDistributionFeeDTO = distributionFee;
        if (mDistributionFeeDTO != null) {
            //使用配送公司时，
            if (mDistributionFeeDTO.getDistributioCompany() != null
                    && mDistributionFeeDTO.getDistributioCompany() != DistributionFeeDTO.DistributioCompanyEnum.DEFAULT
                    && mDistributionFeeDTO.getDistributionFee() != null) {
                //以配送公司的配送费作为基础运费
                mDistributionFeeDTO.setBaseFare(mDistributionFeeDTO.getDistributionFee());
            }
            //直采商品只使用运费与免运费金额
            if (mPresenter.isMartGood()) {
                if (mPresenter.getBaseDistributionFeeDTO() != null) {
                    if (mPresenter.getBaseDistributionFeeDTO().getDisBaseFare() != null) {
                        mDistributionFeeDTO.setBaseFare(mPresenter.getBaseDistributionFeeDTO().getDisBaseFare());
                    } else {
                        mDistributionFeeDTO.setBaseFare(new BigDecimal(0));
                    }
                    mDistributionFeeDTO.setFreeFare(mPresenter.getBaseDistributionFeeDTO().getDisFreeFare());
                }
            }
        }
        // baseFare is copied from the DTO after the overrides, so later coupon maths start from
        // the adjusted fare.
        baseFare = mDistributionFeeDTO.getBaseFare();
        if (baseFare != null) {
            trans_price.setText("¥" + BigDecimalUtils.forMate(baseFare));
            tranport_fee.setText("+¥" + BigDecimalUtils.forMate(baseFare));
        }
        layoutTrans.setVisibility(View.VISIBLE);
        tranportFee(true);
    }

    /**
     * The presenter's suggested coupon, if any, is applied as the common coupon. A null coupon
     * passes an empty list, which clears any common coupon held.
     */
    @Override
    public void showCouponsDTO(CouponDTO couponDTO, int couponCount, int shippingCouponCount, int compositionCouponCount) {
        ArrayList<CouponDTO> couponDTOS = new ArrayList<>();
        if (couponDTO != null) {
            couponDTOS.add(couponDTO);
        }
        mCouponCount = couponCount;
        mCouponCountFreight = shippingCouponCount;
        mComCouponCount = compositionCouponCount;
        showCouponsCount();
        doSelectCoupon(couponDTOS, true);
    }

    /**
     * Only displays how much the points would save; totals change only when the checkbox applies
     * it.
     */
    @Override
    public void showScoreDeduction(ScoreRuleDTO scoreRuleDTO) {
        if (scoreRuleDTO != null && !mPresenter.isScoresGood()) {
            score.setText("-¥" + BigDecimalUtils.forMate(scoreRuleDTO.getScoreAmount()).toString());
        }
    }

    /**
     * Applies (isCancel false) or removes (true) the point deduction and recomputes. When offers
     * do not stack, all coupons are dropped first. Example: goods 100, packing 2, points 10, no
     * card gives 92; no coupons keeps 92; freight 5 gives 97. The discount is then 100 + 5 + 2 −
     * 97 + 0 = 10.
     */
    private void selectScoreDeduction(boolean isCancel) {
        mScoreRuleDTO = mPresenter.getScoreRuleDTO();
        if (mScoreRuleDTO != null) {
            if (!Constant.IS_ALL_DISCOUNTS) {
                mCouponDTO = null;
                mFreeShipCoupon = null;
                mCompositionCouponDTOs.clear();
                faceValue = BigDecimal.ZERO;
                mComFaceValue = BigDecimal.ZERO;
                coupon_fee.setText("-¥0.00");
                tvComCouponFee.setText("-¥0.00");
                tvShipCouponFee.setText("-¥0.00");
                showCouponsCount();
            }
            if (isCancel) {
                scoreAmount = new BigDecimal(0);
            } else {
                scoreAmount = mScoreRuleDTO.getScoreAmount();
            }
            if (scoreAmount != null) {
                integral_fee.setText("-¥" + BigDecimalUtils.forMate(scoreAmount).toString());
                totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(scoreAmount).subtract(mGiftCardAmount));
                // The flag is set when coupons exceed the amount left, and the amount is clamped
                // at zero before freight is added.
                showCouponBiggerThanPayAmountTips = totalPrice.compareTo(faceValue.add(mComFaceValue)) < 0;
                totalPrice = BigDecimalUtils.forMate(totalPrice.subtract(faceValue.add(mComFaceValue)));
                if (totalPrice.compareTo(new BigDecimal(0)) == -1) {
                    totalPrice = new BigDecimal(0);
                }
                totalPrice = totalPrice.add(tranportFee);
                total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
                BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
                total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
                cash_total.setText(total_price.getText().toString());
                // Gift card is recapped afterwards because the amount it may cover has just
                // changed.
                updateGiftCard();
                if (shipmentTypeEnum == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS)
                    tranportFee(true);
                if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.GONE) {
                    llyActivity.setVisibility(View.VISIBLE);
                    llyActivityReduce.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showMessage("获取积分抵扣失败", R.string.empty);
        }
    }

    //显示优惠券数量
    private void showCouponsCount() {
        if (!isAdded()) {
            return;
        }
        coupon.setTextColor(getResources().getColor(R.color.gray));
        trans_coupon.setTextColor(getResources().getColor(R.color.gray));
        tvCompositionCoupon.setTextColor(getResources().getColor(R.color.gray));

        if (mCouponCount > 0)
            coupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mCouponCount)));
        else
            coupon.setText(getString(R.string.no_use_coupon));
        if (mComCouponCount > 0)
            tvCompositionCoupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mComCouponCount)));
        else
            tvCompositionCoupon.setText(getString(R.string.no_use_coupon));
        if (mCouponCountFreight > 0)
            trans_coupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mCouponCountFreight)));
        else
            trans_coupon.setText(getString(R.string.no_use_coupon));
    }


    /**
     * With the flag set, it derives the freight and recomputes totals. Without a free-fare
     * threshold the full base fare applies; with one, goods below it pay the base fare and goods
     * at or above it pay nothing. Example: threshold 30, fare 6: goods 25 pay 6, goods 35 pay 0
     * and show the free-fare label.
     */
    private void tranportFee(boolean r) {
        if (r) {
            // After self pickup clears mDistributionFeeDTO, the flag-true path recomputes nothing,
            // so totals stay as last computed.
            if (mDistributionFeeDTO != null) {
                if (mDistributionFeeDTO.getFreeFare() == null && mDistributionFeeDTO.getBaseFare() != null) {
                    tranportFee = BigDecimalUtils.forMate(mDistributionFeeDTO.getBaseFare());
                } else if (mDistributionFeeDTO.getFreeFare() != null && mDistributionFeeDTO.getBaseFare() != null) {
                    BigDecimal totalPriceTemp = mPresenter.getTotalBigDecimal();
                    if (totalPriceTemp.doubleValue() < mDistributionFeeDTO.getFreeFare().doubleValue()) {
                        trans_price.setText("¥" + BigDecimalUtils.forMate(mDistributionFeeDTO.getBaseFare()));
                        tranportFee = BigDecimalUtils.forMate(mDistributionFeeDTO.getBaseFare());
                    } else {
                        trans_price.setText("包邮");
                        tranport_fee.setText("+¥0.00");
                        tvShipCouponFee.setText("-¥0.00");
                        tranportFee = new BigDecimal(0);
                    }
                    if (mCouponDTO != null) {
                        totalPriceTemp = totalPriceTemp.subtract(faceValue.add(mComFaceValue));
                    }
                    if (mScoreRuleDTO != null) {
                        if (score_check_box.isChecked()) {
                            totalPriceTemp.subtract(mScoreRuleDTO.getScoreAmount());
                        }
                    }
                }
                // A freight coupon multiplies the freight by its rate. For example, 6 × 0.5
                // charges 3, and the saving row shows 6 − 3 = 3.
                if (null != mFreeShipCoupon) {
                    tranportFee = BigDecimalUtils.forMate(tranportFee.multiply(mFreeShipCoupon.getRate()));
                    tvShipCouponFee.setText("-¥" + BigDecimalUtils.forMate(baseFare.subtract(tranportFee)));
                } else {
                    tvShipCouponFee.setText("-¥0.00");
                }
                // Same order as every recalculation here: goods + packing − points − gift card,
                // flag coupon overflow, subtract coupons, clamp at zero, then add freight.
                totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(scoreAmount).subtract(mGiftCardAmount));
                showCouponBiggerThanPayAmountTips = totalPrice.compareTo(faceValue.add(mComFaceValue)) >= 0 ? false : true;
                totalPrice = BigDecimalUtils.forMate(totalPrice.subtract(faceValue.add(mComFaceValue)));
                if (totalPrice.compareTo(new BigDecimal(0)) == -1) {
                    totalPrice = new BigDecimal(0);
                }
                totalPrice = totalPrice.add(tranportFee);
                total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
                BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
                total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
                cash_total.setText(total_price.getText().toString());
            }
        } else {
            mDistributionFeeDTO = null;
            baseFare = new BigDecimal(0);
            tranportFee = new BigDecimal(0);
            tvShipCouponFee.setText("-¥0.00");
            totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(scoreAmount).subtract(mGiftCardAmount));
            showCouponBiggerThanPayAmountTips = totalPrice.compareTo(faceValue.add(mComFaceValue)) >= 0 ? false : true;
            totalPrice = BigDecimalUtils.forMate(totalPrice.subtract(faceValue.add(mComFaceValue)));
            if (totalPrice.compareTo(new BigDecimal(0)) == -1) {
                totalPrice = new BigDecimal(0);
            }
            totalPrice = totalPrice.add(tranportFee);
            total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
            BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
            total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
            cash_total.setText(total_price.getText().toString());
        }
    }

    /**
     * Only orders started outside the cart ask the cart to refresh. Product detail screens are
     * closed and the new order opens in its awaiting-payment view before this screen finishes.
     */
    @Override
    public void createBillSuccess(OrderDetailsDTO response, boolean isFromCar) {
        if (!isFromCar) {
            EventBus.getDefault().post(new RefreshShoppingCar(true));
        }
        ActivityUtils.finishActivity(GoodDetailActivity.class);
        IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), response.getId(), Constant.BillType.waitpay, response.getBusiness(), true);
        getActivity().finish();
    }

    /**
     * Runs when the presenter reports a packing product. It applies only to non-mart delivery
     * orders while the packing flag is on; the product price becomes the packing fee and totals
     * are recomputed the usual way.
     */
    @Override
    public void showParkingMaterialProduct() {
        if (isParkingMaterialProduct()) {
            if (mPresenter.getParkingMaterialProduct().getProductPrice() != null) {
                mPackingAmount = mPresenter.getParkingMaterialProduct().getProductPrice();
                totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(scoreAmount).subtract(mGiftCardAmount));
                showCouponBiggerThanPayAmountTips = totalPrice.compareTo(faceValue.add(mComFaceValue)) < 0;
                totalPrice = BigDecimalUtils.forMate(totalPrice.subtract(faceValue.add(mComFaceValue)));
                if (totalPrice.compareTo(new BigDecimal(0)) == -1) {
                    totalPrice = new BigDecimal(0);
                }
                totalPrice = totalPrice.add(tranportFee);
                total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
                BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
                total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
                cash_total.setText(total_price.getText().toString());
            }
            if (mPackingAmount != null) {
                packing_price.setText("¥" + BigDecimalUtils.forMate(mPackingAmount).toString());
            } else {
                packing_price.setText("¥0.00");
            }
            if (layout_packing != null) {
                layout_packing.setVisibility(View.VISIBLE);
            }
            if (layout_packing_fee != null) {
                layout_packing_fee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The presenter's default address may be null, in which case doGetAddress shows the no-address
     * row.
     */
    @Override
    public void showAddress() {
        mDeliveryAddressListDTO = mPresenter.getDefaultAddressData();
        doGetAddress(mDeliveryAddressListDTO);
    }

    /**
     * Called on every mode switch. Coupons, freight coupon, gift card and their amounts are
     * cleared, and the score box is unchecked when offers do not stack, whose listener then zeroes
     * the points. Totals are recomputed except for points goods, whose totals stay fixed.
     */
    private void onCheckedChangedReset() {
        mCouponDTO = null;
        mFreeShipCoupon = null;
        mCalculateCard = null;
        mCompositionCouponDTOs.clear();//先清空组合优惠券数据
        coupon.setText(getString(R.string.empty));
        trans_coupon.setText(getString(R.string.empty));
        faceValue = BigDecimal.ZERO;
        mComFaceValue = BigDecimal.ZERO;
        mGiftCardAmount = BigDecimal.ZERO;
        txt_gift_card.setText("-¥0.00");
        txt_select_card.setText("");
        if (!Constant.IS_ALL_DISCOUNTS) {
            score_check_box.setChecked(false);
        }
        if (!mPresenter.isScoresGood())
            refreshCouponPrice();
    }

    /**
     * A freight coupon that clashes with other coupons is dropped first and the full fare
     * restored, then the new selection is applied.
     */
    public void onEventMainThread(EventSelectCoupon coupon) {
        if (null != coupon) {
            if (null != mFreeShipCoupon && mFreeShipCoupon.getCanClash()) {//通用优惠券与运费优惠券不能同时使用（互斥关系时才取消）
                mFreeShipCoupon = null;
                tvShipCouponFee.setText("-¥0.00");
                if (mDistributionFeeDTO != null && baseFare != null) {
                    tranportFee = baseFare;
                    mDistributionFeeDTO.setBaseFare(baseFare);
                }
                if (baseFare != null && tranportFee != null && baseFare.compareTo(tranportFee) > 0) {
                    trans_coupon.setText("-¥" + BigDecimalUtils.forMate(baseFare.subtract(tranportFee)));
                    trans_coupon.setTextColor(getResources().getColor(R.color.black));
                } else {
                    trans_coupon.setTextColor(getResources().getColor(R.color.gray));
                    if (mCouponCountFreight > 0)
                        trans_coupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mCouponCountFreight)));
                }
            }
            doSelectCoupon(coupon.getSelectCoupons(), coupon.isCommon());
        }
    }

    /**
     * Applies a coupon selection. isCommon true replaces the common coupon; false replaces the
     * composition set. Non-sharing between the two is resolved by keeping the newer choice, and
     * face values are recomputed before totals and gift card are refreshed.
     */
    private void doSelectCoupon(ArrayList<CouponDTO> coupons, boolean isCommon) {
        if (!Constant.IS_ALL_DISCOUNTS && score_check_box.isChecked()) {
            score_check_box.setChecked(false);
        }

        if (isCommon) {
            if (coupons != null && !coupons.isEmpty()) {
                mCouponDTO = coupons.get(0);
                if (mCouponDTO != null && mCouponDTO.getFaceValue() != null) {
                    faceValue = BigDecimalUtils.forMate(mCouponDTO.getFaceValue());
                } else {
                    faceValue = BigDecimal.ZERO;
                }
                // All held composition coupons must allow sharing. For example, with A sharing and
                // B not, canCompose ends false, so the composition set is dropped in favour of the
                // new common coupon.
                if (!mCompositionCouponDTOs.isEmpty()) {
                    boolean canCompose = true;
                    mComFaceValue = BigDecimal.ZERO;
                    for (CouponDTO couponDTO : mCompositionCouponDTOs) {
                        if (canCompose && couponDTO.getCanShare())
                            canCompose = true;
                        else
                            canCompose = false;
                        mComFaceValue = mComFaceValue.add(BigDecimalUtils.forMate(couponDTO.getFaceValue() == null ? BigDecimal.ZERO : couponDTO.getFaceValue()));
                    }
                    if (!canCompose) {//不能共享
                        mCompositionCouponDTOs.clear();
                        mComFaceValue = BigDecimal.ZERO;
                    }
                }
            } else {
                mCouponDTO = null;
                faceValue = BigDecimal.ZERO;
            }
        } else {
            mCompositionCouponDTOs.clear();
            if (coupons != null && !coupons.isEmpty()) {
                mCompositionCouponDTOs.addAll(coupons);
                boolean canCompose = true;
                mComFaceValue = BigDecimal.ZERO;
                for (CouponDTO couponDTO : mCompositionCouponDTOs) {
                    if (canCompose && couponDTO.getCanShare())
                        canCompose = true;
                    else
                        canCompose = false;
                    mComFaceValue = mComFaceValue.add(BigDecimalUtils.forMate(couponDTO.getFaceValue() == null ? BigDecimal.ZERO : couponDTO.getFaceValue()));
                }
                // Here the new composition set wins instead: a non-sharing member removes the
                // common coupon and keeps the set.
                if (!canCompose) {//不能共享
                    mCouponDTO = null;
                    faceValue = BigDecimal.ZERO;
                }
            } else {
                mComFaceValue = BigDecimal.ZERO;
            }
        }

        refreshCouponPrice();
        //updateGiftCard()写在refreshCouponPrice之后的原因是最大可用金额可能发生变化
        updateGiftCard();
        if (isCommon) {
            if (coupons != null && !coupons.isEmpty()) {
                CouponDTO couponDTO = coupons.get(0);
                // A common coupon that conflicts with the delivery activity hides the activity
                // rows and adds the activity price back to the payable amount. For example, a
                // payable of 40 with an activity price of 5 becomes 45.
                if (couponDTO.getConflictDeliveryActivity() == null || !couponDTO.getConflictDeliveryActivity()) {//与配送满减优惠叠加使用
                    if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.GONE) {
                        llyActivity.setVisibility(View.VISIBLE);
                        llyActivityReduce.setVisibility(View.VISIBLE);
                    }
                } else {//与配送满减优惠互斥使用
                    if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.VISIBLE) {
                        llyActivity.setVisibility(View.GONE);
                        llyActivityReduce.setVisibility(View.GONE);
                        totalPrice = totalPrice.add(new BigDecimal(activityPrice));
                        total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
                    }
                }
            } else {
                if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.GONE) {
                    llyActivity.setVisibility(View.VISIBLE);
                    llyActivityReduce.setVisibility(View.VISIBLE);
                }
            }
        } else {//可选择组合优惠券
            // With composition coupons, an activity row already hidden by an earlier conflict adds
            // the activity price back again after the totals were just recomputed.
            if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.GONE) {
                totalPrice = totalPrice.add(new BigDecimal(activityPrice));
                total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
            }
        }
    }


    /**
     * Applies or clears a freight coupon. Freight becomes baseFare × rate. A coupon that clashes
     * wipes the common and composition coupons, and clearing the selection restores the full fare.
     */
    public void onEventMainThread(EventSelectFreeShipCoupon coupon) {
        if (coupon != null && coupon.getSelectFreeShipCoupon() != null) {
            mFreeShipCoupon = coupon.getSelectFreeShipCoupon();
            if (null != mDistributionFeeDTO && null != baseFare && null != mFreeShipCoupon.getRate()) {//计算折扣价
                tranportFee = BigDecimalUtils.forMate(baseFare.multiply(mFreeShipCoupon.getRate()));
            }
            if (mFreeShipCoupon.getCanClash()) {//通用优惠券与运费优惠券不能同时使用
                faceValue = BigDecimal.ZERO;
                mCouponDTO = null;
                mComFaceValue = BigDecimal.ZERO;
                mCompositionCouponDTOs.clear();
                coupon_fee.setText("-¥0.00");
                tvComCouponFee.setText("-¥0.00");
                tvShipCouponFee.setText("-¥0.00");
            }
        } else {
            mFreeShipCoupon = null;
            if (mDistributionFeeDTO != null && baseFare != null) {
                tranportFee = baseFare;
                mDistributionFeeDTO.setBaseFare(baseFare);
            }
        }
        // The freight coupon label shows the saving, such as fare 6 at rate 0.5 showing "-¥3.00";
        // with no saving it falls back to the available count.
        if (baseFare != null && tranportFee != null && baseFare.compareTo(tranportFee) > 0) {
            trans_coupon.setText("-¥" + BigDecimalUtils.forMate(baseFare.subtract(tranportFee)));
            trans_coupon.setTextColor(getResources().getColor(R.color.black));
            tvShipCouponFee.setText("-¥" + BigDecimalUtils.forMate(baseFare.subtract(tranportFee)));
        } else {
            trans_coupon.setTextColor(getResources().getColor(R.color.gray));
            if (mCouponCountFreight > 0)
                trans_coupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mCouponCountFreight)));
            tvShipCouponFee.setText("-¥0.00");
        }
        refreshCouponPrice();
        updateGiftCard();
        // Totals were just recomputed without the activity discount, so when the activity rows are
        // hidden its price is added back.
        if (TextUtil.isValid(activityPrice) && llyActivity.getVisibility() == View.GONE) {
            totalPrice = totalPrice.add(new BigDecimal(activityPrice));
            total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
        }
    }

    /**
     * A "not used" answer removes a held card and recomputes without it; any other answer with a
     * usable amount stores the card and caps it in updateGiftCard.
     */
    public void onEventMainThread(CalculateCardResponseDTO calculateCard) {
        totalPrice.add(mGiftCardAmount);
        if (calculateCard != null && calculateCard.getMaxUseTotal() != null) {
            if (calculateCard.isNotUsed()) {//未选择卡
                if (mCalculateCard != null) {
                    mCalculateCard = null;
                    totalPrice = mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(faceValue).subtract(mComFaceValue).subtract(scoreAmount);
                    totalPrice = BigDecimalUtils.forMate(totalPrice);
                    txt_select_card.setText("");
                    txt_gift_card.setText("-¥0.00");
                    total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
                    totalPrice = totalPrice.add(tranportFee);
                    BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
                    total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
                    cash_total.setText(total_price.getText().toString());
                }
            } else {
                mCalculateCard = calculateCard;
                updateGiftCard();
            }
        }
    }

    /**
     * Caps the card at the amount it may cover: base = goods + packing − coupons − points, and the
     * card covers min(max usable, base). For example, base 30 with a max of 50 uses 30, paying 0
     * plus freight; a max of 10 uses 10, paying 20 plus freight.
     */
    @Deprecated
    private void updateGiftCard() {
        if (mCalculateCard != null && mCalculateCard.getMaxUseTotal() != null) {
            totalPrice = mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(faceValue).subtract(mComFaceValue).subtract(scoreAmount);
            totalPrice = BigDecimalUtils.forMate(totalPrice);
            if (mCalculateCard.getMaxUseTotal().doubleValue() > totalPrice.doubleValue()) {
                mGiftCardAmount = totalPrice;
            } else {
                mGiftCardAmount = mCalculateCard.getMaxUseTotal();
            }
            totalPrice = totalPrice.subtract(mGiftCardAmount).add(tranportFee);
            txt_select_card.setText("本单最高抵扣" + BigDecimalUtils.forMate(mGiftCardAmount).toString() + "元");
            txt_gift_card.setText("-¥" + BigDecimalUtils.forMate(mGiftCardAmount).toString());
            total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
            BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
            total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
            cash_total.setText(total_price.getText().toString());
        }
    }

    /**
     * Writes the coupon labels and breakdown rows, then recomputes totals. Example: goods 20,
     * coupons 25 sets the overflow flag, 20 − 25 = −5 clamps to 0, and freight 4 makes 4; the
     * discount is 20 + 4 − 4 = 20.
     */
    private void refreshCouponPrice() {
        if (faceValue != null && faceValue.compareTo(new BigDecimal(0)) == 1) {
            coupon.setText("-¥" + BigDecimalUtils.forMate(faceValue));
            coupon.setTextColor(getResources().getColor(R.color.black));
        } else {
            coupon.setTextColor(getResources().getColor(R.color.gray));
            if (mCouponCount > 0)
                coupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mCouponCount)));
        }
        if (mComFaceValue != null && mComFaceValue.compareTo(new BigDecimal(0)) > 0) {
            tvCompositionCoupon.setText("-¥" + BigDecimalUtils.forMate(mComFaceValue));
            tvCompositionCoupon.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvCompositionCoupon.setTextColor(getResources().getColor(R.color.gray));
            if (mComCouponCount > 0)
                tvCompositionCoupon.setText(String.format(getString(R.string.num_use_coupon), String.valueOf(mComCouponCount)));
        }

        coupon_fee.setText("-¥" + BigDecimalUtils.forMate(faceValue));
        tvComCouponFee.setText("-¥" + BigDecimalUtils.forMate(mComFaceValue));
        totalPrice = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().add(mPackingAmount).subtract(scoreAmount).subtract(mGiftCardAmount));
        showCouponBiggerThanPayAmountTips = totalPrice.compareTo(faceValue.add(mComFaceValue)) >= 0 ? false : true;
        totalPrice = BigDecimalUtils.forMate(totalPrice.subtract(faceValue.add(mComFaceValue)));
        if (totalPrice.compareTo(new BigDecimal(0)) == -1) {
            totalPrice = BigDecimal.ZERO;
        }
        totalPrice = totalPrice.add(tranportFee);
        total_price.setText("¥" + BigDecimalUtils.forMate(totalPrice).toString());
        BigDecimal totalTemp = mPresenter.getTotalBigDecimal().add(baseFare == null ? new BigDecimal(0) : baseFare).add(mPackingAmount).subtract(totalPrice).add(mPresenter.getDiscountTotal());
        total_discount.setText("¥" + BigDecimalUtils.forMate(totalTemp));
        cash_total.setText(total_price.getText().toString());
    }

    /**
     * A picked address with the same id is ignored. Any other address, or one arriving while none
     * is held, waits in newAddressDTO until the user confirms the popup.
     */
    public void onEventMainThread(EventReceiverAddress eventReceiverAddress) {
        if (eventReceiverAddress == null) {
            return;
        }
        if (eventReceiverAddress.getDeliveryAddressListDTO() == null) {
            return;
        }
        // Picking the same address id changes nothing. A different id, or any address while none is
        // held, must go through the confirm popup, which finishes this screen.
        if (mDeliveryAddressListDTO == null || !eventReceiverAddress.getDeliveryAddressListDTO().getId().equals(mDeliveryAddressListDTO.getId())) {
            newAddressDTO = eventReceiverAddress.getDeliveryAddressListDTO();
            // The popup is shown from a timer callback observed on the main thread rather than
            // directly inside this handler.
            Observable.timer(500, TimeUnit.NANOSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    new XPopup.Builder(getActivity())
                            .asCustom(mConfirmPopupView)
                            .show();
                }
            });
        }
    }

    /**
     * Builds the remark text: the free-text mark first, then the names of the selected tags, all
     * joined by commas. For example, with tags 0 and 2 of three selected and mark "x", the text is
     * "x,name0,name2".
     */
    public void onEventMainThread(EventMark eventMark) {
        if (eventMark == null) {
            return;
        }
        mEventMark = eventMark;
        String addMarkInfo = "";
        for (int i = 0; i < eventMark.getAddMarks().size(); i++) {
            if (eventMark.getAddMarks().get(i).isSelect()) {
                if (i < eventMark.getAddMarks().size() - 1) {
                    addMarkInfo += eventMark.getAddMarks().get(i).getName() + ",";
                } else {
                    addMarkInfo += eventMark.getAddMarks().get(i).getName();
                }
            }
        }
        if (TextUtil.isValid(eventMark.getMark())) {
            if (com.talromex.gomorelibrary.utils.StringUtils.isNotEmpty(addMarkInfo)) {
                addMarkInfo = eventMark.getMark() + "," + addMarkInfo;
            } else {
                addMarkInfo = eventMark.getMark();
            }
        }
        remark.setText(addMarkInfo);
    }

    /**
     * After a store switch only the labels and call button are refreshed from the shared store
     * holder; showNoTeamBuying is where the presenter's store id is updated.
     */
    public void onEventMainThread(SelectStoreChange eventStoreStatus) {
        if (eventStoreStatus == null) {
            return;
        }
        if (eventStoreStatus.isChange()) {
            StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
            if (TextUtil.isValid(storeDTO.getName())) {
                store_name.setText(storeDTO.getName());
                store_name1.setText(storeDTO.getName());
            }
            if (TextUtil.isValid(storeDTO.getAddress())) {
                store_address.setText(storeDTO.getAddress());
            }
            if (TextUtils.isEmpty(StoreDTOUtils.getInstance().getStoreDTO().getTel())) {
                callTel.setVisibility(View.GONE);
            } else {
                callTel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDistance(double distance) {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * Stores the distance result and immediately reruns the warning and button state for it.
     */
    @Override
    public void setIsOutTransport(boolean isOutTransport) {
        this.isOutTransport = isOutTransport;
        isOutTransport();
    }

    /**
     * Copies the shared store's id into the presenter and updates the store card; the dialog
     * offers choosing another store.
     */
    @Override
    public void showNoTeamBuying(boolean isShowDialog) {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO != null) {
            if (storeDTO.getId() != null) {
                mPresenter.setStoreId(storeDTO.getId().toString());
            }
            if (TextUtil.isValid(storeDTO.getName())) {
                store_name1.setText(storeDTO.getName());
            }
            if (TextUtil.isValid(storeDTO.getAddress())) {
                store_address.setText(storeDTO.getAddress());
            }
        }
        if (isShowDialog) {
            showNoTeamDialog(getNoTeamDialogView());
        }
    }

    @Override
    public void setPresenter(CreateBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Shows the address card, or the empty row for null. It then starts fee work by order kind:
     * mart goods use the base fee directly, advance sales get no distance limit and zero freight,
     * and others ask the presenter to check the distance. Coupons are recalculated last because
     * the order changed.
     */
    private void doGetAddress(DeliveryAddressListDTO deliveryAddressListDTO) {
        mReceiverDto = deliveryAddressListDTO;
        if (mReceiverDto == null) {
            has_address_layout.setVisibility(View.GONE);
            no_address_layout.setVisibility(View.VISIBLE);
            return;
        }
        has_address_layout.setVisibility(View.VISIBLE);
        no_address_layout.setVisibility(View.GONE);
        if (TextUtil.isValid(mReceiverDto.getContacts())) {
            receiver_name.setText(mReceiverDto.getContacts());
        } else {
            receiver_name.setText(getString(R.string.current_no_data));
        }
        if (TextUtil.isValid(mReceiverDto.getContactsMobile())) {
            receiver_tel.setText(mReceiverDto.getContactsMobile());
        } else {
            receiver_tel.setText(getString(R.string.current_no_data));
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtil.isValid(mReceiverDto.getProvince())) {
            stringBuffer.append(mReceiverDto.getProvince() + " ");
        }
        if (TextUtil.isValid(mReceiverDto.getCity())) {
            stringBuffer.append(mReceiverDto.getCity() + " ");
        }
        if (TextUtil.isValid(mReceiverDto.getCounty())) {
            stringBuffer.append(mReceiverDto.getCounty() + " ");
        }
        if (TextUtil.isValid(mReceiverDto.getDetailedAddress())) {
            stringBuffer.append(mReceiverDto.getDetailedAddress());
        }
        String address = stringBuffer.toString();
        if (TextUtils.isEmpty(address)) {
            address = getString(R.string.current_no_data);
        }
        receiver_address.setText(address);

        if (mPresenter.isMartGood()) {
            if (mPresenter.getBaseDistributionFeeDTO() != null) {
                showDistributionFee(mPresenter.getBaseDistributionFeeDTO());
            }
        } else if (mPresenter.isAdvanceSell()) {
            setIsOutTransport(false);
            tranportFee(false);
        } else {
            mPresenter.isOutTransport(mReceiverDto, address);
        }
        calcUsableCouponsDTO();
    }

    /**
     * The body is built first with packing and distribution items included. Non-mart delivery must
     * pass the hours, time window and distance checks, and any delivery needs an address; the
     * immediate-meal mode checks hours and the window. Every mode then goes through isCreate
     * before submitting.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_bill:
                InsertMealOrderDTO insertOrderDTO = getInsertOrderDTO(true, true);
                switch (shipmentTypeEnum) {
                    case EXPRESS:
                        if (!mPresenter.isMartGood()) {
                            if (!mPresenter.getStore().isStoreHours()) {
                                showMessage(getString(R.string.beyond_the_range_store_business), 0);
                                return;
                            }
                            if (!DateUtil.isGoodTime(mPresenter.getGoodTime(true), mPresenter.getGoodTime(false), true)) {
                                return;
                            }
                            // Out of range blocks silently here; the top warning set by
                            // isOutTransport already tells the user why.
                            if (mDeliveryAddressListDTO != null && isOutTransport) {
                                return;
                            }
                        }
                        if (mReceiverDto == null) {
                            showMessage("请选择收货地址", 0);
                            return;
                        }
                        if (isCreate()) {
                            mPresenter.createOrderBill(insertOrderDTO);
                        }
                        break;
                    case TAKEMEALNOW:
                        if (mPresenter.getStore() != null && !mPresenter.getStore().isStoreHours()) {
                            showMessage(getString(R.string.beyond_the_range_store_business), 0);
                            return;
                        }
                        if (!DateUtil.isGoodTime(mPresenter.getGoodTime(true), mPresenter.getGoodTime(false), true)) {
                            return;
                        }
                        if (isCreate()) {
                            mPresenter.createOrderBill(insertOrderDTO);
                        }
                        break;
                    default:
                        if (isCreate()) {
                            mPresenter.createOrderBill(insertOrderDTO);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Final gate before submitting. Pickup group buys and advance sales skip the coupon-overflow
     * prompt, and delivery without an address opens the picker instead.
     */
    private boolean isCreate() {
        if (shipmentTypeEnum == null) {
            showMessage(getString(R.string.please_select_delivery_method), 0);
            return false;
        }
        switch (shipmentTypeEnum) {
            case SELF:
                if (mPresenter.isSpellGroup()) {
                    return true;
                }
                if (mPresenter.isAdvanceSell()) {
                    return true;
                }
                break;
            case EXPRESS:
                if (mDeliveryAddressListDTO == null) {
                    selectAddress();
                    return false;
                }
                break;
        }
        // When coupons exceed the amount due, the user must confirm losing the rest. Confirm
        // clears the flag and clicks create_bill again so the submit path runs once more and
        // passes this check.
        if (showCouponBiggerThanPayAmountTips) {
            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips),
                    getString(R.string.coupon_bigger_than_pay_amount_tips), getString(R.string.cancel_interval), getString(R.string.confirm), dialog -> dialog.dismissWithAnimation(), dialog -> {
                        showCouponBiggerThanPayAmountTips = false;
                        dialog.dismissWithAnimation();
                        create_bill.performClick();
                    }, 3);
            return false;
        }
        return true;
    }

    /**
     * Builds the order body from the current state. isAddParking appends the packing line, and
     * isIncludeDistribution keeps delivery-limit items that belong to a distribution activity.
     * Coupon requests pass false for both, so they are priced without packing and without those
     * items.
     */
    private InsertMealOrderDTO getInsertOrderDTO(boolean isAddParking, boolean isIncludeDistribution) {
        InsertMealOrderDTO insertOrderDTO = new InsertMealOrderDTO();
        insertOrderDTO.setScource(mPresenter.getScourceEnum());
        if (mPresenter.isHaveActivityGood() && !TextUtils.isEmpty(mPresenter.getGrabProductStoreId())) {
            insertOrderDTO.setGrabProductStoreId(mPresenter.getGrabProductStoreId());
            insertOrderDTO.setId(mPresenter.getGrabProductStoreId());
        } else if (mPresenter.isSpellGroup()) {
            insertOrderDTO.setId(mPresenter.getGroupId());
        }
        if (mPresenter.isMartGood()) {
            if (mPresenter.getMartStore() != null && mPresenter.getMartStore().getId() != null) {
                insertOrderDTO.setStoreId(mPresenter.getMartStore().getId().toString());
            }
        } else {
            if (mPresenter.getStore() != null && mPresenter.getStore().getId() != null) {
                insertOrderDTO.setStoreId(mPresenter.getStore().getId().toString());
            }
        }
        // Ids are collected from the common, freight and composition coupons. A common coupon with
        // an external card number is sent through that number instead of its id.
        if (mCouponDTO != null || mFreeShipCoupon != null || !mCompositionCouponDTOs.isEmpty()) {
            List<String> couponIds = new ArrayList<>();
            if (mCouponDTO != null && mCouponDTO.getId() != null && mCouponDTO.getExternalCardNum() == null) {
                couponIds.add(mCouponDTO.getId());
            }
            if (mFreeShipCoupon != null) {
                couponIds.add(mFreeShipCoupon.getId());
            }
            if (!mCompositionCouponDTOs.isEmpty()) {
                for (CouponDTO couponDTO : mCompositionCouponDTOs) {
                    couponIds.add(couponDTO.getId());
                }
            }
            insertOrderDTO.setCouponIds(couponIds);
            if (mCouponDTO != null && mCouponDTO.getExternalCardNum() != null)
                insertOrderDTO.setExternalCouponNumber(mCouponDTO.getExternalCardNum());
        }
        if (mScoreRuleDTO != null) {
            // Only the points count is sent; the server receives no point amount.
            insertOrderDTO.setScore(new BigDecimal(mScoreRuleDTO.getSelectScore()));
        }
        if (mCalculateCard != null) {
            insertOrderDTO.setGiftCardNo(mCalculateCard.getCardId());
            insertOrderDTO.setGiftCardTotal(mGiftCardAmount);
        }
        if (null != mEventOrderStoredCard) {
            insertOrderDTO.setCardAmount(mEventOrderStoredCard.getCardAmount());
            insertOrderDTO.setCardPassword(mEventOrderStoredCard.getCardPassword());
        }
        // allPrice is the payable amount last computed, freight included.
        insertOrderDTO.setAllPrice(totalPrice);
        if (TextUtil.isValid(remark.getText().toString().trim())) {
            insertOrderDTO.setRemark(remark.getText().toString().trim());
        }
        // Freight is sent as zero when the free-fare label is showing, otherwise as baseFare
        // before any freight coupon.
        if (baseFare != null && !trans_price.getText().toString().equals("包邮")) {
            insertOrderDTO.setShipmentAmount(baseFare);
        } else {
            insertOrderDTO.setShipmentAmount(new BigDecimal(0));
        }
        if (shipmentTypeEnum.equals(OrderDetailsDTO.ShipmentTypeEnum.EXPRESS)) {
            insertOrderDTO.setReceiverMobile(receiver_tel.getText().toString().trim());
            insertOrderDTO.setSelfTimeScope(null);
            insertOrderDTO.setShipmentType(InsertMealOrderDTO.ShipmentTypeEnum.EXPRESS);
            if (mDeliveryAddressListDTO != null)
                insertOrderDTO.setDeliveryAddressId(mDeliveryAddressListDTO.getId());
        } else if (shipmentTypeEnum.equals(OrderDetailsDTO.ShipmentTypeEnum.SELF)) {
            // 当前时间起一小时内
            insertOrderDTO.setSelfTimeScope(TimeUtils.millis2String(System.currentTimeMillis()) + '~' + TimeUtils.getString(System.currentTimeMillis(), 1, 3600000));
            // Pickup orders use the member's mobile number and no address; the pickup window runs
            // from now to one hour later (3600000 ms).
            if (mPresenter.getUser() != null && mPresenter.getUser().getMember() != null) {
                insertOrderDTO.setReceiverMobile(mPresenter.getUser().getMember().getMobile());
            }
            insertOrderDTO.setShipmentType(InsertMealOrderDTO.ShipmentTypeEnum.SELF);
            insertOrderDTO.setDeliveryAddressId(null);
        } else {
            insertOrderDTO.setShipmentType(InsertMealOrderDTO.ShipmentTypeEnum.TAKEMEALNOW);
        }
        List<InsertMealOrderDetailsDTO> insertMealOrderDetails = new ArrayList<>();
        if (mPresenter.isDeliveryLimitOrder()) {
            for (DeliveryLimitShoppingCartGoodsBean bean : mPresenter.getDeliveryShoppingCartData()) {
                //不包含配送活动商品时跳过
                if (isIncludeDistribution || TextUtils.isEmpty(bean.getDistributionActivityId())) {
                    InsertMealOrderDetailsDTO orderDetailsDTO = new InsertMealOrderDetailsDTO();
                    orderDetailsDTO.setShoppingCartItemId(bean.getId());
                    orderDetailsDTO.setProductId(bean.getProductId());
                    orderDetailsDTO.setShopProductId(bean.getShopProductId());
                    orderDetailsDTO.setProductNum(bean.getProductNum());
                    insertMealOrderDetails.add(orderDetailsDTO);
                }
            }
        } else {
            for (ShoppingCartMultipleItem shoppingCartMultipleItem : mPresenter.getShoppingCarData()) {
                // Header rows are skipped; each remaining row becomes one order line with its cart
                // item id, product, quantity, set-meal parts and activity ids.
                if (!shoppingCartMultipleItem.isHeader && shoppingCartMultipleItem.t != null) {
                    ProductShoppingCartItemDTO productShoppingCartItem = (ProductShoppingCartItemDTO) shoppingCartMultipleItem.t;
                    InsertMealOrderDetailsDTO orderDetailsDTO = new InsertMealOrderDetailsDTO();
                    orderDetailsDTO.setShoppingCartItemId(productShoppingCartItem.getId());
                    orderDetailsDTO.setProductId(productShoppingCartItem.getProductId());
                    orderDetailsDTO.setProductNum(new Integer(productShoppingCartItem.getProductNum().intValue()));
                    if (productShoppingCartItem.getGroupProducts() != null && productShoppingCartItem.getGroupProducts().size() > 0) {
                        orderDetailsDTO.setCateringOrderDetails(productShoppingCartItem.getGroupProducts());
                    }
                    orderDetailsDTO.setActivityId(productShoppingCartItem.getGrabActivityId());
                    orderDetailsDTO.setId(productShoppingCartItem.getGrabId());
                    orderDetailsDTO.setNewmbrActivityId(productShoppingCartItem.getNewmbrActivityId());
                    orderDetailsDTO.setPrice(mPresenter.getTotalBigDecimal());
                    if (mPresenter.isAdvanceSell()) {
                        orderDetailsDTO.setAdvanceId(productShoppingCartItem.getAdvanceId());
                        orderDetailsDTO.setBigdecimalBalance(productShoppingCartItem.getBigdecimalBalance());
                    }
                    // The promotion price is requested only when the item has a promotion price
                    // and no new-member price.
                    if (productShoppingCartItem.getNewmbrPrice() == null && productShoppingCartItem.getPromotionPrice() != null) {
                        orderDetailsDTO.setUsePromotionPrice(true);
                    }
                    insertMealOrderDetails.add(orderDetailsDTO);
                }
            }
        }
        if (isParkingMaterialProduct() && isAddParking) {
            //商品明细中添加包装费
            InsertMealOrderDetailsDTO orderDetailsDTO = new InsertMealOrderDetailsDTO();
            orderDetailsDTO.setProductId(mPresenter.getParkingMaterialProduct().getProductId());
            orderDetailsDTO.setProductNum(new Integer(1));
            insertMealOrderDetails.add(orderDetailsDTO);
        }
        insertOrderDTO.setProducts(insertMealOrderDetails);
        // Business uses the same three-way choice as calcUsableCouponsDTO; other orders send none.
        if (mPresenter.isSpellGroup()) {
            insertOrderDTO.setBusiness(Business.RETAIL);
        } else if (mPresenter.isHaveActivityGood()) {
            insertOrderDTO.setBusiness(Business.CATERING);
        } else if (mPresenter.isDeliveryLimitOrder()) {//限购订单
            insertOrderDTO.setBusiness(Business.DISTRIBUTION_SHOP);
        }
        return insertOrderDTO;
    }

    /**
     * A packing line applies only when the flag is on, the mode is delivery, a packing product
     * exists and the goods are not mart goods.
     */
    private boolean isParkingMaterialProduct() {
        return Constant.IS_PARKING_MATERIAL_PRODUCT && shipmentTypeEnum.equals(OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) && mPresenter.getParkingMaterialProduct() != null && !mPresenter.isMartGood();
    }

    /**
     * Builds the pickup-time picker. The presenter fills the day list from Constant.DAYS and
     * Constant.SPACES, setSelectDay picks the starting day, and the presenter's shared time list
     * is refilled with that day's slots. A day tap swaps the slots, and a time tap records the
     * choice and closes the dialog.
     */
    private View getDialogView() throws Exception {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.time_select_dialog, null);
        ImageView dialog_cancel = (ImageView) view.findViewById(R.id.dialog_cancel);
        RecyclerView dayRecyclerView = (RecyclerView) view.findViewById(R.id.day_recycler_view);
        RecyclerView timeRecyclerView = (RecyclerView) view.findViewById(R.id.time_recycler_view);
        Drawable drawable = getResources().getDrawable(R.drawable.shopping_car_list_deliver);
        // 1: vertical list
        DividerItemDecoration itemDecoration = new DividerItemDecoration(1, drawable);
        dayRecyclerView.addItemDecoration(itemDecoration);
        timeRecyclerView.addItemDecoration(itemDecoration);
        boolean isNeedSplitTime = true;
        // Group buys without interval slots get whole-day entries; all other orders get split time
        // slots.
        if (mPresenter.isSpellGroup() && mPresenter.getHopeSelfTime() != null) {
            isNeedSplitTime = mPresenter.getHopeSelfTime().isNeedInterval();
        }
        mPresenter.setSelectDayList(isNeedSplitTime, Constant.DAYS, Constant.SPACES);
        SelectDayAdapter dayAdapter = new SelectDayAdapter(getActivity(), R.layout.item_select_day, mPresenter.getSelectDayList());
        MyLinearLayoutManager dayLayoutManager = new MyLinearLayoutManager(getActivity());
        dayRecyclerView.setLayoutManager(dayLayoutManager);
        dayRecyclerView.setAdapter(dayAdapter);
        mSelectDay = setSelectDay();
        dayAdapter.notifyDataSetChanged();
        mPresenter.getSelectTimeList().clear();
        mPresenter.getSelectTimeList().addAll(mSelectDay.getSelectTimeList());
        SelectTimeAdapter timeAdapter = new SelectTimeAdapter(getActivity(), R.layout.item_select_time, mPresenter.getSelectTimeList());
        MyLinearLayoutManager timeLayoutManager = new MyLinearLayoutManager(getActivity());
        timeRecyclerView.setLayoutManager(timeLayoutManager);
        timeRecyclerView.setAdapter(timeAdapter);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectDay = mPresenter.getSelectDayList().get(position);
                for (SelectDay selectDay : mPresenter.getSelectDayList()) {
                    if (selectDay.getName().equals(mSelectDay.getName())) {
                        selectDay.setSelect(true);
                    } else {
                        selectDay.setSelect(false);
                    }
                }
                dayAdapter.notifyDataSetChanged();
                mPresenter.getSelectTimeList().clear();
                mPresenter.getSelectTimeList().addAll(mSelectDay.getSelectTimeList());
                timeAdapter.notifyDataSetChanged();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_time_select, null);
        TextView text = (TextView) emptyView.findViewById(R.id.text);
        text.setText(getString(R.string.out_select_time));
        timeAdapter.setEmptyView(emptyView);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectTime selectTime = mPresenter.getSelectTimeList().get(position);
                for (SelectTime timeItem : mPresenter.getSelectTimeList()) {
                    if (timeItem.getTime().equals(selectTime.getTime())) {
                        timeItem.setSelect(true);
                    } else {
                        timeItem.setSelect(false);
                    }
                }
                timeAdapter.notifyDataSetChanged();
                // The chosen marks are copied back into the day's own list, and other days are
                // cleared, so setSelectDay can find this slot next time.
                mSelectDay.getSelectTimeList().clear();
                mSelectDay.getSelectTimeList().addAll(mPresenter.getSelectTimeList());
                clearSelectTime();

                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                // The immediate-meal entry switches the order to TAKEMEALNOW; any other slot
                // switches back to SELF.
                if (selectTime.getTime() != null && selectTime.getTime().equals(getString(R.string.immediately_take_meal))) {
                    appoint_time.setText(getString(R.string.immediately_take_meal));
                    shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.TAKEMEALNOW;
                } else {
                    shipmentTypeEnum = OrderDetailsDTO.ShipmentTypeEnum.SELF;
                    String showTime = getAdvanceSellTime(mSelectDay.getDate() + " " + selectTime.getTime());
                    appoint_time.setText(showTime);
                    String[] timeSize = selectTime.getTime().split("-");
                    // Builds the pickup range from the slot text: "10:00-11:00" becomes "<date>
                    // 10:00:00~<date> 11:00:00".
                    selectSelfTime = mSelectDay.getDate() + " " + timeSize[0] + ":00~" + mSelectDay.getDate() + " " + timeSize[1] + ":00";
                }
            }
        });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Returns the first day that has a selected slot, or else the first day, and marks only that
     * day as selected. An empty day list makes get(0) throw.
     */
    private SelectDay setSelectDay() {
        boolean isFind = false;
        SelectDay selectDay = null;
        for (int i = 0; i < mPresenter.getSelectDayList().size(); i++) {
            selectDay = mPresenter.getSelectDayList().get(i);
            for (SelectTime selectTime : selectDay.getSelectTimeList()) {
                if (selectTime.isSelect()) {
                    isFind = true;
                    selectDay.setSelect(true);
                    break;
                }
            }
            if (isFind) {
                break;
            }
        }
        if (!isFind) {
            selectDay = mPresenter.getSelectDayList().get(0);
            for (int i = 0; i < mPresenter.getSelectDayList().size(); i++) {
                SelectDay dayItem = mPresenter.getSelectDayList().get(i);
                if (dayItem.getName().equals(selectDay.getName())) {
                    dayItem.setSelect(true);
                } else {
                    dayItem.setSelect(false);
                }
            }
        } else {
            for (int i = 0; i < mPresenter.getSelectDayList().size(); i++) {
                SelectDay dayItem = mPresenter.getSelectDayList().get(i);
                if (!dayItem.getName().equals(selectDay.getName())) {
                    dayItem.setSelect(false);
                }
            }
            selectDay.setSelect(true);
        }
        return selectDay;
    }

    /**
     * Unmarks every slot on days that are not selected, so at most the selected day keeps a chosen
     * slot.
     */
    private void clearSelectTime() {
        for (SelectDay selectDay : mPresenter.getSelectDayList()) {
            if (!selectDay.isSelect()) {
                if (selectDay.getSelectTimeList() != null) {
                    for (SelectTime selectTime : selectDay.getSelectTimeList()) {
                        selectTime.setSelect(false);
                    }
                }
            }
        }
    }

    //配置dialog
    private void showDialog(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        menuDialog = new Dialog(getActivity(), R.style.MenuDialogStyle);
        menuDialog.setContentView(view);
        Window menuWindow = menuDialog.getWindow();
        WindowManager.LayoutParams lp = menuWindow.getAttributes();
        lp.width = DensityUtil.getScreenW(getActivity());
        lp.height = DensityUtil.getScreenH(getActivity()) * 2 / 5;
        menuWindow.setGravity(Gravity.BOTTOM);
        menuWindow.setWindowAnimations(R.style.MenuDialogAnimation);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }

    /**
     * Mirrors initalizeData: stops EventBus delivery and releases the presenter's subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    /**
     * Full-screen popup over the fee breakdown; tapping its root view closes it.
     */
    private void showCashDetailDialog(View contentView) {
        View parent = contentView.findViewById(R.id.root_view);
        popupWindow = new android.widget.PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //费用明细视图
    private void getCashDetailDialogView(View view) {
        llContent = view.findViewById(R.id.ll_content);
        goods_total = llContent.findViewById(R.id.goods_total);
        tranport_fee = llContent.findViewById(R.id.tranport_fee);
        tvShipCouponFee = llContent.findViewById(R.id.tv_ship_coupon_fee);
        layout_packing_fee = llContent.findViewById(R.id.layout_packing_fee);
        layout_cash_deduct_total = llContent.findViewById(R.id.layout_cash_deduct_total);
        packing_fee = llContent.findViewById(R.id.packing_fee);
        integral_fee = llContent.findViewById(R.id.integral_fee);
        coupon_fee = llContent.findViewById(R.id.coupon_fee);
        tvComCouponFee = llContent.findViewById(R.id.tv_com_coupon_fee);
        cash_deduct_total = llContent.findViewById(R.id.cash_deduct_total);
        txt_gift_card = llContent.findViewById(R.id.txt_gift_card);
        if (mPresenter.getDiscountTotal() != null && mPresenter.getDiscountTotal().compareTo(new BigDecimal(0)) == 1) {
            layout_cash_deduct_total.setVisibility(View.VISIBLE);
            cash_deduct_total.setText("-¥" + BigDecimalUtils.forMate(mPresenter.getDiscountTotal()).toString());
        } else {
            layout_cash_deduct_total.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen popup whose root swallows taps, so it closes only through the cancel and confirm
     * buttons.
     */
    private void showNoTeamDialog(View contentView) {
        View parent = contentView.findViewById(R.id.root_view);
        popupWindow = new android.widget.PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.DialogScaleAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //无此套餐提示框
    private View getNoTeamDialogView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_team_buying_store, null);
        TextView tvCancel = view.findViewById(R.id.cancel);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentStart.IntentStart().startStoreListActivity(getActivity(), false);
                closeDialog();
            }
        });
        return view;
    }

    /**
     * Dismisses through a post to the main looper rather than directly inside the click handler.
     */
    private void closeDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Layout resource the base fragment inflates for this screen.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_create_bill;
    }
}
