/*
 * Shows an About screen made of a fixed three-item list, a sign-out text and a back image.
 * ButterKnife binds the sign-out text and the back image, while the list is looked up by hand.
 * Signing out removes the "Cache" preference, opens the login screen and finishes every activity
 * held by ActivityCollector. Only the first list item reacts to a tap, and both the action bar
 * home button and the back image leave the screen.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.LoginActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.SettingAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.SettingItem;
import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityCollector;
import cn.taltatix.app.xfsg.xfsgapp.view.MeasuredListView;

import java.util.ArrayList;
import java.util.List;

/**关于
 *
 */

public class AboutActivity extends BaseActivity {

    private MeasuredListView listView;
    private List<SettingItem> items;
    private SettingAdapter adapter;
    @BindView(R.id.sign_out)
    TextView mTextView;
    @BindView(R.id.exchange_history)
    ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Has to run after setContentView, because the generated binding looks up sign_out and
        // exchange_history in the inflated layout and fails if either is missing.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Looked up by hand rather than bound, so it also depends on the layout already being set.
        listView = (MeasuredListView) findViewById(R.id.about_list);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出登录
                App.preferences.remove("Cache");
                // Order matters here: the cached entry is gone before the login screen starts, and
                // the collected activities are finished only after that start is requested.
                startActivity(LoginActivity.createIntent(AboutActivity.this));
                ActivityCollector.finishAll();
            }
        });
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image does the same as the system back key.
                onBackPressed();
            }
        });

        initSettingList();
    }

    private void initSettingList() {

        items = new ArrayList<>();
        items.add(new SettingItem(getResources().getDrawable(R.drawable.about_xf), "关于青禾果坊", ""));
        // The version shown is the literal "1.0.3", so it does not follow the package version.
        items.add(new SettingItem(getResources().getDrawable(R.drawable.current_version), "当前版本", "1.0.3"));
        items.add(new SettingItem(getResources().getDrawable(R.drawable.clear_cache), "清除缓存", ""));
        adapter = new SettingAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which items were added. Position 0 opens the about
                // page, while 1 (version) and 2 (clear cache) fall to default and do nothing.
                switch (position) {
                    case 0:
                        AboutXfActivity.start(AboutActivity.this);

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the item as consumed, and every other item takes
        // the superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
