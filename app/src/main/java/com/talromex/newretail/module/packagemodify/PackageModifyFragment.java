/*
 * Shows the package-modify sheet: a title and a meal-group list sized to three fifths of the
 * screen. Its dimmed background closes the screen, and its confirm button asks the presenter to
 * create a cart entry. mPresenter is assigned only in setPresenter, which must run before
 * initalizeViews reads the intent and the data list through it. On success, two events are posted
 * so that other screens refresh before the activity finishes.
 */
package com.talromex.newretail.module.packagemodify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.model.Event.EventAddPackageSuccess;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.module.packagemodify.adapter.PackageModifyAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

public class PackageModifyFragment extends BaseFragment implements PackageModifyContract.View {

    private PackageModifyContract.Presenter mPresenter;

    private PackageModifyAdapter packageModifyAdapter;

    public PackageModifyFragment() {
        // Required empty public constructor
    }

    public static PackageModifyFragment getInstance() {
        return new PackageModifyFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        new PackageModifyPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        mPresenter.praseIntent(getActivity().getIntent());
        // Multiplying before dividing keeps integer precision: a screen 1920 pixels tall gives
        // 1920 * 3 / 5 = 1152.
        int height = DensityUtil.getScreenH(getActivity()) * 3 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        recycler_view.setLayoutParams(params);

        // The adapter holds the list returned by getData, so the refresh in updateView shows
        // changes made to that same list.
        packageModifyAdapter = new PackageModifyAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(myLinearLayoutManager);
        recycler_view.setAdapter(packageModifyAdapter);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_package_modify;
    }


    /**
     * Package-visible so that the view binder can assign them; both are null again after
     * unbinding.
     */
    TextView title;
    RecyclerView recycler_view;


    @Override
    public void updateView(String titl) {
        // A null title clears the text rather than leaving the previous title in place.
        title.setText(titl != null ? titl : "");
        packageModifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int messageResId) {
        // isAdded guards getString, which needs the fragment attached to an activity; a non-null
        // message takes precedence over the resource id.
        if (this.isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else if (getString(messageResId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(messageResId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int messageResId) {
        if (this.isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else if (getString(messageResId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(messageResId));
            }
        }
    }

    @Override
    public void setPresenter(PackageModifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void createSuccess() {
        // Both events are posted before finish, so their listeners learn of the new cart entry as
        // this screen closes.
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));    //底部重新请求购物车数据
        EventBus.getDefault().post(new EventAddPackageSuccess(true));    //套餐
        getActivity().finish();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Called for both ids by the debounced listeners that the view binder installs; the background
     * id closes the screen without creating anything.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.bg:
                getActivity().finish();
                break;
            case R.id.sure:
                mPresenter.cateringsShoppingCartCreate();
                break;
        }
    }

}
