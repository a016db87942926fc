/*
 * Runs a countdown on a TextView used as a resend button: on each tick it is disabled, half
 * transparent and shows the remaining seconds, and when finished it is re-enabled, opaque and
 * reset to the get_verification_code string.
 */
package com.talromex.newretail.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talromex.newretail.R;

public class TimeCount extends CountDownTimer {
    private TextView btn_count;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn_count) {
        super(millisInFuture, countDownInterval);
        this.btn_count = btn_count;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn_count.setEnabled(false);
        btn_count.setAlpha(0.5f);
        // Integer division drops the remainder, so 59999 ms left shows (59).
        btn_count.setText("(" + millisUntilFinished / 1000 + ")重新获取");
    }

    @Override
    public void onFinish() {
        btn_count.setAlpha(1f);
        btn_count.setEnabled(true);
        btn_count.setText(R.string.get_verification_code);
    }
}
