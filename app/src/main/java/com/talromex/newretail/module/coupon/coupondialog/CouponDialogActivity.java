/*
 * Shows the coupons passed in the intent under "couponList" in a list, then reports their ids to
 * the server as visited. initalizeViewData fills mData and mDataRepository. initalizeViews and
 * couponVisited read both, so it must run first. Both buttons close the screen; the list button
 * first opens the coupon list screen.
 */
package com.talromex.newretail.module.coupon.coupondialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponDialogActivity extends BaseActivity {

    @BindView(R.id.coupon_list)
    RecyclerView mCouponList;

    /**
     * Coupons from the launching intent; a null or empty list finishes the activity.
     */
    private List<CouponDTO> mData;

    private CouponDialogAdapter couponAdapter;
    private DataRepository mDataRepository;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (getIntent() != null) {
            // The extra must have been stored as a Serializable List of CouponDTO; a value that is
            // not a List fails this cast with ClassCastException.
            mData = (List<CouponDTO>) getIntent().getSerializableExtra("couponList");
            // A missing or empty list leaves nothing to show, so the screen closes itself.
            if (mData == null || mData.size() == 0) {
                finish();
            }
        }
    }

    @Override
    protected void initalizeViews() {
        couponAdapter = new CouponDialogAdapter(this, mData);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        mCouponList.setLayoutManager(layoutManager);
        mCouponList.setAdapter(couponAdapter);
        couponVisited();
    }

    private void couponVisited() {
        // Collects one id per coupon in list order; duplicate ids are kept as they are.
        List<String> couponIds = new ArrayList<String>();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                couponIds.add(mData.get(i).getId());
            }
        }

        // When there are no ids, no request is sent.
        if (couponIds.size() == 0) {
            return;
        }

        // The call runs on the io scheduler and is observed on the main thread. The response is
        // mapped through ServerResponseFunc, and errors resume through HttpResponseFunc. Both
        // callbacks only defer to RxSubscriber, so the outcome does not change this screen.
        mDataRepository.couponVisited(couponIds)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_coupon_dialog;
    }


    @OnClick({R.id.btn_to_coupon_list, R.id.img_cancel})
    void OnClick(View view) {
        // Both bound views share this handler and the view id picks the action. The list case
        // finishes after starting the next screen, so this screen is removed from the back stack.
        switch (view.getId()) {
            case R.id.btn_to_coupon_list:
                IntentStart.IntentStart().startCouponActivity(this);
                finish();
                break;
            case R.id.img_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
