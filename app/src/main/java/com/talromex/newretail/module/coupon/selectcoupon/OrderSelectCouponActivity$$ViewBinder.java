/*
 * Binds the coupon-selection activity's views and clicks through ButterKnife, and undoes that
 * binding later. bind creates an InnerUnbinder whose constructor looks up four views, stores them
 * in the activity's fields, and attaches click listeners to the back and confirm views. Both
 * listeners call the activity's OnClick. unbind clears those fields and listeners, and it may run
 * only once per binding.
 */
package com.talromex.newretail.module.coupon.selectcoupon;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * bind returns a new InnerUnbinder on each call, so each binding keeps its own state for unbind.
 */
public class OrderSelectCouponActivity$$ViewBinder<T extends com.talromex.newretail.module.coupon.selectcoupon.OrderSelectCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can remove exactly the listeners
   * that were attached here.
   */
  protected static class InnerUnbinder<T extends com.talromex.newretail.module.coupon.selectcoupon.OrderSelectCouponActivity> implements Unbinder {
    protected T target;

    private View view2131296693;

    private View view2131297859;

    /**
     * The findRequired lookups fail when an id is missing from source, so the layout must contain
     * all six ids before bind runs.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.coupon_list = finder.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", GridView.class);
      target.coupon_no_data = finder.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'coupon_no_data'", ImageView.class);
      view = finder.findRequiredView(source, R.id.img_back, "method 'OnClick'");
      view2131296693 = view;
      // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not reach
      // OnClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // The confirm view shares OnClick with the back view, and OnClick tells them apart by view
      // id.
      view = finder.findRequiredView(source, R.id.txt_sure, "method 'OnClick'");
      view2131297859 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target also serves as the bound flag: it is null after the first unbind, so a second call
      // throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_title = null;
      target.jdRefreshLayout = null;
      target.coupon_list = null;
      target.coupon_no_data = null;

      // Removing the listeners drops their references to target, so the views no longer hold the
      // activity once unbind has run.
      view2131296693.setOnClickListener(null);
      view2131296693 = null;
      view2131297859.setOnClickListener(null);
      view2131297859 = null;

      this.target = null;
    }
  }
}
