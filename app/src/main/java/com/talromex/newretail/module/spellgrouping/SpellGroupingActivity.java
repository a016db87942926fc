/*
 * Screen listing the open group-buying teams for one product, each with a per-second countdown.
 * initalizeViewData creates the presenter, which reads the ids from the launching intent and loads
 * the list. The presenter then calls reflashComplete, which hands the list to the adapter and
 * starts a Timer. Each tick posts message 1 to mHandler on the main thread, and doOptionData
 * decrements every item's remaining seconds and drops expired ones. Pull-to-refresh stops the
 * timer and reloads. Tapping join either opens the detail dialog directly or, for the
 * old-brings-new type, waits for the presenter's membership check and then opens the dialog or
 * shows the confirm popup.
 */
package com.talromex.newretail.module.spellgrouping;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventGoCreateTeamBuyingOrder;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.spellgrouping.adapter.SpellGroupingAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpellGroupingActivity extends BaseSwipeBackActivity
        implements SpellGroupingContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @BindView(R.id.data_layout)
    LinearLayout data_layout;

    @BindView(R.id.spell_grouping_list)
    RecyclerView spell_grouping_list;

    @BindView(R.id.only_show_ten)
    TextView only_show_ten;

    /**
     * Holds the same list the countdown edits in place, so removals in doOptionData change what
     * the adapter shows.
     */
    private SpellGroupingAdapter spellGroupingAdapter;

    private CommonConfirmPopupView mConfirmPopupView;

    private SpellGroupingContract.Presenter mPresenter;

    private TeamBuyingDetailsDTO mTeamBuyingDetail;

    // 定时器
    private Timer timer;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_spell_grouping;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();

        // The presenter's constructor calls setPresenter(this) on this view, so mPresenter ends up
        // holding the same object either way.
        mPresenter = new SpellGroupingPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        mPresenter.praseIntent(getIntent());

        // Loads only when a product id is present. The presenter also needs the group id, and
        // without it the presenter just hides the dialog and returns.
        if (TextUtil.isValid(mPresenter.getProductId())) {
            mPresenter.prepareInitData(false);
        }
    }

    @Override
    protected void initalizeViews() {
        mConfirmPopupView = new CommonConfirmPopupView(this);
        // Confirming the not-eligible popup posts EventGoCreateTeamBuyingOrder on the default
        // EventBus and closes this screen.
        mConfirmPopupView.setOnConfirmClickListener((v) -> {
            EventBus.getDefault().post(new EventGoCreateTeamBuyingOrder());
            finish();
        });
        /** RecycleView设置 **/
        final MyLinearLayoutManager mylinearLayoutManager = new MyLinearLayoutManager(this);
        spell_grouping_list.setLayoutManager(mylinearLayoutManager);
        // Reads mPresenter.getData(), so mPresenter must already be set when this method runs.
        // reflashComplete later swaps in the loaded list via setNewData.
        spellGroupingAdapter = new SpellGroupingAdapter(this, mPresenter.getData());
        spell_grouping_list.setAdapter(spellGroupingAdapter);
        spellGroupingAdapter.setLoadMoreView(new CustomLoadMoreView());
        // With load-more off, onLoadMoreRequested is reached only if something enables it again.
        spellGroupingAdapter.setEnableLoadMore(false);
        jdRefreshLayout.disableWhenHorizontalMove(true);

        /**RecyclerView滚动监听控制刷新或者加载**/
        spell_grouping_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is in pixels from the top of the list. Pull-to-refresh is enabled
                // only within 10 px of the top: an offset of 4 enables it and 30 disables it, so a
                // downward drag mid-list scrolls instead of refreshing.
                int scrollState = recyclerView.computeVerticalScrollOffset();
                if (scrollState <= 10) {
                    jdRefreshLayout.setEnabled(true);
                } else {
                    jdRefreshLayout.setEnabled(false);
                }
            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The countdown stops before reloading so the old list is not decremented while
                // the new one is fetched. reflashComplete restarts it if the new list is
                // non-empty.
                stopTimer();
                mPresenter.prepareInitData(false);
            }
        });

        spellGroupingAdapter.setJoinGroupClickListener((v, groupId, teamLeaderRecordId, teamBuyingDetailsDTO) -> {

            mTeamBuyingDetail = teamBuyingDetailsDTO;

            // Old-brings-new teams need a server check first, and the answer comes back through
            // canJoinNewMbrGroup. Other types open the detail dialog at once.
            if (teamBuyingDetailsDTO.getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW) {
                mPresenter.canJoinNewMbrGroup(groupId, teamLeaderRecordId);
            } else {
                IntentStart.IntentStart().startSpellGroupDetailDialogActivity(SpellGroupingActivity.this, groupId, teamLeaderRecordId, false);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the tick code sent by both timer task bodies.
            if (msg.what == 1) {
                if (spellGroupingAdapter == null) {
                    stopTimer();
                }

                List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOs = spellGroupingAdapter.getData();

                if (teamBuyingDetailsDTOs == null) {
                    stopTimer();
                }

                if (teamBuyingDetailsDTOs.size() == 0) {
                    stopTimer();
                }

                // The adapter's own list is passed, so doOptionData edits the displayed data in
                // place.
                doOptionData(teamBuyingDetailsDTOs);
            }
        }
    };

    /**
     * Initial tick task. stopTimer nulls it, and startTimer then builds a fresh one with the same
     * body.
     */
    TimerTask timerTask =  new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Reuses an existing Timer after purging cancelled tasks, or creates one. The first tick fires
     * after 1000 ms and then every 1000 ms.
     */
    private void startTimer() {
        //创建定时器
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.purge();
        }

        if (timerTask == null) {
            //创建定时器任务
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }
        //开始计时，每1秒执行一次
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 取消定时器
     */
    private void stopTimer() {
        // Both are cancelled and nulled because a cancelled Timer or TimerTask cannot be scheduled
        // again. Nulling them makes the next startTimer create new ones.
        if (timer != null) {
            //取消定时器
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Duration holds the remaining seconds as a decimal string. Each tick subtracts one with
     * BigDecimal, so "3" becomes "2", and "1" becomes "0" and is removed. The iterator's remove is
     * used so the list can shrink during the loop.
     */
    private void doOptionData(List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOs) {

        Iterator<TeamBuyingDetailsDTO> iterator = teamBuyingDetailsDTOs.iterator();

        while (iterator.hasNext()) {
            TeamBuyingDetailsDTO teamBuyingDetailsDTO = iterator.next();
            teamBuyingDetailsDTO.setDuration(new BigDecimal(teamBuyingDetailsDTO.getDuration())
                    .subtract(new BigDecimal(1)).toString());
            // intValue truncates, so a value such as "0.5" also counts as expired.
            if (new BigDecimal(teamBuyingDetailsDTO.getDuration()).intValue() <= 0) {
                iterator.remove();
            }
        }
        // Visibility is updated before redrawing, so an emptied list hides the data area on the
        // same tick.
        noDataViewCanVisiable(teamBuyingDetailsDTOs);
        spellGroupingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(SpellGroupingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg, int resid) {
        // Prefers the given text and falls back to the string resource only when the text is null.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(resid) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(resid));
        }
    }

    @Override
    public void showErrorMessage(String msg, int resid) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(resid) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resid));
        }
    }

    @Override
    public void reflashComplete(List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOs) {
        // jdRefreshLayout is null once views are unbound, so a response arriving after that
        // changes nothing.
        if (jdRefreshLayout != null) {
            spellGroupingAdapter.setNewData(teamBuyingDetailsDTOs);
            // An empty list stops ticking, and a non-empty one (re)starts the one-second
            // countdown.
            if (teamBuyingDetailsDTOs.size() == 0) {
                stopTimer();
            } else {
                startTimer();
            }

            noDataViewCanVisiable(teamBuyingDetailsDTOs);
            // Ends the pull-to-refresh animation started by the ptr handler.
            jdRefreshLayout.refreshComplete();
        }
    }
    /**
     * 不满足老带新拼团条件的弹出
     */
    public void showIsNotNewMemberDialog() {

        // Only the texts are set here. The popup's confirm action was attached in initalizeViews.
        mConfirmPopupView.setTitleText(getString(R.string.not_satisfied_group_condition))
                .setContentText(getString(R.string.does_not_satisfied_old_with_new_group_condition_desc))
                .setConfirmText(getString(R.string.open_group));

        new XPopup.Builder(this)
                .asCustom(mConfirmPopupView)
                .show();
    }

    private void noDataViewCanVisiable(List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOs) {
        // An empty list hides the whole data area. Otherwise the show-ten notice appears at 10 or
        // more items: 12 shows it and 9 hides it.
        if (teamBuyingDetailsDTOs.size() == 0)
            data_layout.setVisibility(View.GONE);
        else {
            data_layout.setVisibility(View.VISIBLE);
            if (teamBuyingDetailsDTOs.size() >= 10)
                only_show_ten.setVisibility(View.VISIBLE);
            else
                only_show_ten.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreComplete(boolean enableLoadMore, List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOS) {
        // New items are appended. A true flag calls loadMoreEnd and false calls loadMoreComplete
        // on the adapter.
        spellGroupingAdapter.addData(teamBuyingDetailsDTOS);
        if (enableLoadMore) {
            spellGroupingAdapter.loadMoreEnd();
        } else {
            spellGroupingAdapter.loadMoreComplete();
        }
    }

    @Override
    public void canJoinNewMbrGroup(Boolean isNewMbr, String groupId, String teamLeaderRecordId)
    {
        // Called with the server's answer from the presenter's check. An eligible member goes
        // straight to the detail dialog, and anyone else gets the explanatory popup.
        if (isNewMbr) {
            IntentStart.IntentStart().startSpellGroupDetailDialogActivity(SpellGroupingActivity.this, groupId, teamLeaderRecordId, false);
        } else {
            showIsNotNewMemberDialog();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Delegates to the same loader as refresh, passing true.
        mPresenter.prepareInitData(true);
    }


    @Override
    protected void onDestroy() {
        // Clears pending requests so no callback reaches the destroyed screen, then stops the
        // countdown so no more ticks are posted to mHandler.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        stopTimer();
        super.onDestroy();
    }

}
