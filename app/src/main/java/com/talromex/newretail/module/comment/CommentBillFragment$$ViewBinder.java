/*
 * Binds the comment fragment's RecyclerView field and a debounced click listener on the confirm
 * view, and undoes both on unbind. InnerUnbinder keeps the target and the clicked view so that
 * unbind can detach exactly what bind attached.
 */
package com.talromex.newretail.module.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class CommentBillFragment$$ViewBinder<T extends CommentBillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommentBillFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View view6298;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.order_bill_list = finder.findRequiredViewAsType(source, R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
      view6298 = view;
      // ButterKnife's debouncing listener forwards taps to the fragment's onClick and drops rapid
      // repeat taps.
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
      // The target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.order_bill_list = null;

      view6298.setOnClickListener(null);
      view6298 = null;

      this.target = null;
    }
  }
}
