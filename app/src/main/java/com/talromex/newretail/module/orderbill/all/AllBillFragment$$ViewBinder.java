/*
 * Binds AllBillFragment's three view fields from the inflated layout and clears them again. bind
 * returns an InnerUnbinder that looks up each view by id when it is constructed. unbind nulls
 * those fields and then its own target, so a second unbind throws.
 */
package com.talromex.newretail.module.orderbill.all;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class AllBillFragment$$ViewBinder<T extends com.talromex.newretail.module.orderbill.all.AllBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.orderbill.all.AllBillFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has another type; the
      // quoted text names the field in that failure message.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
      target.order_bill_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_no_data, "field 'order_bill_no_data'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.jdRefreshLayout = null;
      target.order_bill_list = null;
      target.order_bill_no_data = null;

      this.target = null;
    }
  }
}
