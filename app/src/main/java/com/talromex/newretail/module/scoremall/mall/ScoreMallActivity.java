/*
 * Shows the points mall: a banner, the user's point balance, and a product list with
 * pull-to-refresh and load-more. initializeDependencyInjector injects the presenter, and
 * injectorMethod then needs that presenter and the bound views to set up the adapter and issue the
 * first banner, score and product queries. The presenter answers through disPlayBanner, showScore
 * and showProduct; the product methods read the presenter's current page from getScoreMallProduct.
 * mScore is shared state: it is refreshed by showScore, pushed into the adapter to decide button
 * states, and passed to the product detail screen.
 */
package com.talromex.newretail.module.scoremall.mall;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;
import com.talromex.newretail.module.scoremall.adapter.ScoreMallProductAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.JumpHelperKt;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.inject.Inject;

public class ScoreMallActivity extends BaseSwipeBackActivity
    implements ScoreMallContract.View, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.titlebar) CommonTitleBar titleBar;
  @BindView(R.id.banner) BGABanner banner;
  /**
   * Derived from screen width scaled by 100/667; a width of 1334 gives 200.
   */
  float bannerHeight;
  @Inject ScoreMallPresenter mPresenter;
  private HomeBannerAdapter bannerAdapter;
  @BindView(R.id.tv_score) TextView tvScore;
  @BindView(R.id.product_list) RecyclerView productList;
  @BindView(R.id.jdly_pull_up) JdRefreshLayout mPullUpJdly;
  /**
   * Latest point balance from showScore, starting at zero before the first response arrives.
   */
  private BigDecimal mScore;
  ScoreMallProductAdapter mScoreMallProductAdapter;

  @Override protected int getLayoutView() {
    return R.layout.activity_score_mall;
  }

  @Override protected void initalizeViewData() {
    super.initalizeViewData();
    bannerHeight = DensityUtil.getScreenW(this) * 100 / 667;
    mScore = new BigDecimal(0);
  }

  @Override protected void initalizeViews() {
    // The left button closes the screen and the right text opens the score record screen; each tap
    // is also reported to VdsAgent first.
    titleBar.getLeftImageButton().setOnClickListener(view -> {
      VdsAgent.lambdaOnClick(view);
      finish();
    });
    titleBar.getRightTextView().setOnClickListener(view -> {
      VdsAgent.lambdaOnClick(view);
      IntentStart.IntentStart().startScoreRecordActivity(this);
    });
    titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    bannerAdapter = new HomeBannerAdapter();
    banner.setAdapter(bannerAdapter);
    // Only BannerDTO models are routed; any other model type is ignored.
    banner.setDelegate((banner1, itemView, model, position) -> {
      if (model != null && model instanceof BannerDTO) {
        JumpHelperKt.bannerToModule(this, (BannerDTO) model);
      }
    });
  }

  @Override protected void injectorMethod() {
    super.injectorMethod();
    // The adapter starts with the presenter's current list. Later pages arrive through showProduct
    // by replacing or appending that same getter's result.
    mScoreMallProductAdapter = new ScoreMallProductAdapter(this, mPresenter.getScoreMallProduct());
    mScoreMallProductAdapter.setOnLoadMoreListener(this, productList);
    MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
    productList.setLayoutManager(linearLayoutManager);
    productList.setAdapter(mScoreMallProductAdapter);
    productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      // The first visible child's top goes negative once the list scrolls away from the top. A top
      // of -12, for example, disables pull-to-refresh, and an empty list counts as at the top.
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // pull-to-refresh is only enabled when the list is scrolled to the top
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0
            : recyclerView.getChildAt(0).getTop();
        mPullUpJdly.setEnabled(topRowVerticalPosition >= 0);
      }
    });
    mScoreMallProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens product detail with the tapped item's id, its business value and the current
        // balance as a string.
        IntentStart.IntentStart()
            .startGoodDetailActivity(ScoreMallActivity.this,
                mScoreMallProductAdapter.getData().get(position).getId().toString(),
                mScoreMallProductAdapter.getData().get(position).getBusiness(),
                "removeLastActivity", mScore.toString());
      }
    });
    mScoreMallProductAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the exchange button is registered as a child view, so this builds a one-item
            // cart line with status NORMAL. The product id is set only when present. The line is
            // handed to the create-bill screen.
            StoreProductDTO item = (StoreProductDTO) adapter.getItem(position);
            ProductShoppingCartItemDTO shoppingCart = new ProductShoppingCartItemDTO();
            shoppingCart.setDescription(item.getDescription());
            shoppingCart.setImageUrl(item.getImageUrl());
            shoppingCart.setName(item.getName());
            shoppingCart.setOriginalPrice(item.getOriginalPrice());
            if (item.getId() != null) {
              shoppingCart.setProductId(item.getId());
            }
            shoppingCart.setProductNum(new BigDecimal(1));
            shoppingCart.setSellPrice(item.getSellPrice());
            shoppingCart.setStatus(ProductShoppingCartItemDTO.StatusEnum.NORMAL);
            shoppingCart.setBusiness(item.getBusiness());
            shoppingCart.setExchangeScores(item.getExchangeScores());
            IntentStart.IntentStart().startCreateScoreBillActivity(ScoreMallActivity.this, shoppingCart);
          }
        });
    // A pull refreshes both the balance and the first product page; false marks the query as not
    // being a load-more.
    mPullUpJdly.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.queryScore();
        mPresenter.queryScoreMallProduct(false);
      }
    });
    mPresenter.getBannerList(BannerType.SCOREMALL);
    mPresenter.queryScore();
    mPresenter.queryScoreMallProduct(false);
  }

  @Override protected void initializeDependencyInjector() {
    DaggerScoreMallComponent.builder()
        .dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
        .scoreMallPresenterModule(new ScoreMallPresenterModule(this))
        .build()
        .inject(this);
  }

  @Override public void showProgressDialog() {
    MyDialogUtils.showLoadingDialog(this);
  }

  @Override public void hideProgressDialog() {
    MyDialogUtils.closeLoadingDialog();
  }

  @Override public void setPresenter(ScoreMallContract.Presenter presenter) {

  }

  /**
   * The string argument wins whenever it is non-null; the resource id is used only as a fallback.
   */
  @Override public void showMessage(String aStr, int aResId) {
    if (aStr != null) {
      ToastShowUtils.getInstance().showToastMsg(aStr);
    } else if (getString(aResId) != null) {
      ToastShowUtils.getInstance().showToastMsg(getString(aResId));
    }
  }

  @Override public void showErrorMessage(String aStr, int aResId) {
    if (aStr != null) {
      ToastShowUtils.getInstance().showToastErrorMsg(aStr);
    } else if (getString(aResId) != null) {
      ToastShowUtils.getInstance().showToastErrorMsg(getString(aResId));
    }
  }

  /**
   * An empty list hides the banner; autoplay runs only with two or more banners, so a single
   * banner stays still.
   */
  @Override public void disPlayBanner(List<BannerDTO> bannerDTOS) {
    if (bannerDTOS.size() == 0) {
      banner.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility((View) banner, View.GONE);
    } else {
      banner.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility((View) banner, View.VISIBLE);
      banner.setData(bannerDTOS, null);
      if (bannerDTOS.size() < 2) {
        banner.stopAutoPlay();
      } else {
        banner.startAutoPlay();
      }
    }
  }

  /**
   * Expects a decimal string. The label rounds half down, so 12.5 shows as 12 and 12.6 as 13,
   * while the adapter gets the unrounded value. The full notify re-evaluates every row's exchange
   * button against the new balance.
   */
  @Override public void showScore(String aStr) {
    mScore = new BigDecimal(aStr);
    tvScore.setText(mScore.setScale(0, RoundingMode.HALF_DOWN).toString());
    mScoreMallProductAdapter.setMyScoreNum(mScore);
    mScoreMallProductAdapter.notifyDataSetChanged();
  }

  /**
   * When more is true, the page is appended, and an empty page after a successful load ends
   * load-more; a failed load-more shows the retry state. Otherwise the list is replaced even if
   * error is set, and the pull-to-refresh indicator is closed.
   */
  @Override public void showProduct(boolean more, boolean error) {
    if (more) {
      if (error) {
        mScoreMallProductAdapter.loadMoreFail();
      } else {
        mScoreMallProductAdapter.addData(mPresenter.getScoreMallProduct());
        mScoreMallProductAdapter.loadMoreComplete();
        if (mPresenter.getScoreMallProduct() == null
            || mPresenter.getScoreMallProduct().size() == 0) {
          mScoreMallProductAdapter.loadMoreEnd();
        }
      }
    } else {
      mScoreMallProductAdapter.setNewData(mPresenter.getScoreMallProduct());

      if (mPullUpJdly != null) {
        mPullUpJdly.refreshComplete();
      }
    }
  }

  /**
   * Requests the next page; the result comes back through showProduct with more set to true.
   */
  @Override public void onLoadMoreRequested() {
    mPresenter.queryScoreMallProduct(true);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears Glide's memory cache when the screen is destroyed, dropping the images that the
    // banner and product rows loaded.
    Glide.get(this).clearMemory();
    System.gc();
  }
}
