/*
 * Lets the user choose how many points to spend against an order, checks the amount, and hands it
 * back to PaymentActivity. startScoreUse packs the available total, the price and the
 * points-per-unit ratio as string extras, and initView parses them. onViewClicked checks the typed
 * amount in a fixed order: not empty, a multiple of deductScore, not above the total, and not
 * above realityPrice × deductScore × 0.1. An accepted amount is stored through recordPendingScore
 * and also posted on the default EventBus as text before the screen closes. Leaving by the title
 * back arrow or the system back key also runs recordPendingScore, which applies the total and cap
 * checks again.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ScoreUseActivity extends BaseActivity {
     @BindView(R.id.score_use_num)
     EditText scoreUseNum;
     @BindView(R.id.titleTitle)
     TextView titleTitle;
     @BindView(R.id.score_use_totalNum)
     TextView scoreUseTotalNum;
     @BindView(R.id.score_use_maxNum)
     TextView scoreUseMaxNum;
     @BindView(R.id.titleBack)
     ImageView titleBack;
     @BindView(R.id.ensure)
     TextView ensure;

     /**
      * Kept as the extra's text and parsed again for each check; it is also shown as-is in the
      * total label.
      */
     private String totalScore;
     private double realityPrice;
     /**
      * Points per unit of price: it is both the step every entry must be a multiple of and a
      * factor in the 10% cap.
      */
     private double deductScore;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_score_use);
          ButterKnife.bind(this);
          initView();
     }


     private void initView() {
          titleTitle.setText("积分");
          if (getIntent() != null) {
               totalScore = getIntent().getStringExtra("totalNum");
               // These extras are the strings written by startScoreUse, for example "12.5" for the
               // price and "10" for the ratio.
               realityPrice = Double.parseDouble(getIntent().getStringExtra("realityPrice"));
               deductScore = Double.parseDouble(getIntent().getStringExtra("deductScore"));
               scoreUseTotalNum.setText("可使用积分 " + totalScore);
          }
     }

     @OnClick({R.id.titleBack, R.id.ensure})
     public void onViewClicked(View view) {
          switch (view.getId()) {
               case R.id.titleBack:
                    // Leaving this way records what is typed if it is within the total and the
                    // 10% cap, otherwise 0.
                    recordPendingScore();
                    finish();
                    break;
               case R.id.ensure:
                    // With a ratio of 0 or less the confirm button does nothing, so no amount can
                    // be confirmed from this screen.
                    if (deductScore > 0) {
                         if (TextUtils.isEmpty(scoreUseNum.getText().toString())) {
                              ToastUtils.show("请输入要抵用的积分数量");
                         } else {
                              // The entry is parsed as an int here but as a double in the checks
                              // below. Example: deductScore 10 and an entry of 25 give 25 % 10.0 =
                              // 5.0, so the step message is shown.
                              if (Integer.parseInt(scoreUseNum.getText().toString()) % deductScore != 0) {
                                   ToastUtils.show("请输入积分为" + deductScore + "的整数倍");
                              } else {
                                   if (Double.parseDouble(scoreUseNum.getText().toString()) > Double.parseDouble(totalScore)) {
                                        ToastUtils.show("积分兑换大于总积分");
                                   } else {
                                        // The cap grows with both price and ratio: realityPrice 30
                                        // and deductScore 10 give 30 × 10 × 0.1 = 30 points, so an
                                        // entry of 40 is refused and the label reads 30.00.
                                        if (Double.parseDouble(scoreUseNum.getText().toString()) > (realityPrice * deductScore * 0.1)) {
                                             ToastUtils.show("积分兑换不能超过商品总价10%");
                                             scoreUseMaxNum.setText("本次最多可兑换" + String.format("%.2f", realityPrice * deductScore * 0.1) + "积分");
                                             scoreUseMaxNum.setVisibility(View.VISIBLE);
                                        } else {
                                             // Every check has passed, so this stores the entered
                                             // amount rather than 0; the event below carries the
                                             // same value as a String to any String subscriber.
                                             recordPendingScore();
                                             EventBus.getDefault().post(scoreUseNum.getText().toString());
                                             finish();
                                        }
                                   }
                              }
                         }
                    }
                    break;
               default:
                    break;
          }
     }

     /**
      * The numbers are put as strings because initView reads them with
      * getStringExtra.
      */
     public static void startScoreUse(Context context, String totalNum, double realityPrice, int deductScore) {
          Intent intent = new Intent(context, cn.taltatix.app.xfsg.xfsgapp.ui.ScoreUseActivity.class);
          intent.putExtra("totalNum", totalNum);
          intent.putExtra("realityPrice", realityPrice + "");
          intent.putExtra("deductScore", String.valueOf(deductScore));
          context.startActivity(intent);
     }

     @Override
     public void onBackPressed() {
          // Stores the amount before closing, so the payment screen sees it even when the user
          // never presses confirm.
          recordPendingScore();
          finish();
          super.onBackPressed();
     }

     /**
      * An empty field, or an amount over the total or the 10% cap, records 0, so a pending
      * score is always written on exit.
      */
     private void recordPendingScore() {
          if (!TextUtils.isEmpty(scoreUseNum.getText().toString())) {
               double score = Double.parseDouble(scoreUseNum.getText().toString());
               if (score > Double.parseDouble(totalScore) || score > (realityPrice * deductScore * 0.1)) {
                    PaymentActivity.setPendingScore(0);
               } else {
                    PaymentActivity.setPendingScore(score);
               }
          } else {
               PaymentActivity.setPendingScore(0);
          }
     }
}
