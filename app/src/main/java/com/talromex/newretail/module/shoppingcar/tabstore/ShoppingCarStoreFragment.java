/*
 * Shows the store tab of the shopping cart: a pull-to-refresh item list, a select-all box,
 * subtotal, discount, a delivery-fee hint and a checkout button. The fragment is the view side of
 * a presenter pair. It creates the presenter in initalizeData and receives it through
 * setPresenter. After that it reads the cart list from the presenter and calls it for every
 * change, while the presenter reports back through the show and display callbacks. EventBus events
 * such as store switch, login, logout, menu clicks and item added trigger reloads, and the
 * fragment posts cart-count events itself. A long-press mask helper offers per-item delete and is
 * dismissed before most clicks, scrolls and refreshes.
 */
package com.talromex.newretail.module.shoppingcar.tabstore;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventLogout;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.EventShoppingCarDelete;
import com.talromex.newretail.model.Event.EventShoppingCarNum;
import com.talromex.newretail.model.Event.EventShoppingCarSecondClick;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.model.Event.RefreshCarNumber;
import com.talromex.newretail.model.Event.RefreshShoppingCar;
import com.talromex.newretail.model.Event.RefreshTotalPrice;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.shoppingcar.adapter.ShoppingCarAdapter;
import com.talromex.newretail.module.shoppingcar.tabmart.ShoppingCarMartPresenter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.ItemLongClickMaskHelper;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.TouchCallbackRecyclerView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarStoreFragment extends BaseFragmentV4 implements ShoppingCarStoreContract.View {
    ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Assigned only in setPresenter; most methods call it without a null check, so it must be
     * attached before views are built or events arrive.
     */
    ShoppingCarStoreContract.Presenter shoppingCarPresenter;
    private ItemLongClickMaskHelper itemLongClickMaskHelper;
    // 默认需要支付的配送费
    private BigDecimal mDefaultDeliveryFee = null;
    /**
     * Kept as a decimal string because updateDeliveryFee parses it with new BigDecimal; the
     * initial "0.00" leaves the fee unreduced until showSubTotal supplies a real total.
     */
    private String mTotalPrice = "0.00";
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @BindView(R.id.recycler_view)
    TouchCallbackRecyclerView recyclerView;
    @BindView(R.id.tv_delivery_fee)
    TextView tvDeliveryFee;
    @BindView(R.id.ll_delivery_fee)
    LinearLayout llDeliveryFee;
    @BindView(R.id.shopping_car_no_data)
    ImageView shopping_car_no_data;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.shopping_buttom)
    LinearLayout shopping_buttom;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.all_discount)
    TextView all_discount;

    public static ShoppingCarStoreFragment getInstance() {
        return new ShoppingCarStoreFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Pairs with unregister in onDestroy; the onEventMainThread handlers below only fire
        // between the two calls.
        EventBus.getDefault().register(this);
        // The new presenter is not kept here; shoppingCarPresenter is set only in setPresenter, so
        // the next line depends on setPresenter having been called by this point.
        new ShoppingCarStorePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        shoppingCarPresenter.prepareInitData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter is built on the presenter's cart list. Quantity changes from a row go
        // straight to the presenter, and a single-row delete is wrapped in a one-element list.
        shoppingCarAdapter = new ShoppingCarAdapter(getActivity(), shoppingCarPresenter.getShoppingCarData(), new ShoppingCarAdapter.OnChangeShoppingListener() {
            @Override
            public void add(boolean isAddNumerial, ProductShoppingCartItemDTO shoppingCarItem) {
                shoppingCarPresenter.shoppingCarChange(isAddNumerial, null, shoppingCarItem);
            }

            @Override
            public void removeByShoppingCarItemIds(ProductShoppingCartItemDTO shoppingCarItem) {
                List<ProductShoppingCartItemDTO> shoppingCarItems = new ArrayList<>();
                shoppingCarItems.add(shoppingCarItem);
                shoppingCarPresenter.shoppingCarRemoveByShoppingCarItemIds(false, shoppingCarItems);
            }
        });
        itemLongClickMaskHelper = new ItemLongClickMaskHelper(getContext());
        itemLongClickMaskHelper.setMaskItemListener(new ItemLongClickMaskHelper.ItemMaskClickListener() {
            @Override
            public void delete(int deletePosition) {
                shoppingCarAdapter.deleteItem(deletePosition);
            }
        });

        shoppingCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProductShoppingCartItemDTO shoppingCarItem = (ProductShoppingCartItemDTO) adapter.getItem(position);
            dismissDelete();
            switch (view.getId()) {
                case R.id.tv_clear_invalid_goods: {// 清除商品列表里的无效商品
                    // The clear-invalid-goods button passes true and no list instead of a chosen
                    // selection; the item fetched above is not used in this case.
                    shoppingCarPresenter.shoppingCarRemoveByShoppingCarItemIds(true, null);
                }
                break;
            }
        });

        shoppingCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismissDelete();
            ProductShoppingCartItemDTO shoppingCarItem = (ProductShoppingCartItemDTO) adapter.getItem(position);
            if (shoppingCarItem != null) IntentStart.IntentStart().startGoodDetailActivity(getActivity(), shoppingCarItem.getProductId(), shoppingCarItem.getBusiness());
        });

        shoppingCarAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ProductShoppingCartItemDTO shoppingCarItem = (ProductShoppingCartItemDTO) adapter.getItem(position);
            // The row view is cast to FrameLayout, so each row layout needs a FrameLayout root for
            // the mask overlay. Returning true marks the long press as handled.
            itemLongClickMaskHelper.setRootFrameLayout((FrameLayout) view, position);
            return true;
        });
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(shoppingCarAdapter);
        // Placeholder text until the presenter's first showSubTotal call.
        total_price.setText("¥0.00");
        jdRefreshLayout.disableWhenHorizontalMove(true);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当前纵向滑动偏移量，仅在顶部附近允许下拉刷新
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                LogUtils.d("verticalOffset -> " + verticalOffset);
                // Example: an offset of 8 enables pull-to-refresh, while an offset of 40 disables
                // it, so dragging down in mid-list scrolls the list instead of starting a refresh.
                if (verticalOffset <= 10) { // pixel
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }
        });
        recyclerView.setScrollCallbackListener(() -> {
            dismissDelete();
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dismissDelete();
                showProgressDialog(0);
                // The dialog shown here and the pull indicator are both closed in refreshComplete.
                updateShoppingCarData(true, true);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // jdRefreshLayout is nulled by the view binder's unbind, so a callback that arrives after
        // that skips the layout but still hides the dialog.
        if (jdRefreshLayout != null) jdRefreshLayout.refreshComplete();
        hideProgressDialog();
        recyclerViewOrNoData();
    }

    public void updateShoppingCarData(boolean isCheckFailureShopShoppingCar, boolean isUpdateShop) {
        // Does nothing while no presenter is attached yet.
        if(shoppingCarPresenter != null) shoppingCarPresenter.updateShoppingCarData(isCheckFailureShopShoppingCar);
    }

    @Override
    public void gotoCheck() {
        // The cast requires getSelectGoods to return an ArrayList, otherwise it throws
        // ClassCastException.
        IntentStart.IntentStart().startCreateBillActivity(getActivity(), (ArrayList<ProductShoppingCartItemDTO>) shoppingCarPresenter.getSelectGoods(), shoppingCarPresenter.getTotalBigDecimal(), shoppingCarPresenter.getDiscountTotal(), SourceEnum.SHOPPINGCART, null);
    }

    @Override
    public void showProgressDialog(int message) {
        // getResources needs the fragment to be attached, so the dialog is skipped when it is not.
        if (isAdded()) MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }


    @Override
    public void showMessage(String msg, int i) {
        if (isAdded()) {
            // Explicit text wins; only when msg is null is the resource id resolved, as in
            // showMessage(null, R.string.please_select_goods).
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else if (this.getString(i) != null) {
                ToastShowUtils.getInstance().showToastMsg(this.getString(i));
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMsg, int resId) {
        if (isAdded()) {
            if (errorMsg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(errorMsg);
            } else if (this.getString(resId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(this.getString(resId));
            }
        }
    }

    @Override
    public void showDistributionFee(DistributionFeeDTO distributionFee) {
        // If the fare is null, updateDeliveryFee hides the fee bar.
        mDefaultDeliveryFee = distributionFee.getTakeoutFare();
        updateDeliveryFee();
    }

    @Override
    public void showSubTotal(String total) {
        mTotalPrice = total;
        total_price.setText("¥" + mTotalPrice);
        updateDeliveryFee();
    }

    /**
     * The remaining fee is the default fee minus the subtotal, floored at zero, and only a
     * positive subtotal reduces it. With a fee of 5.00, a subtotal of 3.20 leaves 1.80, a subtotal
     * of 8.00 gives 0, and 0.00 leaves 5.00. Both numbers are formatted into an HTML string
     * resource.
     */
    private void updateDeliveryFee() {
        // getString needs an attached fragment, so a detached one returns early.
        if (!isAdded()) return;
        if (mDefaultDeliveryFee != null) {
            // mTotalPrice must be a plain decimal string such as "12.50", otherwise new BigDecimal
            // throws NumberFormatException.
            BigDecimal total = new BigDecimal(mTotalPrice);
            BigDecimal deliveryFee = mDefaultDeliveryFee;
            if (total.compareTo(BigDecimal.ZERO) > 0) {
                deliveryFee = deliveryFee.subtract(total);
                if (deliveryFee.compareTo(BigDecimal.ZERO) < 0) {
                    deliveryFee = BigDecimal.ZERO;
                }
            }
            String defaultDeliveryFee = mDefaultDeliveryFee.toString();
            tvDeliveryFee.setText(Html.fromHtml(String.format(getString(R.string.reminder_delivery_fee_for_delivery_threshold), defaultDeliveryFee, deliveryFee.toString())));
            llDeliveryFee.setVisibility(View.VISIBLE);
        } else llDeliveryFee.setVisibility(View.GONE);
    }

    @Override
    public void showDiscountTotal(BigDecimal discountTotal) {
        // Null and any zero amount both show ¥0.00; comparing doubleValue also treats 0.000 as
        // zero.
        if (discountTotal == null || discountTotal.doubleValue() == 0) {
            all_discount.setText("¥0.00");
            return;
        }
        all_discount.setText("¥" + BigDecimalUtils.forMate(discountTotal).toString());
    }

    @Override
    public void showAllselect(boolean isAllSelect) {
        check_box.setChecked(isAllSelect);
    }

    @Override
    public void displayShoppingCar(boolean isSelectAll) {
        // Steps run in this order: redraw the list, post counts, apply select-all if asked, then
        // subTotal so totals match the new selection. Last, MainActivity's refresh flag is
        // cleared, and the menu-click handler checks that flag.
        if (shoppingCarAdapter != null) shoppingCarAdapter.notifyDataSetChanged();
        refreshCarNumber();
        if (isSelectAll) {
            setSelectAll(true);
            showAllselect(true);
        }
        shoppingCarPresenter.subTotal();
        MainActivity.TO_SHOPPING_CAR_IS_REFRESH = false;
    }

    /**
     * 设置Presenter
     */
    @Override
    public void setPresenter(ShoppingCarStoreContract.Presenter presenter) {
        this.shoppingCarPresenter = presenter;
    }

    @OnClick({R.id.shopping_buttom, R.id.check_box, R.id.go_to_check})
    public void go2Click(View v) {
        dismissDelete();
        switch (v.getId()) {
            case R.id.check_box:
                // A CheckBox toggles before its click listener runs, so isChecked already gives
                // the new select-all value.
                setSelectAll(check_box.isChecked());
                shoppingCarPresenter.subTotal();
                break;
            case R.id.go_to_check:
                // With nothing counted by getSelectGoods, the loop picks the hint. An empty list
                // keeps please_select_goods, and the first item with isSelect true also keeps it.
                // If no item is selected, the last index switches the hint to
                // please_select_effective_goods; for three unselected items that happens at i ==
                // 2.
                if (shoppingCarPresenter.getSelectGoods().size() == 0) {
                    int msg = R.string.please_select_goods;
                    for (int i = 0; i < shoppingCarPresenter.getShoppingCarData().size(); i++) {
                        if (shoppingCarPresenter.getShoppingCarData().get(i).isSelect()) break;
                        if (i == shoppingCarPresenter.getShoppingCarData().size() - 1) msg = R.string.please_select_effective_goods;
                    }
                    showMessage(null, msg);
                } else {
                    // 重新检测购物车
                    if (shoppingCarPresenter.getUser() == null) IntentStart.IntentStart().startLoginActivity();
                    else shoppingCarPresenter.shoppingCarGet(false, true, false);
                }
                break;

        }
    }

    /**
     * Handles the delete event for this tab: every item with isSelect true is collected and sent
     * to the presenter in one call. With no selection, only a hint is shown.
     */
    public void delete() {
        if (canGoToCheck()) {
            List<ProductShoppingCartItemDTO> data = new ArrayList<>();
            for (int i = 0; i < shoppingCarPresenter.getShoppingCarData().size(); i++) {
                if (shoppingCarPresenter.getShoppingCarData().get(i).isSelect()) data.add(shoppingCarPresenter.getShoppingCarData().get(i));
            }
            shoppingCarPresenter.shoppingCarRemoveByShoppingCarItemIds(false, data);
        } else showMessage(null, R.string.please_select_delete_goods);
    }

    private void setSelectAll(boolean select) {
        for (ProductShoppingCartItemDTO shoppingCarItem : shoppingCarPresenter.getShoppingCarData()) {
            // Only NORMAL items change; items with a null or other status keep their current flag,
            // so select-all never ticks them.
            if (shoppingCarItem.getStatus() == null || shoppingCarItem.getStatus() != ProductShoppingCartItemDTO.StatusEnum.NORMAL) continue;
            shoppingCarItem.setSelect(select);
        }
        if (shoppingCarAdapter != null) shoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * 门店选择切换
     */
    public void onEventMainThread(SelectStoreChange event) {
        // 刷新购物车
        if (event == null) return;
        // Reloads only when the store actually changed.
        if (event.isChange()) shoppingCarPresenter.prepareInitData();
    }


    public void onEventMainThread(EventShoppingCarDelete event) {
        // 删除选中的商品
        if (event == null) return;
        if (event.getShoppingCarType() == null) return;
        // The delete event is shared between cart tabs; only the store-tab type acts here.
        if (event.getShoppingCarType() == EventShoppingCarDelete.ShoppingCarType.shoppingCarStore) delete();
    }

    public void onEventMainThread(EventMenuClick event) {
        dismissDelete();
        if (event == null) return;
        // Menu types are compared by their toString values; the reload happens only while
        // MainActivity.TO_SHOPPING_CAR_IS_REFRESH is set, and displayShoppingCar resets it.
        if (event.getMenuType().toString().equals(Constant.MenuType.shoppingcar.toString())) {
             if(MainActivity.TO_SHOPPING_CAR_IS_REFRESH) shoppingCarPresenter.prepareInitData();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null && event.isRefresh()) shoppingCarPresenter.shoppingCarSyn();
    }

    /**
     * 购物车选择数量修改后刷新数据
     */
    public void onEventMainThread(RefreshTotalPrice event) {
        if (event != null && event.isRefresh()) {
            // The select-all box is recomputed from the items: 3 of 3 selected ticks it, 2 of 3
            // clears it.
            showAllselect(isSelectAll());
            shoppingCarPresenter.subTotal();
        }
    }

    /**
     * 用于消息订阅
     * 刷新购物车里面商品数量
     */
    public void onEventMainThread(RefreshCarNumber refreshCarNumber) {
        // refreshCarNumber in this fragment also posts this event, so each displayShoppingCar
        // round reaches here and recomputes the subtotal and the empty view.
        if (refreshCarNumber == null) return;
        shoppingCarPresenter.subTotal();
        recyclerViewOrNoData();
    }

    public void onEventMainThread(RefreshShoppingCar event) {
        // Unlike pull refresh, second tap and add-success, this reload passes false as the first
        // flag.
        if(event != null && event.isRefresh()) updateShoppingCarData(false, true);
    }

    public void onEventMainThread(EventLogout event) {
        if (event != null && event.isLogoutSuccess()) shoppingCarPresenter.prepareInitData();
    }

    public void onEventMainThread(EventShoppingCarSecondClick event) {
        if(event != null) {
            dismissDelete();
            showProgressDialog(0);
            updateShoppingCarData(true, true);
        }
    }

    public void onEventMainThread(EventAddShoppingSuccess event) {
        if(event != null && event.isAddSuccess()) updateShoppingCarData(true, true);
    }

    /**
     * 判断是否是全选状态
     */
    private boolean isSelectAll() {
        int selectNumber = 0;
        for (ProductShoppingCartItemDTO data : shoppingCarPresenter.getShoppingCarData()) {
            if (data.isSelect()) selectNumber++;
        }
        // An empty list gives 0 == 0 but fails selectNumber > 0, so an empty cart never counts as
        // all selected.
        if (selectNumber == shoppingCarPresenter.getShoppingCarData().size() && selectNumber > 0) return true;
        return false;
    }

    /**
     * Returns true as soon as one selected item is found; a missing presenter or list yields
     * false.
     */
    private boolean canGoToCheck() {
        if (shoppingCarPresenter == null) return false;
        if (shoppingCarPresenter.getShoppingCarData() == null) return false;
        boolean isCanGoToCheck = false;
        for (ProductShoppingCartItemDTO data : shoppingCarPresenter.getShoppingCarData()) {
            if (data.isSelect()) {
                isCanGoToCheck = true;
                break;
            }
        }
        return isCanGoToCheck;
    }

    @Override
    public void refreshCarNumber() {
        if(shoppingCarPresenter != null) {
            RefreshCarNumber refreshCarNumber = new RefreshCarNumber();
            int reflashNumberInt = 0;
            // Adds productNum over every item: quantities 2, 1 and 3 give 6 for the store-tab
            // event.
            for (int index = 0; index < shoppingCarPresenter.getShoppingCarData().size(); index++) {
                reflashNumberInt = reflashNumberInt + shoppingCarPresenter.getShoppingCarData().get(index).getProductNum().intValue();
            }
            EventBus.getDefault().post(new EventShoppingCarNum(EventShoppingCarNum.ShoppingCarTab.storeCar, reflashNumberInt));
            // Adds the mart tab's static count, so 6 plus a mart count of 4 posts 10 as the
            // combined badge number.
            int reflashNumberInteger = reflashNumberInt + ShoppingCarMartPresenter.getShoppingCarMartNum();
            refreshCarNumber.setReflashNumber(reflashNumberInteger);
            EventBus.getDefault().post(refreshCarNumber);
        }
    }

    /**
     * An empty cart hides the list, shows the empty image and also unticks select-all.
     */
    private void recyclerViewOrNoData() {
        if (shoppingCarPresenter.getShoppingCarData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            shopping_car_no_data.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            shopping_car_no_data.setVisibility(View.VISIBLE);
            showAllselect(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep the fragment registered after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 清除购物车列表删除小部件
     */
    public void dismissDelete() {
        // The helper is null until initalizeViews runs, and events can arrive before then.
        if (itemLongClickMaskHelper != null) itemLongClickMaskHelper.dismissMaskLayout();
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain every id that the view binder looks up as required.
        return R.layout.fragment_shopping_car_store;
    }
}
