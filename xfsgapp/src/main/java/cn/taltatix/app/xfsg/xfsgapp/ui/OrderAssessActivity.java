/*
 * Lets a member rate an order with one to five stars, write a review, attach pictures and submit
 * it. onCreate requests a Qiniu upload token (request id 1), puts a placeholder in the picture
 * list for the add cell and reads the order id. The star views set starLevel, and the submit view
 * calls clickPost. clickPost uploads the chosen files to Qiniu, and submitAssessment posts the
 * review with their keys as links (request id 2). AssessCallback routes both replies by id, while
 * picture lists arrive through EventBus or onActivityResult and rebuild or extend the grid.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.PicAdapter;
import cn.taltatix.app.xfsg.xfsgapp.utils.SelectPicUtil;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.FileUtil;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAssessActivity extends BaseActivity {
    @BindView(R.id.order_assess_cancal)
    TextView orderAssessCancal;
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.order_assess_content)
    EditText orderAssessContent;
    @BindView(R.id.order_assess_sure)
    TextView orderAssessSure;
    @BindView(R.id.order_assess_recyclerview)
    RecyclerView orderAssessRecyclerview;
    @BindView(R.id.order_assess_img1)
    ImageView orderAssessImg1;
    @BindView(R.id.order_assess_img2)
    ImageView orderAssessImg2;
    @BindView(R.id.order_assess_img3)
    ImageView orderAssessImg3;
    @BindView(R.id.order_assess_img4)
    ImageView orderAssessImg4;
    @BindView(R.id.order_assess_img5)
    ImageView orderAssessImg5;
    @BindView(R.id.assess_state)
    TextView assessState;

    /**
     * Replaced by each setupPicGrid call; onActivityResult adds new paths to the current one.
     */
    PicAdapter picAdapter;
    /**
     * Index 0 holds the "" entry from initData for the add-picture cell, and file paths follow it;
     * onEventMainThread replaces the whole list.
     */
    private List<String> picPaths = new ArrayList<String>();
    private String storeCode;
    private String memberId;
    /**
     * Sent as starLevel when no star is tapped; each star tap overwrites it with a value from 1 to
     * 5.
     */
    private int starLevel = 5;
    private String orderId;
    /**
     * Null until the id-1 reply sets it from data.token; clickPost hands whatever value it holds
     * to every upload.
     */
    String uploadToken = null;
    /**
     * Qiniu keys of the successful uploads of the current press, in completion order rather than
     * picture order; upload callbacks lock on this list.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_assess);
        ButterKnife.bind(this);
        // Both values go into every upload key built in clickPost.
        storeCode = App.preferences.getString("storeCode");
        memberId = App.preferences.getString("memberId");
        // Registered before any picture list can be posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The token request is asynchronous, so uploadToken is set only when its reply arrives.
        requestUploadToken();
        initData();
        setupPicGrid();
    }

    /**
     * Rejects empty text and strips the placeholder. With no pictures it submits at once.
     * Otherwise it uploads each file and submits when the stored count equals the picture count.
     */
    public void clickPost(View view) {
        // A new manager for each press; every put below runs asynchronously and reports through
        // its own handler.
        UploadManager qiniuUtil = new UploadManager();

        // Second resolution: uploads started in the same second share this stamp, so the index i
        // in the key keeps their keys apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        if (TextUtils.isEmpty(orderAssessContent.getText().toString())) {
            ToastUtils.show("评论不能为空");
        } else {
            ToastUtils.showLoading(OrderAssessActivity.this, "上传中...");
            // a copy without the leading "" entry that stands for the add-picture cell; the field
            // keeps it for the grid and for a later press after a failed submission
            final List<String> picPaths = new ArrayList<>(this.picPaths.subList(1, this.picPaths.size()));
            // keys of an earlier press belong to no picture of this one
            uploadedUrls.clear();
            if (picPaths.size() == 0) {
                submitAssessment();
            } else {
                for (int i = 0; i < picPaths.size(); i++) {
                    // For three pictures the keys end in _0_Android, _1_Android and _2_Android,
                    // each after storeCode, memberId and the timestamp.
                    String qiniuKey = storeCode + "_" + memberId + "_" + format.format(new Date()) + "_" + i + "_Android";
                    // The trailing null passes no upload options to the SDK.
                    qiniuUtil.put(FileUtil.fromPath(picPaths.get(i)), qiniuKey, uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                            // An upload that fails completes on the SDK's HTTP thread, so two
                            // completions can run at once: one at a time adds its key and counts.
                            synchronized (uploadedUrls) {
                                // A failed upload stored nothing: it is shown and not counted, so
                                // the review is not submitted with its link.
                                if (!responseInfo.isOK()) {
                                    // The dialog and toast are touched only from the UI thread,
                                    // hence the post.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.dismissLoading();
                                            ToastUtils.show("图片上传失败");
                                        }
                                    });
                                    return;
                                }
                                uploadedUrls.add(key);
                                // Fires once, when the last upload is stored. For example, with 3
                                // pictures it submits on the third successful callback.
                                if (uploadedUrls != null && uploadedUrls.size() == picPaths.size()) {
                                    submitAssessment();
                                }
                            }
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * Asks the member service for a Qiniu upload token; id 1 sends the reply to the first branch
     * of AssessCallback.
     */
    private void requestUploadToken() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("op", "getMemberQiniuToken");
        params.put("access_token", "122");
        params.put("partnerId", "YOUR_PARTNER_ID");
        HttpUtils.request("http://api.example/member/service/restful/appMember", 1, "七牛", params, new AssessCallback());
    }

    /**
     * Posts the order number, star level, review text and one link per stored key, made by
     * prefixing the CDN host. It runs at once from clickPost when there are no pictures, or from
     * the upload callback that stores the last key, which may be off the UI thread.
     */
    private void submitAssessment() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("storeCode", storeCode);
        params.put("mobile", App.preferences.getString("mobile"));
        params.put("op", "addStoreAccessment");
        params.put("access_token", "12345");
        params.put("orderNo", orderId);
        params.put("starLevel", starLevel + "");
        if (uploadedUrls.size() > 0) {
            // Case n fills url1 through urln from the first n keys; for example, two keys give
            // url1 and url2 in completion order.
            switch (uploadedUrls.size()) {
                case 1:
                    params.put("url1", "http://cdn.example/" + uploadedUrls.get(0));
                    break;
                case 2:
                    params.put("url1", "http://cdn.example/" + uploadedUrls.get(0));
                    params.put("url2", "http://cdn.example/" + uploadedUrls.get(1));
                    break;
                case 3:
                    params.put("url1", "http://cdn.example/" + uploadedUrls.get(0));
                    params.put("url2", "http://cdn.example/" + uploadedUrls.get(1));
                    params.put("url3", "http://cdn.example/" + uploadedUrls.get(2));
                    break;
            }
        }
        // Read at send time, so text edited while the uploads run is what gets sent.
        params.put("accessment", orderAssessContent.getText().toString());
        // Id 2 routes the reply to the submission branch of AssessCallback.
        HttpUtils.request("http://api.example/member/service/restful/appMember", 2, "uploadKey", params, new AssessCallback());
    }

    /**
     * Shared by both requests; the id passed to HttpUtils.request picks the branch in onResponse.
     */
    private class AssessCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request of either id only closes the loading dialog; uploadToken and the
            // screen stay as they were.
            ToastUtils.dismissLoading();
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 1:
                    try {
                        // A reply without errcode, errmsg or data.token throws JSONException,
                        // which is only logged, so uploadToken keeps its earlier value.
                        JSONObject object = new JSONObject(response);
                        int errcode = object.getInt("errcode");
                        String msg = object.getString("errmsg");
                        JSONObject data = object.getJSONObject("data");
                        uploadToken = data.getString("token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        // A reply without errcode or errmsg throws before the branch below, and
                        // the exception is only logged.
                        JSONObject object = new JSONObject(response);
                        int errcode = object.getInt("errcode");
                        String msg = object.getString("errmsg");
                        // Only errcode 0 posts the "OrderAssessActivity" event and finishes. Any
                        // other code dismisses the loading dialog too and shows the server's errmsg.
                        if (errcode == 0) {
                            ToastUtils.dismissLoading();
                            ToastUtils.show("上传成功");
                            EventBus.getDefault().post("OrderAssessActivity");
                            finish();
                        } else {
                            ToastUtils.dismissLoading();
                            ToastUtils.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * One handler for the cancel, submit, back and five star views, chosen by view id.
     */
    @OnClick({R.id.order_assess_cancal, R.id.order_assess_sure, R.id.titleBack, R.id.order_assess_img1, R.id.order_assess_img2, R.id.order_assess_img3, R.id.order_assess_img4, R.id.order_assess_img5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.order_assess_cancal:
                finish();
                break;
            case R.id.order_assess_sure:
                clickPost(view);
                break;
            // Star n sets starLevel to n, paints stars 1 to n yellow and the rest gray, and shows
            // that level's label; for example, star 3 gives three yellow and two gray stars.
            case R.id.order_assess_img1:
                starLevel = 1;

                orderAssessImg1.setImageResource(R.drawable.star_yellow);
                orderAssessImg2.setImageResource(R.drawable.star_gray);
                orderAssessImg3.setImageResource(R.drawable.star_gray);
                orderAssessImg4.setImageResource(R.drawable.star_gray);
                orderAssessImg5.setImageResource(R.drawable.star_gray);
                assessState.setText("不满意");
                break;
            case R.id.order_assess_img2:
                starLevel = 2;

                orderAssessImg1.setImageResource(R.drawable.star_yellow);
                orderAssessImg2.setImageResource(R.drawable.star_yellow);
                orderAssessImg3.setImageResource(R.drawable.star_gray);
                orderAssessImg4.setImageResource(R.drawable.star_gray);
                orderAssessImg5.setImageResource(R.drawable.star_gray);
                assessState.setText("一般");
                break;
            case R.id.order_assess_img3:
                starLevel = 3;

                orderAssessImg1.setImageResource(R.drawable.star_yellow);
                orderAssessImg2.setImageResource(R.drawable.star_yellow);
                orderAssessImg3.setImageResource(R.drawable.star_yellow);
                orderAssessImg4.setImageResource(R.drawable.star_gray);
                orderAssessImg5.setImageResource(R.drawable.star_gray);
                assessState.setText("基本满意");
                break;
            case R.id.order_assess_img4:
                starLevel = 4;

                orderAssessImg1.setImageResource(R.drawable.star_yellow);
                orderAssessImg2.setImageResource(R.drawable.star_yellow);
                orderAssessImg3.setImageResource(R.drawable.star_yellow);
                orderAssessImg4.setImageResource(R.drawable.star_yellow);
                orderAssessImg5.setImageResource(R.drawable.star_gray);
                assessState.setText("还不错");
                break;
            case R.id.order_assess_img5:
                starLevel = 5;

                orderAssessImg1.setImageResource(R.drawable.star_yellow);
                orderAssessImg2.setImageResource(R.drawable.star_yellow);
                orderAssessImg3.setImageResource(R.drawable.star_yellow);
                orderAssessImg4.setImageResource(R.drawable.star_yellow);
                orderAssessImg5.setImageResource(R.drawable.star_yellow);
                assessState.setText("很满意");
                break;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and the grid rebuild
     * touches views, so the list must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(ArrayList<String> files) {
        // The posted list replaces the field, so clickPost will treat its index 0 as the add-cell
        // entry and upload from index 1 on.
        picPaths = files;
        setupPicGrid();
    }

    /**
     * Builds a fresh four-column grid and adapter over the current picPaths; called from onCreate
     * and after each posted list.
     */
    private void setupPicGrid() {
        GridLayoutManager gridLayout = new GridLayoutManager(OrderAssessActivity.this, 4);
        picAdapter = new PicAdapter(OrderAssessActivity.this, picPaths);
        orderAssessRecyclerview.setLayoutManager(gridLayout);
        orderAssessRecyclerview.setAdapter(picAdapter);
        picAdapter.setItemClickListener(new PicAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Position 0 is the add cell. The picker limit is 4 minus the list size with the
                // add-cell entry counted: with only that entry the limit is 3, and with two
                // pictures it is 1.
                if (pos == 0) {
                    if (picPaths == null) {
                        new SelectPicUtil(OrderAssessActivity.this, true, 4, true);
                    } else {
                        new SelectPicUtil(OrderAssessActivity.this, true, 4 - picPaths.size(), true);
                    }
                } else {
                    // Any other position opens the pager on the full list, add-cell entry
                    // included, so currentIndex equals the adapter position.
                    Intent intent = new Intent(OrderAssessActivity.this, ViewPagerDeleteActivity.class);
                    intent.putStringArrayListExtra("files", (ArrayList<String>) picPaths);
                    intent.putExtra("currentIndex", pos);
                    startActivityForResult(intent, 102);
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        });
    }

    private void initData() {
        // Must run before setupPicGrid so the adapter sees the placeholder at index 0. clickPost
        // uploads from a copy without it.
        picPaths.add(0, "");
        // When the extra is absent, orderId stays null and is sent as orderNo that way.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        titleTitle.setText("订单评价");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled, and data is read without a null check, so
        // such a reply must carry an intent.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> loadFiles = data.getStringArrayListExtra("select_result");
            // A null list is replaced and the grid rebuilt; otherwise the new paths go to the
            // existing adapter.
            if (picPaths == null) {
                picPaths = loadFiles;
                setupPicGrid();
            } else {
                picAdapter.addPictures(loadFiles);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register in onCreate so EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Launch helper; initData reads the orderId extra back and submitAssessment sends it as
     * orderNo.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderAssessActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
