/*
 * Shows the coupon center: a pull-to-refresh list of coupon campaigns split into paid and free
 * tabs, under a header with the member's avatar, name, grade, store, balance and points. The
 * injected presenter loads the data and calls back through the contract's View methods, which fill
 * the header and the two tab lists. A tap on a coupon's receive action goes through doOperation,
 * which either assigns the coupon at once or asks the presenter to create a coupon order. Event
 * bus events, registered in initalizeViewData and dropped in onDestroy, update the store name,
 * reload the list, close the screen or raise the success dialog. The flags isPaySuccess and
 * isOnStop together hold that dialog back until the screen is visible again.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventGoToMainCategory;
import com.talromex.newretail.model.Event.EventPayCouponSuccess;
import com.talromex.newretail.model.Event.EventRefreshCoupon;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.LoginMember;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.coupon.receivecouponcenter.adapter.ReceiveCouponAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.CenterRuleDescPopupView;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * initalizeViews calls mPresenter and the bound views straight away, so injection and view binding
 * must both be done before it runs.
 */
public class ReceiveCouponActivity extends BaseSwipeBackActivity implements ReceiveCouponContract.View {
	@Inject
	ReceiveCouponPresenter mPresenter;
	@BindView(R.id.jdly_pull_up)
	JdRefreshLayout        jdRefreshLayout;
	@BindView(R.id.receive_coupon_list)
	RecyclerView           receiveCouponRecyclerView;
	@BindView(R.id.titlebar)
	CommonTitleBar         titleBar;
	@BindView(R.id.tv_user_grade)
	TextView               tvUserGrade;
	@BindView(R.id.tv_user_name)
	TextView               tvUserName;
	@BindView(R.id.iv_avatar)
	ImageView              ivAvatar;
	@BindView(R.id.tv_store_name)
	TextView               tvStoreName;
	@BindView(R.id.tv_balance)
	TextView               tvBalance;
	@BindView(R.id.tv_score)
	TextView               tvScore;
	@BindView(R.id.rb_charge_coupon)
	RadioButton            rbChargeCoupon;
	@BindView(R.id.rb_free_coupon)
	RadioButton            rbFreeCoupon;
	@BindView(R.id.rg_coupon_type)
	RadioGroup             rgCouponType;
	private ReceiveCouponAdapter mReceiveCouponAdapter;
	private CenterRuleDescPopupView mRuleDescPopupView;

	/**
	 * Results from queryCouponCenterListSuccess split by price; the radio group switches the
	 * adapter between these two lists.
	 */
	private ArrayList<CouponActivityDTO> mFreeCouponList   = new ArrayList<>();
	private ArrayList<CouponActivityDTO> mChargeCouponList = new ArrayList<>();
	/**
	 * isPaySuccess marks a successful claim whose dialog is still owed; isOnStop is true from
	 * onStop until the next onResume, so the dialog waits until the screen is back in front.
	 */
	private boolean isPaySuccess = false;
	private boolean isOnStop     = false;
	private HomeImagePopupWindow mPopupWindows;

	@Override
	protected void initalizeViewData() {
		super.initalizeViewData();
		// Registers the onEventMainThread handlers below; onDestroy unregisters, so the two calls
		// must stay paired.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initalizeViews() {
		// Uses tvStoreName, so views must already be bound at this point.
		changeStoreName();
		titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				if (action == CommonTitleBar.ACTION_LEFT_BUTTON) { //点击返回按钮
					finish();
				} else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) { //点击规则说明
					// 显示弹窗
					new XPopup.Builder(ReceiveCouponActivity.this)
							.setPopupCallback(new SimpleCallback() {
								@Override
								public void beforeShow() {
									// The rule text is set just before each show, so the single
									// popup view created below is reused for every tap.
									mRuleDescPopupView.setDescStr(Constant.RECEIVED_COUPON_CENTER_RULE_DESC);
								}
							})
							.asCustom(mRuleDescPopupView).show();
				}
			}
		});
		// Created after the title-bar listener is set, which works because the listener only reads
		// this field on a tap, and by then this line has run.
		mRuleDescPopupView = new CenterRuleDescPopupView(this);
		// Seeds the adapter with the presenter's current data; the listener sends each receive tap
		// to doOperation.
		mReceiveCouponAdapter = new ReceiveCouponAdapter(this, mPresenter.getData(), new ReceiveCouponAdapter.ReceiveCouponListener() {
			@Override
			public void receiveCoupon(CouponActivityDTO couponActivityDTO) {
				doOperation(couponActivityDTO);
			}
		});
		mReceiveCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
				CouponActivityDTO item = (CouponActivityDTO) adapter.getItem(i);
				// A tap on a coupon's rule area expands that coupon and collapses every other one,
				// so at most one stays open; any other child click only redraws the list.
				if (view.getId() == R.id.ll_use_rule) {
					List<CouponActivityDTO> data = adapter.getData();
					for (CouponActivityDTO dto : data) {
						dto.setExpand(item.getId() == dto.getId());
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
		receiveCouponRecyclerView.setLayoutManager(linearLayoutManager);
		receiveCouponRecyclerView.setAdapter(mReceiveCouponAdapter);
		jdRefreshLayout.disableWhenHorizontalMove(true);   //禁止横向滑动刷新

		receiveCouponRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The first child's top drops below zero once the list is scrolled down, so
				// refresh is enabled only at the very top; for example, a top of -40 disables it,
				// while 0 or an empty list enables it.
				int topRowVerticalPosition =
						(recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
				jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
			}
		});

		jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull reloads score, balance and the coupon list together; hideProgressDialog,
				// or updateView when hasNextPage is true, ends the refresh animation.
				queryAllData();
			}
		});

		rgCouponType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				VdsAgent.onCheckedChanged(this, group, checkedId);
				// Any checked id other than the paid button shows the free list, including -1 when
				// the group is cleared.
				if (checkedId == R.id.rb_charge_coupon) {
					mReceiveCouponAdapter.setNewData(mChargeCouponList);
				} else {
					mReceiveCouponAdapter.setNewData(mFreeCouponList);
				}
			}
		});
	}

	// 公用逻辑，判断优惠券类型 即是否支持第三方领取
	private void doOperation(CouponActivityDTO couponActivityDTO) {
		// 判断是否外部领取优惠券
		if(couponActivityDTO.getService()!=null && couponActivityDTO.getService()== CouponActivityDTO.ServiceEnum.HD) {
			// Coupons whose service is HD are claimed through doOut; those with no service or any
			// other value go through doInternal.
			doOut(couponActivityDTO);
		}else{
			doInternal(couponActivityDTO);
		}
	}

	/**
	 * Creates an order with the first argument true unless the presenter's coupon name contains
	 * the fixed coupon-name text, in which case only the can_get_one_coupon message is shown; a
	 * name that TextUtil.isValid rejects also leads to the order.
	 */
	private void doOut(CouponActivityDTO couponActivityDTO){

		if(TextUtils.isEmpty("双十二五折神券")){
			mPresenter.createCouponOrder(true, couponActivityDTO);
		} else {
			if(!TextUtil.isValid(mPresenter.getCouponName())){
				mPresenter.createCouponOrder(true, couponActivityDTO);
			} else {
				if(mPresenter.getCouponName().contains("双十二五折神券")){
					showMessage(getString(R.string.can_get_one_coupon), 0);
				} else {
					mPresenter.createCouponOrder(true, couponActivityDTO);
				}
			}
		}
	}

	private void doInternal(CouponActivityDTO couponActivityDTO){
		// A null price, or a price of zero or less, counts as free and the coupon is assigned by
		// id with no payment; any positive price creates an order with false. For example, 0.00 is
		// assigned and 0.01 creates an order.
		if (couponActivityDTO.getPrice() == null || couponActivityDTO.getPrice().doubleValue() <= 0) {//直接下发优惠券
			mPresenter.couponAssign(couponActivityDTO.getId());
		} else {//跳转到支付界面
			mPresenter.createCouponOrder(false, couponActivityDTO);
		}
	}

	@Override
	protected void initializeDependencyInjector() {
		// Builds the activity-scoped component from the application's repository component and a
		// module holding this view, then fills mPresenter.
		DaggerReceiveCouponComponent.builder()
				.dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
				.receiveCouponModule(new ReceiveCouponModule(this))
				.build()
				.inject(this);
	}

	/**
	 * The presenter arrives through injection into mPresenter, so this argument is ignored.
	 */
	@Override
	public void setPresenter(ReceiveCouponContract.Presenter presenter) {
	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_receive_coupon;
	}

	@Override
	public void showProgressDialog() {
		MyDialogUtils.showLoadingDialog(this);
	}

	@Override
	public void hideProgressDialog() {
		// One call also ends any running pull-to-refresh; the null check covers a call after the
		// views have been unbound.
		if (jdRefreshLayout != null) {
			jdRefreshLayout.refreshComplete();
		}
		MyDialogUtils.closeLoadingDialog();
	}

	@Override
	public void showMessage(String result, int resId) {
		// Non-null text wins; otherwise resId is looked up, and getString throws for an id that is
		// not a resource, so a caller passing null text needs a real id.
		if (result != null)
			ToastShowUtils.getInstance().showToastMsg(result);
		else if (getString(resId) != null)
			ToastShowUtils.getInstance().showToastMsg(getString(resId));
	}

	@Override
	public void showErrorMessage(String result, int resId) {
		if (result != null)
			ToastShowUtils.getInstance().showToastErrorMsg(result);
		else if (getString(resId) != null)
			ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
	}

	@Override
	public void updateView(boolean hasNextPage) {
		// The refresh animation ends here only when hasNextPage is true; otherwise
		// hideProgressDialog must end it. The adapter then gets the presenter's list in place of
		// whichever tab list it was showing.
		if(jdRefreshLayout != null && hasNextPage) {
			jdRefreshLayout.refreshComplete();
		}
		mReceiveCouponAdapter.setNewData(mPresenter.getData());
	}

	@Override
	public void startPayCouponActivity(String couponId, String payAmount, String name) {
		IntentStart.IntentStart()
				.startPayCouponActivity(this, couponId, payAmount, name, false);
	}

	@Override
	public void assignSuccess() {
		isPaySuccess = true;
		if (!isOnStop) {
			showReceivedSuccessDialog();
		}
	}

	@OnClick({R.id.ll_choose_store, R.id.ll_score, R.id.ll_balance, R.id.tv_view_my_coupon_order, R.id.tv_view_my_coupon})
	void go2Click(View view) {
		switch (view.getId()) {
			case R.id.ll_choose_store:// 选择门店
				IntentStart.IntentStart().startStoreListActivity(this, false);
				break;
			case R.id.tv_view_my_coupon:// 我的优惠券
				if(mPresenter.getUserInfo() == null){
					IntentStart.IntentStart().startLoginActivity();
					return;
				}
				IntentStart.IntentStart().startCouponActivity(this);
				break;
			case R.id.tv_view_my_coupon_order:// 我的订单
				if(mPresenter.getUserInfo() == null){
					IntentStart.IntentStart().startLoginActivity();
					return;
				}
				IntentStart.IntentStart().startCouponOrderActivity(this);
				break;
			case R.id.ll_balance:// 余额
				if(mPresenter.getUserInfo() == null){
					IntentStart.IntentStart().startLoginActivity();
					return;
				}
				IntentStart.IntentStart().startTopUpActivity(this);
				break;
			case R.id.ll_score:// 积分
				if(mPresenter.getUserInfo() == null){
					IntentStart.IntentStart().startLoginActivity();
					return;
				}
				IntentStart.IntentStart().startMyScoreActivity(this);
				break;
		}
	}

	@Override
	public void queryMbrBalanceSuccess(String balance) {
		// A null or empty balance shows 0.00.
		tvBalance.setText(TextUtils.isEmpty(balance) ? "0.00" : balance);
	}

	@Override
	public void queryScoreSuccess(String score) {
		// A null or empty score shows 0.
		tvScore.setText(TextUtils.isEmpty(score) ? "0" : score);
	}

	@Override
	public void queryCouponCenterListSuccess(List<CouponActivityDTO> data) {
		// Both tab lists are emptied first, so a null or empty result leaves both tabs empty
		// instead of showing stale coupons.
		mChargeCouponList.clear();
		mFreeCouponList.clear();
		if (data != null && !data.isEmpty()) {
			for (CouponActivityDTO dto : data) {
				// Only a non-null price above zero counts as paid; compareTo ignores scale, so
				// both 0 and 0.00 land in free while 0.01 is paid. The adapter then shows
				// whichever tab is checked.
				if (dto.getPrice() != null && BigDecimal.ZERO.compareTo(dto.getPrice()) < 0) {
					mChargeCouponList.add(dto);
				} else {
					mFreeCouponList.add(dto);
				}
			}
		}
		mReceiveCouponAdapter.setNewData(rbFreeCoupon.isChecked() ? mFreeCouponList : mChargeCouponList);
	}

	@Override
	public void getPopSuccess(GetPopResponse data) {
		// Shows the popup only when the image value passes the URL check; the popup id goes back
		// to the presenter first, and a single popup window is kept and given new data instead of
		// being rebuilt.
		if (data != null && RegexUtils.isURL(data.getPopupImg())) {
			mPresenter.popCallback(data.getId());
			if (mPopupWindows == null) {
				mPopupWindows = new HomeImagePopupWindow(this, data);
			} else {
				mPopupWindows.setData(data);
			}
			new XPopup.Builder(this).asCustom(mPopupWindows).show();
		}
	}

	@Override
	public void popCallbackSuccess() {

	}

	private void queryAllData() {
		// The views are filled later, when the presenter calls queryScoreSuccess,
		// queryMbrBalanceSuccess and queryCouponCenterListSuccess.
		mPresenter.queryScore();
		mPresenter.queryMbrBalance();
		mPresenter.queryCouponCenterList();
	}

	private void initUserInfo() {
		MemberLoginResponse userInfo = mPresenter.getUserInfo();
		// Without a logged-in member, the header keeps whatever it showed before.
		if (userInfo == null || userInfo.getMember() == null) {
			return;
		}
		LoginMember member = userInfo.getMember();
		// Skips the image load while the activity is finishing, since Glide ties the request to
		// this activity; the placeholder and the error image are both the default head image.
		if (!isFinishing()) {
			Glide.with(this)
					.load(TextUtils.isEmpty(member.getAvatar()) ? "" : member.getAvatar())
					.apply(new RequestOptions().placeholder(R.mipmap.home_member_head).error(R.mipmap.home_member_head))
					.into(ivAvatar);
		}
		// Empty nickname and grade name fall back to fixed default text.
		tvUserName.setText(TextUtils.isEmpty(member.getNickName()) ? "鲜果迷" : member.getNickName());
		tvUserGrade.setText(TextUtils.isEmpty(member.getGradeName()) ? "普通会员" : member.getGradeName());
	}

	private void changeStoreName() {
		// Reads the store kept by StoreDTOUtils; with no store, the get_failed string is shown.
		StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
		if (storeDTO != null) {
			tvStoreName.setText(storeDTO.getName());
		} else {
			tvStoreName.setText(getString(R.string.get_failed));
		}
	}

	public void onEventMainThread(EventPayCouponSuccess eventPayCouponSuccess) {
		// Only a successful payment whose isDetail flag is false raises the success path here.
		if (eventPayCouponSuccess != null && eventPayCouponSuccess.isPaySuccess() && !eventPayCouponSuccess.isDetail()) {
			assignSuccess();
		}
	}

	public void onEventMainThread(EventRefreshCoupon eventRefreshCoupon) {
		if (eventRefreshCoupon != null) {
			mPresenter.queryCouponList(false);
		}
	}

	public void onEventMainThread(EventGoToMainCategory event) {
		if (event != null && event.isGoToMain()) {
			finish();
		}
	}

	public void onEventMainThread(SelectStoreChange selectStoreChange) {
		if (selectStoreChange != null && selectStoreChange.isChange()) {
			changeStoreName();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes any loading dialog, unregisters from the bus to match initalizeViewData, and
		// tells the presenter to unsubscribe before the base teardown.
		MyDialogUtils.closeLoadingDialog();
		EventBus.getDefault().unregister(this);
		mPresenter.unsubscribe();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// isOnStop is cleared first so that a success arriving from now on shows its dialog at
		// once. Data and header are refreshed on every return, and an owed success dialog is
		// shown.
		isOnStop = false;
		super.onResume();
		queryAllData();
		initUserInfo();
		if(isPaySuccess) {
			showReceivedSuccessDialog();
		}
	}

	@Override
	protected void onStop() {
		isOnStop = true;
		super.onStop();
	}

	private void showReceivedSuccessDialog() {
		// The flag is cleared before the dialog, so each success shows it at most once. The
		// confirm action opens the coupon list and dismisses the dialog unless the activity is
		// finishing.
		isPaySuccess = false;
		DialogUtils.confirmDialog(this, getString(R.string.receive_success), getString(R.string.receive_success_msg), getString(R.string.cancel_interval), getString(R.string.check_coupons), new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				IntentStart.IntentStart().startCouponActivity(ReceiveCouponActivity.this);
				if (!isFinishing()) {
					sweetAlertDialog.dismiss();
				}
			}
		}, 2);
	}
}
