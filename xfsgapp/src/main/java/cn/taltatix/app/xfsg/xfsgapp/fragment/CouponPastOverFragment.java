/*
 * Shows coupons in a list that grows one page at a time. Once the view is inflated and bound, the
 * first page is requested. The adapter calls onLoadMoreRequested when the list nears its end, and
 * that either ends paging or increments pageNo and requests the next page. The network callback
 * appends each page's records to the adapter and reports the load state. On a transport error it
 * rolls pageNo back so the same page is asked for again. pageNo and records are shared between the
 * load-more trigger and the callback.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.ScoreCouponAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CouponResponse;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已过期优惠券
 */
public class CouponPastOverFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.coupon_common_list)
    RecyclerView mCouponCommonList;

    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    private ScoreCouponAdapter couponAdapter;
    /**
     * Number of the most recently requested page, starting at 1. It is incremented before a
     * load-more request and decremented in onError only while above 1.
     */
    private Integer pageNo = 1;
    /**
     * Holds only the latest page's records, not the accumulated list; onLoadMoreRequested uses its
     * size to decide whether more pages exist.
     */
    public List<CouponResponse.RecordsBean> records;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_commont, container, false);
        // Binding has to come before initRecyclerView, which uses mCouponCommonList.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCouponPage(pageNo);
    }

    @Override
    public void onLoadMoreRequested() {
        // A page shorter than the pageSize of 10 is taken as the last one. For example, 7 records
        // leads to loadMoreEnd(true), which in BaseQuickAdapter hides the end-of-list footer.
        if (records.size() < 10) {
            couponAdapter.loadMoreEnd(true);
        } else {
            // For example, if page 1 returned 10 records, pageNo becomes 2 and page 2 is
            // requested.
            pageNo = pageNo + 1;
            loadCouponPage(pageNo);
        }
    }

    private void initRecyclerView() {
        mCouponCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; each page is appended later through addData.
        couponAdapter = new ScoreCouponAdapter(getActivity(), null, 2);
        mCouponCommonList.setAdapter(couponAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when scrolling
        // reaches the end.
        couponAdapter.setOnLoadMoreListener(this, mCouponCommonList);
    }

    /**
     * 获取优惠券列表
     *
     * @param pageNo 当前页码
     */
    private void loadCouponPage(Integer pageNo) {
        // LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("op", "getCouponList");
        params.put("access_token", "12345");
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("memberId", App.preferences.getString("memberId"));
        // Has to match the threshold of 10 in onLoadMoreRequested, or paging would stop early or
        // ask for empty pages.
        params.put("pageSize", "10");
        params.put("state", "1");
        // This parameter shadows the field, so the value sent is the one passed in.
        params.put("pageNo", "" + pageNo);

        HttpUtils.requestWithParams("http://member.example/member/service/restful/appMember", "CouponInfo", params, new CouponRequestCallback());
    }

    private class CouponRequestCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int type) {
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page. For
            // example, if page 3 fails, pageNo goes back to 2, and the next load-more asks for 3
            // again.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            couponAdapter.loadMoreFail();
            ToastUtils.showToast("请求超时");
        }

        @Override
        public void onResponse(String response, int type) {
            // An empty response is ignored, and the adapter's load-more state is left unchanged.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getInt throws JSONException when errcode is absent; that is caught below.
                    Integer errcode = object.getInt("errcode");
                    if (errcode == 0) {
                        // The data field holds a nested JSON string, which JsonUtils parses into a
                        // CouponResponse.
                        String data = object.optString("data");
                        CouponResponse couponResponse = JsonUtils.fromJson(data, CouponResponse.class);
                        records = couponResponse.records;
                        if (records.size() > 0) {
                            couponAdapter.addData((Collection<CouponResponse.RecordsBean>) records);
                            couponAdapter.loadMoreComplete();
                        } else {
                            // Without an argument, unlike the true call in onLoadMoreRequested,
                            // the end-of-list footer stays shown.
                            couponAdapter.loadMoreEnd();
                        }
                    } else {
                        // Server-reported error: the message is shown and pageNo is not rolled
                        // back.
                        String errmsg = object.getString("errmsg");
                        couponAdapter.loadMoreFail();
                        ToastUtils.showToast(errmsg);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the adapter state is not changed.
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; onCreateView binds again if the
        // view is recreated.
        unbinder.unbind();
    }
}
