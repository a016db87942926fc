/*
 * Shows the "all" order-bill list as a pull-to-refresh, paged RecyclerView driven by an
 * AllBillContract presenter, and reacts to EventBus events by reloading, opening details, running
 * order actions, buying again or sharing. initalizeData creates the presenter, reads the arguments
 * and, for the all type, starts the first load. initalizeViews wires the adapter, the footer link
 * and the refresh handler. The presenter pushes results back through reflashComplete and
 * loadMoreComplete. The isQueryHistory flag decides whether later pages continue the recent list
 * or the history list. The refund and share popups share one popupWindow field, closed by
 * closeDialog or onDestroy.
 */
package com.talromex.newretail.module.orderbill.all;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventBuyAgain;
import com.talromex.newretail.model.Event.EventOptionOrderBill;
import com.talromex.newretail.model.Event.EventOrderBill;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.Event.EventRefreshPayFinal;
import com.talromex.newretail.model.Event.EventShare;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.RefundDTO;
import com.talromex.newretail.module.orderbill.adapter.OrderBillAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.BuyAgainUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.DrawUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.OrderLoadMoreView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Date;
import java.util.List;

public class AllBillFragment extends BaseFragmentV4 implements AllBillContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds only the most recently shown popup; showDialog overwrites it, and closeDialog and
     * onDestroy act on whatever it currently holds.
     */
    private PopupWindow popupWindow;
    private WXUtils mWXUtils;
    /**
     * These three fields are not private because AllBillFragment$$ViewBinder assigns them from the
     * layout and nulls them on unbind.
     */
    JdRefreshLayout jdRefreshLayout;
    RecyclerView order_bill_list;
    ImageView order_bill_no_data;
    private OrderBillAdapter orderBillAdapter;
    private TextView textView;
    private OrderLoadMoreView orderLoadMoreView;
    /**
     * Set to true once the user asks for older orders, which routes later pages to
     * queryHisOrderBillList and changes the footer text; every refresh path sets it back to false.
     */
    private boolean isQueryHistory = false;
    private AllBillContract.Presenter mPresenter;
    private String type;

    /**
     * 创建fragment并设置参数
     *
     * @param position 账单类型
     * @param type     类型
     * @return fragment对象
     */
    public static AllBillFragment getInstance(Constant.BillType position, String type) {

        // The bill type goes in as a Serializable under IntentStart.BILLTYPE and the string under
        // "type"; initalizeData hands this bundle to praseIntent.
        AllBillFragment fragment = new AllBillFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentStart.BILLTYPE, position);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        mWXUtils = new WXUtils(getActivity());
        // Registration lets the onEventMainThread handlers below receive events on the main
        // thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here, yet the next line already uses mPresenter, so this
        // relies on the presenter arriving through setPresenter during construction.
        new AllBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getArguments());
        // Without a bill type in the arguments nothing is loaded; only the all type starts its
        // first page eagerly (false marks a fresh page, while onLoadMoreRequested passes true).
        if (mPresenter.getBillType() == null) {
            return;
        }
        if (mPresenter.getBillType().equals(Constant.BillType.all)) {
            mPresenter.prepareInitData(false);
        }
    }

    @Override
    protected void initalizeViews() {
        // Needs mPresenter already set, since the adapter is built from the presenter's data and
        // bill type.
        super.initalizeViews();
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData(),
                mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);
        // Scrolling near the end calls this fragment's onLoadMoreRequested.
        orderBillAdapter.setOnLoadMoreListener(this, order_bill_list);
        orderLoadMoreView = new OrderLoadMoreView();
        orderBillAdapter.setLoadMoreView(orderLoadMoreView);

        //初始化尾部view
        View footerView = View.inflate(getActivity(), R.layout.footer_view, null);
        textView = (TextView) footerView.findViewById(R.id.tv_more);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                isQueryHistory = true;
                mPresenter.queryHisOrderBillList(true);
                textView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textView, View.GONE);
            }
        });
        orderBillAdapter.addFooterView(footerView);
        orderBillAdapter.setEnableLoadMore(true);

        // Horizontal drags do not start a pull-to-refresh.
        jdRefreshLayout.disableWhenHorizontalMove(true);
        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first attached child starts at or
                // below the list top. For example, after scrolling up by 30 px its top is -30, so
                // refresh is disabled and the pull gesture cannot clash with scrolling. An empty
                // list keeps top at 0 and stays enabled.
                int top = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    top = recyclerView.getChildAt(0).getTop();
                }
                if (top >= 0) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh leaves history mode and hides the footer link; reflashComplete later
                // ends the refresh animation.
                isQueryHistory = false;
                textView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textView, View.GONE);
                mPresenter.prepareInitData(false);
            }
        });
        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list.
                OrderListDTO orderListDTO = orderBillAdapter.getData().get(position);
                goToDetailBill(orderListDTO);
            }
        });
        orderBillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tv_more child inside a row also switches to history mode, but unlike the
                // footer it leaves the link visible.
                if (view.getId() == R.id.tv_more) {
                    isQueryHistory = true;
                    mPresenter.queryHisOrderBillList(true);
                }
            }
        });
    }

    private void goToDetailBill(OrderListDTO orderListDTO) {
        IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                mPresenter.getBillType(), orderListDTO.getBusiness());

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill;
    }

    @Override
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so the presenter may call these view methods from any
                // thread.
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String message, final int messageId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isAdded guards the getString and toast calls after the fragment is detached. A
                // non-null message wins over messageId; for example, showMessage(text,
                // R.string.empty) shows text.
                if (isAdded()) {
                    if (message != null) {
                        ToastShowUtils.getInstance().showToastMsg(message);
                    } else if (getString(messageId) != null) {
                        ToastShowUtils.getInstance().showToastMsg(getString(messageId));
                    }
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String message, final int messageId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (message != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(message);
                    } else if (getString(messageId) != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
                    }
                }
            }
        });
    }

    @Override
    public void reflashComplete(List<OrderListDTO> data) {
        // The binder nulls jdRefreshLayout on unbind, so results that arrive after the views are
        // gone are dropped.
        if (jdRefreshLayout != null) {
            // setNewData replaces the whole list; an empty result hides the list and shows the
            // no-data image instead.
            orderBillAdapter.setNewData(data);
            if (data.size() == 0) {
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();

        }
    }

    @Override
    public void loadMoreComplete(boolean isAddHead, List<OrderListDTO> data) {
        // Each page is appended. When isAddHead is true the footer becomes visible and loadMoreEnd
        // stops further page requests. In history mode it shows a disabled "no more data" text
        // with no icon. Otherwise it shows an enabled link with a down arrow that offers orders
        // older than three months. When isAddHead is false, loadMoreComplete lets the next page be
        // requested.
        orderBillAdapter.addData(data);
        if (isAddHead) {
            textView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
            if (isQueryHistory) {
                DrawUtil.drawNull(textView);
                textView.setText("没有更多数据");
                textView.setEnabled(false);
            } else {
                DrawUtil.drawRight(textView, getContext().getResources().getDrawable(R.mipmap.arrow_down));
                textView.setText("查看3个月以前订单");
                textView.setEnabled(true);
            }
            orderBillAdapter.loadMoreEnd();

        } else {
            orderBillAdapter.loadMoreComplete();

        }
    }

    @Override
    public void buyAgain() {
        // Uses the detail the presenter currently holds, such as one requested by the
        // EventBuyAgain handler, and silently does nothing when it is missing or has no products.
        OrderDetailsDTO orderListDTO = mPresenter.getDetailData();
        if (orderListDTO == null) {
            return;
        }
        if (orderListDTO.getProducts() == null) {
            return;
        }

        if (orderListDTO.getProducts().size() == 0) {
            return;
        }
        BuyAgainUtils.getInstance().buyAgain(orderListDTO, getActivity());
    }

    @Override
    public void goToPayFinal(OrderListDTO orderListDTO, Date nowDate, Date payStartDate, Date payEndDate) {
        // Opens the final-payment detail only when now lies inside [payStartDate, payEndDate],
        // both ends included. For example, start 1000 ms, end 5000 ms and now 6000 ms fall
        // outside, so a toast shows both dates as month and day instead. If any date is null, the
        // detail opens without a check.
        if (nowDate != null && payStartDate != null && payEndDate != null) {
            if (nowDate.getTime() <= payEndDate.getTime() && nowDate.getTime() >= payStartDate.getTime()) {
                IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                        Constant.BillType.waitpayfinal, orderListDTO.getBusiness(), true);
            } else {
                String startDate = DateUtil.dateToString(payStartDate, "MM月dd日");
                String endDate = DateUtil.dateToString(payEndDate, "MM月dd日");
                // The formatted text is non-null, so R.string.empty only fills the messageId slot.
                showMessage(String.format(getString(R.string.pay_final_duration),
                        startDate, endDate), R.string.empty);
            }
        } else {
            IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                    Constant.BillType.waitpayfinal, orderListDTO.getBusiness(), true);
        }
    }

    @Override
    public void showRefund() {
        // The popup content is built from the presenter's current refund data.
        showDialog(getReturnDialogView());
    }

    @Override
    public void setPresenter(AllBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void onEventMainThread(BillTypeData billTypeData) {
        if (billTypeData == null) {
            return;
        }
        if (billTypeData.getBillType() == null) {
            return;
        }
        // Only pay-success events reach the reload. When the event came from the order bill
        // activity, the presenter and adapter first adopt its bill type and type.
        if (!billTypeData.isPaySuccess()) {
            return;
        }
        if (billTypeData.getBillType().equals(Constant.BillType.all) ||
                billTypeData.isPaySuccess()) {
            if (billTypeData.isFromOrderBillActivity()) {
                mPresenter.setBillType(billTypeData.getBillType());
                mPresenter.setType(billTypeData.getType());
                orderBillAdapter.setBillType(billTypeData.getBillType());
            }
            isQueryHistory = false;
            // The footer link stays disabled until loadMoreComplete re-enables it for the
            // non-history case.
            textView.setEnabled(false);
            mPresenter.prepareInitData(false);
        }
    }

    public void onEventMainThread(EventRefreshPayFinal eventRefreshPayFinal) {
        if (eventRefreshPayFinal == null) {
            return;
        }
        // Any non-null final-payment refresh reloads this list, whatever its bill type.
        isQueryHistory = false;
        mPresenter.prepareInitData(false);
    }

    public void onEventMainThread(EventOrderBill eventOrderBill) {
        if (eventOrderBill == null) {
            return;
        }
        if (eventOrderBill.getBillType() == null) {
            return;
        }
        // Only events for the all tab open the detail screen here.
        if (eventOrderBill.getBillType().equals(Constant.BillType.all)) {
            if (eventOrderBill.getOrderListDTO() == null) {
                return;
            }
            goToDetailBill(eventOrderBill.getOrderListDTO());
        }
    }

    public void onEventMainThread(EventOptionOrderBill eventOptionOrderBill) {
        if (eventOptionOrderBill == null) {
            return;
        }
        if (eventOptionOrderBill.getBillType() == null) {
            return;
        }
        if (eventOptionOrderBill.getOptionOrderBillType() == null) {
            return;
        }
        if (eventOptionOrderBill.getBillType().equals(Constant.BillType.all)) {
            // Cancel and received go to the presenter, refundorder opens the refund screen, and
            // payfinal asks the presenter for the advance-sale data that feeds goToPayFinal's date
            // check; any other value is ignored.
            switch (eventOptionOrderBill.getOptionOrderBillType()) {
                case cancel:
                    mPresenter.cancelOrderBill(eventOptionOrderBill.getOrderBillId());
                    break;
                case refundorder:
                    IntentStart.IntentStart().startRefundOrderActivity(getActivity(), eventOptionOrderBill.getOrderBillId());
                    break;
                case payfinal:
                    OrderListDTO orderListDTO = eventOptionOrderBill.getOrderListDTO();
                    if (orderListDTO == null) {
                        return;
                    }
                    mPresenter.getAdvanceSellById(orderListDTO);
                    break;
                case received:
                    mPresenter.receiveOrderBill(eventOptionOrderBill.getOrderBillId());
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(EventRefreshComment eventRefreshComment) {
        if (eventRefreshComment == null) {
            return;
        }
        if (eventRefreshComment.getBillType().equals(Constant.BillType.all)) {
            isQueryHistory = false;
            mPresenter.prepareInitData(false);
        }
    }

    public void onEventMainThread(EventReflashApplyReturn eventReflashApplyReturn) {
        if (eventReflashApplyReturn == null) {
            return;
        }
        // A return application also reloads this list when it came from the detail page, even if
        // its bill type is not all.
        if (eventReflashApplyReturn.getBillType().equals(Constant.BillType.all) ||
                eventReflashApplyReturn.getFromCommentPage().equals(EventReflashApplyReturn.FromCommentPage.detail)) {
            isQueryHistory = false;
            mPresenter.prepareInitData(false);
        }
    }

    public void onEventMainThread(EventBuyAgain eventBuyAgain) {
        if (eventBuyAgain == null) {
            return;
        }
        if (eventBuyAgain.getBillType() == null) {
            return;
        }
        if (TextUtils.isEmpty(eventBuyAgain.getOrderBillId())) {
            return;
        }
        if (eventBuyAgain.getBusinessEnum() == null) {
            return;
        }
        // Catering orders fetch the meal detail and every other business fetches the normal detail
        // before buyAgain runs on the result.
        if (eventBuyAgain.getBillType().equals(Constant.BillType.all)) {
            switch (eventBuyAgain.getBusinessEnum()) {
                case CATERING:
                    mPresenter.getMealOrderDetail(eventBuyAgain.getOrderBillId());
                    break;
                default:
                    mPresenter.getNormalOrderDetail(eventBuyAgain.getOrderBillId());
                    break;
            }
        }
    }

    public void onEventMainThread(EventShare eventShare) {
        if (eventShare == null) {
            return;
        }
        if (eventShare.getBillType() == null) {
            return;
        }
        if (eventShare.getGroupId() == null) {
            return;
        }
        if (eventShare.getTeamLeaderRecordId() == null) {
            return;
        }
        if (eventShare.getBillType().equals(Constant.BillType.all)) {
            // The share popup opens only if WeChat is installed; otherwise a toast appears, and
            // the non-null message makes the 0 messageId unused.
            if (mWXUtils.wxIsInstalled(getActivity())) {
                showDialog(getDialogView(eventShare.getName(), eventShare.getPictureUrl(),
                        eventShare.getGroupId(), eventShare.getTeamLeaderRecordId()));
            } else {
                showMessage(getString(R.string.not_installed_wx), 0);
            }
        }
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onDestroy.
        mWXUtils.register();
    }

    @Override
    public void onDestroy() {
        // mWXUtils is checked for null because initalizeData may not have run. Teardown order:
        // WeChat helper, then popup, then super, then EventBus, then the presenter's
        // subscriptions.
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Pages follow the current mode, either the history list or the next page of the recent
        // list.
        if (isQueryHistory) {
            mPresenter.queryHisOrderBillList(true);
        } else {
            mPresenter.prepareInitData(true);
        }
    }

    private void closeDialog() {
        // Posting to the main looper lets callers on any thread close the popup; it dismisses only
        // if one is showing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private View getReturnDialogView() {
        // Each refund field that is null shows "*". A null refund object leaves the layout's own
        // texts unchanged. The amount is shown with a "¥" prefix after BigDecimalUtils.forMate.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.return_detail_layout, null);
        LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
        TextView orderNumber = (TextView) contentView.findViewById(R.id.order_number);
        TextView flowNumber = (TextView) contentView.findViewById(R.id.flow_number);
        TextView callbackPayNumber = (TextView) contentView.findViewById(R.id.pay_money);
        TextView callbackType = (TextView) contentView.findViewById(R.id.pay_method);
        TextView returnStatus = (TextView) contentView.findViewById(R.id.pay_status);
        TextView callBackCreateTime = (TextView) contentView.findViewById(R.id.create_time);
        RefundDTO refundDTO = mPresenter.getRefundData();
        if (refundDTO != null) {
            if (refundDTO.getId() != null) {
                orderNumber.setText(refundDTO.getId());
            } else {
                orderNumber.setText("*");
            }

            if (refundDTO.getRefundFlowNo() != null) {
                flowNumber.setText(refundDTO.getRefundFlowNo());
            } else {
                flowNumber.setText("*");
            }


            if (refundDTO.getRefundBalance() != null) {
                callbackPayNumber.setText("¥" + BigDecimalUtils.forMate(refundDTO.getRefundBalance()).toString());
            } else {
                callbackPayNumber.setText("*");
            }

            if (refundDTO.getRefundMethod() != null) {
                callbackType.setText(refundDTO.getRefundMethod());
            } else {
                callbackType.setText("*");
            }

            if (refundDTO.getStatus() != null) {
                returnStatus.setText(refundDTO.getStatus().getName());
            } else {
                returnStatus.setText("*");
            }

            if (refundDTO.getApplyTime() != null) {
                callBackCreateTime.setText(DateUtil.dateToString(refundDTO.getApplyTime(),
                        "yyyy-MM-dd HH:mm:ss"));
            } else {
                callBackCreateTime.setText("*");
            }
        }

        // 防止点击内容关闭对话框
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 叉叉
        ImageView cancel = (ImageView) contentView.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();
            }
        });
        return contentView;
    }

    private void showDialog(View contentView) {
        // contentView must contain a root_view; the popup fills the screen, and a tap on root_view
        // outside the consumed content closes it.
        View view = contentView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();
            }
        });
        PopupWindow mPopupWindow = popupWindow;
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The same showAtLocation call is also reported to VdsAgent.
        VdsAgent.showAtLocation(mPopupWindow, view, Gravity.BOTTOM, 0, 0);
    }

    private View getDialogView(final String productName, final String pictureUrl, final String id, final String teamLeaderRcordId) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView wechart_friends = (TextView) contentView.findViewById(R.id.tv_wechart_frends);
        TextView wechart_cricles_friends = (TextView) contentView.findViewById(R.id.tv_wechart_frends_circle);
        // The moments option is hidden, so only the friends option can be used; it shares with
        // type 0.
        wechart_cricles_friends.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(wechart_cricles_friends, View.GONE);
        wechart_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                miNiShare(0, id, teamLeaderRcordId, pictureUrl, productName);
            }
        });
        View.OnClickListener cricleClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeDialog();

            }
        };
        wechart_cricles_friends.setOnClickListener(cricleClick);
        return contentView;
    }

    private void normalShare(int type, String id, String teamLeaderRcordId, String pictureUrl, String name) {
        // Builds a web share URL from a fixed base, the id, the leader record id and the
        // lowercased project name, shares it through WXUtils with a formatted title, then closes
        // the popup.
        String shareUrl = String.format("%1$snewretail-admin/#/teamBuyShare?id=%2$s&teamLeaderRecordId=%3$s&projectname=%4$s",
                "http://newretail.example/", id, teamLeaderRcordId, "XF".toLowerCase());
        mWXUtils.shareUrl(type, shareUrl, pictureUrl, String.format(getString(R.string.good_goods), getString(R.string.app_name)), name);
        closeDialog();
    }

    private void miNiShare(int type, String id, String teamLeaderRcordId, String pictureUrl, String name) {
        // Only type 0 proceeds. The popup closes before the mini program share, whose path carries
        // teamBuyId and teamLeaderRecordId.
        if (type != 0) {
            return;
        }
        closeDialog();
        String path = String.format("/pages/mallModule/fightGroup/groupPurchase/groupPurchase?teamBuyId=%1$s&teamLeaderRecordId=%2$s",
                id, teamLeaderRcordId);
        mWXUtils.shareMiniProgramObject(path, pictureUrl, type, name, getDescription(type));
    }

    private String getTitle(int type) {
        // Type 0 uses the red_package_top string resource; any other type gets fixed literal text.
        if (type == 0) {
            return getString(R.string.red_package_top);
        }
        return "测试标题";
    }

    private String getDescription(int type) {
        // Type 0 fills the good_goods format with the app name; any other type gets fixed literal
        // text.
        if (type == 0) {
            return String.format(getString(R.string.good_goods), getString(R.string.app_name));
        }
        return "测试内容";
    }
}
