/*
 * Binds the activity's total text view and payment-method list from a view source, and sends
 * clicks on the commit_bill view to the activity's onClick through a debouncing listener. The
 * inner unbinder keeps the target and the clicked view, so that unbind can detach the listener and
 * clear both fields.
 */
package com.talromex.newretail.module.coupon.paycoupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class PayCouponActivity$$ViewBinder<T extends PayCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayCouponActivity> implements Unbinder {
    protected T target;

    private View commitBillView;

    /**
     * Required lookups throw if a view is absent, so the layout must contain total,
     * pay_recycler_view and commit_bill.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.total = finder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
      target.pay_recycler_view = finder.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'pay_recycler_view'", RecyclerView.class);
      View view;
      view = finder.findRequiredView(source, R.id.commit_bill, "method 'onClick'");
      commitBillView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.total = null;
      target.pay_recycler_view = null;

      commitBillView.setOnClickListener(null);
      commitBillView = null;

      this.target = null;
    }
  }
}
