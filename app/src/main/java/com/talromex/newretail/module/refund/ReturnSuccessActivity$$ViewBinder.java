/*
 * Connects the back_order_detail view of a ReturnSuccessActivity to its onClick method and
 * releases that link on unbind. bind creates an InnerUnbinder, whose constructor finds the view
 * and attaches a debouncing listener that forwards clicks to the activity; unbind later detaches
 * it.
 */
package com.talromex.newretail.module.refund;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class ReturnSuccessActivity$$ViewBinder<T extends com.talromex.newretail.module.refund.ReturnSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.refund.ReturnSuccessActivity> implements Unbinder {
    protected T target;

    private View view2131296337;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.back_order_detail, "method 'onClick'");
      view2131296337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131296337.setOnClickListener(null);
      view2131296337 = null;

      this.target = null;
    }
  }
}
