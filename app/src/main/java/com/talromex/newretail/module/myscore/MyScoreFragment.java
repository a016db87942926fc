/*
 * Shows the member's score history as a list with pull-to-refresh and load-more. initalizeData
 * builds MyScorePresenter, which hands itself back through setPresenter, and asks for the first
 * page. initalizeViews builds the adapter over the presenter's list, so it reads mPresenter and
 * depends on initalizeData having run first. The presenter answers through reflashComplete and
 * loadMoreComplete, which replace or append adapter data and set its load-more state. onDestroy
 * clears the presenter's subscriptions.
 */
package com.talromex.newretail.module.myscore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.model.swagger.ScoreHstDTO;
import com.talromex.newretail.module.myscore.adapter.MyScoreAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;

import java.util.List;

public class MyScoreFragment extends BaseFragment implements MyScoreContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Not private, so the generated binder can assign it; the same holds for swipeRefreshLayout.
     */
    RecyclerView recycler_view;

    SwipeRefreshLayout swipeRefreshLayout;

    private MyScoreAdapter myScoreAdapter;


    /**
     * Set only through setPresenter, which the presenter's constructor calls.
     */
    private MyScoreContract.Presenter mPresenter;


    public static MyScoreFragment getInstance() {
        MyScoreFragment fragment = new MyScoreFragment();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_my_score;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // 构造时会通过 setPresenter 回填 mPresenter
        new MyScorePresenter(
                MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // 第一次加载数据
        mPresenter.prepareInitData(false);
    }


    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The recycler's parent is passed for layout params, with attachToRoot false because the
        // adapter attaches the empty view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data, (ViewGroup) recycler_view.getParent(), false);
        // The adapter is built on the presenter's list rather than a new one.
        myScoreAdapter = new MyScoreAdapter(getActivity(), R.layout.item_my_score,
                mPresenter.getScoreHstDTO());
        // 创建一个线性布局管理器
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(myScoreAdapter);
        // 加载更多
        myScoreAdapter.setOnLoadMoreListener(this, recycler_view);
        // Sets the footer view the adapter shows while loading more.
        myScoreAdapter.setLoadMoreView(new CustomLoadMoreView());
        myScoreAdapter.setEnableLoadMore(true);
        // Shown by the adapter when its data is empty.
        myScoreAdapter.setEmptyView(view);
        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is switched off during a refresh so both don't run at once;
            // hidePullToRefreshLoading turns it back on.
            myScoreAdapter.setEnableLoadMore(false);
            mPresenter.prepareInitData(false);
        });

    }

    @Override
    public void showProgressDialog(int resId) {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int resId) {
        // getString needs the fragment to be attached, so messages are dropped when it isn't; the
        // message text takes priority over resId.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(resId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int resId) {
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
            }
        }
    }

    @Override
    public void setPresenter(MyScoreContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载更多
        mPresenter.prepareInitData(true);
    }

    @Override
    public void reflashComplete(List<ScoreHstDTO> scoreHstDTOList, boolean isEnd) {
        // Replaces all rows; when isEnd is true the adapter shows the no-more footer and stops
        // asking for pages.
        myScoreAdapter.setNewData(scoreHstDTOList);
        if (isEnd) {
            myScoreAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreComplete(boolean isEnd, List<ScoreHstDTO> scoreHstDTOList) {
        // Appends rows; loadMoreComplete lets the adapter request another page when the user
        // reaches the bottom again.
        myScoreAdapter.addData(scoreHstDTOList);
        if (isEnd) {
            myScoreAdapter.loadMoreEnd();
        } else {
            myScoreAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showPullToRefreshLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hidePullToRefreshLoading() {
        // Restores load-more, which the refresh listener turned off.
        myScoreAdapter.setEnableLoadMore(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is null if the fragment is destroyed before initalizeData runs.
        if (mPresenter != null) {
            mPresenter.clearSubscription();
        }
    }

}
