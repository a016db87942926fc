/*
 * Shows the member's stored point balance above a paged list of point-history entries fetched from
 * the member service. onCreate binds the views, sets the title, balance label and list adapter,
 * then shows a loading indicator and requests page 0. Each later page is requested when the list
 * scrolls to its end. Replies go through HistoryResultCallback, which appends entries, ends
 * load-more on an empty page, and steps pageNo back when a request fails so the next attempt asks
 * for the same page.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ScoreHistoryAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ScoreHistoryResponse;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.titleBack)
  ImageView titleBack;
  @BindView(R.id.titleTitle)
  TextView titleTitle;
  @BindView(R.id.account_icon)
  ImageView mAccountIcon;
  @BindView(R.id.account_score_setting)
  TextView mAccountScoreSetting;
  @BindView(R.id.score_history_list)
  RecyclerView mScoreHistoryList;
  private ScoreHistoryAdapter adapter;
  private List<ScoreHistoryResponse.ResultsBean> historyList;
  /**
   * Zero-based page counter; it is advanced before each load-more request and stepped back by
   * onError.
   */
  private Integer pageNo = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_score_history);
    ButterKnife.bind(this);
    initViews();
    loadFirstPage();
  }

  private void loadFirstPage() {
    // Hidden again by a reply with a non-empty body or by onError.
    ToastUtils.showLoading(this);
    loadHistory(pageNo);
  }

  private void initViews() {
    titleTitle.setText("积分");
    String score = App.preferences.getString("score");
    String scoreText = score + "积分";
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(scoreText);
    // Enlarges only the number, to 60 pixels. Example: a stored score of '350' gives '350积分', with
    // the size span over indices 0 to 3.
    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(60), 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mAccountScoreSetting.setText(spannableStringBuilder);
    mScoreHistoryList.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; the callback adds pages as they arrive.
    adapter = new ScoreHistoryAdapter(this, null);
    adapter.setOnLoadMoreListener(this, mScoreHistoryList);
    mScoreHistoryList.setAdapter(adapter);
    mScoreHistoryList.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ScoreHistoryResponse.ResultsBean item = (ScoreHistoryResponse.ResultsBean) adapter.getItem(position);

        switch (view.getId()) {

        }
      }
    });
  }

  @Override
  public void onLoadMoreRequested() {
    // historyList holds only the most recent page, and a page shorter than the page size of 10 is
    // treated as the last one. Example: 10 entries lead to a request for the next page, while 4
    // entries end load-more.
    if (historyList.size() < 10) {
      adapter.loadMoreEnd();
    } else {
      pageNo++;
      loadHistory(pageNo);
    }
  }

  private void loadHistory(Integer pageNo) {
    LinkedHashMap<String, String> params = new LinkedHashMap<>();
    params.put("pageSize", "10");
    params.put("pageNo", pageNo + "");
    params.put("op", "scoreHistoryList");
    params.put("access_token", "123");
    params.put("partnerId", "YOUR_PARTNER_ID");
    params.put("memberId", App.preferences.getString("memberId"));
    // Sent without a request id, so the callback handles every reply the same way.
    HttpUtils.request("http://api.shop.example/member/service/restful/appMember", "Score_History", params, new HistoryResultCallback());
  }

  @OnClick(R.id.titleBack)
  public void onViewClicked() {
    finish();
  }

  private class HistoryResultCallback extends HttpCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
      // Undoes the increment from onLoadMoreRequested but never goes below 0. Example: if page 2
      // fails, pageNo returns to 1 and the next load-more asks for page 2 again.
      if (pageNo > 0) {
        pageNo--;
      }
      adapter.loadMoreFail();
      ToastUtils.hideLoading();
    }

    @Override
    public void onSuccess(String response, int id) {
      if (!TextUtils.isEmpty(response)) {
        try {
          ToastUtils.hideLoading();
          JSONObject jsonObject = new JSONObject(response);
          Integer errCode = jsonObject.getInt("errcode");
          // Any other errcode marks load-more as failed and shows errmsg.
          if (errCode == 0) {
            String data = jsonObject.optString("data");
            ScoreHistoryResponse historyResponse = JsonUtils.fromJson(data, ScoreHistoryResponse.class);
            historyList = historyResponse.results;
            if (historyList.size() > 0) {
              adapter.addData((Collection) historyList);
              adapter.loadMoreComplete();
            } else {
              adapter.loadMoreEnd();
            }
          } else {
            adapter.loadMoreFail();
            ToastUtils.showToast(jsonObject.getString("errmsg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
