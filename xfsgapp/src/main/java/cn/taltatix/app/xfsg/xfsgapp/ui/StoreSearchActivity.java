/*
 * Shows the activity_store_search layout and adds no other behavior.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class StoreSearchActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
    }
}
