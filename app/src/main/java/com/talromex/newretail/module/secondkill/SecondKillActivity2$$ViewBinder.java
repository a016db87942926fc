/*
 * Binds the views of a SecondKillActivity2 layout to the activity's fields and wires click
 * handling, then undoes all of it on unbind. bind only creates an InnerUnbinder, and that
 * constructor does every lookup against source through the Finder. Four views (img_left,
 * iv_float_left, iv_float and img_right) get a listener that forwards to target.go2Click, and each
 * is also kept in a private field so unbind can detach it. unbind works once; a second call throws
 * because target is cleared at the end of the first.
 */
package com.talromex.newretail.module.secondkill;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.MyViewPager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class SecondKillActivity2$$ViewBinder<T extends SecondKillActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for releasing these bindings, so the caller has to
    // keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecondKillActivity2> implements Unbinder {
    protected T target;

    /**
     * Keeps the img_left view so unbind can remove its listener; the next three fields do the same
     * for iv_float_left, iv_float and img_right.
     */
    private View view2131296704;

    private View view2131296757;

    private View view2131296756;

    private View view2131296707;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups fail with the given description instead of leaving a field null when
      // the id is absent from source.
      target.system_status_view = finder.findRequiredView(source, R.id.system_status_view, "field 'system_status_view'");
      // The description names both the field and the click method, so a failed lookup reports
      // everything that depended on this view.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.img_left, "field 'img_left' and method 'go2Click'");
      target.img_left = finder.castView(view, com.talromex.newretail.R.id.img_left, "field 'img_left'");
      view2131296704 = view;
      // The debouncing listener drops a click that follows another too quickly, so a fast double
      // tap calls go2Click only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.data_layout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.data_layout, "field 'data_layout'", LinearLayout.class);
      target.horizontal_view = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.horizontal_view, "field 'horizontal_view'", HorizontalScrollView.class);
      target.radio_group = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.pageView = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.view_pager, "field 'pageView'", MyViewPager.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JdRefreshLayout.class);
      target.tvActivityStatusDesc = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_activity_status_desc, "field 'tvActivityStatusDesc'", TextView.class);
      target.tvActivityStatus = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_activity_status, "field 'tvActivityStatus'", TextView.class);
      target.rlTimeCount = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rl_time_count, "field 'rlTimeCount'", RelativeLayout.class);
      target.tvTimeCountTitle = finder.findRequiredViewAsType(source, R.id.tv_time_count_title, "field 'tvTimeCountTitle'", TextView.class);
      target.tvHour = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_hour, "field 'tvHour'", TextView.class);
      target.tvMin = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_min, "field 'tvMin'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
      view = finder.findRequiredView(source, R.id.iv_float_left, "field 'ivFloatLeft' and method 'go2Click'");
      target.ivFloatLeft = finder.castView(view, R.id.iv_float_left, "field 'ivFloatLeft'");
      view2131296757 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_float, "field 'ivFloat' and method 'go2Click'");
      target.ivFloat = finder.castView(view, R.id.iv_float, "field 'ivFloat'");
      view2131296756 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      // img_right has no field on the activity because only its click method is bound, but it is
      // still kept here so its listener can be removed.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.img_right, "method 'go2Click'");
      view2131296707 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check catch a repeated unbind before any
      // field is touched.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references to its views once they are no
      // longer needed.
      target.system_status_view = null;
      target.img_left = null;
      target.banner = null;
      target.data_layout = null;
      target.horizontal_view = null;
      target.radio_group = null;
      target.pageView = null;
      target.layout_no_data = null;
      target.refreshLayout = null;
      target.tvActivityStatusDesc = null;
      target.tvActivityStatus = null;
      target.rlTimeCount = null;
      target.tvTimeCountTitle = null;
      target.tvHour = null;
      target.tvMin = null;
      target.tvSecond = null;
      target.appBarLayout = null;
      target.ivFloatLeft = null;
      target.ivFloat = null;

      // Listeners are removed through the views kept here, because the activity fields were
      // already nulled above and img_right never had one.
      view2131296704.setOnClickListener(null);
      view2131296704 = null;
      view2131296757.setOnClickListener(null);
      view2131296757 = null;
      view2131296756.setOnClickListener(null);
      view2131296756 = null;
      view2131296707.setOnClickListener(null);
      view2131296707 = null;

      // Clearing target last is what makes any later unbind call hit the exception above.
      this.target = null;
    }
  }
}
