/*
 * Binds the activity's pageView field to the view with id viewPager when bind is called, and sets
 * it back to null on unbind. The InnerUnbinder holds the target between the two calls.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.MyViewPager;

public class HistoryCouponActivity$$ViewBinder<T extends HistoryCouponActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryCouponActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.pageView = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'pageView'", MyViewPager.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second unbind on the same binder throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pageView = null;

      this.target = null;
    }
  }
}
