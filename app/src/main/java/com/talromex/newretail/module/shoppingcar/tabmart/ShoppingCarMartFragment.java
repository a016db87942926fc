/*
 * Shows the mart shopping cart: a pull-to-refresh item list, store name, free-delivery threshold,
 * subtotal, discount and a select-all box. It is the View for a presenter created in
 * initalizeData. Adapter callbacks, clicks and EventBus events (store switch, login, logout, menu
 * switch, price and count refreshes) become presenter calls, and the presenter answers through the
 * View methods. The list from getShoppingCarData is shared: the adapter renders it, and this class
 * sets each item's select flag before asking the presenter to subTotal. The fragment stays on
 * EventBus from initalizeData until onDestroy.
 */
package com.talromex.newretail.module.shoppingcar.tabmart;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventLogout;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.EventShoppingCarDelete;
import com.talromex.newretail.model.Event.EventShoppingCarNum;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.model.Event.RefreshCarNumber;
import com.talromex.newretail.model.Event.RefreshShoppingCar;
import com.talromex.newretail.model.Event.RefreshTotalPrice;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.shoppingcar.adapter.ShoppingCarAdapter;
import com.talromex.newretail.module.shoppingcar.tabstore.ShoppingCarStorePresenter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面
 */

public class ShoppingCarMartFragment extends BaseFragmentV4 implements ShoppingCarMartContract.View{
    /**
     * These view fields are filled by the ViewBinder and set back to null when it unbinds.
     */
    JdRefreshLayout jdRefreshLayout;
    RecyclerView recyclerView;
    TextView storeName;

    TextView tv_DistributionFee;
    ImageView shopping_car_no_data;
    TextView total_price;
    LinearLayout shopping_buttom;
    CheckBox check_box;
    TextView all_discount;

    /**
     * Assigned only in setPresenter. initalizeViews and most handlers dereference it, so it must
     * be set before the views are initialised.
     */
    ShoppingCarMartContract.Presenter shoppingCarPresenter;

    ShoppingCarAdapter shoppingCarAdapter;
    public  static ShoppingCarMartFragment getInstance(){
     return new ShoppingCarMartFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Registration is undone in onDestroy. EventBus delivers each onEventMainThread handler
        // below on the main thread.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here; this fragment only receives it through
        // setPresenter.
        new ShoppingCarMartPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_shopping_car_mart;
    }

    @Override
    protected void initalizeViews() {
     super.initalizeViews();
        // The adapter receives the list returned by getShoppingCarData. Later changes are shown by
        // calling notifyDataSetChanged rather than handing over a new list.
        shoppingCarAdapter = new ShoppingCarAdapter(getActivity(), shoppingCarPresenter.getShoppingCarData(), new ShoppingCarAdapter.OnChangeShoppingListener() {
            @Override
            public void add(boolean isAdd, ProductShoppingCartItemDTO productShoppingCartItem) {
                // +- 操作
                shoppingCarPresenter.shoppingCarChange(isAdd,null,productShoppingCartItem);

            }
            @Override
            public void removeByShoppingCarItemIds(ProductShoppingCartItemDTO productShoppingCartItem) {
                // A single item is wrapped in a list because the removal call takes a list, the
                // same call delete uses for batches.
                List<ProductShoppingCartItemDTO> shoppingCartItemIds = new ArrayList<>();
                shoppingCartItemIds.add(productShoppingCartItem);
                shoppingCarPresenter.shoppingCarRemoveByShoppingCarItemIds(shoppingCartItemIds);
            }
        });
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(shoppingCarAdapter);
        // Placeholder until the presenter first calls showSubTotal.
        total_price.setText("¥0.00");

        //横向滑动时不触发下拉刷新
        jdRefreshLayout.disableWhenHorizontalMove(true);

        //解决RecycleView的滑动冲突,在上面的时候才允许下拉刷新
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //获取竖直方向上的偏移量
                int t = recyclerView.computeVerticalScrollOffset();
                // Pull-to-refresh is allowed only near the top. At an offset of 4 px it is
                // enabled; at 50 px it is disabled, so a downward drag scrolls the list instead.
                if (t <= 10) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }

            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This dialog is closed by hideProgressDialog when the presenter reports
                // refreshComplete.
                showProgressDialog(0);
                //更新数据
                updateShoppingCarData(true);
            }
        });
    }


    /**
     * 下拉完成更新
     */
    @Override
    public void refreshComplete() {
        // Null check because unbind nulls jdRefreshLayout, and this may be called after the views
        // are gone.
        if (jdRefreshLayout != null) {
            jdRefreshLayout.refreshComplete();
        }
        hideProgressDialog();
        recyclerViewOrNoData();
    }


    /**
     * 更新购物车数据
     */
    public void updateShoppingCarData(boolean isChanged) {
        // Safe to call before setPresenter; the request is simply dropped.
        if (shoppingCarPresenter != null) shoppingCarPresenter.updateShoppingCarData(isChanged);
    }

    /**
     * 去结算
     */
    @Override
    public void gotoCheck() {
        // The selection is passed on as a raw ArrayList, so getSelectGoods must return an
        // ArrayList instance.
        List<ProductShoppingCartItemDTO> productShoppingCartItemDTOArrayList = shoppingCarPresenter.getSelectGoods();
        BigDecimal totalBigDecimal = shoppingCarPresenter.getTotalBigDecimal();
        BigDecimal discountTotal = shoppingCarPresenter.getDiscountTotal();
        // storeId is whatever showStore last set; it stays empty if no store has been shown.
        IntentStart.IntentStart().startCreateBillActivity(getActivity(), (ArrayList) productShoppingCartItemDTOArrayList, totalBigDecimal, discountTotal, SourceEnum.SHOPPINGCART, storeId);

    }


    /**
     * 显示加载框
     */
    @Override
    public void showProgressDialog(int indexPosition) {
        // getResources needs an attached fragment, so the dialog is skipped when the fragment is
        // not added.
        if(isAdded()){
            MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
        }
        }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String s, int indexPosition) {
        if (isAdded()) {
            // Text takes precedence; the resource id is looked up only when s is null.
            if (s != null) {
                ToastShowUtils.getInstance().showToastMsg(s);
            } else if (getString(indexPosition) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(indexPosition));
            }
        }
    }

    @Override
    public void showErrorMessage(String s, int indexPosition) {
        if (isAdded()) {
            if (s != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(s);
            } else if (getString(indexPosition) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(indexPosition));
            }
        }
    }
    /**
     * Set only by showStore; read by gotoCheck when opening the bill screen.
     */
    private String storeId="";
    @Override
    public void showStore(StoreDTO storeDTO) {
        if(storeDTO!=null){
            storeName.setText(storeDTO.getName()==null?"":storeDTO.getName());
            // A non-null store must carry a non-null id, because it is converted with toString.
            storeId=storeDTO.getId().toString();
        }

    }

    @Override
    public void showDistributionFee(DistributionFeeDTO distributionFeeDTO) {
        if(distributionFeeDTO!=null){
            // A fare of 39 shows "满39元包邮". A null fare hides the line, and a null DTO leaves the
            // line as it was.
            if(distributionFeeDTO.getDisFreeFare()!=null) {
                tv_DistributionFee.setText("满" + distributionFeeDTO.getDisFreeFare().toString() + "元包邮");
                tv_DistributionFee.setVisibility(View.VISIBLE);
            }else{
                tv_DistributionFee.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void showSubTotal(String total) {
        total_price.setText("¥" + total);
    }

    /**
     * 展示优惠总计
     */
    @Override
    public void showDiscountTotal(BigDecimal discountTotal) {
        // Comparing doubleValue to 0 treats both 0 and 0.00 as zero, so both show "¥0.00", as null
        // does.
        if(discountTotal!=null&&discountTotal.doubleValue()!=0) {
            all_discount.setText("¥" + BigDecimalUtils.forMate(discountTotal).toString());

        }else{
            all_discount.setText("¥0.00");
        }
    }


    @Override
    public void showAllselect(boolean isSelectAll) {
        check_box.setChecked(isSelectAll);
    }


    @Override
    public void displayShoppingCar( boolean isAddGoodsChangeView) {
        // Order matters: the list redraws, the badge updates, the optional select-all is applied,
        // and subTotal runs last so totals see the final selection.
        if (shoppingCarAdapter != null) shoppingCarAdapter.notifyDataSetChanged();
        refreshCarNumber();
        if (isAddGoodsChangeView) {
            setSelectAll(true);
            this.showAllselect(true);
        }
        shoppingCarPresenter.subTotal();
        // Clearing this static flag stops the next menu switch to the cart from reloading, until
        // something sets it again.
        MainActivity.TO_SHOPPING_CAR_IS_REFRESH = false;

    }

    @Override
    public void setPresenter(ShoppingCarMartContract.Presenter presenter) {
    shoppingCarPresenter=presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_to_check:
                //去结算
                int number = shoppingCarPresenter.getSelectGoods().size();
                if (number == 0) {
                    int tips = R.string.please_select_goods;//请选择要提交的商品
                    // This loop only chooses the hint. If any item is flagged selected, the hint
                    // stays please_select_goods. If none is, the last pass switches to
                    // please_select_effective_goods: with 3 unselected items, i=2 makes the
                    // switch. An empty cart skips the loop and keeps please_select_goods.
                    for (int i = 0; i < shoppingCarPresenter.getShoppingCarData().size(); i++) {
                        if (shoppingCarPresenter.getShoppingCarData().get(i).isSelect()) {
                            break;
                        } else {
                            if (i == shoppingCarPresenter.getShoppingCarData().size() - 1) {
                                tips = R.string.please_select_effective_goods;//请选择有效的商品
                            }
                        }
                    }
                    showMessage(null,tips);
                } else {
                    // A user who is not logged in is sent to login. Otherwise the cart is reloaded
                    // with server validation on, not as a first entry and without recommendations.
                    if (shoppingCarPresenter.getUser() == null) {//未登录
                        IntentStart.IntentStart().startLoginActivity();
                    } else {
                        shoppingCarPresenter.shoppingCarGet(false, true,false);
                    }
                }
                break;
            //点击了全选按钮
            case R.id.check_box:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state.
                boolean isChecked = check_box.isChecked();
                setSelectAll(isChecked);

                shoppingCarPresenter.subTotal();

                break;
        }
    }

    /**
     * 删除
     */
    public void delete() {
        // Deleting needs at least one selected item of any status; otherwise only a hint is shown.
        if (canGoToCheck()) {
            Log.e("=================", "ShoppingCarMartFragment 点击了delete");
            DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.sure_delete_select_goods), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    DialogUtils.closeLoadingDialog();
                    List<ProductShoppingCartItemDTO> shoppingCartItemIds = new ArrayList<>();
                    // The selected items are gathered when the user confirms, not when delete was
                    // called, so changes made while the dialog is open are included.
                    for (int i = 0; i < shoppingCarPresenter.getShoppingCarData().size(); i++) {
                        if (shoppingCarPresenter.getShoppingCarData().get(i).isSelect()) {
                            shoppingCartItemIds.add(shoppingCarPresenter.getShoppingCarData().get(i));
                        }
                    }
                    shoppingCarPresenter.shoppingCarRemoveByShoppingCarItemIds(shoppingCartItemIds);
                }
            });

        } else {//请选择要删除的商品
            showMessage(null,R.string.please_select_delete_goods);

        }
    }

    /**
     * 设置所有正常状态商品的选择状态
     */
    private void setSelectAll(boolean isSelected) {

        //设置所有商品为选中状态
        for (ProductShoppingCartItemDTO productShoppingCartItem : shoppingCarPresenter.getShoppingCarData()) {
            // Only NORMAL items change. Items in other statuses keep their current flag under both
            // select-all and unselect-all.
            if (productShoppingCartItem.getStatus() != null && productShoppingCartItem.getStatus() == ProductShoppingCartItemDTO.StatusEnum.NORMAL) {
                productShoppingCartItem.setSelect(isSelected);
            }
        }

        if (shoppingCarAdapter != null) {
            shoppingCarAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 切换门店成功后,需要重新加载状态,防止数据的错误显示
     */
    public void onEventMainThread(SelectStoreChange selectStoreChange) {
        // Only an actual store change reloads the cart; events with isChange false are ignored.
        if (selectStoreChange != null && selectStoreChange.isChange()) {
            shoppingCarPresenter.prepareInitData();
        }
    }
    /**
     * 点击删除
     */
    public void onEventMainThread(EventShoppingCarDelete eventShoppingCarDelete) {
        // Several cart tabs may receive this event; the type check keeps the mart tab from acting
        // on another tab's delete.
        if (eventShoppingCarDelete != null && eventShoppingCarDelete.getShoppingCarType() != null && eventShoppingCarDelete.getShoppingCarType() == EventShoppingCarDelete.ShoppingCarType.shoppingCarMart) {
            delete();
        }
    }

    /**
     * 切换菜单之后购物车刷新逻辑
     */
    public void onEventMainThread(EventMenuClick eventMenuClick) {
        if(eventMenuClick==null){
            return;
        }
        // Menu types are compared by their string form. Even on the cart menu, a reload happens
        // only while MainActivity.TO_SHOPPING_CAR_IS_REFRESH is true.
        if(eventMenuClick.getMenuType().toString().equals(Constant.MenuType.shoppingcar.toString())){
            //切换到购物车的时候,更新数据
            if(MainActivity.TO_SHOPPING_CAR_IS_REFRESH) {
                shoppingCarPresenter.prepareInitData();
            }

        }
    }
    /**
     * 登录成功后同步购物车
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {

        if (loginSuccessEvent != null && loginSuccessEvent.isRefresh()) {
            shoppingCarPresenter.shoppingCarSyn();
        }
    }

    /**
     * 重新计算价格
     */
    public void onEventMainThread(RefreshTotalPrice refreshTotalPrice) {
        if (refreshTotalPrice != null && refreshTotalPrice.isRefresh()) {
            //刷新全选状态按钮
            this.showAllselect(isSelectAll());
            shoppingCarPresenter.subTotal();
        }
    }
    /**
     * 购物车的数量发生变化
     */
    public void onEventMainThread(RefreshCarNumber refreshCarNumber) {
        if(refreshCarNumber==null){
            return;
        }
        // Also reached when refreshCarNumber posts this event from this fragment, so each badge
        // update also runs subTotal and the empty-state toggle.
        shoppingCarPresenter.subTotal();
        recyclerViewOrNoData();
    }
    /**
     * 刷新购物车数据
     */
    public void onEventMainThread(RefreshShoppingCar refreshShoppingCar) {
        if (refreshShoppingCar != null && refreshShoppingCar.isRefresh()) {
            updateShoppingCarData(false);
        }
    }
    /**
     * 判断是否购物车已经全选上
     */
    private boolean isSelectAll() {
        // Every item is counted whatever its status. With 3 items all selected the result is true;
        // with 2 of 3 it is false. An empty cart is false because count must be above 0.
        boolean flag = false;
        int count = 0;
        for (ProductShoppingCartItemDTO productShoppingCartItem : shoppingCarPresenter.getShoppingCarData()) {
            if (productShoppingCartItem.isSelect()) {
                count++;
            }
        }
        flag = count == shoppingCarPresenter.getShoppingCarData().size() && count > 0;

        return flag;
    }
    /**
     * Returns at the first selected item; an empty cart gives false.
     */
    private boolean canGoToCheck() {
        boolean has = false;
        for (ProductShoppingCartItemDTO productShoppingCartItem : shoppingCarPresenter.getShoppingCarData()) {
            if (productShoppingCartItem.isSelect()) {
                has = true;
                return has;
            }
        }
        return has;
    }

    //购物车上面角标中的商品数量
    @Override
    public void refreshCarNumber() {
        if(shoppingCarPresenter==null){
            return;
        }
        RefreshCarNumber event = new RefreshCarNumber();
        int number = 0;
            // Sums the quantity of every item, selected or not; each getProductNum must be
            // non-null. Quantities 2 and 3 give 5.
            for(int i=0;i<shoppingCarPresenter.getShoppingCarData().size();i++){
                number+=shoppingCarPresenter.getShoppingCarData().get(i).getProductNum().intValue();
            }

        // The mart-only count is posted first. The store tab's count is then added and the
        // combined total goes out as RefreshCarNumber, which this fragment also receives.
        EventBus.getDefault().post(new EventShoppingCarNum(EventShoppingCarNum.ShoppingCarTab.martCar,number));
        number+=ShoppingCarStorePresenter.getShoppingCarStoreNum();
        event.setReflashNumber(number);
        EventBus.getDefault().post(event);

    }

    private void recyclerViewOrNoData() {
        // An empty cart shows the no-data image and also unchecks select-all.
        if (shoppingCarPresenter.getShoppingCarData().size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            shopping_car_no_data.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            shopping_car_no_data.setVisibility(View.VISIBLE);
            showAllselect(false);
        }
    }
    /**
     * A successful logout reloads the cart the same way a store change does.
     */
    public void onEventMainThread(EventLogout event) {
        if (event!=null&&event.isLogoutSuccess()) {
            //处理登出的任务
            shoppingCarPresenter.prepareInitData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initalizeData, so events stop reaching this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
