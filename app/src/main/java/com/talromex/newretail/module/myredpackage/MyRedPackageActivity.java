/*
 * Screen that lists red packet history with the current balance, backed by a
 * MyRedPackagePresenter. initalizeViewData creates the presenter and asks for the balance;
 * initalizeViews then builds the adapter from the presenter's list and sets up paging. The View
 * callbacks update the screen: showRedPacketBalance fills the balance text, reflashComplete
 * replaces the list and toggles the empty layout, and loadMoreComplete appends a page. The right
 * title icon opens a two-step notification popup, stored in popupWindow so closeDialog can dismiss
 * it.
 */
package com.talromex.newretail.module.myredpackage;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.swagger.RedPacketHstDTO;
import com.talromex.newretail.module.myredpackage.adapter.MyRedPackageAdapter;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MyRedPackageActivity extends BaseSwipeBackActivity implements MyRedPackageContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private MyRedPackageAdapter mMyRedPackageAdapter;
    /**
     * Set by the ViewBinder, so these four fields must stay non-private; they are null after
     * unbind.
     */
    TextView red_package;
    TextView useful_date;
    RecyclerView recyclerView;
    RelativeLayout layout_no_data;
    /**
     * Holds the most recently shown popup; it is null until showNotification first runs.
     */
    private PopupWindow popupWindow;

    /**
     * Null until initalizeViewData runs; initalizeViews and onLoadMoreRequested both dereference
     * it.
     */
    private MyRedPackageContract.Presenter mPresenter;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_red_package;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // the presenter registers itself through setPresenter
        new MyRedPackagePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // Relies on mPresenter having been set during the constructor call just above; without
        // that, this line would throw NullPointerException.
        mPresenter.getRedPacketBalance();
    }

    @Override
    protected void initalizeViews() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        // Reads mPresenter, so initalizeViewData must have run before initalizeViews.
        mMyRedPackageAdapter = new MyRedPackageAdapter(this,mPresenter.getRedPacketHstDTO());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mMyRedPackageAdapter);
        // Registers this activity as the load-more listener, so reaching the end of recyclerView
        // triggers onLoadMoreRequested.
        mMyRedPackageAdapter.setOnLoadMoreListener(this, recyclerView);
        mMyRedPackageAdapter.setLoadMoreView(new CustomLoadMoreView());
        mMyRedPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The useful_date resource is a format string whose placeholder receives today's end time
        // from DateUtil.
        useful_date.setText(String.format(getString(R.string.useful_date), DateUtil.getTodayEndTime()));
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this,getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg, int msgRid) {
        // A non-null msg wins; otherwise the text is loaded from msgRid, and an id that does not
        // exist makes getString throw Resources.NotFoundException.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(msgRid) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgRid));
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgRid) {
        // Makes the same choice as showMessage, but shows the text as an error toast.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(msgRid) != null){
            ToastShowUtils.getInstance().showToastErrorMsg(getString(msgRid));
        }
    }

    @Override
    public void showRedPacketBalance(String total) {
        red_package.setText(total);
    }

    @Override
    public void reflashComplete(List<RedPacketHstDTO> data, boolean isMore) {
        // setNewData replaces the whole list; data must not be null, since its size is read below.
        mMyRedPackageAdapter.setNewData(data);
        // When isMore is true, the adapter is told that no further pages exist, which stops
        // load-more requests.
        if (isMore) {
            mMyRedPackageAdapter.loadMoreEnd();
        }
        // An empty list, such as a refresh with zero items, shows layout_no_data; each visibility
        // change is also reported to VdsAgent.
        if (data.size() > 0){
            layout_no_data.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_no_data, View.GONE);
        } else {
            layout_no_data.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_no_data, View.VISIBLE);
        }
    }

    @Override
    public void loadMoreComplete(boolean result,List<RedPacketHstDTO> data) {
        // Appends the page to the existing rows. A result of true marks the end of the data; false
        // ends this load so the next scroll can request another page.
        mMyRedPackageAdapter.addData(data);
        if (result){
            mMyRedPackageAdapter.loadMoreEnd();
        } else {
            mMyRedPackageAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(MyRedPackageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showNotification() {
        showRedPackageDialog(getViewNotificationView());
    }

    /**
     * Shows the view in a full-screen PopupWindow centred on popupView; tapping root_view
     * dismisses it.
     */
    private void showRedPackageDialog(View view) {
        View popupView = view.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);

        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(popupWindow, popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Inflates view_notification without a parent and colours part of each description in
     * theme_color before returning it.
     */
    private View getViewNotificationView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_notification, null);
        final LinearLayout step1_layout = (LinearLayout) view.findViewById(R.id.step1_layout);
        ImageView delete_1 = (ImageView) view.findViewById(R.id.delete1);
        TextView use_case1_description = (TextView) view.findViewById(R.id.use_case1_description);
        SpannableString spannableString1 = new SpannableString(use_case1_description.getText().toString().trim());
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        // setSpan colours characters 6 to 12, because the end index 13 is exclusive; the trimmed
        // text must be at least 13 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString1.setSpan(colorSpan1,6, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        use_case1_description.setText(spannableString1);
        Button next_step = (Button) view.findViewById(R.id.next_step);
        final LinearLayout step2_layout = (LinearLayout) view.findViewById(R.id.step2_layout);
        TextView use_case2_description = (TextView) view.findViewById(R.id.use_case2_description);
        SpannableString spannableString2 = new SpannableString(use_case2_description.getText().toString().trim());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
        // Same as above for the second description, covering characters 7 to 12.
        spannableString2.setSpan(colorSpan2, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        use_case2_description.setText(spannableString2);
        ImageView delete_2 = (ImageView) view.findViewById(R.id.delete2);
        Button i_know = (Button) view.findViewById(R.id.i_know);

        // next_step switches from step1_layout to step2_layout. The other three buttons close the
        // popup.
        delete_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // closeDialog reads the popupWindow field, which showRedPackageDialog assigns
                // right after this view is built, so the popup exists by the time a button is
                // tapped.
                closeDialog();
            }
        });
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                step1_layout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(step1_layout, View.GONE);
                step2_layout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(step2_layout, View.VISIBLE);
            }
        });
        delete_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDialog();
            }
        });
        i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDialog();
            }
        });
        return view;
    }

    private void closeDialog() {
        // Guards against a call before any popup exists and against dismissing one that is already
        // closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // Each tap on the right icon builds a new PopupWindow and replaces the one held in
        // popupWindow.
        showNotification();
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for more data with both prepareInitData flags set to true.
        mPresenter.prepareInitData(true,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache when the screen is destroyed, then requests garbage
        // collection.
        Glide.get(this).clearMemory();
        System.gc();
    }
}
