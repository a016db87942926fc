/*
 * Lets the user pick coupons for an order and returns the choice to the caller through EventBus.
 * initalizeViewData reads the query and any preselected coupon ids from the intent. initalizeViews
 * wires pull-to-refresh and starts calcUsableCoupons, which fetches coupons off the main thread
 * and hands the result to setData on the main thread. setData marks preselected coupons, sorts the
 * coupons into four bucket lists by function, usability and combinability, and binds an adapter.
 * The adapter calls back on each tap and the code updates the isSelect flags on the CouponDTO
 * objects. The confirm button runs select(), which reads those flags, posts an event and finishes.
 */
package com.talromex.newretail.module.coupon.selectcoupon;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventSelectCoupon;
import com.talromex.newretail.model.Event.EventSelectFreeShipCoupon;
import com.talromex.newretail.model.SelectCouponData;
import com.talromex.newretail.model.enums.CouponType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.UsableCouponDTO;
import com.talromex.newretail.module.coupon.selectcoupon.adapter.SelectCouponAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单选择优惠券
 *
 */
public class OrderSelectCouponActivity extends BaseSwipeBackActivity {
    /**
     * Intent extra key for the serialized query. If it is absent, calcUsableCoupons does nothing
     * and the list is never loaded.
     */
    public static final String CALC_USABLE_COUPONS = "CalcUsableCoupons";
    public static  final  String IS_TRANS = "isTrans";  // 是否免邮优惠券
    private boolean canShare = true; // 是否能转赠
    /**
     * Sets which coupons are listed, the title, whether one or several coupons can be chosen, and
     * which event is posted. initalizeViewData replaces it with the "couponType" extra.
     */
    private CouponType mCouponType = CouponType.COMMON;
    private DataRepository mDataRepository;
    TextView txt_title;
    JdRefreshLayout jdRefreshLayout;
    GridView coupon_list;
    ImageView coupon_no_data;
    List<SelectCouponData> listData;
    SelectCouponAdapter mSelectAdapter;
    /**
     * The four buckets are filled by setData. setListData wraps them in listData by reference, so
     * flag changes on their coupons show up after notifyDataSetChanged.
     */
    List<UsableCouponDTO> mList; // 可用优惠券列表
    List<UsableCouponDTO> mNotUsableList; // 不可用优惠券列表
    List<UsableCouponDTO> mListFreeShip; // 免邮优惠券可用
    List<UsableCouponDTO> mNotUsableListFreeShip; // 免邮优惠券不可用
    /**
     * Ids the order already uses. setData marks the matching coupons as selected so the earlier
     * choice reappears.
     */
    private List<String> couponIds; // 选中的优惠券id
    private String externalCardNumber; // 外部卡号
    /**
     * Sent unchanged on every load, both the first one and each pull-to-refresh.
     */
    private CalcUsableCouponsDTO mRequest;
    private CouponDTO selectFreeShipCoupon;
    /**
     * select() fills this field and selectFreeShipCoupon. The confirm popup reads them, so it
     * posts the same selection that opened it.
     */
    private ArrayList<CouponDTO> selectCoupons;
    /**
     * When true, select() shows a warning popup instead of posting a COMMON coupon whose
     * getConflictDeliveryActivity is true.
     */
    private boolean isReduction = false; // 是否是满减优惠券 由于互斥关系
    private CommonConfirmPopupView mConfirmPopupView;
    private Business business;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The repository comes from the application component because initializeDependencyInjector
        // injects nothing.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        listData = new ArrayList<>();
        mList = new ArrayList<>();
        mNotUsableList = new ArrayList<>();
        mListFreeShip = new ArrayList<>();
        mNotUsableListFreeShip = new ArrayList<>();
        if (getIntent() != null) {
            isReduction = getIntent().getBooleanExtra("isReduction", false);
            mRequest = (CalcUsableCouponsDTO) getIntent().getSerializableExtra(CALC_USABLE_COUPONS);
            business = mRequest != null ? mRequest.getBusiness() : null;
            mCouponType = (CouponType) getIntent().getSerializableExtra("couponType");
            if(mRequest != null){
                // getOrder takes priority. The grab order supplies preselection only when the
                // order is null.
                if(mRequest.getOrder() != null){
                    couponIds = mRequest.getOrder().getCouponIds();
                    externalCardNumber = mRequest.getOrder().getExternalCouponNumber();
                }else if(mRequest.getGrabOrder() != null){
                    couponIds = mRequest.getGrabOrder().getCouponIds();
                    externalCardNumber = mRequest.getGrabOrder().getExternalCouponNumber();
                }
            }
        }
    }

    @Override
    protected void initalizeViews() {
        // Confirming the warning posts the same event select() would have posted, then closes. The
        // warning informs the user but does not block the choice.
        mConfirmPopupView = new CommonConfirmPopupView(this);
        mConfirmPopupView.setOnConfirmClickListener(new CommonConfirmPopupView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(CommonConfirmPopupView popupView) {
                if (mCouponType == CouponType.TRANSPORT) {
                    EventBus.getDefault().post(new EventSelectFreeShipCoupon(selectFreeShipCoupon));
                } else {
                    if (mCouponType == CouponType.COMMON) {
                        EventBus.getDefault().post(new EventSelectCoupon(selectCoupons, true));
                    } else {
                        EventBus.getDefault().post(new EventSelectCoupon(selectCoupons, false));
                    }
                }
                finish();
            }
        });
        coupon_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This reads the pixel top of the first child, not its index. For example, a top
                // of -12 means the first row is partly scrolled off, so refresh is disabled. A top
                // of 0, or an empty list, enables it.
                int firstVisiblePosition = 0;
                if (view != null && view.getChildCount() != 0) {
                    firstVisiblePosition = view.getChildAt(0).getTop();
                }
                boolean enable = false;// 列表滚动到顶部时才允许下拉刷新
                if (firstVisiblePosition >= 0) {
                    enable = true;
                }
                jdRefreshLayout.setEnabled(enable);
            }
        });
        // A refresh repeats the same query, and setData then rebuilds every bucket and a new
        // adapter.
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                calcUsableCoupons();
            }
        });
        // The request is asynchronous, so the title below is set before any results arrive.
        calcUsableCoupons();
        String title = "";
        // TRANSPORT and any other type fall into the default title.
        switch (mCouponType) {
            case COMMON: // 普通券
                title = getString(R.string.my_coupon);
                break;
            case COMPOSITION: // 可组合券
                title = getString(R.string.my_composition_coupon);
                break;
            default:
                title = getString(R.string.my_tran_coupon);
                break;
        }
        txt_title.setText(title);
    }

    private void calcUsableCoupons() {
        if (mRequest != null) {
            MyDialogUtils.showLoadingDialog(this);
            // ServerResponseFunc maps the response to the coupon list, and failures are routed to
            // onError. The request runs on the io scheduler and the callbacks run on the main
            // thread, which is why they can touch the views.
            mDataRepository.calcUsableCouponsDTO(mRequest).map(new ServerResponseFunc<List<UsableCouponDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<List<UsableCouponDTO>>() {
                        @Override
                        public void onNext(List<UsableCouponDTO> list) {
                            super.onNext(list);
                            // Both callbacks close the dialog and end the refresh animation, so
                            // neither is left showing after any outcome.
                            MyDialogUtils.closeLoadingDialog();
                            jdRefreshLayout.refreshComplete();
                            setData(list);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            MyDialogUtils.closeLoadingDialog();
                            jdRefreshLayout.refreshComplete();
                            // A TOKEN_INVALID error produces no toast. Every other error shows its
                            // message or the empty fallback.
                            if (e.code != RxSubscriber.TOKEN_INVALID) {
                                showErrorMessage(e.message, R.string.empty);
                            }
                        }
                    });
        }
    }

    private void setData(List<UsableCouponDTO> lists) {
        mList.clear();
        mNotUsableList.clear();
        mListFreeShip.clear();
        mNotUsableListFreeShip.clear();
        // Every coupon whose id matches any preselected id is marked. For example, 2 ids and 10
        // coupons give 20 comparisons.
        if (couponIds != null) {
            for (int i = 0; i < couponIds.size(); i++) {
                for (int j = 0; j < lists.size(); j++) {
                    UsableCouponDTO item = lists.get(j);
                    if(item != null){
                        CouponDTO coupon = item.getCoupon();
                        if(coupon != null){
                            if (coupon.getId().equals(couponIds.get(i))) {
                                coupon.setSelect(true);
                            }
                        }
                    }
                }
            }
        }
        // Because of the break, only the first coupon with a matching external card number is
        // marked.
        if (externalCardNumber != null) {
            for (int i = 0; i < lists.size(); i++) {
                UsableCouponDTO item = lists.get(i);
                if(item != null){
                    CouponDTO coupon = item.getCoupon();
                    if(coupon != null){
                        String externalCardNum = coupon.getExternalCardNum();
                        if(externalCardNum != null){
                            if (externalCardNum.equals(externalCardNumber)) {
                                coupon.setSelect(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // 非免邮优惠券可用
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getCoupon().getFunction() != null && lists.get(i).getCoupon().getFunction() != FunctionEnum.FREESHIP) {
                if (lists.get(i).getUsable() != null) {
                    if (lists.get(i).getUsable()) {
                        // COMPOSITION keeps only coupons that can be combined, and every other
                        // type keeps only those that cannot. For example, a usable combinable
                        // coupon is dropped on a COMMON screen.
                        if (mCouponType == CouponType.COMPOSITION) {
                            // 可组合券
                            if (lists.get(i).getCoupon().getCanComposition()) {
                                mList.add(lists.get(i));
                            }
                        } else {
                            if (!lists.get(i).getCoupon().getCanComposition()) {
                                mList.add(lists.get(i));
                            }
                        }
                    }
                }
            }
        }
        // 非免邮优惠券不可用
        for (int i = 0; i < lists.size(); i++) {
            // A null usable flag counts as unusable. This branch does not check the function, so a
            // free-shipping coupon with a null flag can also land in mNotUsableList.
            if (lists.get(i).getUsable() == null) {
                if (mCouponType == CouponType.COMPOSITION) {
                    if (lists.get(i).getCoupon().getCanComposition()) {
                        mNotUsableList.add(lists.get(i));
                    }
                } else {
                    if (!lists.get(i).getCoupon().getCanComposition()) {
                        mNotUsableList.add(lists.get(i));
                    }
                }
            } else {
                if (!lists.get(i).getUsable() && lists.get(i).getCoupon().getFunction() != FunctionEnum.FREESHIP) {
                    if (mCouponType == CouponType.COMPOSITION) {
                        if (lists.get(i).getCoupon().getCanComposition()) {
                            mNotUsableList.add(lists.get(i));
                        }
                    } else {
                        if (!lists.get(i).getCoupon().getCanComposition()) {
                            mNotUsableList.add(lists.get(i));
                        }
                    }
                }
            }
        }
        // 结束 非免邮优惠券
        // 处理免邮优惠券
        for (int i = 0; i < lists.size(); i++) {
            // Usable free-shipping coupons are kept whatever their combinability.
            if (lists.get(i).getCoupon().getFunction() != null && lists.get(i).getCoupon().getFunction() == FunctionEnum.FREESHIP) {
                if (lists.get(i).getUsable() != null) {
                    if (lists.get(i).getUsable()) {
                        mListFreeShip.add(lists.get(i));
                    }
                }
            }
        }
        // 免邮券不可用
        for (int i = 0; i < lists.size(); i++) {
            // Coupons with a null usable flag go into this list whatever their function. A false
            // flag counts only for free-shipping coupons.
            if (lists.get(i).getUsable() == null) {
                mNotUsableListFreeShip.add(lists.get(i));
            } else {
                if (!lists.get(i).getUsable() && lists.get(i).getCoupon().getFunction() == FunctionEnum.FREESHIP) {
                    mNotUsableListFreeShip.add(lists.get(i));
                }
            }
        }
        // 结束免邮优惠券
        setListData();
        // The tap callback changes the coupon flags and rebuilds listData, then
        // notifyDataSetChanged redraws the grid.
        mSelectAdapter = new SelectCouponAdapter(this, listData, new SelectCouponAdapter.SelectCouponListener() {
            @Override
            public void selectCoupon(UsableCouponDTO couponDTO) {
                selectCouponListener(couponDTO);
                mSelectAdapter.notifyDataSetChanged();
            }

        });
        coupon_list.setAdapter(mSelectAdapter);
        // The empty image checks only the bucket pair that the current type displays.
        boolean hasData = mCouponType == CouponType.TRANSPORT
                ? (!mListFreeShip.isEmpty() || !mNotUsableListFreeShip.isEmpty())
                : (!mList.isEmpty() || !mNotUsableList.isEmpty());
        if (hasData) {
            coupon_no_data.setVisibility(View.GONE);
        } else {
            coupon_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping a selected coupon deselects it. Tapping an unselected one first clears the others
     * when the coupon is free-shipping or the type is COMMON. For example, on a COMPOSITION screen
     * with A selected, tapping B leaves both selected, while on a COMMON screen only B stays
     * selected. A coupon missing from the searched bucket matches no row and changes nothing.
     */
    private void selectCouponListener(UsableCouponDTO couponDTO) {
        if (couponDTO.getCoupon().getFunction() != null && couponDTO.getCoupon().getFunction() == FunctionEnum.FREESHIP) {
            // 免邮优惠券列表
            for (int i = 0; i < mListFreeShip.size(); i++) {
                if (couponDTO.getCoupon().getId().equals(mListFreeShip.get(i).getCoupon().getId())) {
                    if (couponDTO.getCoupon().isSelect()) {
                        mListFreeShip.get(i).getCoupon().setSelect(false);
                        break;
                    } else {
                        for (int j = 0; j < mListFreeShip.size(); j++) {
                            mListFreeShip.get(j).getCoupon().setSelect(false);
                        }
                        mListFreeShip.get(i).getCoupon().setSelect(true);
                        break;
                    }
                }
            }
        } else {
            // 非免邮优惠券列表
            for (int i = 0; i < mList.size(); i++) {
                if (couponDTO.getCoupon().getId().equals(mList.get(i).getCoupon().getId())) {
                    if (couponDTO.getCoupon().isSelect()) {
                        mList.get(i).getCoupon().setSelect(false);
                        break;
                    } else {
                        if (mCouponType == CouponType.COMMON) {
                            for (int j = 0; j < mList.size(); j++) {
                                mList.get(j).getCoupon().setSelect(false);
                            }
                        }
                        mList.get(i).getCoupon().setSelect(true);
                        break;
                    }
                }
            }
        }
        // The sections are rebuilt from the same bucket lists, so the callback's
        // notifyDataSetChanged sees the new flags.
        setListData();
    }

    /**
     * Builds two sections, usable first and unusable second, with the second marked
     * setUsable(false).
     */
    private void setListData() {
        listData.clear();
        if (mCouponType == CouponType.TRANSPORT) { // 只显示免邮优惠券
            SelectCouponData listFreeShipData = new SelectCouponData();
            listFreeShipData.setCouponList(mListFreeShip);
            listFreeShipData.setFunctionEnum(FunctionEnum.FREESHIP);
            listData.add(listFreeShipData);
            SelectCouponData notUsableListFreeShipData = new SelectCouponData();
            notUsableListFreeShipData.setCouponList(mNotUsableListFreeShip);
            notUsableListFreeShipData.setUsable(false);
            notUsableListFreeShipData.setFunctionEnum(FunctionEnum.FREESHIP);
            listData.add(notUsableListFreeShipData);
        } else {
            SelectCouponData usableListData = new SelectCouponData();
            usableListData.setCouponList(mList);
            listData.add(usableListData);
            SelectCouponData notUsableListData = new SelectCouponData();
            notUsableListData.setCouponList(mNotUsableList);
            notUsableListData.setUsable(false);
            notUsableListData.setFunctionEnum(FunctionEnum.FREESHIP);
            listData.add(notUsableListData);
        }
    }

    /**
     * When message is null, the toast falls back to the text of defMsgId.
     */
    public void showErrorMessage(String message, int defMsgId) {
        if (null != message) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (getString(defMsgId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(defMsgId));
        }
    }

    /**
     * OnClick is package-private so the binder can call it. Ids other than back and confirm are
     * ignored.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.txt_sure:
                select();
                break;
        }
    }

    private void select() {
        selectFreeShipCoupon = null;
        selectCoupons = new ArrayList<>();
        // This loop has no break, so the last flagged free-shipping coupon wins. The result is
        // posted only for TRANSPORT.
        for (int i = 0; i < mListFreeShip.size(); i++) {
            if (mListFreeShip.get(i).getCoupon().isSelect()) {
                selectFreeShipCoupon = mListFreeShip.get(i).getCoupon();
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getCoupon().isSelect()) {
                selectCoupons.add(mList.get(i).getCoupon());
                // COMMON stops at the first flagged coupon, while other types collect every
                // flagged one.
                if (mCouponType == CouponType.COMMON) {
                    break;
                }
            }
        }
        if (mCouponType == CouponType.TRANSPORT) {
            EventBus.getDefault().post(new EventSelectFreeShipCoupon(selectFreeShipCoupon));
        } else {
            if (mCouponType == CouponType.COMMON) { // 只能使用一门优惠券
                // This check runs only for COMMON on a reduction order. The first conflicting
                // coupon opens the popup and returns without finishing, which leaves the choice to
                // the popup. A null or false conflict flag passes.
                if(isReduction){ // 是满减商品
                    for(CouponDTO couponDTO: selectCoupons){
                        if(couponDTO.getConflictDeliveryActivity() != null && couponDTO.getConflictDeliveryActivity()){
                            mConfirmPopupView.setTitleText("提示")
                                    .setContentText("满减优惠和该优惠券不能同时使用").setConfirmText("确定");
                            new XPopup.Builder(this).asCustom(mConfirmPopupView).show();

                            return;
                        }
                    }
                }
                // The boolean in EventSelectCoupon is true only for COMMON.
                EventBus.getDefault().post(new EventSelectCoupon(selectCoupons, true));
            } else {
                EventBus.getDefault().post(new EventSelectCoupon(selectCoupons, false));
            }
        }
        // The activity closes after every path through select() except the conflict popup.
        finish();
    }
}
