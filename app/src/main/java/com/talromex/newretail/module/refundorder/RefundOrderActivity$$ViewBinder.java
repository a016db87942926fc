/*
 * Binds the RefundOrderActivity list view to its mRefundOrderList field, failing if the layout
 * lacks it, and clears the field again on unbind.
 */
package com.talromex.newretail.module.refundorder;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class RefundOrderActivity$$ViewBinder<T extends RefundOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefundOrderActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRefundOrderList = finder.findRequiredViewAsType(source, R.id.refund_order_list, "field 'mRefundOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefundOrderList = null;

      this.target = null;
    }
  }
}
