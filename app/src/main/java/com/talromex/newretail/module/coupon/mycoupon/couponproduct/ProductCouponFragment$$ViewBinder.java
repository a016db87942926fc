/*
 * Binds the fragment's pull-to-refresh layout and coupon RecyclerView by id when bind is called.
 * unbind nulls both fields again, so the fragment no longer holds the views.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponproduct;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class ProductCouponFragment$$ViewBinder<T extends ProductCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type, and the
      // string names the field in that failure message.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.coupon_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding clears the target reference, so a second unbind call fails here instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.coupon_list = null;

      this.target = null;
    }
  }
}
