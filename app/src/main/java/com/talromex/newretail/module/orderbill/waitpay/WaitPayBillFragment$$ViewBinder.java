/*
 * Binds WaitPayBillFragment's pull-to-refresh layout, order list and no-data image into the
 * fragment's fields, and clears them again on unbind. bind creates an InnerUnbinder whose
 * constructor does the lookups, so the returned object is also what later releases the fields.
 */
package com.talromex.newretail.module.orderbill.waitpay;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class WaitPayBillFragment$$ViewBinder<T extends WaitPayBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitPayBillFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is absent or the view has another
      // type, naming the quoted field in its message.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
      target.order_bill_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_no_data, "field 'order_bill_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields keeps the fragment from holding views past their lifetime; the
      // fragment's null check on jdRefreshLayout relies on this.
      target.jdRefreshLayout = null;
      target.order_bill_list = null;
      target.order_bill_no_data = null;

      this.target = null;
    }
  }
}
