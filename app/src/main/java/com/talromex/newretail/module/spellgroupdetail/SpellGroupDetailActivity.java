/*
 * Shows one group-buying team: the places left, a per-second countdown and a join button, or a
 * notice when the team has finished, is full, or the current store has no such offer. Startup
 * creates the presenter, which hands itself back through setPresenter, and then asks it to load
 * data; the presenter answers by calling showContent. A Timer posts a message each second to
 * mHandler, which counts time down on the main thread and, at zero, asks the presenter to reload.
 * A store-change event from EventBus also triggers a reload.
 */
package com.talromex.newretail.module.spellgroupdetail;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class SpellGroupDetailActivity extends BaseActivity implements SpellGroupDetailContract.View {

    @BindView(R.id.spell_group_left)
    RecyclerView spell_group_left;

    @BindView(R.id.current_store_activity_layout)
    LinearLayout current_store_activity_layout;

    @BindView(R.id.grouping_left_person)
    TextView grouping_left_person;

    @BindView(R.id.grouping_left_time)
    TextView grouping_left_time;

    @BindView(R.id.current_store_no_activity_layout)
    LinearLayout current_store_no_activity_layout;

    @BindView(R.id.current_store_no_activity)
    TextView current_store_no_activity;

    @BindView(R.id.please_change_store)
    TextView please_change_store;

    @BindView(R.id.join_spell_group)
    TextView join_spell_group;

    private SpellGroupDetailContract.Presenter mPresenter;

    /**
     * Null whenever no countdown is running; stopTimer resets it so the next startTimer builds a
     * fresh Timer.
     */
    private Timer timer;

    /**
     * Seconds left in the countdown, copied from the presenter's duration in showContent and
     * reduced by one on each tick.
     */
    private long time;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_spell_group_detail;
    }

    @Override
    protected void initalizeViews() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        EventBus.getDefault().register(this);
        // The result is not stored here because the presenter's constructor calls setPresenter,
        // which fills mPresenter before praseIntent runs on the next line.
        new SpellGroupDetailPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getIntent());
        // A direct entry goes straight to the details with a progress dialog. A shared entry first
        // asks whether the selected store has the group product, and that request then loads the
        // details itself.
        if (!mPresenter.isShare()) {
            mPresenter.getDetail(true);
        } else {
            mPresenter.getSpellGroupProduct();
        }
        Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.second_kill_ing);
        grouping_left_time.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * Created on the activity's thread, so its messages run on the UI thread where the views may
     * be touched. The timer thread only posts to it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // When the countdown reaches zero, the timer stops and data is requested again, so
                // the presenter can decide whether the team has now expired. getSpellGroupProduct
                // returns without loading if no store or groupId is set.
                if (time <= 0) {//关闭 timer
                    stopTimer();
                    mPresenter.getSpellGroupProduct();
                } else {
                    time--;
                    refreshUI();
                }
            }
        }
    };

    /**
     * Scheduled by the first startTimer. Because stopTimer nulls it, later starts build a new
     * task.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    /**
     * A TimerTask can be scheduled only once and a cancelled Timer accepts no new tasks, so this
     * relies on stopTimer having nulled both. showContent always calls stopTimer just before this.
     * The first tick comes after one second, then one every second.
     */
    private void startTimer() {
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
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancelling only the Timer would leave the old task object in place, and a later schedule
     * call with that task would throw. Nulling both lets startTimer recreate them.
     */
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
     * The formatted time is styled by fixed offsets, from index 9 to four characters before the
     * end. Changing the layout of the group_ing_time string therefore changes which characters
     * turn black and large.
     */
    private void refreshUI() {
        String timeStr = DateUtil.formatLongToTimeStr(time);
        grouping_left_time.setText(String.format(getString(R.string.group_ing_time), timeStr));
        SpannableString spannableString = new SpannableString(grouping_left_time.getText().toString().trim());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 9, spannableString.length() - 4, Spanned
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(30), 9, spannableString.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        grouping_left_time.setText(spannableString);
    }

    @Override
    public void setPresenter(SpellGroupDetailContract.Presenter presenter) {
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

    /**
     * getString(resId) looks up a resource, so resId must be a real string id whenever msg is
     * null.
     */
    @Override
    public void showMessage(String msg, int resId) {
        // msg takes precedence; resId is a string resource id used only when msg is null.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(resId));
        }
    }

    @Override
    public void showErrorMessage(String msg, int resId) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
        }
    }

    /**
     * Reads the details the presenter just stored, so this must only be called after getData
     * returns them. The remaining members are shown in a 5-column grid. The rest has three
     * outcomes: no group product for this store, an expired team, or an active team with a running
     * countdown.
     */
    @Override
    public void showContent(boolean isExpired) {
        final TeamBuyingDetailsDTO teamBuyingDetailsDTO = mPresenter.getData();
        TeamBuyingPersonUtils.TeamBuyingReturnBean teamBuyingReturnBean = TeamBuyingPersonUtils.getInstance().getReturnData(teamBuyingDetailsDTO);
        SpellGroupLeftAdapter spellGroupLeftAdapter = new SpellGroupLeftAdapter(this, teamBuyingReturnBean.getLefPersons(), teamBuyingReturnBean
                .isOverCount());
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 5);
        spell_group_left.setLayoutManager(myGridLayoutManager);
        spell_group_left.setAdapter(spellGroupLeftAdapter);
        if (mPresenter.hasSpellGroupProduct()) {
            // For an active team, the presenter has already rewritten duration as the seconds
            // remaining until the earlier of open time plus duration and end time.
            time = new BigDecimal(teamBuyingDetailsDTO.getDuration()).longValue();
            if (isExpired) {//过期
                current_store_activity_layout.setVisibility(View.GONE);
                current_store_no_activity_layout.setVisibility(View.VISIBLE);
                current_store_no_activity.setText(getString(R.string.group_finish));
                please_change_store.setVisibility(View.GONE);
                join_spell_group.setBackgroundResource(R.drawable.spell_group_detail_unconfirm_bg);
                join_spell_group.setTextColor(ContextCompat.getColor(SpellGroupDetailActivity.this, R.color.gray_deep));
                join_spell_group.setEnabled(false);
            } else {
                // Stopping first makes repeated showContent calls, for example after a store
                // change, replace the running countdown instead of stacking a second one.
                stopTimer();
                startTimer();
                current_store_activity_layout.setVisibility(View.VISIBLE);
                current_store_no_activity_layout.setVisibility(View.GONE);
                if (teamBuyingDetailsDTO.getTeamMemberCount() != null) {
                    if (teamBuyingDetailsDTO.getJoinMemberCount() != null) {
                        // For example, 5 team members with 3 joined gives 2 places left. 5 with 5
                        // joined, or more joined than allowed, gives 0 or less, so the team is
                        // shown as full and the button is disabled.
                        int left = teamBuyingDetailsDTO.getTeamMemberCount() - teamBuyingDetailsDTO.getJoinMemberCount();
                        if (left <= 0) {
                            current_store_activity_layout.setVisibility(View.GONE);
                            current_store_no_activity_layout.setVisibility(View.VISIBLE);
                            current_store_no_activity.setText(getString(R.string.group_full));
                            please_change_store.setVisibility(View.GONE);
                            join_spell_group.setBackgroundResource(R.drawable.spell_group_detail_unconfirm_bg);
                            join_spell_group.setTextColor(ContextCompat.getColor(this, R.color.gray_deep));
                            join_spell_group.setEnabled(false);
                        } else {
                            grouping_left_person.setText(Html.fromHtml(String.format(getString(R.string.group_ing_number), left)));
                        }
                    } else {
                        // If the joined count is unknown, the whole team size is shown as the
                        // places left. If the team size itself is unknown, 0 is shown.
                        grouping_left_person.setText(Html.fromHtml(String.format(getString(R.string.group_ing_number), teamBuyingDetailsDTO
                                .getTeamMemberCount())));
                    }
                } else {
                    grouping_left_person.setText(Html.fromHtml(String.format(getString(R.string.group_ing_number), 0)));
                }

                join_spell_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After passing the details to JoinGroupUtils, the screen closes and the
                        // timer stops, so no further ticks reach mHandler.
                        JoinGroupUtils.getInstance().joinGroup(teamBuyingDetailsDTO, 1, SpellGroupDetailActivity.this, false);
                        SpellGroupDetailActivity.this.finish();
                        stopTimer();
                    }
                });
            }
        } else {
            // The store has no group product. The button gets the grey look, but unlike the
            // expired and full branches, it is not disabled here.
            current_store_activity_layout.setVisibility(View.GONE);
            current_store_no_activity_layout.setVisibility(View.VISIBLE);
            join_spell_group.setBackgroundResource(R.drawable.spell_group_detail_unconfirm_bg);
            join_spell_group.setTextColor(ContextCompat.getColor(SpellGroupDetailActivity.this, R.color.gray_deep));
            if (isExpired) {//拼单结束
                current_store_no_activity.setText(getString(R.string.group_finish));
                please_change_store.setVisibility(View.GONE);
            } else {
                current_store_no_activity.setText(getString(R.string.current_store_no_activity));
                please_change_store.setVisibility(View.VISIBLE);
                // Opens the store list. A store chosen there comes back as a SelectStoreChange
                // event handled below.
                please_change_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentStart.IntentStart().startStoreListActivity(SpellGroupDetailActivity.this, false);
                    }
                });
            }
        }
    }

    /**
     * EventBus calls this by its method name, on the main thread. Only a real change re-runs the
     * product check, which then reloads the details.
     */
    public void onEventMainThread(SelectStoreChange selectStoreChange) {
        if (selectStoreChange != null) {
            if (selectStoreChange.isChange()) {
                mPresenter.getSpellGroupProduct();
            }
        }
    }

    /**
     * Unregistering, clearing the presenter's pending requests and stopping the timer keeps
     * callbacks and ticks from reaching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        stopTimer();
    }

}
