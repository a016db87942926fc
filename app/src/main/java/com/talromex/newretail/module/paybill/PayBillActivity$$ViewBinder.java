/*
 * Binds the activity's layout_left view to its onClick method when constructed, and detaches it on
 * unbind. The Unbinder returned by bind keeps the target and the bound view until unbind clears
 * them.
 */
package com.talromex.newretail.module.paybill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class PayBillActivity$$ViewBinder<T extends PayBillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayBillActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the bound view so unbind can detach its listener and drop the reference.
     */
    private View view2131296822;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
      view2131296822 = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks, then forwards the click to
      // the activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131296822.setOnClickListener(null);
      view2131296822 = null;

      target = null;
    }
  }
}
