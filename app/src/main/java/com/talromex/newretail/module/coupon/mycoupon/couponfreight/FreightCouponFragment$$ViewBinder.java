/*
 * Binds FreightCouponFragment's pull-to-refresh layout and coupon RecyclerView from the given
 * source, and nulls both fields on unbind so the fragment no longer holds the views.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponfreight;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class FreightCouponFragment$$ViewBinder<T extends FreightCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreightCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The refresh layout id comes from the imported R class, while the list id is taken from the
      // com.talromex.newretail R class. Both lookups are required and fail through the Finder if a
      // view is missing.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.coupon_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so bindings are cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.coupon_list = null;

      // Releases the fragment and arms the null check above.
      this.target = null;
    }
  }
}
