/*
 * Lets a member pick how many points to apply to an order, based on the order price passed in the
 * intent. initalizeViews fetches the point balance, then asks the server for a calculation with
 * zero chosen and isFirst set. That first answer fills the labels and rebuilds the dropdown
 * choices, then selects the maximum and asks again. Each later pick from the SpinnerPopWindow
 * repeats the calculation with the chosen value. Confirm posts the last returned ScoreRuleDTO,
 * stamped with the selection, over EventBus and closes. The shared state is usedScore,
 * selectScore, the list backing the popup and mScoreRuleDTO.
 */
package com.talromex.newretail.module.system;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.view.SpinnerPopWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderScoreActivity extends BaseActivity {

    TextView txt_total_score;
    TextView txt_max_score;
    TextView txt_score_amount;
    TextView txt_select_score;
    TextView txt_scoreRule;
    /**
     * Holds the latest server calculation; confirm does nothing until at least one response has
     * arrived.
     */
    ScoreRuleDTO mScoreRuleDTO;

    private DataRepository mDataRepository;
    /**
     * Every calculation runs new BigDecimal on this extra, so the caller must pass a numeric
     * string.
     */
    public final static String ORDER_PRICE = "OrderPrice";
    private String mOrderPrice;
    /**
     * Despite the name, this holds the member's point balance from getBalance and is sent as
     * balanceScore in every calculation.
     */
    private BigDecimal usedScore = new BigDecimal(0);
    private BigDecimal selectScore = new BigDecimal(0);
    /**
     * The same list instance is handed to the popup's adapter, so it is cleared and refilled in
     * place rather than replaced, followed by notifyDataSetChanged.
     */
    private List<String> list;
    private SpinnerPopWindow<String> mSpinnerPopWindow;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_score;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        mOrderPrice = getIntent().getStringExtra(ORDER_PRICE);
        list = new ArrayList<>();

        // Picking an entry shows it, parses it as the chosen score and recalculates with isFirst
        // false, so the user's pick is kept rather than overwritten by the maximum.
        mSpinnerPopWindow = new SpinnerPopWindow<String>(OrderScoreActivity.this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                //选择 积分
                mSpinnerPopWindow.dismiss();
                txt_select_score.setText(list.get(position));
                selectScore = new BigDecimal(list.get(position));
                getScoreDeutible(false, usedScore, selectScore, new BigDecimal(mOrderPrice));
            }
        });

        // Restores the down arrow when the popup closes for any reason, pairing with the up arrow
        // set when it opens.
        mSpinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextImage(txt_select_score, R.mipmap.arrow_down);
            }
        });
    }

    @Override
    protected void initalizeViews() {
        getScoreBalance();
    }

    /**
     * 查询积分
     */
    private void getScoreBalance() {
        // Without a logged-in member no request is made, so the labels and the choice list stay
        // empty.
        if (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null)
            mDataRepository.getBalance(mDataRepository.getUser().getMember().getMobile())
                    .map(new ServerResponseFunc<String>())
                    .onErrorResumeNext(new HttpResponseFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            if (s != null) {
                                usedScore = new BigDecimal(s);
                                txt_total_score.setText(s == null ? "0" : s);
                                // First calculation, with nothing chosen yet, to learn the maximum
                                // usable points and the step between choices.
                                getScoreDeutible(true, usedScore, new BigDecimal(0), new BigDecimal(mOrderPrice));
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
    }

    /**
     * 积分计算
     *
     * @param isFirst      首次查询时自动选择最大可用积分
     * @param balanceScore
     * @param chosenScore
     * @param goodsAmount
     */
    private void getScoreDeutible(boolean isFirst, BigDecimal balanceScore, BigDecimal chosenScore, BigDecimal goodsAmount) {

        mDataRepository.getScoreDeutible(balanceScore, chosenScore, goodsAmount)
                .map(new ServerResponseFunc<ScoreRuleDTO>())
                .onErrorResumeNext(new HttpResponseFunc<ScoreRuleDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ScoreRuleDTO>() {
                    @Override
                    public void onNext(ScoreRuleDTO s) {
                        super.onNext(s);
                        if (s != null) {
                            mScoreRuleDTO = s;
                            //积分计算
                            txt_max_score.setText((s.getOrderAmount() == null ? 0 : s.getOrderAmount().intValue()) + "");
                            txt_score_amount.setText(s.getScoreAmount() == null ? "¥0.00" : "¥" + BigDecimalUtils.forMate(s.getScoreAmount()).toString());
                            txt_scoreRule.setText(s.getScoreRule() == null ? "" : s.getScoreRule());

                            // Builds descending choices from the maximum, stepping by scoreSpace
                            // and stopping before going negative. For example, 250 with step 100
                            // gives "250", "150", "50", and 200 gives "200", "100", "0". If the
                            // step is missing or 0, the old list is left untouched.
                            int _OrderAmount = s.getOrderAmount() == null ? 0 : s.getOrderAmount().intValue();
                            int step = s.getScoreSpace() == null ? 0 : s.getScoreSpace().intValue();
                            if (step > 0) {
                                list.clear();
                                while (true) {
                                    list.add(_OrderAmount + "");
                                    _OrderAmount -= step;
                                    if (_OrderAmount < 0)
                                        break;
                                }
                            }
                            mSpinnerPopWindow.mAdapter.notifyDataSetChanged();

                            // Only on the first answer is the maximum auto-selected and
                            // recalculated. That call passes isFirst false, so this does not
                            // repeat endlessly.
                            if (isFirst) {
                                selectScore = s.getOrderAmount();
                                txt_select_score.setText(selectScore == null ? "" : selectScore.intValue() + "");
                                getScoreDeutible(false, usedScore, selectScore, new BigDecimal(mOrderPrice));
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }

    void OnClick(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                finish();
                break;

            case R.id.confirm:
                //确定
                if (mScoreRuleDTO == null) return;
                // The selection is sent as an int, truncating any fraction.
                mScoreRuleDTO.setSelectScore(selectScore.intValue());
                EventBus.getDefault().post(mScoreRuleDTO);
                finish();
                break;

            case R.id.txt_select_score:
                //选择积分
                mSpinnerPopWindow.setWidth(txt_select_score.getWidth());
                mSpinnerPopWindow.showAsDropDown(txt_select_score);
                // Reports the shown popup to the VdsAgent tracker, mirroring the showAsDropDown
                // call above.
                VdsAgent.showAsDropDown((PopupWindow) mSpinnerPopWindow, txt_select_score);
                setTextImage(txt_select_score, R.mipmap.arrow_up);
                break;
        }


    }

    /**
     * 设置TextView不同的位置的图片
     *
     * @param editText_in
     * @param id
     */
    private void setTextImage(TextView editText_in, int id) {
        // setCompoundDrawables uses the drawable's bounds as they are, so they must be set to its
        // size first or nothing would be drawn. Only the right-hand drawable is set; the other
        // sides are cleared.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText_in.setCompoundDrawables(null, null, drawable, null);
    }


}
