/*
 * Shows the member's point balance above a paged two-column grid of coupons that can be bought
 * with points. Creation sends the first coupon-page request (id 2), builds the adapter with a
 * header holding the banner and the balance, and then requests banner images (id 1). Scrolling to
 * the end of the grid asks for later pages. Tapping a coupon opens a confirmation dialog, and
 * confirming posts an order (id 3); if that order succeeds, the stored balance goes down and the
 * stored coupon count goes up. All three replies return through ScoreResultCallback, which
 * branches on the request id, and both counters are read from and written back to App.preferences.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ScoreAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreChangeRequest;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreTopPic;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends BaseSwipeBackActivity implements BGABanner.Adapter<ImageView, String>, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Header views are filled by initAdapter from the inflated header layout, not by ButterKnife,
     * so they are null until initAdapter runs.
     */
    BGABanner banner;
    ImageView bannerImage;
    TextView scoreText;
    TextView copyRecordText;
    private List<String> bannerUrls;
    /**
     * Balance as last read from or written to preferences; exchangeScore compares each coupon's
     * price against it.
     */
    private int score;
    private int couponNum;
    /**
     * Balance to apply once an exchange succeeds. It is computed when the order is sent and is
     * copied into score and preferences only in the success branch of the exchange reply.
     */
    private int pendingScore;
    /**
     * Holds the most recently received page of coupons, not the accumulated list, which the
     * adapter keeps; its size decides whether another page is requested.
     */
    private List<ScoreJson.ResultsBean> scoreList = null;
    private ScoreAdapter adapter = null;
    private RecyclerView goodsList = null;
    /**
     * One-based page counter for the coupon list, advanced by onLoadMoreRequested; the banner
     * request also sends it.
     */
    private Integer pageNo = 1;
    /**
     * Label prefix; its length of 3 characters marks where the red span over the number begins.
     */
    String scorePrefix = "积分 ";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);

        // Must run before initAdapter, because it assigns goodsList, which initAdapter attaches
        // the adapter to and passes as the load-more view.
        loadGoods(pageNo);
        initAdapter();
        ImageView history = (ImageView) findViewById(R.id.exchange_history);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bannerUrls = new ArrayList<>();
        // Both counters are stored as strings, which must parse as whole numbers or parseInt
        // throws NumberFormatException.
        score = Integer.parseInt(App.preferences.getString("score"));
        couponNum = Integer.parseInt(App.preferences.getString("couponNum"));
        // scoreText comes from the header built in initAdapter, so this must follow that call.
        // Example: a score of 120 gives '积分 120', with red applied from index 3 to 6, which covers
        // only the digits.
        String scoreLabel = this.scorePrefix + score;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(scoreLabel);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), this.scorePrefix.length(), scoreLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.scoreText.setText(spannableStringBuilder);
    }

    private void initAdapter() {
        // scoreList is the empty list that loadGoods just set; coupons arrive later through
        // addData.
        adapter = new ScoreAdapter(this, scoreList);
        adapter.setOnLoadMoreListener(this, goodsList);
        // Inflated without a parent and then added as the adapter's header, so the banner and the
        // balance scroll together with the grid.
        View headerView = LayoutInflater.from(this).inflate(R.layout.score_head_layout, null);
        banner = (BGABanner) headerView.findViewById(R.id.banner_score_zoom);
        bannerImage = (ImageView) headerView.findViewById(R.id.score_banner_img);
        // The activity itself fills each banner item through fillBannerItem.
        banner.setAdapter(this);

        scoreText = (TextView) headerView.findViewById(R.id.score_count);
        copyRecordText = (TextView) headerView.findViewById(R.id.copy_record);

        adapter.addHeaderView(headerView);
        goodsList.setAdapter(adapter);
        // The banner is requested only after the header views exist, because its reply writes into
        // banner and bannerImage.
        loadTopBanner();
    }

    @Override
    public void onLoadMoreRequested() {
        // A page shorter than the page size of 10 is treated as the last one. Example: if the
        // latest reply brought 10 coupons, page 2 is requested; if it brought 7, load-more ends.
        if (scoreList.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            pageNo++;
            loadGoods(pageNo);
        }
    }

    private void loadTopBanner() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("type", "10");
        // Request id 1 routes the reply to the banner branch of ScoreResultCallback; pageNo is
        // sent at its current value, which is 1 when called from initAdapter.
        HttpUtils.requestWithId("http://api.shop.example/service/restful/basis?op=activityList&access_token=122", 1, "Integral_top_pic", params, new ScoreResultCallback());
    }

    private void loadGoods(Integer pageNo) {
        // goodsList is null only on the first call, so the layout manager and the item listener
        // are installed once and later calls reuse them.
        boolean firstLoad = goodsList == null;
        goodsList = (RecyclerView) findViewById(R.id.score_goods_gridview);
        if (firstLoad) goodsList.setLayoutManager(new GridLayoutManager(this, 2));
        // Reset to an empty list until the reply for this page replaces it.
        scoreList = new ArrayList<>();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo + "");
        params.put("op", "couponList");
        params.put("access_token", "123");
        params.put("partnerId", "YOUR_PARTNER_ID");
        // Request id 2 routes the reply to the coupon-list branch.
        HttpUtils.requestWithId("http://api.shop.example/service/restful/basis", 2, "Integral_couple", params, new ScoreResultCallback());

        // A click on a coupon's child view asks for confirmation; only the positive button goes on
        // to exchangeScore with the tapped position.
        if (firstLoad) goodsList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ScoreActivity.this);
                dialog.setTitle("提示").setMessage("确定兑换积分吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                exchangeScore(position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                dialog.create().show();
            }
        });
    }

    private void exchangeScore(int position) {
        // Builds a one-coupon order from the tapped item, paid with points, and sends it only if
        // the balance covers the price.
        ScoreJson.ResultsBean goodsDetail = adapter.getItem(position);
        ScoreChangeRequest scoreRequest = new ScoreChangeRequest();
        List<ScoreChangeRequest.DataBean.PayBean> pay = new ArrayList<>();
        ScoreChangeRequest.DataBean.PayBean payBean = new ScoreChangeRequest.DataBean.PayBean();
        payBean.modeFlag = 5;
        pay.add(payBean);
        List<ScoreChangeRequest.DataBean.OrderCouponsBean> orderCoupons = new ArrayList<>();
        ScoreChangeRequest.DataBean.OrderCouponsBean orderCoupon = new ScoreChangeRequest.DataBean.OrderCouponsBean();
         orderCoupon.activeCode = goodsDetail.activeCode;
         orderCoupon.channelCode = goodsDetail.channelCode;
         orderCoupon.couponCode = goodsDetail.id;
         orderCoupon.couponId = goodsDetail.id;
         orderCoupon.typeCode = goodsDetail.typeCode;
         orderCoupon.couponName = goodsDetail.couponName;
         orderCoupon.mobile = App.preferences.getString("mobile");
         orderCoupon.storeImageUrl = goodsDetail.storeImageUrl;
         orderCoupon.viewImageUrl = goodsDetail.viewImageUrl;
         orderCoupon.launchCount = goodsDetail.launchCount;
         orderCoupon.leftCount = goodsDetail.leftCount;
         // Keeps only the text before the first space of each time string, so 'A B' becomes 'A'; a
         // value without a space is kept whole.
         orderCoupon.startTime = goodsDetail.startTime.split(" ")[0];
         orderCoupon.endTime = goodsDetail.endTime.split(" ")[0];
         orderCoupon.priceScore = goodsDetail.priceScore;
         orderCoupon.remark = goodsDetail.remark;
         orderCoupon.priceA = goodsDetail.priceA;
         orderCoupon.priceB = goodsDetail.priceB;
         orderCoupon.quantity = 1;
        orderCoupons.add(orderCoupon);
        ScoreChangeRequest.DataBean data = new ScoreChangeRequest.DataBean();
        data.orderCoupons = orderCoupons;
        data.pay = pay;
        data.mobile = App.preferences.getString("mobile");
        data.orderType = 2;
        // The coupon's point price is sent as useScore, with a cash amount of 0.
        data.useScore = goodsDetail.priceScore;
        data.amount = 0;
        data.statusFlag = 3;
        data.memberId = App.preferences.getString("MyMemberId");

        scoreRequest.partnerId = "YOUR_PARTNER_ID";
        scoreRequest.data = data;

        // A balance equal to the price is allowed. Example: a score of 500 and a price of 200 give
        // a pendingScore of 300, which becomes the balance only if the reply reports success; a
        // price of 600 shows the not-enough-points toast and sends nothing.
        if (goodsDetail.priceScore <= score) {
            // The loading indicator is hidden again by the exchange branch of the callback or by
            // onError.
            ToastUtils.showLoading(this);
            pendingScore = score - goodsDetail.priceScore;
            // Sent as a JSON body with request id 3, which routes the reply to the exchange
            // branch.
            HttpUtils.requestJson("http://api.shop.example/order/service/restful/order?op=placeOrder&access_token=122", "Integral_score_change", 3, JsonUtils.toJson(scoreRequest), new ScoreResultCallback());
        } else {
            ToastUtils.showToast("兑换积分不够");
        }

    }

    @Override
    public void fillBannerItem(BGABanner banner, final ImageView itemView, String model, int position) {
        // Each banner image is stretched to its item's bounds, and the item's height is then reset
        // so the image keeps its aspect ratio at full screen width.
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                int screenWidth = ScreenUtils.getScreenWidth(ScoreActivity.this);
                itemView.setImageDrawable(resource);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Example: a screen width of 1080 and an image 750 wide and 300 high give 1080 ×
                // 0.4 = 432 pixels. The float cast makes the division fractional instead of
                // integer.
                layoutParams.height = (int) (screenWidth * ((float) resource.getMinimumHeight() / resource.getMinimumWidth()));
                itemView.setLayoutParams(layoutParams);
            }
        };
        // The same placeholder is shown while the image loads and also if loading fails.
        Glide.with(this).load(model)
                .placeholder(R.drawable.default_img_big)
                .error(R.drawable.default_img_big)
                .into(target);
    }

    /**
     * One callback class serves all three requests; the id passed to requestWithId or requestJson
     * picks the branch in onSuccess.
     */
    private class ScoreResultCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // The id is not checked here, so any failed request marks load-more as failed and
            // hides the loading indicator.
            adapter.loadMoreFail();
            ToastUtils.hideLoading();
        }

        @Override
        public void onSuccess(String response, int id) {
            // 1: banner images, 2: coupon list, 3: exchange result
            switch (id) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Integer errCode = jsonObject.getInt("errcode");
                        String errMsg = jsonObject.getString("errmsg");
                        // An errcode of 0 means success; any other value only shows errmsg.
                        if (errCode == 0) {
                            String data = jsonObject.optString("data");
                            ScoreTopPic scoreTopPic = JsonUtils.fromJson(data, ScoreTopPic.class);
                            List<ScoreTopPic.RecordsBean> recordsBeen = scoreTopPic.records;
                            // Image URLs are appended to bannerUrls, so each banner reply adds to
                            // the entries already there.
                            if (recordsBeen.size() > 0) {
                                for (ScoreTopPic.RecordsBean rb : recordsBeen) {
                                    bannerUrls.add(rb.imageUrl);
                                }
                            }
                            // With exactly one image, the carousel is hidden and the image is
                            // shown in bannerImage, sized to the screen width in the same way as
                            // carousel items.
                            if (bannerUrls.size() == 1) {
                                banner.setVisibility(View.GONE);
                                bannerImage.setVisibility(View.VISIBLE);
                                bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        int screenWidth = ScreenUtils.getScreenWidth(ScoreActivity.this);
                                        bannerImage.setImageDrawable(resource);
                                        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
                                        layoutParams.height = (int) (screenWidth * ((float) resource.getMinimumHeight() / resource.getMinimumWidth()));
                                        bannerImage.setLayoutParams(layoutParams);
                                    }
                                };
                                Glide.with(ScoreActivity.this).load(bannerUrls.get(0))
                                        .placeholder(R.drawable.default_img_big)
                                        .error(R.drawable.default_img_big)
                                        .into(target);
                            } else {
                                // With zero images or several, the carousel is shown, and
                                // auto-play is turned on only when there is more than one image.
                                banner.setVisibility(View.VISIBLE);
                                bannerImage.setVisibility(View.GONE);
                                banner.setData(bannerUrls, null);
                                banner.setAutoPlayAble(bannerUrls.size() > 1);
                            }

                        } else {
                            ToastUtils.showToast(errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // An empty body is ignored and leaves the load-more state unchanged.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Integer errCode = jsonObject.getInt("errcode");
                            String errMsg = jsonObject.getString("errmsg");
                            if (errCode == 0) {
                                String data = jsonObject.optString("data");
                                ScoreJson scoreJson = JsonUtils.fromJson(data, ScoreJson.class);
                                // scoreList now holds only this page, which onLoadMoreRequested
                                // checks, while addData appends it to what the adapter already
                                // shows.
                                scoreList = scoreJson.results;
                                if (scoreList.size() > 0) {
                                    adapter.addData((Collection) scoreList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page ends load-more.
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.loadMoreFail();
                                ToastUtils.showToast(errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    // Hidden first so the indicator goes away whatever the reply contains.
                    ToastUtils.hideLoading();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Integer errCode = jsonObject.getInt("errcode");
                            String errMsg = jsonObject.getString("errmsg");
                            if (errCode == 0) {
                                ToastUtils.showToast("兑换成功");
                                // On success, the new coupon count and the pending balance are
                                // written to preferences and the label is redrawn as in onCreate;
                                // for example, 300 shows as '积分 300' with the digits in red.
                                couponNum++;
                                App.preferences.putString("couponNum", couponNum + "");
                                App.preferences.putString("score", pendingScore + "");
                                score = pendingScore;
                                String scoreLabel = scorePrefix + pendingScore;
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(scoreLabel);
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), scorePrefix.length(), scoreLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                scoreText.setText(spannableStringBuilder);
                            } else {
                                ToastUtils.showToast(errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
