/*
 * Shows the refund layout and nothing more: no views are looked up and no data or listeners are
 * set.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class RefundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

    }
}
