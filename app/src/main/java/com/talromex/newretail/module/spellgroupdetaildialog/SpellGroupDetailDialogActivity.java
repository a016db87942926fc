/*
 * Shows a dialog-style screen for a group-buying team. It lists the open member slots, shows the
 * seconds left on a one-second countdown, and enables or disables the join button. A presenter
 * loads the data and calls back showContent and getDetailSuccess. When the countdown reaches zero,
 * or an event reports a changed store, the activity asks the presenter to query again, and that
 * query ends in another showContent. The timer thread only posts messages, and all view updates
 * run in mHandler.
 */
package com.talromex.newretail.module.spellgroupdetaildialog;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupLeftAdapter;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.JoinGroupUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TeamBuyingPersonUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class SpellGroupDetailDialogActivity extends BaseActivity implements SpellGroupDetailDialogContract
 .View {

    private SpellGroupDetailDialogContract.Presenter mPresenter;

    /**
     * These fields stay package-visible and non-private because the binder assigns and clears them
     * directly.
     */
    LinearLayout content_layout;
    RecyclerView spell_group_left;
    TextView tvGoodsName;
    TextView grouping_left_person;
    TextView grouping_left_time;
    LinearLayout current_store_no_activity_layout;
    TextView current_store_no_activity;
    TextView please_change_store;
    TextView join_spell_group;

    private Timer timer;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_spell_group_detail_dialog;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registration lets onEventMainThread receive store changes. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The presenter's constructor calls setPresenter(this), which is how mPresenter is filled
        // even though the new instance is not stored here.
        new SpellGroupDetailDialogPresenter(MyApplication.getInstance().getRepositoryComponent
                ().getDataRepository(), this);

        // The intent must be parsed first, because isShare and the ids used by both requests come
        // from it.
        mPresenter.praseIntent(getIntent());
        // Outside share mode the presenter already treats the product as present and loads the
        // detail directly with a progress dialog. Share mode first checks whether the current
        // store has the product.
        if (!mPresenter.isShare()) {
            mPresenter.getDetail(true);
        } else {
            mPresenter.getSpellGroupProduct();
        }

    }

    @Override
    protected void initalizeViews() {
        // Returning true consumes every touch on the content panel, so the event is not handed on
        // to parent views' touch handling.
        content_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Seconds left on the countdown, set in showContent and decremented once per tick.
     */
    private long time;

    /**
     * stopTimer always nulls both timer and timerTask, so every call builds a fresh Timer and
     * TimerTask. java.util.Timer rejects scheduling on a cancelled timer or reusing a cancelled
     * task.
     */
    private void startTimer() {
        if (timer != null) {
            stopTimer();
        }
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.purge();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }

        // First tick after one second, then one each second. run() executes on the Timer's own
        // thread, so it only posts a message to the handler.
        timer.schedule(timerTask, 1 * 1000, 1 * 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The handler is created while the activity is constructed, so messages are handled on that
     * thread, where touching views is allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                // With time = 3, the ticks show 2, 1 and 0. The fourth tick sees 0, stops the
                // timer and re-queries, which triggers showContent again.
                if (time <= 0) {
                    stopTimer();
                    mPresenter.getSpellGroupProduct();
                } else {
                    time--;
                    refreshUI();
                }
            }
        }
    };

    private void refreshUI() {
        String time_str = DateUtil.formatLongToTimeStr(time);
        grouping_left_time.setText(String.format(getString(R.string.group_ing_time), time_str));
    }

    /**
     * Used only by the first startTimer call, because timerTask starts out non-null. Later calls
     * create their own task.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void setPresenter(SpellGroupDetailDialogContract.Presenter presenter) {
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
    public void showMessage(String msg, int msgId) {
        // A non-null text wins over the resource id.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(msgId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgId));
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(msgId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
        }
    }

    @Override
    public void showContent(boolean finish) {
        // Reads the detail that the presenter stored just before calling this.
        TeamBuyingDetailsDTO data = mPresenter.getData();

        TeamBuyingPersonUtils.TeamBuyingReturnBean returnData = TeamBuyingPersonUtils
                .getInstance()
                .getReturnData(data);

        SpellGroupLeftAdapter spellGroupLeftAdapter = new SpellGroupLeftAdapter(this, returnData
                .getLefPersons(), returnData.isOverCount());
        // Member slots are laid out four per row.
        MyGridLayoutManager manager = new MyGridLayoutManager(this, 4);
        spell_group_left.setLayoutManager(manager);
        spell_group_left.setAdapter(spellGroupLeftAdapter);

        if (mPresenter.hasSpellGroupProduct()) {
            //有拼团活动
            time = new BigDecimal(data.getDuration()).longValue();

            if (!finish) {
                startTimer();

                current_store_no_activity_layout.setVisibility(View.GONE);

                if (data.getTeamMemberCount() != null) {

                    if (data.getJoinMemberCount() != null) {
                        // For example, 5 team members with 3 joined leaves 2 open slots and keeps
                        // joining enabled. With 5 joined the result is 0, so joining is disabled
                        // and the group-over text shows.
                        int number = data.getTeamMemberCount() - data.getJoinMemberCount();
                        if (number <= 0) {
                            join_spell_group.setEnabled(false);

                            current_store_no_activity_layout.setVisibility(View.VISIBLE);
                            //拼团已结束
                            current_store_no_activity.setText(getString(R.string.group_is_over));
                            please_change_store.setVisibility(View.GONE);
                        } else {
                            join_spell_group.setEnabled(true);

                            grouping_left_person.setText(Html.fromHtml(String.format
                                    (getString(R.string
                                            .group_ing_number), number)));
                        }

                    } else {
                        // With no join count, the full team size is shown as remaining, but
                        // joining stays disabled.
                        grouping_left_person.setText(Html.fromHtml(String.format
                                (getString(R.string
                                        .group_ing_number), data.getTeamMemberCount())));
                        join_spell_group.setEnabled(false);
                    }

                } else {
                    // Without a team size there is nothing to join, so 0 is shown.
                    join_spell_group.setEnabled(false);
                    grouping_left_person.setText(Html.fromHtml(String.format
                            (getString(R.string
                                    .group_ing_number), 0)));
                }


            } else {
                // A finished group is not timed, and the timer is not started on this path.
                join_spell_group.setEnabled(false);


                current_store_no_activity_layout.setVisibility(View.VISIBLE);
                //拼团已结束
                current_store_no_activity.setText(getString(R.string.group_finish));
                please_change_store.setVisibility(View.GONE);

            }
        } else {
            //无拼团活动
            current_store_no_activity_layout.setVisibility(View.VISIBLE);
            // With no product in this store, joining is always off. Only the unfinished case
            // offers switching stores.
            join_spell_group.setEnabled(false);
            if (!finish) {
                //当前门店无拼团活动，请切换门店
                current_store_no_activity.setText(getString(R.string.current_store_no_activity));
                please_change_store.setVisibility(View.VISIBLE);

            } else {
                //拼团已结束
                current_store_no_activity.setText(getString(R.string.group_finish));
                please_change_store.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDetailSuccess(TeamBuyingDetailsDTO data) {
        tvGoodsName.setText(data.getProductName());
    }

    //eventBus
    public void onEventMainThread(SelectStoreChange event) {
        // Only a reported change of store triggers a new query.
        if (event != null) {
            if (event.isChange()) {
                mPresenter.getSpellGroupProduct();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending requests are dropped and the timer stopped, so no tick or response reaches
        // destroyed views.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        stopTimer();
        super.onDestroy();
    }

    public void go2Click(View view) {
        // Closing taps (root area or close icon) just finish the dialog.
        switch (view.getId()) {
            default:
                break;
            case R.id.fl_root:
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close:
                finish();
                break;
            case R.id.please_change_store:
                IntentStart.IntentStart().startStoreListActivity(this, false);
                break;
            case R.id.join_spell_group:
                // Joining hands over the current detail and closes this dialog straight away.
                JoinGroupUtils.getInstance().joinGroup(mPresenter.getData(), 1, this, false);
                finish();
                break;
        }
    }
}
