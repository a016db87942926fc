/*
 * Shows one order's tracking entries in a list and serves as the view side of a presenter pair.
 * initalizeData builds the presenter, which hands itself back through setPresenter, then has it
 * parse the host activity's intent and load the first data. initalizeViews binds an adapter to the
 * presenter's own list. The remaining methods are the contract's callbacks for refreshing the
 * list, switching to the empty state, and showing the loading dialog and toasts.
 */
package com.talromex.newretail.module.transport;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.model.swagger.OrderTrackingDTO;
import com.talromex.newretail.module.transport.adapter.TransportAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import butterknife.BindView;

/**
 * Lists tracking entries of one order; tapping an entry's detail view loads its route.
 */
public class TransportFragment extends BaseFragment implements TransportContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private TransportContract.Presenter mPresenter;

    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    private TransportAdapter transportAdapter;

    /**
     * Takes no arguments, since the order is read later from the host activity's intent, so each
     * call returns a new fragment.
     */
    public static TransportFragment getInstance() {
        return new TransportFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_transport;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // the presenter registers itself through setPresenter
        new TransportPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // Must follow the constructor above, because mPresenter is non-null only once setPresenter
        // has run; the intent is parsed before prepareInitData, so whatever it extracts is ready
        // when loading starts.
        mPresenter.praseIntent(getActivity().getIntent());
        mPresenter.prepareInitData();

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter shares the presenter's list, so a refresh needs only notifyDataSetChanged.
        transportAdapter = new TransportAdapter(getActivity(), mPresenter.getNumAndComData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(myLinearLayoutManager);
        recycler_view.setAdapter(transportAdapter);
        transportAdapter.setTransportDetailClickListener(new TransportAdapter.TransportDetailClickListener() {
            @Override
            public void transportDetailClick(OrderTrackingDTO orderTrackingDTO, View view) {
                // Only the trans_detail view starts a route request; clicks reported from any
                // other view id fall through and are ignored.
                switch (view.getId()) {
                    case R.id.trans_detail:
                        mPresenter.getOrderShipDetails(orderTrackingDTO);
                        break;
                }
            }
        });
    }

    @Override
    public void setPresenter(TransportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        // Posted to the main looper, so the presenter may call this from any thread.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
                    }
                });
    }

    @Override
    public void hideProgressDialog() {
        // Also posted to the main looper, and posts on one looper run in the order queued, so a
        // hide sent after a show cannot overtake it and leave the dialog open.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        MyDialogUtils.closeLoadingDialog();
                    }
                });
    }

    @Override
    public void showMessage(String message, @StringRes int resId) {
        // getString needs an attached fragment, so messages arriving after detach are dropped.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg( message);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastMsg( getString(resId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, @StringRes int resId) {
        // Same rules as showMessage, but both branches use the error toast style.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg( message);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg( getString(resId));
            }
        }
    }

    @Override
    public void notifyDataChange() {
        // Enough after an in-place change to the shared list; showContent is the call that also
        // switches between the list and the empty layout.
        transportAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent() {
        // An empty list swaps the recycler for the no-data layout.
        if(mPresenter.getNumAndComData().size()>0){
            recycler_view.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent with the same value, keeping its
            // record in step with the view.
            VdsAgent.onSetViewVisibility((View) recycler_view, View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layout_no_data, View.GONE);
        }else{
            recycler_view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) recycler_view, View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) layout_no_data, View.VISIBLE);
        }
        // Runs in both branches, so the adapter is redrawn even when the empty layout is the one
        // now shown.
        transportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracking and route requests in flight are cancelled, so their answers no longer
        // reach this fragment's views.
        mPresenter.unsubscribe();
    }
}
