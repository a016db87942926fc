/*
 * Shows one coupon activity or one coupon package as a list, with a footer that holds the validity
 * period, use rule, description and a single action button. A presenter loads the data and calls
 * back updateCouponActivityView or updatePackageCouponActivityView. These refill the list the
 * presenter owns, redraw the footer and rebind the button to the current DTO. The button either
 * places an order, flagged as external or internal, or assigns a free coupon. A success, whether
 * direct or reported over EventBus after payment, lowers the local balance and shows a dialog;
 * while the activity is stopped, the dialog waits for onResume.
 */
package com.talromex.newretail.module.coupon.couponactivitydetail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventGoToMainCategory;
import com.talromex.newretail.model.Event.EventPayCouponSuccess;
import com.talromex.newretail.model.Event.EventRefreshCoupon;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.CouponPackageActivityDetailsDTO;
import com.talromex.newretail.module.coupon.couponactivitydetail.adapter.CouponDetailAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

public class CouponActivityDetailActivity extends BaseSwipeBackActivity implements CouponActivityDetailContract.View {

    /**
     * Assigned only through setPresenter, and used everywhere without a null check, so it must be
     * set before views are initialised or data arrives.
     */
    CouponActivityDetailContract.Presenter presenter;

    RecyclerView recycler_view;
    CommonTitleBar titleBar;

    CouponDetailAdapter couponDetailAdapter;
    /**
     * Created for the first popup and reused afterwards, with only its data replaced.
     */
    private HomeImagePopupWindow mPopupWindows;

    /**
     * These four views live in the list footer, not in the activity layout, so they stay null
     * until initalizeViews inflates the footer; both update methods depend on that having
     * happened.
     */
    TextView txt_useRule;
    TextView tvTime;
    TextView txt_coupon_activity_description;
    TextView receive_immediately;

    /**
     * isPaySuccess marks a success dialog that is still owed; isOnStop records whether the
     * activity is stopped, so the dialog is opened only while it is not.
     */
    private boolean isPaySuccess = false;
    private boolean isOnStop = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon_activity_detail;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registration lets the onEventMainThread handlers receive payment and navigation events;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here; the field is filled only by setPresenter, which
        // must have been called by the time parseIntent runs on the next line.
        new CouponActivityDetailPresenter(MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
        presenter.parseIntent(getIntent());
    }

    @Override
    protected void initalizeViews() {
        titleBar.getLeftImageButton().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finishActivity();
        });
        // Inflated with a null parent and attached as the adapter footer, so its children are
        // found on footerView rather than through the activity.
        View footerView = LayoutInflater.from(this).inflate(R.layout.coupon_detail_footer, null);
        txt_useRule = footerView.findViewById(R.id.txt_useRule);
        tvTime = footerView.findViewById(R.id.tv_time);
        txt_coupon_activity_description = footerView.findViewById(R.id.txt_coupon_activity_description);
        receive_immediately = footerView.findViewById(R.id.receive_immediately);
        // The adapter gets the presenter's own list, so the update methods clear and refill that
        // list and then only notify the adapter.
        couponDetailAdapter = new CouponDetailAdapter(this, presenter.getCouponListData());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        couponDetailAdapter.setFooterView(footerView);
        recycler_view.setAdapter(couponDetailAdapter);
    }

    @Override
    public void updateCouponActivityView(CouponActivityDTO couponActivityDTO) {
        // After this the list holds exactly this one coupon.
        presenter.getCouponListData().clear();
        presenter.getCouponListData().add(couponActivityDTO);
        couponDetailAdapter.notifyDataSetChanged();
        // An HD coupon keeps the button enabled whatever its balance; any other coupon needs a
        // balance above zero, so a null or 0 balance disables it.
        if (couponActivityDTO.getService() != null && couponActivityDTO.getService() == CouponActivityDTO.ServiceEnum.HD) {
            receive_immediately.setEnabled(true);
        } else {
            if (couponActivityDTO.getBalance() != null && couponActivityDTO.getBalance() > 0) {
                receive_immediately.setEnabled(true);
            } else {
                receive_immediately.setEnabled(false);
            }
        }
        String receiveTime;
        // A null mode falls to the fixed-range branch. With APPOINTEDDAY the text is a relative
        // period: a positive price picks the purchase prefix and anything else picks the receive
        // prefix, followed by the getBytimeDays count.
        if (couponActivityDTO.getBytimeMode() == CouponActivityDTO.BytimeModeEnum.APPOINTEDDAY) {
            String prefix = couponActivityDTO.getPrice() != null && couponActivityDTO.getPrice().doubleValue() > 0 ?
                    "购买" : "领取";
            receiveTime = prefix + "后" + couponActivityDTO.getBytimeDays() + "天内有效";
        } else {
            // Every other mode shows an absolute range: start and end are each formatted down to
            // seconds and joined with " - ".
            receiveTime = DateUtil.dateToString(couponActivityDTO.getBytimeStart(), "yyyy-MM-dd HH:mm:ss") +
                    " - " + DateUtil.dateToString(couponActivityDTO.getBytimeEnd(), "yyyy-MM-dd HH:mm:ss");
        }
        tvTime.setText(receiveTime);
        txt_useRule.setText(couponActivityDTO.getUseRule() == null ? "" : couponActivityDTO.getUseRule());
        txt_coupon_activity_description.setText(couponActivityDTO.getDescription() != null ?
                couponActivityDTO.getDescription() : "");
        // The listener is replaced on each update so that a click acts on the DTO shown last,
        // including the one refreshCurrent redraws after lowering its balance.
        receive_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                doOperation(couponActivityDTO);
            }
        });
        // A positive price fills the buy_coupon format with the formatted price; a zero, negative
        // or null price uses the plain receive label, which matches the free path in doInternal.
        if (couponActivityDTO.getPrice() != null && couponActivityDTO.getPrice().doubleValue() > 0) {
            receive_immediately.setText(String.format(getString(R.string.buy_coupon),
                    BigDecimalUtils.forMate(couponActivityDTO.getPrice()).toString()));
        } else {
            receive_immediately.setText(getString(R.string.immediately_receive));
        }
    }

    @Override
    public void updatePackageCouponActivityView(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
        presenter.getCouponListData().clear();
        // A package without children leaves the list empty, so only the footer shows.
        if (couponPackageActivityDetailsDTO.getChildCouponActivity() != null) {
            presenter.getCouponListData().addAll(couponPackageActivityDetailsDTO.getChildCouponActivity());
        }

        couponDetailAdapter.notifyDataSetChanged();

        // Same enabling rule as for a single coupon: HD always enables the button; otherwise the
        // balance must be above zero.
        if (couponPackageActivityDetailsDTO.getService() != null &&
                couponPackageActivityDetailsDTO.getService() == CouponPackageActivityDetailsDTO.ServiceEnum.HD) {
            receive_immediately.setEnabled(true);
        } else {
            if (couponPackageActivityDetailsDTO.getBalance() != null && couponPackageActivityDetailsDTO.getBalance() > 0) {
                receive_immediately.setEnabled(true);
            } else {
                receive_immediately.setEnabled(false);
            }
        }

        // The dates are written only when both are present; otherwise tvTime keeps the text it had
        // before.
        if (couponPackageActivityDetailsDTO.getStartDate() != null && couponPackageActivityDetailsDTO.getEndDate() != null) {
            tvTime.setText(DateUtil.fomatforDate(couponPackageActivityDetailsDTO.getStartDate(), "yyyy.MM.dd") +
                    "-" + DateUtil.fomatforDate(couponPackageActivityDetailsDTO.getEndDate(), "yyyy.MM.dd"));
        }

        txt_useRule.setText(couponPackageActivityDetailsDTO.getUseRule() == null ? "" :
                couponPackageActivityDetailsDTO.getUseRule());
        txt_coupon_activity_description.setText(couponPackageActivityDetailsDTO.getDescription() != null ?
                couponPackageActivityDetailsDTO.getDescription() : "");
        // Rebound on each update so a click uses the package DTO shown last.
        receive_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                doPackageOperation(couponPackageActivityDetailsDTO);
            }
        });
        if (couponPackageActivityDetailsDTO.getPrice() != null && couponPackageActivityDetailsDTO.getPrice().doubleValue() > 0) {
            receive_immediately.setText(String.format(getString(R.string.buy_coupon),
                    BigDecimalUtils.forMate(couponPackageActivityDetailsDTO.getPrice()).toString()));
        } else {
            receive_immediately.setText(getString(R.string.immediately_receive));
        }
    }

    /**
     * HD coupons take the external order path; every other service value, null included, takes the
     * internal one.
     */
    private void doOperation(CouponActivityDTO couponActivityDTO) {
        if (couponActivityDTO.getService() != null && couponActivityDTO.getService() ==
                CouponActivityDTO.ServiceEnum.HD) {
            doOut(couponActivityDTO);
        } else {
            doInternal(couponActivityDTO);
        }
    }

    private void doPackageOperation(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
        if (couponPackageActivityDetailsDTO.getService() != null && couponPackageActivityDetailsDTO.getService() ==
                CouponPackageActivityDetailsDTO.ServiceEnum.HD) {
            doPackageOut(couponPackageActivityDetailsDTO);
        } else {
            doPackageInternal(couponPackageActivityDetailsDTO);
        }
    }

    private void doOut(CouponActivityDTO couponActivityDTO) {
        String limitedCouponName = "双十二五折神券";
        if (TextUtils.isEmpty(limitedCouponName)) {
            presenter.createCouponOrder(true, couponActivityDTO);
        } else {
            // If the presenter's coupon name contains limitedCouponName, the user gets the one-coupon
            // message and no order is created. Any other name, or no valid name, creates an
            // external order.
            if (TextUtil.isValid(presenter.getCouponName())
                    ) {
                if (presenter.getCouponName().contains(limitedCouponName)) {
                    showMessage(getString(R.string.can_get_one_coupon), 0);
                } else {
                    presenter.createCouponOrder(true, couponActivityDTO);
                }
            } else {
                presenter.createCouponOrder(true, couponActivityDTO);
            }
        }
    }

    private void doInternal(CouponActivityDTO couponActivityDTO) {
        // A paid coupon needs an order, created with isOut false; a free one is assigned directly
        // by activity id.
        if (couponActivityDTO.getPrice() != null && couponActivityDTO.getPrice().doubleValue() > 0) {
            presenter.createCouponOrder(false, couponActivityDTO);
        } else {
            presenter.couponAssign(couponActivityDTO.getId());
        }
    }

    private void doPackageOut(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
        String limitedCouponName = "双十二五折神券";
        if (TextUtils.isEmpty(limitedCouponName)) {
            presenter.createPackageCouponOrder(true, couponPackageActivityDetailsDTO);
        } else {
            // Same rule as doOut: a coupon name containing limitedCouponName only shows the
            // one-coupon message, while any other name or an invalid name creates the external
            // package order.
            if (TextUtil.isValid(presenter.getCouponName())
                    ) {
                if (presenter.getCouponName().contains(limitedCouponName)) {
                    showMessage(getString(R.string.can_get_one_coupon), 0);
                } else {
                    presenter.createPackageCouponOrder(true, couponPackageActivityDetailsDTO);
                }
            } else {
                presenter.createPackageCouponOrder(true, couponPackageActivityDetailsDTO);
            }
        }
    }

    private void doPackageInternal(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO) {
        // Mirrors doInternal: a positive price creates an internal package order, and anything
        // else assigns by the package id.
        if (couponPackageActivityDetailsDTO.getPrice() != null && couponPackageActivityDetailsDTO.getPrice().doubleValue() > 0) {
            presenter.createPackageCouponOrder(false, couponPackageActivityDetailsDTO);
        } else {
            presenter.couponAssign(couponPackageActivityDetailsDTO.getId());
        }
    }

    @Override
    public void assignSuccess() {
        // The balance is lowered and the view redrawn before the dialog, so the button state
        // already reflects the coupon just taken.
        refreshCurrent();
        isPaySuccess = true;
        // While the activity is stopped, the dialog stays owed through isPaySuccess and onResume
        // shows it.
        if (!isOnStop) {
            showReceivedSuccessDialog();
        }
    }

    private void showReceivedSuccessDialog() {
        // Cleared first so that onResume does not show the same dialog a second time.
        isPaySuccess = false;
        DialogUtils.confirmDialog(this, getString(R.string.receive_success), getString(R.string.receive_success_msg), getString(R.string.cancel_interval),
                getString(R.string.check_coupons), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The confirm button closes any loading dialog and opens the coupon list
                        // screen.
                        DialogUtils.closeLoadingDialog();
                        IntentStart.IntentStart().startCouponActivity(CouponActivityDetailActivity.this);
                    }
                }, 2);
    }

    @Override
    public void refreshList() {
        // Posted to any subscriber of EventRefreshCoupon; this class has no handler for that
        // event.
        EventBus.getDefault().post(new EventRefreshCoupon());
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msgText, int msgResource) {
        // Text takes priority; the resource id is read only when msgText is null, so a caller that
        // passes 0 as the id must also pass text, as doOut does.
        if (msgText != null) {
            ToastShowUtils.getInstance().showToastMsg(msgText);
        } else if (getString(msgResource) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgResource));
        }
    }

    @Override
    public void showErrorMessage(String msgText, int msgResource) {
        // Same priority rule as showMessage, but shown as an error toast.
        if (msgText != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msgText);
        } else if (getString(msgResource) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(msgResource));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setPresenter(CouponActivityDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startPayCouponActivity(String couponId, String couponName, String couponPrice) {
        IntentStart.IntentStart().startPayCouponActivity(this, couponId, couponName, couponPrice, true);
    }

    public void onEventMainThread(EventPayCouponSuccess event) {
        // Only a successful payment flagged as coming from the detail screen counts, and it is
        // handled exactly like a free assignment.
        if (event != null) {
            if (event.isPaySuccess()) {
                if (event.isDetail()) {
                    assignSuccess();
                }
            }
        }
    }

    public void onEventMainThread(EventGoToMainCategory event) {
        if (event != null) {
            // Finishes this screen only when the event's isGoToMain is true.
            if (event.isGoToMain()) {
                finish();
            }
        }
    }

    private void refreshCurrent() {
        // A single coupon takes priority; the package branch runs only when the presenter holds no
        // single coupon.
        if (presenter.getCouponData() != null) {
            CouponActivityDTO couponActivityDTO = presenter.getCouponData();
            // The balance drops by one but never below zero: 3 becomes 2, 1 becomes 0, and null or
            // 0 become 0. A balance of 0 disables the button on redraw unless the service is HD.
            if (couponActivityDTO.getBalance() != null && couponActivityDTO.getBalance() > 1) {
                couponActivityDTO.setBalance(new Integer(couponActivityDTO.getBalance() - 1));
            } else {
                couponActivityDTO.setBalance(new Integer(0));
            }
            updateCouponActivityView(couponActivityDTO);
        } else if (presenter.getPackageCouponData() != null) {
            CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO = presenter.getPackageCouponData();
            if (couponPackageActivityDetailsDTO.getBalance() != null && couponPackageActivityDetailsDTO.getBalance() > 1) {
                couponPackageActivityDetailsDTO.setBalance(new Integer(couponPackageActivityDetailsDTO.getBalance() - 1));
            } else {
                couponPackageActivityDetailsDTO.setBalance(new Integer(0));
            }
            // Each child coupon's balance is lowered by the same rule before the package view is
            // redrawn.
            if (couponPackageActivityDetailsDTO.getChildCouponActivity() != null) {
                for (CouponActivityDTO couponActivityDTO : couponPackageActivityDetailsDTO.getChildCouponActivity()) {
                    if (couponActivityDTO.getBalance() != null && couponActivityDTO.getBalance() > 1) {
                        couponActivityDTO.setBalance(new Integer(couponActivityDTO.getBalance() - 1));
                    } else {
                        couponActivityDTO.setBalance(new Integer(0));
                    }
                }
            }
            updatePackageCouponActivityView(couponPackageActivityDetailsDTO);
        }
    }

    @Override
    public void popCallbackSuccess() {

    }

    @Override
    public void getPopSuccess(GetPopResponse getPopResponse) {
        // Only popups whose image is a URL are shown, and the popup id is reported through
        // popCallback before display.
        if (getPopResponse != null && RegexUtils.isURL(getPopResponse.getPopupImg())) {
            presenter.popCallback(getPopResponse.getId());
            if (null == mPopupWindows)
                mPopupWindows = new HomeImagePopupWindow(this, getPopResponse);
            else
                mPopupWindows.setData(getPopResponse);
            // A new XPopup is built on each call around the reused window.
            new XPopup.Builder(this).asCustom(mPopupWindows).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initalizeViewData, so no more events reach this
        // activity.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        // Cleared before the owed dialog is checked, so any success arriving from now on opens its
        // dialog at once.
        isOnStop = false;
        super.onResume();
        if (isPaySuccess) {
            showReceivedSuccessDialog();
        }
    }

    @Override
    protected void onStop() {
        // From here until onResume, assignSuccess only records isPaySuccess and does not open the
        // dialog.
        isOnStop = true;
        super.onStop();
    }
}
