package com.talromex.newretail.template;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.template.impl.PayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An Alipay payment that the SDK answers as not paid reaches the pay screen as payFail.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTemplateTest {

    private final StringBuilder results = new StringBuilder();

    @Test
    public void notPaidReachesPayFail() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaySelect paySelect = new PaySelect();
        paySelect.setPayMethod(Constant.PayMethod.ali);

        PayFactory.getInstance().getPayTemplate(paySelect).startPay("app_id=1&biz_content={}&sign=x", activity, new PayListener() {
            @Override
            public void paySuccess() {
                results.append("paid");
            }

            @Override
            public void payFail() {
                results.append("not paid");
            }
        });
        // The SDK call runs on the io scheduler and answers on the main looper.
        for (int i = 0; i < 100 && results.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("not paid", results.toString());
    }
}
