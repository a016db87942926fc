/*
 * Binds the fragment's refresh layout, order list and no-data image fields from the layout when an
 * InnerUnbinder is created, and sets them back to null on unbind. It uses Finder's required
 * lookups, so a view that is missing from the layout or has another type fails during binding
 * rather than at first use.
 */
package com.talromex.newretail.module.orderbill.waitpayfinal;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class WaitPayFinalFragment$$ViewBinder<T extends com.talromex.newretail.module.orderbill.waitpayfinal.WaitPayFinalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.orderbill.waitpayfinal.WaitPayFinalFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
      target.order_bill_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_no_data, "field 'order_bill_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbind must run exactly once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.order_bill_list = null;
      target.order_bill_no_data = null;

      this.target = null;
    }
  }
}
