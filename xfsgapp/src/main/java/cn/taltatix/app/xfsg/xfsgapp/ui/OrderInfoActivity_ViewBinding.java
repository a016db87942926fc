/*
 * Binds the four views of the order info layout to an OrderInfoActivity. The back button also gets
 * a debounced click listener that calls the activity's no-argument onViewClicked. unbind clears
 * the fields, detaches the listener through the retained titleBackView and nulls target, so it can
 * run only once.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after target.titleBack has already been nulled.
   */
  private View titleBackView;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    // These three views only display or page content, so they are found and cast without
    // listeners.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.orderInfoTablayout = Utils.findRequiredViewAsType(source, R.id.order_info_tablayout, "field 'orderInfoTablayout'", TabLayout.class);
    target.orderInfoViewpager = Utils.findRequiredViewAsType(source, R.id.order_info_viewpager, "field 'orderInfoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the null titleBackView further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.orderInfoTablayout = null;
    target.orderInfoViewpager = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
