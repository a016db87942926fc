/*
 * Shows the team buying list with pull-to-refresh, left and right float banners and one of two
 * headers, and works with a SpellGroupPresenter through SpellGroupContract. initalizeData
 * registers on EventBus, builds the presenter and reads whether the screen sits on the home page.
 * initalizeViews reads mPresenter, so setPresenter must have been called by then. Reloads come
 * from pull-to-refresh, the right header button, menu click and store change events, or becoming
 * visible with an empty list. The presenter answers through showContent, disPlayBanner and the
 * dialog and message methods.
 */
package com.talromex.newretail.module.spellgroup;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.spellgroup.adapter.SpellGroupProductAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SpellGroupFragment extends BaseFragmentV4 implements SpellGroupContract.View {

    /**
     * These view fields are package-private so SpellGroupFragment$$ViewBinder can assign them; its
     * unbind sets them back to null.
     */
    TextView tvSearchKey;

    TextView tvStoreName;

    ImageView img_left;

    RelativeLayout rlDefaultHeader;

    ImageView ivFloat;

    ImageView ivFloatLeft;

    View searchHeader;


    JdRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    RelativeLayout layout_no_data;

    View system_status_view;


    private SpellGroupContract.Presenter mPresenter;
    private SpellGroupProductAdapter mSpellGroupProductAdapter;
    private FloatImagePopupWindow mFloatImagePopupWindow;
    private FloatImagePopupWindow mFloatImagePopupWindowLeft;
    /**
     * True only when the arguments carry MainActivity.INTENT_KEY_FROM_HOME as true; it selects the
     * search header, the sized status bar spacer and the store name.
     */
    private boolean isFromHome = false;
    /**
     * Banners last placed at positions 1 and 9 by disPlayBanner, shown in the matching popup when
     * a float image is tapped.
     */
    private BannerDTO mLeftBannerDTO;
    private BannerDTO mRightBannerDTO;


    public static SpellGroupFragment getInstance() {
        return new SpellGroupFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        EventBus.getDefault().register(this);
        // The presenter is not kept here; mPresenter is set only through setPresenter.
        new SpellGroupPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        if (getArguments() != null) {
            isFromHome = getArguments().getBoolean(MainActivity.INTENT_KEY_FROM_HOME, false);
        }
    }


    @Override
    protected void initalizeViews() {

        initStatusBar();

        // The home variant preloads the hot search key, or the plain search label when that key is
        // empty.
        if (isFromHome) {
            tvSearchKey.setText(
                    TextUtils.isEmpty(Constant.HOME_HOT_SEARCH_KEY) ? getString(R.string.search) : Constant.HOME_HOT_SEARCH_KEY
            );
        }


        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        // The adapter keeps the presenter's list object, which showContent later notifies about.
        mSpellGroupProductAdapter = new SpellGroupProductAdapter(getActivity(), mPresenter.getData());
        recyclerView.setLayoutManager(myLinearLayoutManager);
        recyclerView.setAdapter(mSpellGroupProductAdapter);
        mSpellGroupProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening an item needs a logged-in user; without one the login screen starts
                // instead.
                if (mPresenter.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    // position indexes the presenter's list directly, the same list the adapter
                    // was built on.
                    IntentStart.IntentStart().startSpellGroupGoodDetailActivity(getActivity(), mPresenter.getData().get(position).getId(), Business.TEAM, "removeLastActivity");
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh works only near the top: an offset of 10 pixels or less enables
                // it, and at 11 it is off, so pulling down in mid-list scrolls instead of
                // refreshing.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                if (scrollY <= 10)
                    refreshLayout.setEnabled(true);
                else
                    refreshLayout.setEnabled(false);
            }
        });

        refreshLayout.setHeaderBackGround(ContextCompat.getColor(getContext(), R.color.background));
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData();
            }
        });

        // Exactly one header is visible: the search header on the home page, the default header
        // otherwise.
        rlDefaultHeader.setVisibility(isFromHome ? View.GONE : View.VISIBLE);
        searchHeader.setVisibility(isFromHome ? View.VISIBLE : View.GONE);
        updateStoreName();
    }

    /**
     * Only the home variant shows a store name; an empty or null name becomes a fixed fallback
     * label, and a null store leaves the text as it was.
     */
    private void updateStoreName() {
        if(isFromHome){
            StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
            if(storeDTO != null){
                tvStoreName.setText(TextUtils.isEmpty(storeDTO.getName())?"未知门店":storeDTO.getName());
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Does nothing until the fragment is attached; after that it refreshes the store name and
        // reloads only when the list is null or empty, whatever the visibility value.
        if (isAdded()) {
            updateStoreName();

            if (mPresenter != null) {
                if(mPresenter.getData() == null || mPresenter.getData().size() < 1)
                    mPresenter.prepareInitData();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initStatusBar() {

        // Outside home the spacer stays INVISIBLE, keeping its layout space but drawing nothing.
        if (!isFromHome) {
            system_status_view.setVisibility(View.INVISIBLE);
            return;
        }

        // On home the spacer is sized to the status bar height so content starts below it; the
        // LinearLayout params expect its parent to be a LinearLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        system_status_view.setLayoutParams(layoutParams);

        // The spacer shows only from Lollipop on and is hidden below that; before Marshmallow the
        // view found by that id also gets the half_transparent background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            } else {
                system_status_view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.half_transparent));
            }

        } else {
            system_status_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_spell_group;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        // Also ends a running pull-to-refresh; refreshLayout is null once the binder has unbound,
        // hence the check.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int resourceId) {

        // A non-null message takes precedence over the resource id; otherwise the id's string is
        // shown.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (getString(resourceId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(resourceId));
        }

    }

    @Override
    public void showErrorMessage(String message, int resourceId) {

        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (getString(resourceId) != null) {

            ToastShowUtils.getInstance().showToastErrorMsg(getString(resourceId));
        }

    }


    /**
     * Handles the clicks wired by the view binder: img_left closes the activity, img_right
     * reloads, the float images open their banner popup, and the QR code and search box require
     * login first.
     */
    public void go2Click(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                getActivity().finish();
                break;
            case R.id.img_right:
                mPresenter.prepareInitData();
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float:
                PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindow, mRightBannerDTO);
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left:
                PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindowLeft, mLeftBannerDTO);
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_qr_code:
                if (mPresenter.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startMemberActivity(getActivity());
                }
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.ll_search:
                if (mPresenter.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }

                // Sends the shown text as the search key unless it is empty or still the plain
                // search label, in which case null is sent.
                String searchKey = !TextUtils.isEmpty(tvSearchKey.getText()) && !getString(R.string.search).equals(tvSearchKey.getText()) ? tvSearchKey.getText().toString() : null;
                IntentStart.IntentStart().startSearchActivity(getActivity(), searchKey, "home", false);
                break;
             case R.id.team_store_name:

                 IntentStart.IntentStart().startStoreListActivity(getActivity(),false);
                 break;

        }
    }

    @Override
    public void disPlayBanner(List<BannerDTO> list) {
        // Both float images are hidden first and shown again only for banners at position 1 (left)
        // or 9 (right). Other positions are ignored, and when several share a position the last
        // one wins. Each popup is created once and reused.
        if (list != null && list.size() >0){
            ivFloatLeft.setVisibility(View.GONE);
            ivFloat.setVisibility(View.GONE);
            for (BannerDTO bannerDTO : list){
                if (bannerDTO.getPosition() == 1){
                    ivFloatLeft.setVisibility(View.VISIBLE);
                    PopupHelperKt.setImage(getActivity(), bannerDTO, ivFloatLeft);
                    if (mFloatImagePopupWindowLeft == null) {
                        mFloatImagePopupWindowLeft = new FloatImagePopupWindow(getActivity());
                    }

                    mLeftBannerDTO = bannerDTO;
                } else if (bannerDTO.getPosition() == 9){
                    ivFloat.setVisibility(View.VISIBLE);
                    PopupHelperKt.setImage(getActivity(), bannerDTO, ivFloat);
                    if (mFloatImagePopupWindow == null) {
                        mFloatImagePopupWindow = new FloatImagePopupWindow(getActivity());
                    }
                    mRightBannerDTO = bannerDTO;
                }
            }
        } else {
            ivFloatLeft.setVisibility(View.GONE);
            ivFloat.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(EventMenuClick menuClick) {

        // For the team buying menu, an empty list triggers a full reload, while a filled list
        // refreshes only the FLOAT_LAYER banners; other menu types do nothing.
        if (menuClick == null) return;

        if (menuClick.getMenuType().toString().equals(Constant.MenuType.teambuying_activity.toString()) && mPresenter.getData().size() == 0) {
            mPresenter.prepareInitData();
        } else if (menuClick.getMenuType().toString().equals(Constant.MenuType.teambuying_activity.toString()) && mPresenter.getData().size() > 0){
            mPresenter.getBannerList(BannerType.FLOAT_LAYER);
        }

    }

    public void onEventMainThread(SelectStoreChange selectStoreChange) {
        // Only a change flagged true, with a current store set, updates the name (an empty string
        // for a null name) and reloads the data.
        if (selectStoreChange != null && selectStoreChange.isChange()) {
            StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
            if(storeDTO != null){
                tvStoreName.setText(storeDTO.getName()==null?"":storeDTO.getName());

                mPresenter.prepareInitData();
            }
        }
    }


    @Override
    public void showContent() {
        // Shows either the list or the no-data layout, depending on whether the presenter's list
        // has items; the adapter is notified only when it has some.
        if (mPresenter.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            mSpellGroupProductAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(SpellGroupContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initalizeData so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
