/*
 * Binds the fragment's pull-to-refresh layout and coupon RecyclerView on bind and nulls both on
 * unbind. The InnerUnbinder keeps the target between the two calls. The two ids are looked up in
 * different R classes: one is imported, the other is named in full.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class HistoryCouponFragment$$ViewBinder<T extends HistoryCouponFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.coupon_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.coupon_list, "field 'coupon_list'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so each bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.coupon_list = null;

      this.target = null;
    }
  }
}
