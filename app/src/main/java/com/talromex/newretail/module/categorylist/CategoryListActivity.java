/*
 * Lists a store's products by category: a horizontal row of radio buttons, each a quarter of the
 * screen wide, picks the category, and the recycler view shows that category's products from the
 * presenter's data list. The activity implements CategoryListContract.View, so its data comes from
 * mPresenter, which setPresenter assigns. Adding a single product plays a fly-to-cart animation
 * and tells the presenter. A meal instead opens its own screen, and its animation waits for
 * EventAddPackageSuccess on EventBus. The activity registers on EventBus in initalizeViewData and
 * unregisters in onDestroy.
 */
package com.talromex.newretail.module.categorylist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.animation.AddToCarAnimation;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.Event.EventAddPackageSuccess;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventGoToMain;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.module.system.adapter.SearchProductAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.BadgeView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends BaseSwipeBackActivity implements CategoryListContract.View {

    /**
     * Assigned only in setPresenter; every other method here dereferences it without a null check.
     */
    private CategoryListContract.Presenter mPresenter;
    HorizontalScrollView horizontal_view;
    RadioGroup radio_group;
    RelativeLayout category_list_container;
    RecyclerView recyclerView;
    private SearchProductAdapter searchProductAdapter;
    ImageView no_data;
    TextView store_name;
    ImageView shopping_car;

    private BadgeView badgeViewCar;  //消息小红点
    /**
     * Category buttons in display order; each button's id equals its index.
     */
    List<RadioButton> radioButtons;
    /**
     * False while a fly-to-cart animation runs; the add callback ignores taps until animationEnd
     * sets it back.
     */
    private boolean isAddToCarAnimationFinish = true;
    private View packageMealAnimationView; //记录添加套餐的View
    @Override
    protected int getLayoutView() {
        return R.layout.activity_category_list;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registered here and unregistered in onDestroy; the onEventMainThread methods below
        // receive events only while registered.
        EventBus.getDefault().register(this);
        DataRepository dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // The new presenter is not stored here, yet the lines below use mPresenter, so
        // setPresenter must have been called by this point or they throw NullPointerException.
        new CategoryListPresenter(dataRepository, this);
        radioButtons = new ArrayList<>();
        // The badge attaches to shopping_car, so that view must already be bound.
        initReadPointView();
        mPresenter.queryShoppingCarNumber();
    }

    @Override
    protected void initalizeViews() {
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        if (storeDTO != null && storeDTO.getName() != null) {
            store_name.setText(storeDTO.getName());
        }

        // The adapter is built from mPresenter.getData(), which the category listener clears and
        // refills before the adapter is notified.
        searchProductAdapter = new SearchProductAdapter(this, mPresenter.getData(), new SearchProductAdapter.AddToShoppingCarListener() {
            @Override
            public void add(View view, StoreProductDTO storeProductDTO) {
                // Repeated taps during a running animation add nothing.
                if (!isAddToCarAnimationFinish)
                    return;
                // A product without a sell price is not added; the user sees the
                // product_incomplete message.
                if (storeProductDTO.getSellPrice() == null) {
                    showErrorMessage(null, R.string.product_incomplete);
                    return;
                }
                // Single products are added right here; meals go to the package screen, and any
                // other style does nothing.
                if (storeProductDTO.getStyle() == StoreProductDTO.StyleEnum.SINGLE) {
                    startAnimationCar(view, shopping_car, category_list_container);
                    mPresenter.addGoodsToShoppingCar(storeProductDTO);
                    searchProductAdapter.notifyDataSetChanged();
                } else if (storeProductDTO.getStyle() == StoreProductDTO.StyleEnum.MEALS) //套餐,跳转到检选界面
                {
                    // Remembers the tapped view so onEventMainThread(EventAddPackageSuccess) can
                    // play the animation from it once the meal is added.
                    packageMealAnimationView = view;
                    IntentStart.IntentStart().startPackageModifyActivity(CategoryListActivity.this, storeProductDTO.getId().toString());
                }
            }
        });
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(myLinearLayoutManager);
        recyclerView.setAdapter(searchProductAdapter);
        searchProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the id and business of the product at the tapped
                // position in the adapter's data, plus the "removeLastActivity" string.
                IntentStart.IntentStart().startGoodDetailActivity(CategoryListActivity.this, searchProductAdapter.getData().get(position).getId().toString(), searchProductAdapter.getData().get(position).getBusiness(), "removeLastActivity");
            }
        });
        // Intent parsing is handed to the presenter only after the adapter and recycler view are
        // set up.
        mPresenter.praseIntent(getIntent());
    }

    private void initReadPointView() {
        if (badgeViewCar == null) {
            badgeViewCar = new BadgeView(this);
            badgeViewCar.setTargetView(shopping_car);
            badgeViewCar.setBackground(9, ContextCompat.getColor(this, R.color.theme_color));
            badgeViewCar.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        }
    }

    /**
     * Shared click handler for the back and shopping_car views, told apart by view id.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == cn.taltatix.app.xfsg.xfsgapp.R.id.back) {
            finish();
        } else if (id == R.id.shopping_car) {
            goToShoppingCar();
        }
    }

    /**
     * Shows the list and refreshes the adapter only when the presenter's data has items; otherwise
     * hides the list and shows no_data.
     */
    private void viewCanVisiable() {
        if (mPresenter.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            no_data.setVisibility(View.GONE);
            searchProductAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示购物车上的小红点
     */
    @Override
    public void showShoppingCarPoint() {
        // With a total of 0 the badge is set to hide on null rather than given a count; any other
        // total is shown as the badge count.
        if (mPresenter.getTotalNumber() == 0) {
            badgeViewCar.setHideOnNull(true);
        } else {
            badgeViewCar.setBadgeCount(mPresenter.getTotalNumber());
        }
    }

    @Override
    public void showProgressDialog() {
        // Loading dialog with the R.string.loading text; hideProgressDialog closes it.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg, int resId) {
        // Shows msg as a normal toast when given, else the text of resId; showErrorMessage does
        // the same with an error toast.
        if (msg != null)
            ToastShowUtils.getInstance().showToastMsg(msg);
        else if (getString(resId) != null)
            ToastShowUtils.getInstance().showToastMsg(getString(resId));
    }

    @Override
    public void showErrorMessage(String errStr, int resId) {
        if (errStr != null)
            ToastShowUtils.getInstance().showToastErrorMsg(errStr);
        else if (getString(resId) != null)
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
    }

    @Override
    public void showRadioButton(ProductCategoryDTO mDTO, ArrayList<ProductCategoryDTO> productCategoryData) {
        // Old buttons and the list are cleared first, so repeated calls rebuild the row instead of
        // appending to it.
        radio_group.removeAllViews();
        radioButtons.clear();
        // Each button is a quarter of the screen width; for example, a screen 1080 px wide gives
        // 270 px per button, so four categories fit on screen at a time.
        int itemWidth = DensityUtil.getScreenW(this) / 4;
        int id = 0;
        for (int i = 0; i < productCategoryData.size(); i++) {
            final ProductCategoryDTO productCategoryDTO = productCategoryData.get(i);
            // Finds the index of the category whose id matches mDTO's; if none matches, index 0
            // stays selected.
            if (mDTO.getId().equals(productCategoryDTO.getId()))
                id = i;
            RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.category_list_radio_btton, null, false);
            // The id is the category index, which onCheckedChanged uses to index
            // mPresenter.getProductCategoryData(), so that list must be in the same order as
            // productCategoryData.
            button.setId(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = itemWidth;
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(params);
            button.setText(productCategoryDTO.getName());
            radioButtons.add(button);
            radio_group.addView(button);
        }
        // Set before the initial check below, so checking the chosen button runs this listener and
        // loads its products.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Replaces the presenter's data with the chosen category's products; a category
                // with no product list leaves it empty, which viewCanVisiable shows as no_data.
                mPresenter.getData().clear();
                ProductCategoryDTO productCategoryDTO = mPresenter.getProductCategoryData().get(checkedId);
                if (productCategoryDTO != null && productCategoryDTO.getProducts() != null) {
                    mPresenter.getData().addAll(productCategoryDTO.getProducts());
                }
                scrollHorizontalView(checkedId);
                viewCanVisiable();
            }
        });

        // Checks the button with the chosen index, which fires the listener above.
        for (final RadioButton radioButton : radioButtons) {
            if (radioButton.getId() == id) {
                radioButton.setChecked(true);
                break;
            }
        }
    }

    /**
     * Scrolls the category row so that a selected tab at position 3 or above sits in the third
     * slot from the left; with 270 px tabs, pos 5 scrolls to 270*(5-2)=810 and shows tabs 3 to 6,
     * while positions 0 to 2 scroll to the start.
     */
    private void scrollHorizontalView(final int pos) {
        final int itemWidth = DensityUtil.getScreenW(this) / 4;
        // The scroll is posted to the view's message queue rather than run directly inside the
        // check-change callback.
        horizontal_view.post(new Runnable() {
            @Override
            public void run() {
                if (pos < 3)
                    horizontal_view.smoothScrollTo(0, 0);
                else
                    horizontal_view.smoothScrollTo(itemWidth * (pos - 2), 0);
            }
        });
    }

    /**
     * 去购物车
     */
    private void goToShoppingCar() {
        // Posts an EventGoToMain with goToMain set and closes this screen; opening the cart is
        // left to the event's receiver.
        EventGoToMain orderModify = new EventGoToMain();
        orderModify.setGoToMain(true);
        EventBus.getDefault().post(orderModify);
        finish();
    }

    @Override
    public void setPresenter(CategoryListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Plays the fly-to-cart animation from the remembered meal view once a meal add reports
     * success; nothing happens if no meal was tapped here.
     */
    public void onEventMainThread(EventAddPackageSuccess eventAddPackageSuccess) {
        if (eventAddPackageSuccess != null && eventAddPackageSuccess.isAddSuccess() && packageMealAnimationView != null)
            startAnimationCar(packageMealAnimationView, shopping_car, category_list_container);
    }

    /**
     * On a successful add, the presenter's total is updated through setTotalNumber(1) and the
     * badge is redrawn.
     */
    public void onEventMainThread(EventAddShoppingSuccess eventAddShoppingSuccess) {
        if (eventAddShoppingSuccess != null && eventAddShoppingSuccess.isAddSuccess()) {
            mPresenter.setTotalNumber(1);
            showShoppingCarPoint();
        }
    }

    /**
     * Clears the finish flag before starting so the add callback blocks new adds; animationEnd
     * sets it back and then pulses the cart view.
     */
    private void startAnimationCar(View view, final View endView, ViewGroup animatorLayout) {
        isAddToCarAnimationFinish = false;
        new AddToCarAnimation().startAnimation(this, view, endView, 0, animatorLayout, new AddToCarAnimation.AnimationListener() {
            @Override
            public void animationEnd() {
                isAddToCarAnimationFinish = true;
                shopCarAnim(endView);
            }
        });
    }

    /**
     * Scales the cart view in x and y together from 1.3 through 1.2 and 1.1 back to 1 over 800 ms.
     */
    private void shopCarAnim(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.2f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.2f, 1.1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to pair with the register in initalizeViewData, then clears
        // Glide's memory cache and requests a garbage collection.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Glide.get(this).clearMemory();
        System.gc();
    }
}
