/*
 * Shows a paged list of the member's coupons in server state "2". onCreateView binds the views and
 * builds an empty adapter, and onViewCreated then requests page 1. Each later page is requested
 * from onLoadMoreRequested, but only when the last page received was a full page of 10.
 * CouponListCallback appends each successful page to the adapter and updates the shared records
 * field that onLoadMoreRequested reads. On a network error it moves pageIndex back one step.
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
 * Registered with the adapter as its load-more listener, so paging is driven by scrolling the list
 * to its end.
 */
public class CouponUnuseableFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private ScoreCouponAdapter adapter;

    @BindView(R.id.coupon_common_list)
    RecyclerView mCouponCommonList;
    /**
     * The 1-based number of the page last requested. It is incremented before a request and
     * decremented again in onError.
     */
    private Integer pageIndex = 1;
    /**
     * Holds only the most recent page returned, not the whole list. Each successful response
     * overwrites it, and its size decides whether another page is fetched.
     */
    public List<CouponResponse.RecordsBean> records;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_commont, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested only after initRecyclerView has created the adapter that the
        // callback writes into.
        loadCoupons(pageIndex);
    }

    private void initRecyclerView() {
        mCouponCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data (a null list), and rows are added page by page. The last
        // argument is 1 here, while the usable-coupon list passes 0.
        adapter = new ScoreCouponAdapter(getActivity(), null, 1);
        mCouponCommonList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mCouponCommonList);
    }

    /**
     * Builds the request for one page. pageSize "10" must match the threshold of 10 in
     * onLoadMoreRequested. state is fixed at "2".
     */
    private void loadCoupons(Integer pageNo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("op", "getCouponList");
        params.put("access_token", "YOUR_ACCESS_TOKEN");
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("memberId", App.prefs.get("memberId"));
        params.put("pageSize", "10");
        params.put("state", "2");
        params.put("pageNo", pageNo+"");
        HttpUtils.post("http://api.example/member/service/restful/appMember", "CouponInfo", params, new CouponListCallback());
    }

    @Override
    public void onLoadMoreRequested() {
        // A short last page means the server has no more rows. For example, 7 records ends
        // load-more, while exactly 10 records requests page pageIndex + 1.
        if (records.size()<10) {
            adapter.loadMoreEnd();
        }else{
            pageIndex++;
            loadCoupons(pageIndex);
        }
    }


    private class CouponListCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Rolls the page number back so the next load-more retries the same page. If page 3
            // fails, pageIndex goes from 3 to 2 and the retry asks for 3 again. Page 1 is never
            // lowered to 0.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            adapter.loadMoreFail();
            // The same timeout message is shown for every kind of request error.
            ToastUtils.show("请求超时");
        }

        @Override
        public void onSuccess(String response, int id) {
            // An empty response body is ignored without touching the adapter.
            if(!TextUtils.isEmpty(response)){
                try {
                    JSONObject object = new JSONObject(response);
                    Integer errcode = object.getInt("errcode");
                    if (errcode == 0) {
                        // Only the "data" member of the response is parsed into CouponResponse.
                        CouponResponse couponResponse = JsonUtils.parse(object.optString("data"), CouponResponse.class);
                        records = couponResponse.records;
                        if (records.size()>0) {
                            // Records are appended, not replaced, because each response carries
                            // only the next page.
                            adapter.addData((Collection) records);
                            adapter.loadMoreComplete();
                        }else{
                            // An empty page ends load-more, which can happen when the previous
                            // page held exactly 10 rows.
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A non-zero errcode shows the server's errmsg and marks this load-more
                        // attempt as failed.
                        String errmsg = object.getString("errmsg");
                        adapter.loadMoreFail();
                        ToastUtils.show(errmsg);
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed. The adapter state is left unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife binding made in onCreateView, which sets mCouponCommonList to
        // null.
        unbinder.unbind();
    }
}
