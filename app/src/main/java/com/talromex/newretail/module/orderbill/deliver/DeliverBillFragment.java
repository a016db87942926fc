/*
 * Shows one tab of order bills in a pull-to-refresh list with paged loading, and leaves all
 * loading to a DeliverBillPresenter, which reads its setup from the fragment arguments and answers
 * through the contract's view methods. Pull-to-refresh and detail-page return events reload the
 * first page. Scrolling to the end asks for the next page of either the normal list or, after the
 * user opts in, the history list, and the isQueryHistory flag selects which. For the refound bill
 * type, a footer button starts the history query and later reports when nothing is left. EventBus
 * events open detail or refund screens, or a share popup whose mini-program share goes through the
 * WX helper.
 */
package com.talromex.newretail.module.orderbill.deliver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventOptionOrderBill;
import com.talromex.newretail.model.Event.EventOrderBill;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventShare;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.module.orderbill.adapter.OrderBillAdapter;
import com.talromex.newretail.utils.DrawUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.OrderLoadMoreView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DeliverBillFragment extends BaseFragmentV4 implements DeliverBillContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;
    @BindView(R.id.order_bill_list)
    RecyclerView order_bill_list;
    @BindView(R.id.order_bill_no_data)
    ImageView order_bill_no_data;
    protected static final String INTENT_KEY_ORDER_STATUS = "orderStatus";//订单状态
    private DeliverBillContract.Presenter mPresenter;
    private OrderBillAdapter orderBillAdapter;
    private CustomLoadMoreView customLoadMoreView;
    private OrderLoadMoreView orderLoadMoreView;
    /**
     * Footer button that starts the history query; it is created only for the refound bill type,
     * so every use checks that type first.
     */
    private TextView textView;
    /**
     * True once the user asks for history; it sends load-more requests to the history query, and
     * refresh and detail-page return events reset it.
     */
    private boolean isQueryHistory = false;
    private WXUtils mWXUtils;
    /**
     * The share popup currently shown, kept so that closeDialog and onDestroy can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Packs the status, bill type and type string into the arguments bundle that praseIntent reads
     * back in initalizeData; the bill type travels in the beginDate parameter.
     */
    public static DeliverBillFragment getInstance(OrderListDTO.StatusEnum orderStatus, Constant.BillType beginDate, String beanType) {
        DeliverBillFragment startView = new DeliverBillFragment();
        Bundle args = new Bundle();
        args.putSerializable(INTENT_KEY_ORDER_STATUS, orderStatus);
        args.putSerializable(IntentStart.BILLTYPE, beginDate);
        args.putString("type", beanType);
        startView.setArguments(args);
        return startView;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        mWXUtils = new WXUtils(getActivity());
        // the presenter registers itself through setPresenter
        new DeliverBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // The presenter must parse the arguments before the first load so it knows which bill type
        // and type string to query; isLoadMore false asks for the first page.
        mPresenter.praseIntent(getArguments());
        mPresenter.prepareInitData(false);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(DeliverBillFragment.this.getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        // The adapter receives the presenter's data list and bill type, so mPresenter must already
        // have been set by initalizeData when the views are built.
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData(), mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);
        orderBillAdapter.setOnLoadMoreListener(DeliverBillFragment.this, order_bill_list);
        Constant.BillType billType = mPresenter.getBillType();
        orderLoadMoreView = new OrderLoadMoreView();
        customLoadMoreView = new CustomLoadMoreView();
        // Only refound bills get the order-style load-more view plus a footer button; other types
        // use the plain custom load-more view.
        if (billType.equals(Constant.BillType.refound)) {
            orderBillAdapter.setLoadMoreView(orderLoadMoreView);
            View view = View.inflate(getActivity(), R.layout.footer_view, null);
            textView = (TextView) view.findViewById(R.id.tv_more);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Switching to history mode first makes later load-more requests keep reading
                    // history instead of the normal list.
                    isQueryHistory = true;
                    textView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textView, View.GONE);
                    mPresenter.queryHisOrderBillList(true);
                }
            });
            orderBillAdapter.addFooterView(view);
        } else {
            orderBillAdapter.setLoadMoreView(customLoadMoreView);
        }
        orderBillAdapter.setEnableLoadMore(true);

        jdRefreshLayout.disableWhenHorizontalMove(true);
        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite its name, this holds the top pixel offset of the first visible child,
                // not a position.
                int firstVisibleItemPosition = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstVisibleItemPosition = recyclerView.getChildAt(firstVisibleItemPosition).getTop();
                }

                // Pull-to-refresh is enabled only while the first child's top is at or below the
                // list top. For example, a top of -30 after scrolling down disables it and a top
                // of 0 enables it again; an empty list keeps the default 0 and stays enabled.
                jdRefreshLayout.setEnabled(firstVisibleItemPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                // A refresh always returns to the normal list and hides the history footer until
                // the first page reports the end again.
                isQueryHistory = false;
                if (mPresenter.getBillType().equals(Constant.BillType.refound)) {
                    textView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textView, View.GONE);
                }
                mPresenter.prepareInitData(false);
            }
        });
        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds both refreshed and
                // appended pages.
                OrderListDTO orderBillInfo = orderBillAdapter.getData().get(position);
                goToDetailBill(orderBillInfo);
            }
        });
    }

    private void goToDetailBill(OrderListDTO orderBillInfo) {
        // The detail screen gets the bill id, this tab's bill type and the order's business value.
        IntentStart.IntentStart().startOrderBillDetailActivity(DeliverBillFragment.this.getActivity(), orderBillInfo.getId(), mPresenter.getBillType(), orderBillInfo.getBusiness());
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
    public void showMessage(String msg, int msgId) {
        // getString needs an attached fragment, so late callbacks after detach are dropped. A
        // non-null msg wins over msgId, and msgId must be a valid string resource whenever msg is
        // null.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else if (getString(msgId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(msgId));
            }
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        // Same rules as showMessage, but shown in the error toast style.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else if (getString(msgId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
            }
        }
    }

    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // jdRefreshLayout becomes null once the view bindings are cleared, so a result that
        // arrives after the view is gone is ignored.
        if (jdRefreshLayout != null) {
            orderBillAdapter.setNewData(list);
            // An empty result swaps the list for the no-data image, and a non-empty result
            // reverses that.
            if (list.size() == 0) {
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation whether or not any data came back.
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean isQueryHistory, List<OrderListDTO> list) {
        orderBillAdapter.addData(list);
        if (isQueryHistory) {
            if (mPresenter.getBillType().equals(Constant.BillType.refound)) {
                textView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                // If already in history mode, history is exhausted too and the footer becomes a
                // disabled no-more-data label; otherwise it offers the older-than-three-months
                // query with a down arrow.
                if (this.isQueryHistory) {
                    DrawUtil.drawNull(textView);
                    textView.setText("没有更多数据");
                    textView.setEnabled(false);
                } else {
                    DrawUtil.drawRight(textView, getContext().getResources().getDrawable(R.mipmap.arrow_down));
                    textView.setText("查看3个月以前订单");
                    textView.setEnabled(true);
                }
            }
            // loadMoreEnd stops further load-more requests, while loadMoreComplete below lets the
            // next scroll to the end request another page.
            orderBillAdapter.loadMoreEnd();
        } else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(DeliverBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Re-applies the bill type to the presenter and adapter only when the event comes from the
     * order bill activity and names this tab's type; other events and null fields are ignored.
     */
    public void onEventMainThread(BillTypeData billTypeData) {
        if (billTypeData != null) {
            if (billTypeData.getBillType() != null) {
                if (billTypeData.getBillType().equals(mPresenter.getBillType())) {
                    if (billTypeData.isFromOrderBillActivity()) {
                        mPresenter.setBillType(billTypeData.getBillType());
                        orderBillAdapter.setBillType(billTypeData.getBillType());
                    }
                }
            }
        }
    }

    /**
     * Opens the detail page for a refound order posted on the event bus; other bill types are
     * ignored.
     */
    public void onEventMainThread(EventOrderBill eventOrderBill) {
        if (eventOrderBill != null && eventOrderBill.getBillType() != null) {
            if (eventOrderBill.getBillType().equals(Constant.BillType.refound)) {
                if (eventOrderBill.getOrderListDTO() != null) {
                    goToDetailBill(eventOrderBill.getOrderListDTO());
                }
            }
        }
    }

    /**
     * Acts only when every field is present and the id is non-empty, and only for refund options
     * on refound bills; these open the refund screen for that id.
     */
    public void onEventMainThread(EventOptionOrderBill eventOptionOrderBill) {
        if (eventOptionOrderBill != null && eventOptionOrderBill.getBillType() != null && eventOptionOrderBill.getOptionOrderBillType() != null && !TextUtils.isEmpty(eventOptionOrderBill.getOrderBillId())) {
            if (eventOptionOrderBill.getBillType().equals(Constant.BillType.refound)) {
                switch (eventOptionOrderBill.getOptionOrderBillType()) {
                    case refundorder:
                        IntentStart.IntentStart().startRefundOrderActivity(getActivity(), eventOptionOrderBill.getOrderBillId());
                        break;
                }
            }
        }
    }

    /**
     * A return from the detail page for this tab's bill type leaves history mode and reloads the
     * first page.
     */
    public void onEventMainThread(EventReflashApplyReturn erar) {
        if (erar == null)
            return;
        if (erar.getFromCommentPage().equals(EventReflashApplyReturn.FromCommentPage.detail)) {
            if (erar.getBillType().equals(mPresenter.getBillType())) {
                isQueryHistory = false;
                mPresenter.prepareInitData(false);
            }
        }
    }



    /**
     * Every share field must be present, and only the tab whose bill type matches responds;
     * without WX installed, it shows a message instead of the popup.
     */
    public void onEventMainThread(EventShare eventShare) {
        if (eventShare == null)
            return;
        if (eventShare.getBillType() == null)
            return;
        if (eventShare.getGroupId() == null)
            return;
        if (eventShare.getTeamLeaderRecordId() == null)
            return;
        if (eventShare.getBillType().equals(mPresenter.getBillType())) {
            if (!mWXUtils.wxIsInstalled(getActivity())) {
                // msgId 0 is never read here because the message text is non-null.
                showMessage(getString(R.string.not_installed_wx), 0);
            } else {
                DeliverBillFragment.this.showDialog(getDialogView(eventShare.getName(), eventShare.getPictureUrl(), eventShare.getGroupId(), eventShare.getTeamLeaderRecordId()));
            }
        }
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Tear-down order: close the share popup, release the WX helper, then unregister from
        // EventBus and call the presenter's unsubscribe.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // History mode keeps paging through history; otherwise the next page of the normal list is
        // requested.
        if (isQueryHistory) {
            mPresenter.queryHisOrderBillList(true);
        } else {
            mPresenter.prepareInitData(true);
        }
    }

    private List<String> getStatusList() {
        List<String> status = new ArrayList<>();
        status.add(OrderListDTO.StatusEnum.REJECTED.toString());
        return status;
    }

    private void showDialog(View v) {
        View rootView = v.findViewById(R.id.root_view);
        // The popup fills the screen so that its root view acts as a backdrop, and tapping that
        // backdrop closes it.
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(v);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(popupWindow, rootView, Gravity.BOTTOM, 0, 0);
    }

    private View getDialogView(final String productName, final String pictureUrl, final String id, final String teamLeaderRcordId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tvWechartFrends = (TextView) view.findViewById(R.id.tv_wechart_frends);
        TextView tvWechartFrendsCircle = (TextView) view.findViewById(R.id.tv_wechart_frends_circle);
        // Only the friends option is offered; the circle option is hidden even though it keeps a
        // close handler.
        tvWechartFrendsCircle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvWechartFrendsCircle, View.GONE);
        tvWechartFrends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Type 0 is the only type miNiShare acts on.
                miNiShare(0, id, teamLeaderRcordId, pictureUrl, productName);
            }
        });
        tvWechartFrendsCircle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();
            }
        });
        return view;
    }

    private void normalShare(int type, String id, String teamLeaderRcordId, String pictureUrl, String productName) {
        String url = String.format("%1$snewretail-admin/#/teamBuyShare?id=%2$s&teamLeaderRecordId=%3$s&projectname=%4$s", "http://shop.example/", id, teamLeaderRcordId, "XF".toLowerCase());
        mWXUtils.shareUrl(type, url, pictureUrl, String.format(getString(R.string.good_goods), getString(R.string.app_name)), productName);
        closeDialog();
    }

    private void miNiShare(int type, String id, String teamLeaderRcordId, String pictureUrl, String productName) {
        // Any type other than 0 does nothing.
        if (type == 0) {
            // The popup closes before the share starts. The path carries the team-buy id and the
            // team leader record id, and the description comes from getDescription(0).
            closeDialog();
            String url = String.format("/pages/mallModule/fightGroup/groupPurchase/groupPurchase?teamBuyId=%1$s&teamLeaderRecordId=%2$s", id, teamLeaderRcordId);
            mWXUtils.shareMiniProgramObject(url, pictureUrl, type, productName, getDescription(type));
        }
    }

    private void closeDialog() {
        // Posting to the main looper runs the dismissal on the UI thread whatever thread calls
        // this. The isShowing check runs at that later moment, so a popup that is already closed
        // is skipped.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private String getTitle(int type) {
        String title;
        switch (type) {
            case 0:
                title = getString(R.string.red_package_top);
                break;
            default:
                title = "测试标题";
                break;
        }
        return title;
    }

    private String getDescription(int type) {
        String description;
        // Type 0 fills the good_goods format with the app name; other types fall back to a fixed
        // test text.
        switch (type) {
            case 0:
                description = String.format(getString(R.string.good_goods), getString(R.string.app_name));
                break;
            default:
                description = "测试内容";
                break;
        }
        return description;
    }
}
