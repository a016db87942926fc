/*
 * Binds the fragment's refresh layout, order list and no-data image by id when bind runs, and
 * fails if any required view is missing. The returned unbinder nulls the three fields and can be
 * used only once.
 */
package com.talromex.newretail.module.orderbill.waitbyself;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class WaitBySelfBillFragment$$ViewBinder<T extends WaitBySelfBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WaitBySelfBillFragment> implements Unbinder {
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
      // A second unbind throws, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.order_bill_list = null;
      target.order_bill_no_data = null;

      this.target = null;
    }
  }
}
