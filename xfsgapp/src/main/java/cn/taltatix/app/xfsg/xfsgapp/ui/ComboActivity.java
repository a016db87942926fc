/*
 * Shows a timed combo sale screen for one store. The screen has a header with banner images and a
 * horizontal strip of time blocks, and below it a list of goods for the selected block, each of
 * which can be added to the cart. onCreate starts two HTTP requests, and ResponseCallback handles
 * every reply by request id: 1 fills the banner, 2 parses the server time and the block tree, 3
 * confirms an add to the cart. Reply 2 marks each block as passed, running or not started by
 * comparing its "HH:mm~HH:mm" span with the server time in minutes, shows the running block's
 * goods and starts a one-second countdown to that block's end. A background thread posts ticks to
 * timerHandler until running is cleared, and tapping another block rebuilds the list through
 * refreshTimeBlocks.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ComboAdapter;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ComboTimeBlockAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ComboBean;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreTopPic;
import cn.taltatix.app.xfsg.xfsgapp.utils.StatusBarUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.MoveImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.PointFTypeEvaluator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own BGABanner adapter, so fillBannerItem runs for each URL passed to banner.setData.
 * It is also the listener of the add-to-cart animator, so onAnimationEnd removes the flying icon.
 */
public class ComboActivity extends BaseSwipeBackActivity implements Animator.AnimatorListener, BGABanner.Adapter<ImageView, String> {
    /**
     * Static so that another screen can install its own receiver through setCartHandler. Tapping
     * the cart logo sends it a message with what 2. Until it is replaced, it is a plain Handler
     * created when the class loads.
     */
    private static Handler cartHandler = new Handler();
    BGABanner banner;
    ImageView singleBanner;
    @BindView(R.id.combo_back)
    ImageView mComboBack;
    @BindView(R.id.combo_recyclerView)
    RecyclerView mComboRecyclerView;
    @BindView(R.id.cartLogo)
    ImageView cartLogo;
    @BindView(R.id.cartNum)
    TextView cartNum;
    /**
     * Cart badge count. onResume seeds it from the saved "mCartGoodsNum" string, and each
     * confirmed add in reply 3 raises it by one.
     */
    private int cartCount = 0;
    @BindView(R.id.container)
    RelativeLayout container;
    private List<String> bannerUrls; // banner图片
    private ComboAdapter comboAdapter;
    private ComboTimeBlockAdapter timeBlockAdapter;
    private List<ComboBean.ChildrenBeanX> comboGroups; // 所有组合商品的集合
    /**
     * Rebuilt from comboGroups on reply 2 and on every block tap. Being a LinkedHashMap, it keeps
     * the groups in server order, so timeBlocks lists the blocks in that order too.
     */
    private LinkedHashMap<ComboBean.ChildrenBeanX.ResultModelBeanX, List<ComboBean.ChildrenBeanX.ChildrenBean>> resultMap; // 数据Map集合,key is ResultModelBeanX(时间段), value is childrenBean
    private List<ComboBean.ChildrenBeanX.ChildrenBean> childrenBeans; // 给tree赋值
    /**
     * This same list object is handed to ComboTimeBlockAdapter in initViews and is later cleared
     * and refilled in place, so the adapter and the activity share it.
     */
    private List<ComboBean.ChildrenBeanX.ResultModelBeanX> timeBlocks; // 时间段的集合
    private String storeCode;
    private AtomicInteger counter = new AtomicInteger();
    /**
     * Reassigned to a block's own child list rather than copied. setActing calls on its items
     * therefore change the parsed objects held in comboGroups.
     */
    private List<ComboBean.ChildrenBeanX.ChildrenBean> currentItems = new ArrayList<>(); // 当前显示的商品列表
    private List<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX> resultModels = new ArrayList<>();
    private TextView titleText = null;
    /**
     * Start point of the fly-to-cart animation. Both add-to-cart taps set it before the request is
     * sent, and a successful reply 3 reads it.
     */
    private View clickedView; // 点击添加到购物车的view
    /**
     * Server time as minutes since midnight; for example 10:20 gives 620. It is set once while
     * parsing reply 2 and reused by block taps, so it does not advance while the screen stays
     * open.
     */
    private int nowMinutes; // 现在的时间的分钟数
    /**
     * Volatile because the countdown thread reads it while the UI thread clears it on back, close
     * and destroy.
     */
    private volatile boolean running = true; // 控制线程的运行
    /**
     * True when the selected block is not the running one. tick then returns false, so the digits
     * show 00 while the counts keep decrementing in the background.
     */
    private boolean ended = false; // 会场是否结束
    View headView;
    View emptyView = null;
    private Calendar calendar;

    /**
     * Server clock values cut from the time string of reply 2. All three stay 0 when that string
     * is empty.
     */
    private int nowHour;
    private int nowMinute;
    private int nowSecond;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    /**
     * Time left until the running block ends. showTimerHeader sets it, and tick lowers it once per
     * second, borrowing from seconds into minutes and from minutes into hours.
     */
    private int countHour;
    private int countMinute;
    private int countSecond;

    private int startHour;
    private int startMinute;
    /**
     * Only endHour and endMinute feed the countdown in showTimerHeader. They are assigned only
     * when reply 2 finds a running block.
     */
    private int endHour;
    private int endMinute;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        setContentView(R.layout.activity_combo);
        StatusBarUtils.fitContentView(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        bannerUrls = new ArrayList<>();
        resultMap = new LinkedHashMap<>();
        childrenBeans = new ArrayList<>();
        timeBlocks = new ArrayList<>();
        calendar = Calendar.getInstance();
        initData();
        // The reply handlers use comboAdapter, timeBlockAdapter, banner and singleBanner, all of
        // which are created in initViews.
        initViews();
    }

    private void initViews() {
        // Inflated once and then added to or removed from comboAdapter's header layout whenever
        // the shown block has no goods.
        emptyView = LayoutInflater.from(this).inflate(R.layout.nothing_combo_layout, null);
        mComboRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        comboAdapter = new ComboAdapter(R.layout.adapter_combo_goods, currentItems);
        // The banner, the single-image fallback and the time block strip all live in one header
        // view, so they scroll together with the goods list.
        headView = LayoutInflater.from(this).inflate(R.layout.combo_head_layout, null);
        banner = (BGABanner) headView.findViewById(R.id.combo_banner);
        banner.setAdapter(this);
        singleBanner = (ImageView) headView.findViewById(R.id.combo_banner_img);
        timeBlockRecyclerView = (RecyclerView) headView.findViewById(R.id.combo_recyclerView_time_block);
        timeBlockRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timeBlockAdapter = new ComboTimeBlockAdapter(this, timeBlocks);
        timeBlockRecyclerView.setAdapter(timeBlockAdapter);
        // The goods rows follow this header. The countdown header and the empty view are later
        // placed into the same header layout.
        comboAdapter.addHeaderView(headView);
        mComboRecyclerView.setAdapter(comboAdapter);
        initListeners();
    }

    RecyclerView timeBlockRecyclerView;

    @Override
    protected void onResume() {
        // If the saved count is absent or empty, the badge is left as it was. Otherwise a count of
        // zero or less hides the badge, and a positive count shows the saved text.
        if (!TextUtils.isEmpty(App.prefs.get("mCartGoodsNum"))) {
            cartCount = Integer.parseInt(App.prefs.get("mCartGoodsNum"));
            if (cartCount > 0) {
                cartNum.setVisibility(View.VISIBLE);
                cartNum.setText(App.prefs.get("mCartGoodsNum"));
            } else {
                cartNum.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    @OnClick({R.id.cartLogo, R.id.combo_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cartLogo:
                // Opens MainActivity, then sends a message with what 2 to whichever handler
                // setCartHandler last installed.
                MainActivity.start(this);
                if (cartHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    cartHandler.sendMessage(message);
                }
                break;
            case R.id.combo_back:
            	// Clearing running lets the countdown thread leave its loop after its current
            	// one-second sleep.
            	if(running){
            		running = false;
	            }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
	    if(running){
		    running = false;
	    }
        // finish() is called here directly, and then the default back handling runs as well.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread on every way the activity ends, including exits that skip the
        // back button and the close button.
        running = false;
        super.onDestroy();
    }

    // 设置点击事件
    private void initListeners() {
        // 给RecycleView设置点击事件
        mComboRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is looked up in currentItems by adapter position. An acting value
                // of 0 means the block has passed, 2 means it has not started, and any other value
                // lets the action go ahead.
                ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX resultModel = currentItems.get(position).resultModel;
                ArrayList<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> labelNames = (ArrayList<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean>) resultModel.labelNames;
                switch (view.getId()) {
                    case R.id.combo_status:
                        // Stored before the request is sent, so that a successful reply 3 animates
                        // from this view.
                        clickedView = view;
                        if (resultModel.getActing() == 0) {
                            // 抢购时间段已过
                            ToastUtils.show("抢购时间段已过");
                        } else if (resultModel.getActing() == 2) {
                            // 抢购时间段未开始
                            ToastUtils.show("抢购时间未开始");
                        } else {
                            // An item without a product id is skipped with no message.
                            if (!TextUtils.isEmpty(resultModel.pid)) {
                                addToCart(resultModel.pid, resultModel.name, resultModel.categoryName);
                            }
                        }
                        break;
                    case R.id.combo_icon:
                        // Tapping the goods image behaves exactly like tapping the status button.
                        clickedView = view;
                        if (resultModel.getActing() == 0) {
                            // 抢购时间段已过
                            ToastUtils.show("抢购时间段已过");
                        } else if (resultModel.getActing() == 2) {
                            // 抢购时间段未开始
                            ToastUtils.show("抢购时间未开始");
                        } else {
                            if (!TextUtils.isEmpty(resultModel.pid)) {
                                addToCart(resultModel.pid, resultModel.name, resultModel.categoryName);
                            }
                        }
                        break;
                    case R.id.combo_items_layout: // 跳转到商品详情 不带product info
                        // The detail page opens only for items of a running block, and it receives
                        // the item model together with its label list.
                        if (resultModel.getActing() == 0) {
                            // 抢购时间段已过
                            ToastUtils.show("抢购时间段已过");
                        } else if (resultModel.getActing() == 2) {
                            // 抢购时间段未开始
                            ToastUtils.show("抢购时间未开始");
                        } else {
                            GoodsInfoActivity.startFromCombo(ComboActivity.this, resultModel, labelNames);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // 给时间段RecycleView设置点击事件
        timeBlockRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The block name is read as "HH:mm~HH:mm". For example, "10:00~12:30" gives a
                // start of 600 and an end of 750 minutes. A name without "~" or ":" throws an
                // exception here.
                ComboBean.ChildrenBeanX.ResultModelBeanX timeBlock = (ComboBean.ChildrenBeanX.ResultModelBeanX) adapter.getItem(position);
                // 根据数据解析出开始时间和结束时间的分钟数
                String[] blockTimes = timeBlock.name.split("~");
                int startBlockMinutes = Integer.valueOf(blockTimes[0].trim().split(":")[0]) * 60 + Integer.valueOf(blockTimes[0].trim().split(":")[1]);
                int endBlockMinutes = Integer.valueOf(blockTimes[1].trim().split(":")[0]) * 60 + Integer.valueOf(blockTimes[1].trim().split(":")[1]);
                int blockEndHour = Integer.valueOf(blockTimes[1].trim().split(":")[0]);
                int blockEndMinute = Integer.valueOf(Integer.valueOf(blockTimes[1].trim().split(":")[1]));
                refreshTimeBlocks(startBlockMinutes, endBlockMinutes, blockEndMinute, blockEndHour); // 刷新列表数据
                // The highlight moves only after the list has been refreshed for the tapped block.
                timeBlockAdapter.setSelectedPosition(position); // 在时间段列表改变时间段样式, 展现出被点击的时间段样式
            }
        });
    }

    // 点击任意一个时间段按钮更新列表显示
    private List<ComboBean.ChildrenBeanX.ChildrenBean> refreshTimeBlocks(int startBlockMinutes, int endBlockMinutes, int blockEndMinute, int blockEndHour) {
        // The empty header is removed first, so it comes back further down only if the newly
        // chosen block has no goods. Removing a view that is not present has no effect.
        comboAdapter.getHeaderLayout().removeView(emptyView);
        timeBlocks.clear(); // 先清空, 填入新数据
        // A fresh map is built from the parsed groups. If two groups have equal keys, the later
        // list replaces the earlier one but keeps the earlier position.
        resultMap = new LinkedHashMap<>();
        if (comboGroups != null && comboGroups.size() > 0) {
            for (ComboBean.ChildrenBeanX group : comboGroups) {
                ComboBean.ChildrenBeanX.ResultModelBeanX timeBlock = group.resultModel;
                childrenBeans = group.children;
                resultMap.put(timeBlock, childrenBeans);
            }
            for (Map.Entry<ComboBean.ChildrenBeanX.ResultModelBeanX, List<ComboBean.ChildrenBeanX.ChildrenBean>> entry : resultMap.entrySet()) {
                ComboBean.ChildrenBeanX.ResultModelBeanX resultModel = entry.getKey();
                String[] times = resultModel.name.split("~");
                int startMinutes = Integer.valueOf(times[0].trim().split(":")[0]) * 60 + Integer.valueOf(times[0].trim().split(":")[1]);
                int endMinutes = Integer.valueOf(times[1].trim().split(":")[0]) * 60 + Integer.valueOf(times[1].trim().split(":")[1]);
                // Containment test between the tapped span and this block's span. With
                // non-overlapping blocks, only the tapped block itself matches; for example, a tap
                // on 750..840 does not match a block of 600..750.
                if (startBlockMinutes >= startMinutes && endBlockMinutes <= endMinutes) {
                    //如果点击的时间段对应的开始时间大于等于这个时间段的开始时间,并且按钮对应的结束时间小于等于这个时间段的结束时间,就替换数据
                    currentItems = entry.getValue();
                    for (ComboBean.ChildrenBeanX.ChildrenBean childrenBean : currentItems) {
                        // Each item is judged by the tapped block's bounds against the fixed
                        // server minute. At or after the end it gets 0, inside the span it gets 1,
                        // and before the start it gets 2. For example, with nowMinutes 620 and a
                        // block of 600..750, every item gets 1.
                        if (nowMinutes >= endBlockMinutes) {
                            // 抢购时间段已过
                            childrenBean.resultModel.setActing(0);
                        } else if (startBlockMinutes <= nowMinutes && endBlockMinutes > nowMinutes) {
                            // 现在为当前抢购场时间段
                            childrenBean.resultModel.setActing(1);
                        } else if (nowMinutes < startBlockMinutes) {
                            // 未到抢购时间段
                            childrenBean.resultModel.setActing(2);
                        }
                    }
                    if (currentItems.size() == 0) {
                        comboAdapter.addHeaderView(emptyView);
                    }
                    // The adapter now shows this block's own list.
                    comboAdapter.setNewData(currentItems);
                }
                // Every block is added back, so the strip always lists all blocks whichever one
                // was tapped.
                timeBlocks.add(resultModel);
            }
            // titleText exists only after showTimerHeader has run, which happens only when reply 2
            // found a running block.
            if (titleText != null) {
                if (nowMinutes > endBlockMinutes) {
                    // 该场已经结束
                    ended = true;
                    titleText.setText("该场已经结束");
                } else if (startBlockMinutes <= nowMinutes && endBlockMinutes >= (nowMinutes)) {
                    // 现在为当前抢购场时间段
                    ended = false;
                    titleText.setText("距本场结束");
                } else if (nowMinutes < startBlockMinutes) {
                    // 未到抢购时间段
                    ended = true;
                    titleText.setText("该场暂未开始");
                }
            }
            timeBlockAdapter.setNewData(timeBlocks);
        }
        // Returns the list now shown. If no block matched, this is the list that was shown before.
        return currentItems;
    }

    private void initData() {
        // storeCode feeds the link id used by addToCart. loadMenuTree reads the same preference
        // again on its own.
        storeCode = App.prefs.get("storeCode");
        // The loading indicator is dismissed by reply 2 or by onError.
        ToastUtils.showLoading(this);
        // 加载banner图片
        loadActivityBanner();
        // 加载整颗树, 加载tree, get请求
        loadMenuTree();
    }

    // 加载catalog目录, get请求
    private void loadMenuTree() {
        // The reply comes back as id 2 and is handled by the tree branch of ResponseCallback.
        HttpUtils.get("http://shop-service.example/Query/Shop/GetMenuTree?shopId=PARTNER_ID_" + App.prefs.get("storeCode") + "&sequence=9", "category", 2, new ResponseCallback());
    }

    // 获取活动banner图片
    private void loadActivityBanner() {
        // post 请求
        String BASIS_URL = "http://member.example/service/restful/basis?op=activityList&access_token=ACCESS_TOKEN";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", "1");
        params.put("partnerId", "PARTNER_ID");
        params.put("type", "9");
        // The reply comes back as id 1 and is handled by the banner branch of ResponseCallback.
        HttpUtils.postForm(BASIS_URL, 1, "Integral_top_pic", params, new ResponseCallback());
    }

    // 添加购物车, post请求
    private void addToCart(String productId, String name, String categoryName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.prefs.get("memberId"));
            jsonObject.put("linkId", "PARTNER_ID_" + storeCode);
            jsonObject.put("type", "1");
            jsonObject.put("productId", productId);
            jsonObject.put("name", name);
            jsonObject.put("categoryName", categoryName);
            // Each tap adds one unit, which matches the badge rising by one on success.
            jsonObject.put("number", "1");
            // The reply comes back as id 3. If building the JSON fails, the stack trace is printed
            // and no request is sent.
            HttpUtils.postJson("http://shop-api.example/ShoppingCart/AddProduct", "", 3, jsonObject.toString(), new ResponseCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void fillBannerItem(BGABanner bgaBanner, final ImageView itemView, final String model, int position) {
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        SimpleTarget target = new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation transition) {
                // Width comes from the screen, not from the view, because the page spans the full
                // width.
                int screenWidth = ScreenUtils.getScreenWidth(ComboActivity.this);
                // 最后要通过drawable获取imageview的高度以及宽度
                itemView.setImageDrawable(resource);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // The height keeps the picture's aspect ratio at full width. For example, a 750 by
                // 300 drawable on a 1080-wide screen gives 1080 × 0.4 = 432.
                params.height = (int) (screenWidth * ((float) resource.getMinimumHeight() / resource.getMinimumWidth()));
                itemView.setLayoutParams(params);
            }
        };
        Glide.with(this)
                .load(model)
                .placeholder(R.drawable.default_img_big)
                .error(R.drawable.default_img_big)
                .into(target);
    }

    //  *  自定义recycleView头部
    private void showTimerHeader() {
        // Inflated against the parent so it gets matching layout params, but not attached there;
        // it is attached only as an adapter header below.
        View view = getLayoutInflater().inflate(R.layout.recycleview_head, (ViewGroup) mComboRecyclerView.getParent(), false);
        hourText = (TextView) view.findViewById(R.id.to_end_hour);
        minuteText = (TextView) view.findViewById(R.id.to_end_minute);
        secondText = (TextView) view.findViewById(R.id.to_end_second);
        titleText = (TextView) view.findViewById(R.id.to_end_title);

        // Same hour: for example, now 12:10:15 with end 12:30 gives 0 h and 19 min, plus the
        // seconds computed below.
        if (endHour == nowHour) {
            countHour = endHour - nowHour;
            countMinute = endMinute - nowMinute - 1;
        } else {
            // The "- 1" terms borrow a minute for the partial seconds and an hour for the partial
            // minutes. For example, now 10:20:15 with end 12:30 gives countHour = 1 + 69/60 = 2
            // and countMinute = 69 % 60 = 9, so 2:09:45 remains.
            countHour = endHour - nowHour - 1 + (60 - nowMinute - 1 + endMinute) / 60;
            countMinute = (60 - nowMinute - 1 + endMinute) % 60;
        }

        // When nowSecond is 0 this gives 60. tick runs before the first display, so 59 is the
        // first value shown.
        countSecond = 60 - nowSecond;
        // Every call starts another thread. Reply 2 calls this once for each running block it
        // finds.
        startTimer();

        // The header is attached only if the running block has goods, but the timer has already
        // started either way.
        if (childrenBeans != null && childrenBeans.size() > 0) {
            comboAdapter.addHeaderView(view);
        }
    }

    // 自定义recycleview尾部
    private void showFooter() {
        View view = getLayoutInflater().inflate(R.layout.recycleview_foot, (ViewGroup) mComboRecyclerView.getParent(), false);
        // The footer follows the same rule as the countdown header: it is added only when the
        // running block has goods.
        if (childrenBeans != null && childrenBeans.size() > 0) {
            comboAdapter.addFooterView(view);
        }
    }

    /**
     * Shared by all three requests. The int id passed to each HttpUtils call selects the branch
     * taken in onResponse.
     */
    private class ResponseCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // An error only hides the loading indicator; it shows no message and makes no retry.
            ToastUtils.dismissLoading();
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 1: // Integral_top_pic, 活动banner图片
                    try {
                        JSONObject json = new JSONObject(response);
                        Integer errcode = Integer.valueOf(json.getInt("errcode"));
                        // The banner endpoint signals success with 0, while the tree and cart
                        // endpoints use 100.
                        if (errcode == 0) {
                            ScoreTopPic mScoreTopPic = JsonUtils.fromJson(json.optString("data"), ScoreTopPic.class);
                            List<ScoreTopPic.RecordsBean> records = mScoreTopPic.records;
                            if (records.size() > 0) {
                                for (ScoreTopPic.RecordsBean record : records) {
                                    // Each record adds its image URL, in server order.
                                    bannerUrls.add(record.imageUrl);
                                }
                            }
                            // Exactly one URL is shown as a static image sized like a banner page.
                            // Zero or several URLs go to the carousel, which autoplays only when
                            // there is more than one.
                            if (bannerUrls.size() == 1) {
                                banner.setVisibility(View.GONE);
                                singleBanner.setVisibility(View.VISIBLE);
                                singleBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                                SimpleTarget target = new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation transition) {
                                        int screenWidth = ScreenUtils.getScreenWidth(ComboActivity.this);
                                        // 最后要通过drawable获取imageview的高度以及宽度
                                        singleBanner.setImageDrawable(resource);
                                        ViewGroup.LayoutParams params = singleBanner.getLayoutParams();
                                        // Same aspect-ratio sizing as in fillBannerItem.
                                        params.height = (int) (screenWidth * ((float) resource.getMinimumHeight() / resource.getMinimumWidth()));
                                        singleBanner.setLayoutParams(params);
                                    }
                                };
                                Glide.with(ComboActivity.this)
                                        .load(bannerUrls.get(0))
                                        .placeholder(R.drawable.default_img_big)
                                        .error(R.drawable.default_img_big).into(target);
                            } else {
                                singleBanner.setVisibility(View.GONE);
                                banner.setVisibility(View.VISIBLE);
                                banner.setData(bannerUrls, null);
                                banner.setAutoPlayAble(!(bannerUrls.size() <= 1));
                            }
                        } else {
                            ToastUtils.show(json.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:  // 查询套餐预览的时间表
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // 100 means success here. The loading indicator is dismissed on this
                            // branch and on the error-code branch.
                            if (jsonObject.getInt("errcode") == 100) {
                                ToastUtils.dismissLoading();
                                String dataJson = jsonObject.optString("data");
                                String time = new JSONObject(dataJson).getString("time");
                                if (!TextUtils.isEmpty(time)) {
                                    // These fixed character offsets match a "yyyy-MM-dd HH:mm:ss"
                                    // layout.
                                    nowHour = Integer.parseInt(time.substring(11, 13));   // 11 12 拿到现在时间的小时
                                    nowMinute = Integer.parseInt(time.substring(14, 16)); // 14 15 拿到现在时间的分钟
                                    nowSecond = Integer.parseInt(time.substring(17, 19)); // 拿到现在秒数
                                }
                                ComboBean combo = JsonUtils.fromJson(dataJson, ComboBean.class);
                                comboGroups = combo.children;
                                if (comboGroups != null && comboGroups.size() > 0) {
                                    // After this loop, childrenBeans holds the last group's list,
                                    // unless a running block replaces it below.
                                    for (ComboBean.ChildrenBeanX group : comboGroups) {
                                        ComboBean.ChildrenBeanX.ResultModelBeanX timeBlock = group.resultModel;
                                        childrenBeans = group.children;
                                        resultMap.put(timeBlock, childrenBeans);
                                    }
                                    for (Map.Entry<ComboBean.ChildrenBeanX.ResultModelBeanX, List<ComboBean.ChildrenBeanX.ChildrenBean>> entry : resultMap.entrySet()) {
                                        ComboBean.ChildrenBeanX.ResultModelBeanX resultModelBeanX = entry.getKey();
                                        String[] times = resultModelBeanX.name.split("~");
                                        if (times[0] != null && times[1] != null) {
                                            int startMinutes = Integer.valueOf(times[0].trim().split(":")[0]) * 60 + Integer.valueOf(times[0].trim().split(":")[1]);
                                            int endMinutes = Integer.valueOf(times[1].trim().split(":")[0]) * 60 + Integer.valueOf(times[1].trim().split(":")[1]);
                                            // For example, 10:20 gives 620 minutes.
                                            nowMinutes = nowHour * 60 + nowMinute; // 现在时间的分钟数
                                            // For a block of 600..750, a now of 760 gives 0, a now
                                            // of 620 gives 1, and a now of 590 gives 2.
                                            if (nowMinutes > endMinutes) {
                                                // 抢购时间段已过
                                                resultModelBeanX.setActing(0);
                                            } else if (nowMinutes >= startMinutes && nowMinutes < endMinutes) {
                                                // 现在为当前抢购场时间段
                                                startHour = Integer.valueOf(times[0].trim().split(":")[0]);
                                                startMinute = Integer.valueOf(times[0].trim().split(":")[1]);
                                                endHour = Integer.valueOf(times[1].trim().split(":")[0]);
                                                endMinute = Integer.valueOf(times[1].trim().split(":")[1]);
                                                resultModelBeanX.setActing(1);
                                                for (int i = 0; i < entry.getValue().size(); i++) {
                                                    entry.getValue().get(i).resultModel.setActing(1);
                                                }
                                                // childrenBeans must point at this block before
                                                // showTimerHeader and showFooter, because both test
                                                // it for goods.
                                                childrenBeans = entry.getValue();
                                                showTimerHeader();
                                                showFooter();
                                                // The show flag marks this block for selection in
                                                // the strip below.
                                                resultModelBeanX.setShow(true); // 解析出来之后就是我们要显示出来的时间段
                                                currentItems = entry.getValue(); // 解析出一个childrenBeanList显示出来
                                                comboAdapter.setNewData(currentItems);
                                            } else if (nowMinutes < startMinutes) {
                                                // 未到抢购时间段
                                                resultModelBeanX.setActing(2);
                                            }
                                            timeBlocks.add(resultModelBeanX);
                                        }
                                    }
                                    timeBlockAdapter.setNewData(timeBlocks); // 设置时间段
                                    // Selects each block flagged as shown. If there are several,
                                    // the last one wins; if none is running, nothing is selected.
                                    for (int i = 0; i < timeBlocks.size(); i++) {
                                        if (timeBlocks.get(i).getShow()) {
                                            // 选中当前时间段
                                            timeBlockAdapter.setSelectedPosition(i);
                                        }
                                    }
                                    // When no block is running, currentItems is still the empty
                                    // list from field initialisation, so the empty header is
                                    // shown.
                                    if (currentItems.size() == 0) {
                                        comboAdapter.addHeaderView(emptyView);
                                    }
                                }
                            } else {
                                ToastUtils.dismissLoading();
                                ToastUtils.show(jsonObject.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:  // 添加到购物车
                    CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                    // 100 means the item was added.
                    if (commonBean.getErrcode() == 100) {
                        playAddToCartAnimation();
                        ToastUtils.show("加入购物车成功");
                        cartCount += 1;
                        if (cartCount > 0) {
                            cartNum.setVisibility(View.VISIBLE);
                            cartNum.setText("" + cartCount);
                            // Stored as a string so that onResume here, and the saved preference,
                            // see the new count.
                            App.prefs.put("mCartGoodsNum", cartCount + ""); // 购物车商品数量标记
                        } else {
                            cartNum.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(commonBean.getErrmsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 播放添加购物车动画
     */
    private void playAddToCartAnimation() {
        int[] startLocation = new int[2]; // 初始化一个长度为2的数组, 存放坐标
        int[] containerLocal = new int[2]; // 和ImageView的载体
        int[] endLocation = new int[2]; // 结束的坐标
        // All three positions are taken in window coordinates and then made relative to container,
        // where the icon is drawn.
        clickedView.getLocationInWindow(startLocation); // 得到创建的坐标
        container.getLocationInWindow(containerLocal); // 获取容器位置坐标
        cartLogo.getLocationInWindow(endLocation);

        // A temporary icon is added to container just for the flight. onAnimationEnd removes it
        // again.
        final MoveImageView moveImageView = new MoveImageView(this);
        moveImageView.setImageResource(R.drawable.ic_shop_cart_goods_reserved);
        moveImageView.setX(startLocation[0] - containerLocal[0]);
        moveImageView.setY(startLocation[1] - containerLocal[1]);
        container.addView(moveImageView);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();

        // 起点
        startP.x = startLocation[0] - containerLocal[0];
        startP.y = startLocation[1] - containerLocal[1];

        //终点
        endP.x = endLocation[0] - containerLocal[0];
        endP.y = endLocation[1] - containerLocal[1];

        // 控制点
        controlP.x = endP.x;
        controlP.y = startP.y;

        // ObjectAnimator drives the "mPointF" property of MoveImageView with values from
        // PointFTypeEvaluator, moving from startP to endP over 500 ms. The activity itself listens
        // for the end.
        ObjectAnimator anim = ObjectAnimator.ofObject(moveImageView, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
        anim.setDuration(500);
        anim.addListener(this);
        anim.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator anim = (ObjectAnimator) animator;
        // The target is the icon added in playAddToCartAnimation. It is removed before the cart
        // logo plays its scale animation.
        View moveView = (View) anim.getTarget();

        container.removeView(moveView);

        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        cartLogo.startAnimation(scaleAnim);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    public static void setCartHandler(Handler handler) {
        // Replaces the static receiver for cart-logo taps. Because it is static, every instance of
        // this screen shares the same receiver.
        cartHandler = handler;
    }


    // 倒计时
    private Handler timerHandler = new Handler() {
        // Built with the no-argument Handler during field initialisation, so messages are handled
        // on the main thread that constructs the activity.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // tick advances the count before the digits are drawn.
                if (tick()) {
                    hourText.setText(String.format("%02d", countHour));
                    minuteText.setText(String.format("%02d", countMinute));
                    secondText.setText(String.format("%02d", countSecond));
                } else {
                    // Shown once the countdown has passed zero, or while a block other than the
                    // running one is selected.
                    hourText.setText("00");
                    minuteText.setText("00");
                    secondText.setText("00");
                }
            }
        }
    };

    private void startTimer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread sleeps before it posts, so the first tick comes one second after the
                // start. running is checked only between posts, so stopping takes up to a second.
                while (running) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timerHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    // 倒计时走一秒, 返回是否继续显示剩余时间
    private boolean tick() {
        boolean showRemaining = false;
        // Borrow examples: 2:10:00 becomes 2:09:59, and 1:00:00 becomes 0:59:59.
        countSecond--;
        if (countSecond < 0) {
            countMinute--;
            if (countMinute >= 0) {
                countSecond = 59;
            }
            if (countMinute < 0) {
                countHour--;
                if (countHour >= 0) {
                    countMinute = 59;
                    countSecond = 59;
                }
                // From 0:00:00 every count goes negative, the title switches to the ended text,
                // and false is returned. Every later call also returns false.
                if (countHour < 0) {
                    titleText.setText("该会场已经结束");
                    return showRemaining;
                }
            }
        }
        // With ended set, real digits are not shown even though the counts keep moving.
        if (!ended) {
            showRemaining = true;
        }
        return showRemaining;
    }
}
