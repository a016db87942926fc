/*
 * A fragment base like BaseFragment, with these differences: it calls BackgroundLibrary.inject
 * before each inflation, and it adds a setupFragmentComponent hook before the data hook. It passes
 * savedInstanceState to its own hook before initalizeViews. It implements View.OnClickListener,
 * whose onClick only reports to VdsAgent, and its title bar icons do nothing unless a subclass
 * overrides them.
 */
package com.talromex.newretail.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.newretail.R;
import com.talromex.newretail.view.ActionBarTitle;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.noober.background.BackgroundLibrary;

public abstract class BaseFragmentV4 extends Fragment implements ActionBarTitle.ActionBarTitleClickListener,View.OnClickListener{

    protected ActionBarTitle mActionBarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every onCreateView, before the layout is inflated.
        BackgroundLibrary.inject(getContext());
        return inflater.inflate(getLayoutView(), container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // The component hook runs first, so later hooks can use whatever it sets up.
        setupFragmentComponent();
        initalizeData();
        initActionBar();
        initalizeavedInstanceStateViews(savedInstanceState);
        initalizeViews();
    }

    protected void setupFragmentComponent() {
    }

    public void initActionBar() {
        // This looks in the host activity's views; a layout without R.id.abt leaves the field
        // null.
        mActionBarTitle = (ActionBarTitle) getActivity().findViewById(R.id.abt);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
    }


    protected abstract int getLayoutView();

    /**
     * 初始化各种数据
     */
    protected void initalizeData(){
    }

    /**
     * 初始化 各种数据
     */
    protected void initalizeavedInstanceStateViews(Bundle savedInstanceState) {

    }


    /**
     * 初始化各种视图
     */
    protected void initalizeViews() {
    }

    /**
     * This is empty, unlike BaseFragment, so the back icon does nothing unless a subclass
     * overrides it.
     */
    @Override
    public void onLeftIconClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onClick(View view) {
        // Subclasses that override onClick must call super to keep this click reported.
        VdsAgent.onClick(this, view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
