/*
 * Lists user reviews for the store saved under storeCode, in pages of 10, and opens a tapped
 * review image in ImageDisplayActivity. onCreate sets the title, sends the page 1 request and
 * builds the adapter over the thoughts list. ThoughtListCallback replaces the adapter data on page
 * 1, appends on later pages, and lowers pageNo when a later page fails. No request is sent when no
 * storeCode is saved.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ThoughtAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ThoughtJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 主要功能：用户评论列表界面
 */
public class ThoughtActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.thought_recyclerview)
    RecyclerView thoughtRecyclerview;
    private int pageNo = 1;
    /**
     * Starts as an empty list handed to the adapter, then is replaced by each response's page, so
     * its size reflects only the last page received.
     */
    List<ThoughtJson.DataBean.ResultsBean> thoughts = new ArrayList<>();
    private ThoughtAdapter adapter = null;

    /**
     * Checks the last page's size before raising pageNo, so a list that has ended keeps its page
     * number. A last page of 4 reviews ends loading; a full page of 10 requests page pageNo + 1.
     */
    @Override
    public void onLoadMoreRequested() {
        if (thoughts.size() < 10) {
            adapter.loadMoreEnd();
            return;
        }
        pageNo++;
        requestThoughts();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ThoughtActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thought);
        ButterKnife.bind(this);
        initTitle();
        requestThoughts();
        initRecyclerView();
    }


    private void initRecyclerView() {
        thoughtRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThoughtAdapter(R.layout.thought_item, thoughts, this);
        adapter.openLoadAnimation(5);
        adapter.setOnLoadMoreListener(this, thoughtRecyclerview);
        thoughtRecyclerview.setAdapter(adapter);
        // For any tapped child, the non-empty image URLs are collected in url1, url2, url3 order.
        // Tapping thought_item_img1, img2 or img3 passes the fixed index 0, 1 or 2 as the start
        // position, together with the review text from getAccessment.
        thoughtRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ThoughtJson.DataBean.ResultsBean item = (ThoughtJson.DataBean.ResultsBean) adapter.getItem(position);
                ArrayList<String> images=new ArrayList<>();
                if (!TextUtils.isEmpty(item.getUrl1())){
                    images.add(item.getUrl1());
                }
                if (!TextUtils.isEmpty(item.getUrl2())){
                    images.add(item.getUrl2());
                }
                if (!TextUtils.isEmpty(item.getUrl3())){
                    images.add(item.getUrl3());
                }
                switch (view.getId()) {
                    case R.id.thought_item_img1:
                        ImageDisplayActivity.start(ThoughtActivity.this,images,0,item.getAccessment());
                        break;
                    case R.id.thought_item_img2:
                        ImageDisplayActivity.start(ThoughtActivity.this,images,1,item.getAccessment());
                        break;
                    case R.id.thought_item_img3:
                        ImageDisplayActivity.start(ThoughtActivity.this,images,2,item.getAccessment());
                        break;
                }
            }
        });

    }

    private void initTitle() {
        titleTitle.setText("查看评价");
    }

    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Without a saved storeCode nothing is sent, so the list stays empty and no message is shown.
     */
    private void requestThoughts() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("partnerId", "YOUR_PARTNER_ID");
        if (!TextUtils.isEmpty(App.preferences.get("storeCode"))) {
            map.put("storeCode", App.preferences.get("storeCode"));
            map.put("pageNo", pageNo + "");
            map.put("pageSize", "10");
            map.put("op", "storeAccessmentList");
            map.put("access_token", "12345");
            HttpUtils.request("http://members.shop-api.example/member/service/restful/appMember", "ThoughtList", map, new ThoughtListCallback());
        }
    }

    private class ThoughtListCallback extends HttpCallback {

        /**
         * On a later page, pageNo is lowered and loadMoreFail lets the user retry. A failed first
         * page only shows the toast.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast("请求超时");
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // A null parse result leaves the adapter and pageNo unchanged.
                ThoughtJson thoughtJson = JsonUtils.fromJson(response, ThoughtJson.class);
                if (thoughtJson != null) {
                    thoughts = thoughtJson.getData().getResults();
                    if (pageNo == 1) {
                        if (thoughts.size() > 0) {
                            adapter.setNewData(thoughts);
                            adapter.loadMoreComplete();
                        }else {
                            // An empty first page keeps the list empty and shows nothing_layout in
                            // its place.
                            adapter.setEmptyView(R.layout.nothing_layout);
                        }
                    } else {
                        if (thoughts.size()>0) {
                            adapter.addData((Collection) thoughts);
                            adapter.loadMoreComplete();
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (pageNo > 1) {
                    pageNo--;
                }
                adapter.loadMoreFail();
            }
        }
    }
}
