/*
 * Looks up the pay-bill fragment's views from its layout, wires their clicks to the fragment, and
 * later clears them again. bind creates an InnerUnbinder, and its constructor stores three
 * required views in the fragment's fields. It also attaches debouncing click listeners to three
 * more views, and each of those listeners forwards to the fragment's onClick. unbind nulls the
 * fragment fields, detaches the listeners and drops the target, so it may run only once per
 * binding.
 */
package com.talromex.newretail.module.paybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class PayBillFragment$$ViewBinder<T extends com.talromex.newretail.module.paybill.PayBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller must keep the returned unbinder, because it holds the view references that unbind
    // needs to detach the listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.paybill.PayBillFragment> implements Unbinder {
    protected T target;

    /**
     * The fragment has no field for this view, so it is held here only so unbind can remove its
     * listener.
     */
    private View commitBillView;

    private View ivCloseView;

    private View flBackgroundView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.layout_top_pay_bill = finder.findRequiredViewAsType(source, R.id.layout_top_pay_bill, "field 'layout_top_pay_bill'", LinearLayout.class);
      target.txt_pay_amount = finder.findRequiredViewAsType(source, R.id.txt_pay_amount, "field 'txt_pay_amount'", TextView.class);
      target.pay_recycler_view = finder.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'pay_recycler_view'", RecyclerView.class);
      // findRequiredView throws if the id is not found in source, so all three clickable views
      // must exist in the layout.
      View view;
      view = finder.findRequiredView(source, R.id.commit_bill, "method 'onClick'");
      commitBillView = view;
      // DebouncingOnClickListener filters rapid repeat taps before they reach target.onClick, so a
      // quick double tap on commit_bill is not handled twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
      ivCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.flBackground, "method 'onClick'");
      flBackgroundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; throwing here stops a second call from
      // dereferencing the view fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_top_pay_bill = null;
      target.txt_pay_amount = null;
      target.pay_recycler_view = null;

      commitBillView.setOnClickListener(null);
      commitBillView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;
      flBackgroundView.setOnClickListener(null);
      flBackgroundView = null;

      this.target = null;
    }
  }
}
