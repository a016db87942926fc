/*
 * Shows one coupon taken from the intent extra "coupon": its name, usage scope, validity period,
 * rules and description, a barcode or lock notice, and banner images for the current store.
 * initalizeViewData reads the coupon and the repository. initalizeViews then fills the views once
 * and requests two banner types, whose responses fill the picture list and the left and right
 * floating icons. The refund button sends a refund request for this coupon, and the floating icons
 * open popups for the banners kept from the last floating-layer response; onDestroy cancels the
 * stored refund request.
 */
package com.talromex.newretail.module.coupon.mycoupondetail;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.CouponRefundDTO;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO;
import com.talromex.newretail.utils.BarCodeUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.helper.JumpHelperKt;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponDetailActivity extends BaseSwipeBackActivity {

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.txt_couponActivityName)
    TextView txt_couponActivityName;
    @BindView(R.id.tv_coupon_use_type)
    TextView tvCouponUseType;
    @BindView(R.id.txt_useRule)
    TextView txt_useRule;
    @BindView(R.id.txt_coupon_activity_description)
    TextView txt_coupon_activity_description;
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_apply_return)
    TextView tvApplyReturn;
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_date)
    TextView tvDate;
    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_code)
    TextView tvBarCode;
    @BindView(R.id.iv_bar_code)
    ImageView ivBarCode;
    @BindView(R.id.ll_bar_code)
    LinearLayout llBarCode;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.divider)
    View divider;

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left)
    ImageView ivFloatLeft;

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float)
    ImageView ivFloat;

    /**
     * Set only when the activity has an intent. Both refundCouponOrder and getBannerList
     * dereference it.
     */
    private DataRepository mDataRepository;

    /**
     * Holds only the latest refund request, so a second refund call replaces the reference that
     * onDestroy cancels.
     */
    private Subscription subscription;

    private PictureCouponAdapter pictureDetailAdapter;

    /**
     * Shared with the adapter, which records the ImageView last bound for each picture URL.
     */
    private Map<String, ImageView> viewMap = new HashMap<>();

    /**
     * Replaced, not filled, when COUPON_DETAIL banners arrive. Because the item click listener
     * reads this field, it always indexes the list the adapter was last given.
     */
    private List<BannerDTO> imageList = new ArrayList<>();

    /**
     * Null when the extra is missing. In that case initalizeViews wires only the back button.
     */
    CouponDTO mCouponDTO;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() != null) {
            // getSerializableExtra gives null when "coupon" is absent, and the cast passes that
            // null on to the check in initalizeViews.
            mCouponDTO = (CouponDTO) getIntent().getSerializableExtra("coupon");
            mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        }
    }

    @Override
    protected void initalizeViews() {
        // The back button is wired before the null check, so the screen can be closed even without
        // a coupon.
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        if (mCouponDTO != null) {
            // Must run before the banner requests, because it creates pictureDetailAdapter, which
            // the COUPON_DETAIL response calls.
            updateCouponView();
            // The two requests complete independently and in any order. Each response touches
            // different views.
            getBannerList(BannerType.COUPON_DETAIL);
            getBannerList(BannerType.FLOAT_LAYER);
        }
    }

    /**
     * Fills every coupon view from mCouponDTO and creates the picture adapter. It is called once,
     * from initalizeViews.
     */
    private void updateCouponView() {
        String couponDetailTitle = getString(R.string.coupon_detail);
        String activityName;
        String usedType = "";
        boolean isZeroActivity = false;
        // The scope label stays empty when there is no function. FREESHIP gets the delivery label;
        // any other function gets the all-products or specified-products label, depending on
        // isAllProduct.
        if (mCouponDTO.getFunction() != null) {
            if (FunctionEnum.FREESHIP.equals(mCouponDTO.getFunction())) {
                usedType = "针对配送";
            } else {
                if (mCouponDTO.isAllProduct()) {
                    usedType = "全部商品";
                } else {
                    usedType = "指定商品";
                }
            }
        }
        activityName = mCouponDTO.getCouponActivityName() == null ? "" : mCouponDTO.getCouponActivityName();
        txt_couponActivityName.setText(activityName);
        titleBar.getCenterTextView().setText(couponDetailTitle);
        tvCouponUseType.setText(usedType);
        // A null price counts as zero, which hides the refund button. For example, an UNUSED
        // coupon priced 0.01 shows the button, while a USED one never does.
        if (mCouponDTO.getStatus() == CouponDTO.StatusEnum.OPEN || mCouponDTO.getStatus() == CouponDTO.StatusEnum.UNUSED || mCouponDTO.getStatus() == CouponDTO.StatusEnum.EXPIRE) {
            if (BigDecimal.ZERO.compareTo(mCouponDTO.getPrice() == null ? BigDecimal.ZERO : mCouponDTO.getPrice()) < 0) {
                isZeroActivity = true;
            }
        }
        //金额大于0且状态为OPEN、UNUSED、EXPIRE时才显示申请退款
        tvApplyReturn.setVisibility(isZeroActivity ? View.VISIBLE : View.GONE);
        // A missing bound becomes an empty string, so a coupon with neither bound shows just " -
        // ".
        String endTime = mCouponDTO.getBytimeEnd() != null ? DateUtil.fomatforDate(mCouponDTO.getBytimeEnd(), "yyyy-MM-dd HH:mm:ss") : "";
        String startTime = mCouponDTO.getBytimeStart() != null ? DateUtil.fomatforDate(mCouponDTO.getBytimeStart(), "yyyy-MM-dd HH:mm:ss") : "";
        tvDate.setText(startTime + " - " + endTime);
        txt_useRule.setText(mCouponDTO.getUseRule() == null ? "" : mCouponDTO.getUseRule());
        txt_coupon_activity_description.setText(mCouponDTO.getActivityRemark() != null ? mCouponDTO.getActivityRemark() : "");
        String barCodeCouponId;
        boolean isFl = false;

        // HD coupons are identified by their external card number, and all others by id. The test
        // ignores case, and a null service type counts as non-HD.
        if (!"HD".equalsIgnoreCase(mCouponDTO.getCouponServiceType())) {//非HD券
            barCodeCouponId = mCouponDTO.getId();
            if (mCouponDTO.getFunction() != null) {
                // Only non-HD coupons can be flagged here, so an HD free-shipping coupon can still
                // show a barcode.
                if (mCouponDTO.getFunction() == FunctionEnum.FREESHIP) {
                    isFl = true;
                }
            }

        } else {
            barCodeCouponId = mCouponDTO.getExternalCardNum();
        }
        // The barcode appears only for OPEN, unflagged coupons with a non-empty code. Otherwise
        // the divider takes its place.
        if (mCouponDTO.getStatus() != null && mCouponDTO.getStatus() == CouponDTO.StatusEnum.OPEN && !isFl && StringUtils.isNotEmpty(barCodeCouponId)) {
            llBarCode.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            tvBarCode.setText(barCodeCouponId);
            int code_w = DensityUtil.getScreenW(this);
            // The barcode is as wide as the screen and a quarter as tall; for example, a 1080 px
            // screen gives 1080 x 270.
            Bitmap bitmap = BarCodeUtils.creatBarcode(this, barCodeCouponId, code_w, code_w / 4, false);
            ivBarCode.setImageBitmap(bitmap);
        } else {
            llBarCode.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }

        // This runs after the branch above and overrides it. When the start time is still ahead,
        // the code area is shown with a lock icon and the start time instead of a barcode, even if
        // no barcode was drawn.
        if (mCouponDTO.getBytimeStart() != null && (new Long(DateUtil.dateToLong(mCouponDTO.getBytimeStart())) > System.currentTimeMillis())) {
            llBarCode.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            tvBarCode.setText("未到使用时间\n" + DateUtil.fomatforDate(mCouponDTO.getBytimeStart(), "MM.dd HH:mm:ss") + "后可以使用");
            ivBarCode.setImageDrawable(getResources().getDrawable(R.mipmap.ic_code_lock));
        }

        MyLinearLayoutManager gridLayoutManager = new MyLinearLayoutManager(this);
        // The adapter starts with the still-empty imageList and the shared viewMap.
        pictureDetailAdapter = new PictureCouponAdapter(this, imageList, viewMap);
        pictureDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes imageList, which is the same list last passed to setNewData, so
                // it matches the tapped row.
                BannerDTO bannerDTO = imageList.get(position);
                JumpHelperKt.bannerToModule(CouponDetailActivity.this, bannerDTO);
            }
        });
        rvImage.setLayoutManager(gridLayoutManager);
        rvImage.setAdapter(pictureDetailAdapter);
    }

    @OnClick({R.id.tv_apply_return, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_return: {
                //申请退款
                boolean isCouponCode = !"HD".equalsIgnoreCase(mCouponDTO.getCouponServiceType());
                // The same HD test used for the barcode picks which identifier is sent and how it
                // is labelled. The refund starts only from the confirm button; the cancel button
                // just dismisses the dialog.
                DialogUtils.confirmDialog(CouponDetailActivity.this, getString(R.string.tips), getString(R.string.confirm_apply_for_refund), getString(R.string.cancel_interval), getString(R.string.confirm), SweetAlertDialog::dismissWithAnimation, sweetAlertDialog -> {
                    refundCouponOrder(isCouponCode ? mCouponDTO.getId() : mCouponDTO.getExternalCardNum(), isCouponCode);
                    sweetAlertDialog.dismissWithAnimation();
                }, 3);
                break;
            }

            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left: {
                // Uses the popup and banner stored by the last floating-layer response for
                // position 1. Both are null if that response had no such banner.
                PopupHelperKt.showPopup(this,mFloatImagePopupWindowLeft,mLeftBannerDTO);
                break;
            }

            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float: {
                // Same as above, but for the banner at position 9.
                PopupHelperKt.showPopup(this,mFloatImagePopupWindow,mRightBannerDTO);
                break;
            }
        }
    }

    /**
     * Builds a refund with an empty reason, no image URLs and no detail lines. It sets either the
     * coupon code or the external card number, never both.
     */
    public void refundCouponOrder(String id, boolean isCouponCodeRefund) {
        CouponRefundDTO refundDTO = new CouponRefundDTO();
        List<InsertRefundDetailsDTO> list = new ArrayList<>();
        refundDTO.setApplyReason("");
        refundDTO.setDescriptionImageUrls("");
        refundDTO.setRefundDetails(list);
        if (isCouponCodeRefund) {
            refundDTO.setCouponCode(id);
        } else {
            refundDTO.setExternalCardNum(id);
        }
        // In RxJava 1, doOnSubscribe runs on the scheduler of the nearest subscribeOn below it, so
        // the loading dialog opens on the main thread while the request subscribes on io.
        // doOnTerminate then closes the dialog on the main thread after either success or error.
        subscription = mDataRepository.refundCouponOrder(refundDTO)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> MyDialogUtils.showLoadingDialog(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> MyDialogUtils.closeLoadingDialog())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // After success the button is relabelled and disabled, so this screen
                        // cannot submit the same refund twice.
                        ToastUtils.showLong("申请退款成功");
                        tvApplyReturn.setText(getString(R.string.returning));
                        tvApplyReturn.setEnabled(false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The toast includes the ApiException message. The button stays enabled,
                        // so the user can try again.
                        ToastUtils.showLong("申请退款失败(" + e.getMsg() + "),请稍后再试");
                    }
                });

    }

    /**
     * Fetches banners of one type for the current store. With no stored store or no store id it
     * returns without any request, leaving the pictures and icons as they are.
     */
    public void getBannerList(BannerType bannerType) {
        if (StoreDTOUtils.getInstance().getStoreDTO() == null) {
            return;
        }
        if (StoreDTOUtils.getInstance().getStoreDTO().getId() == null) {
            return;
        }
        mDataRepository.queryBanner(bannerType.toString(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString())
                .map(new ServerResponseFunc<List<BannerDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<BannerDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<BannerDTO>>() {
                    @Override
                    public void onNext(List<BannerDTO> list) {
                        super.onNext(list);
                        // Every type other than COUPON_DETAIL is handled as the floating layer.
                        if (bannerType == BannerType.COUPON_DETAIL) {
                            //优惠券详情
                            imageList = list;
                            // The response list replaces the adapter data even when it is null or
                            // empty.
                            pictureDetailAdapter.setNewData(imageList);
                        } else {
                            //浮动
                            if (list != null && list.size() > 0) {
                                // Both icons are hidden first, so only positions present in this
                                // response stay visible. Position 1 feeds the left icon, position
                                // 9 the right one, and other positions are ignored.
                                ivFloatLeft.setVisibility(View.GONE);
                                ivFloat.setVisibility(View.GONE);

                                for (BannerDTO bannerDTO : list) {
                                    if (bannerDTO.getPosition() == 1) { //左侧浮动图
                                        ivFloatLeft.setVisibility(View.VISIBLE);
                                        PopupHelperKt.setImage(CouponDetailActivity.this, bannerDTO, ivFloatLeft);
                                        // Each popup window is created once and reused. If several
                                        // banners share a position, the last one sets the image
                                        // and the stored banner.
                                        if (mFloatImagePopupWindowLeft == null) {
                                            mFloatImagePopupWindowLeft = new FloatImagePopupWindow(CouponDetailActivity.this);
                                        }
                                        mLeftBannerDTO = bannerDTO;
                                    } else if (bannerDTO.getPosition() == 9) {
                                        ivFloat.setVisibility(View.VISIBLE);
                                        PopupHelperKt.setImage(CouponDetailActivity.this, bannerDTO, ivFloat);
                                        if (mFloatImagePopupWindow == null) {
                                            mFloatImagePopupWindow = new FloatImagePopupWindow(CouponDetailActivity.this);
                                        }
                                        mRightBannerDTO = bannerDTO;
                                    }

                                }


                            } else {
                                // A null or empty response hides both icons.
                                ivFloatLeft.setVisibility(View.GONE);
                                ivFloat.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The override adds nothing beyond the base handler; no toast is shown for
                        // banner failures.
                        super.onError(ex);
                    }
                });
    }

    /**
     * Set only by floating-layer responses and read by OnClick when an icon is tapped.
     */
    private FloatImagePopupWindow mFloatImagePopupWindow;
    private FloatImagePopupWindow mFloatImagePopupWindowLeft;
    private BannerDTO mLeftBannerDTO;
    private BannerDTO mRightBannerDTO;


    @Override
    protected void onDestroy() {
        // Only the stored refund request is cancelled here. Banner requests are not kept in a
        // field.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
