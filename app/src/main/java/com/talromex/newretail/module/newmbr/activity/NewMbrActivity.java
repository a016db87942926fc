/*
 * Shows the new-member promotion screen: a banner header above a list of promotion products, with
 * pull-to-refresh and an add-to-cart action on each product. The presenter fetches banners and
 * products and calls back into the view methods here. The adapter displays the presenter's own
 * product list, which showProduct reloads. injectorMethod relies on headView and mPresenter
 * already being set, so it must run after initalizeViews and the dependency injection.
 */
package com.talromex.newretail.module.newmbr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.module.newmbr.adapter.NewMbrActivityProductAdapter;
import com.talromex.newretail.utils.EventTotalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.imageloader.GlideImageLoader;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewMbrActivity extends BaseSwipeBackActivity implements NewMbrActivityContract.View {

    @Inject
    NewMbrActivityPresenter mPresenter;
    NewMbrActivityProductAdapter mNewMbrActivityProductAdapter;
    View headView;
    Banner banner;
    /**
     * Banner height in pixels, kept at a 300:670 ratio to the screen width.
     */
    float bannerHeight;
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout mPullUpJdly;

    @BindView(R.id.product_list)
    RecyclerView productList;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_new_mbr;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // For a screen 1340 pixels wide this gives 1340*300/670 = 600.
        bannerHeight = (DensityUtil.getScreenW(this)*300)/670;
    }

    @Override
    protected void initalizeViews() {
        // Inflated without a parent so it can be added as the adapter's header view. The banner is
        // found inside this header, not in the activity layout.
        headView =LayoutInflater.from(this).inflate(R.layout.score_mall_header,null);
        banner = (Banner) headView.findViewById(R.id.banner);
        EventTotalUtils.getInstance().openModule(this, EventTotalUtils.ModuleType.newMbr);
    }

    @Override
    protected void injectorMethod() {
        super.injectorMethod();
        // The adapter starts with the presenter's product list instance. Tapping add on a row
        // sends that product to the presenter's add-to-cart request.
        mNewMbrActivityProductAdapter = new NewMbrActivityProductAdapter(this,mPresenter.getNewMbrActivityProduct(), new NewMbrActivityProductAdapter.OnAddNewMbrActivityProductListener() {
            @Override
            public void add( NewMbrActivityProductDTO newMbrActivityProductDTO) {
                mPresenter.addToShoppingCar(newMbrActivityProductDTO);
            }
        });
        mNewMbrActivityProductAdapter.addHeaderView(headView);
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(this);
        productList.setLayoutManager(mLayoutManager);
        productList.setAdapter(mNewMbrActivityProductAdapter);
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Pull-to-refresh is enabled only while the first visible child's top is at or below
            // the list's top edge, meaning the list sits at its start; an empty list counts as at
            // the start. For example, a top of -40 after scrolling down disables it.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int top = 0;
                if (recyclerView == null || recyclerView.getChildCount() == 0){
                    top = 0;
                }else{
                    View childAt = recyclerView.getChildAt(0);
                    top = childAt.getTop();
                }
                mPullUpJdly.setEnabled(top >= 0);
            }
        });
        mNewMbrActivityProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentStart.IntentStart().startNewMbrActivityGoodDetailActivity(NewMbrActivity.this,mNewMbrActivityProductAdapter.getData().get(position),"removeLastActivity");
            }
        });
        mPullUpJdly.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes true, so showProduct later calls refreshComplete and ends
                // the refresh animation.
                mPresenter.queryNewMbrActivity(true);
            }
        });
        // The two first loads run independently and report back through disPlayBanner and
        // showProduct.
        mPresenter.getBannerList(BannerType.NEWMBRACTIVITYADSENSE);
        mPresenter.queryNewMbrActivity(false);
    }

    @Override
    protected void initializeDependencyInjector() {
        // Supplies the application's repository component and a module wrapping this activity as
        // the view. build throws if either is missing, and inject sets mPresenter.
        DaggerNewMbrActivityComponent.builder()
                .dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
                .newMbrActivityPresenterModule(new NewMbrActivityPresenterModule(this))
                .build()
                .inject(this);
    }

    /**
     * The presenter calls this from its constructor. The activity uses the injected mPresenter
     * instead, so nothing is stored here.
     */
    @Override
    public void setPresenter(NewMbrActivityContract.Presenter presenter) {

    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(NewMbrActivity.this);
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A non-null message takes priority over the resource id. The presenter passes null together
     * with a string resource for fixed texts.
     */
    @Override
    public void showMessage(String message, int resourceId) {
        if(message!=null){
            ToastShowUtils.getInstance().showToastMsg(message);
        }else if(getString(resourceId)!=null){
            ToastShowUtils.getInstance().showToastMsg(getString(resourceId));
        }
    }

    @Override
    public void showErrorMessage(String message, int resourceId) {
        if(message!=null){
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        }else if(getString(resourceId)!=null){
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resourceId));
        }
    }

    /**
     * Sizes the banner to full width and bannerHeight, then gives it one picture URL per banner
     * entry, kept in the order the server returned them.
     */
    @Override
    public void disPlayBanner(List<BannerDTO> datas) {
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,(int) bannerHeight);

        banner.setLayoutParams(linearParams);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播动画
        banner.setBannerAnimation(Transformer.Default);
        List<String> list = new ArrayList<>();
        if(banner!=null){
            for(int i=0;i<datas.size();i++){
                list.add(datas.get(i).getPictureUrl());
            }
        }
        banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Ends a running pull refresh only when isRefresh is true, then resets the adapter with the
     * presenter's current list.
     */
    @Override
    public void showProduct(boolean isRefresh) {
        if(isRefresh){
            if(mPullUpJdly!=null)
                mPullUpJdly.refreshComplete();
        }
        mNewMbrActivityProductAdapter.setNewData(mPresenter.getNewMbrActivityProduct());
    }


    /**
     * Clears Glide's in-memory image cache once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
        System.gc();// 提醒系统及时回收
    }
}
