/*
 * A fragment base that inflates getLayoutView without attaching it, binds ButterKnife to the view,
 * then runs initalizeData, initActionBar and initalizeViews in that order. Visibility and
 * lifecycle changes go to VdsAgent, and the back icon finishes the host activity with the exit
 * animation.
 */
package com.talromex.newretail.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.newretail.R;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.view.ActionBarTitle;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseFragment extends Fragment implements ActionBarTitle.ActionBarTitleClickListener {

    protected ActionBarTitle mActionBarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutView(), container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        initalizeData();
        initActionBar();
        initalizeViews();
    }
    public void initActionBar() {
        // The title bar is found in the host activity, not the fragment's view, so this registers
        // with the same ActionBarTitle the activity may also have wired.
        mActionBarTitle = (ActionBarTitle) getActivity().findViewById(R.id.abt);
        if (mActionBarTitle != null) {
            mActionBarTitle.setClickListener(this);
        }
    }
    protected abstract int getLayoutView();
    protected void initalizeData(){
    }
    protected void initalizeViews() {

    }

    @Override
    public void onLeftIconClick() {
        // getActivity is non-null only while the fragment is attached, which holds during a click
        // on its title bar.
        getActivity().finish();
        AnimationUtils.showActivityExitAnim(getActivity());
    }

    @Override
    public void onRightIconClick() {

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
