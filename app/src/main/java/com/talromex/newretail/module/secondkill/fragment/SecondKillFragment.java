/*
 * Shows one flash-sale activity's product list and runs a one-second countdown for it. refreshData
 * turns the activity's start, end and server times into seconds, picks a Status and the seconds
 * remaining, then starts a Timer. On each tick the Timer's background task sends message 1 to
 * timeHandler, which decrements duration and posts a SecondKillTimeCountEvent through EventBus,
 * tagged with fragmentId. initalizeViews makes the first refreshData call, which builds the
 * adapter; later calls with isRefresh true update that adapter. onDestroy stops the timer and
 * drops the handler.
 */
package com.talromex.newretail.module.secondkill.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.SecondKillTimeCountEvent;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.module.secondkill.SecondKillActivity2;
import com.talromex.newretail.module.secondkill.adapter.SecondKillProductAdapter;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 秒杀界面
 */


public class SecondKillFragment extends BaseFragmentV4 {

    /**
     * Argument key under which the Serializable GrabActivityDTO is read in initalizeViews.
     */
    public static final String DEFINITION_KEY = "definitionKey";

    SecondKillActivity2 activity;


    RecyclerView mProductsList;
    SecondKillProductAdapter mSecondKillProductAdapter;

    private List<GrabActivityProductDTO> grabActivityProductDTOList = new ArrayList<>();


    private Status status;
    /**
     * Times in whole seconds: DateUtil.dateToLong divided by 1000.
     */
    private long startLong;
    private long endLong;
    private long todayLong;
    private long duration; //持续时间
    Timer timer;

    //事件参数
    private SecondKillTimeCountEvent mEvent;
    /**
     * Copied into each event when the event is built, so setFragmentId must run before refreshData
     * for listeners to see the id.
     */
    private String fragmentId;

    /**
     * Overwritten on every refreshData call, so the click listener, which is registered only once,
     * always uses the latest activity.
     */
    private GrabActivityDTO mClickDto;
    private String mClickStartTime;
    private String mClickEndTime;


    Handler timeHandler;

    {
        // A no-argument Handler uses the looper of the thread that constructs the fragment. Ticks
        // from the Timer thread are handled there, so duration and the EventBus posts change only
        // on that thread.
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (duration <= 0) {
                        //倒计时为0的时候 秒杀结束
                        status = Status.FINISH;
                        stopTimer();
                        mEvent = new SecondKillTimeCountEvent(status, getFragmentId(), duration);
                        EventBus.getDefault().post(mEvent);
                        return;
                    }
                    // Example: with duration 3, three ticks post 2, 1 and 0. The fourth tick finds
                    // 0, switches to FINISH and stops the timer. The same event object is reused
                    // on every tick.
                    duration--;
                    // 持续化倒计时时间
                    mEvent.setTimes(duration);
                    //发送事件
                    EventBus.getDefault().post(mEvent);
                }
            }
        };
    }

    /**
     * Used by the first startTimer call. stopTimer nulls it so that a later start builds a new
     * task, because java.util.Timer rejects a cancelled TimerTask.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            if (timeHandler != null) {
                timeHandler.sendMessage(message);
            }
        }
    };


    @Override
    protected void initalizeData() {
        super.initalizeData();
        activity = (SecondKillActivity2) getActivity();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        GrabActivityDTO dto = (GrabActivityDTO) getArguments().getSerializable(DEFINITION_KEY);
        // Without an activity DTO the host activity is closed, and no adapter or scroll listener
        // is set up.
        if (dto == null) {
            getActivity().finish();
            return;
        }
        refreshData(dto, false);
        mProductsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MyLinearLayoutManager manager = (MyLinearLayoutManager) mProductsList.getLayoutManager();
                // Reports the first completely visible row to the host activity as the user
                // scrolls.
                int lastVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                activity.getItem(lastVisibleItemPosition);
            }
        });
    }

    public void refreshData(GrabActivityDTO dto, boolean isRefresh) {
        startLong = DateUtil.dateToLong(dto.getStartTime()) / 1000;
        endLong = DateUtil.dateToLong(dto.getEndTime()) / 1000;
        todayLong = DateUtil.dateToLong(dto.getServerDate()) / 1000;

        status = Status.UNSTART;
        // Example: start 10:00:00 and server time 09:59:50 give UNSTART with 10 seconds left. A
        // server time equal to endLong falls through to FINISH.
        if (todayLong <= startLong) {
            status = Status.UNSTART;
        } else if (todayLong < endLong && todayLong > startLong) {
            status = Status.STARTING;
        } else {
            status = Status.FINISH;
        }

        switch (status) {
            case UNSTART:
                duration = startLong - todayLong;  //开始时间剩余时间
                break;

            case STARTING:
                duration = endLong - todayLong;  //结束时间剩余时间
                break;

        }

        // A new event per refresh. The handler then changes only its time.
        mEvent = new SecondKillTimeCountEvent(status, getFragmentId(), duration);
        if (isRefresh) {
            // The old timer is cancelled first, so two timers don't both decrement duration.
            stopTimer();
            startTimer();
        } else
            startTimer();

        //为了跳转到详情页面的时候可以显示开始时间和结束时间
        for (int i = 0; i < dto.getProducts().size(); i++) {
            dto.getProducts().get(i).setActivityStartDate(dto.getStartTime());
            dto.getProducts().get(i).setActivityEndDate(dto.getEndTime());
        }

        String startTime = DateUtil.formatDate(dto.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        String endTime = DateUtil.formatDate(dto.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        mClickDto = dto;
        mClickStartTime = startTime;
        mClickEndTime = endTime;

        // Clearing and refilling keeps the same list object that was handed to the adapter's
        // constructor.
        grabActivityProductDTOList.clear();
        grabActivityProductDTOList.addAll(dto.getProducts());

        if (isRefresh) {
            // The click listener below reads the dto and times of the latest call. A refresh
            // updates the list, the status and the time texts.
            mSecondKillProductAdapter.setStatusEnum(dto.getStatus());
            mSecondKillProductAdapter.setStartTime(startTime);
            mSecondKillProductAdapter.setEndTime(endTime);
            mSecondKillProductAdapter.notifyDataSetChanged();
        } else {
            // The first call builds the adapter, the click listener and the layout manager. Later
            // refreshes reuse them.
            mSecondKillProductAdapter = new SecondKillProductAdapter(getActivity(), grabActivityProductDTOList, dto.getStatus(), startTime, endTime);
            mSecondKillProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                GrabActivityProductDTO item = (GrabActivityProductDTO) adapter.getItem(position);
                // Uses the DTO's own status, not the Status computed from times above. A null
                // status makes clicks do nothing.
                if (mClickDto.getStatus() == null) {
                    return;
                }
                switch (mClickDto.getStatus()) {
                    case STARTED:
                        // Only a positive available stock opens the detail page, with the
                        // formatted start and end times attached to the item.
                        if (item.getAvailableStockAmount() != null && item.getAvailableStockAmount().intValue() > 0) {
                            item.setStartTime(mClickStartTime);
                            item.setEndTime(mClickEndTime);
                            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(getActivity(), item, Business.GRAB, "removeLastActivity");
                        } else {
                            ToastShowUtils.getInstance().showToastMsg(getContext().getString(R.string.available_stock_amount_not_enough));
                        }
                        break;
                    case FINISHED:
                        ToastShowUtils.getInstance().showToastMsg(getContext().getString(R.string.activity_finished));
                        break;
                    default:
                        ToastShowUtils.getInstance().showToastMsg(getContext().getString(R.string.activity_not_start));
                        break;
                }
            });
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
            mProductsList.setLayoutManager(layoutManager);
            mProductsList.setAdapter(mSecondKillProductAdapter);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_second_kill;
    }


    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        // With the handler null, a tick that still runs after destruction sends nothing.
        if (timeHandler != null) {
            timeHandler = null;
        }
        if (getActivity() != null) {
            Glide.get(getActivity()).clearMemory();
        }
        System.gc();
    }

    /**
     * Countdown phase chosen in refreshData from server time against start and end. Each phase has
     * a display label.
     */
    public enum Status {
        UNSTART("未开始"),
        STARTING("进行中"),
        FINISH("已结束");

        private String name;

        Status(String name) {
            this.name = name;
        }

        private String getName() {
            return name;
        }
    }


    /**
     * Reuses an existing Timer, purging cancelled tasks from its queue. The first tick comes after
     * one second, then one tick every second.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.purge();
        }

        if (timerTask == null) {
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    if (timeHandler != null) {
                        timeHandler.sendMessage(message);
                    }
                }
            };
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Nulls both so the next startTimer creates a new Timer and a new task.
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

    public String getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }
}
