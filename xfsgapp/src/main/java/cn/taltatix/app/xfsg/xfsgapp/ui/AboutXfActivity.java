/*
 * A plain about page. start opens it from a Context, onCreate inflates the layout, binds the title
 * bar and sets its text, and tapping the back image closes it.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**关于
 *
 */
public class AboutXfActivity extends BaseActivity {

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xf);
        ButterKnife.bind(this);
        titleTitle.setText("关于青禾");
    }

    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Callers pass the current activity, as AboutActivity does from its list click.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,AboutXfActivity.class));
    }
}
