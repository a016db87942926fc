/*
 * Binds ReturnPartFragment's views: bind creates an InnerUnbinder, whose constructor finds the
 * picture list and the confirm view in the source and sends confirm clicks to the fragment's
 * onClick. unbind clears both of them and may run only once.
 */
package com.talromex.newretail.module.refund.part;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class ReturnPartFragment$$ViewBinder<T extends ReturnPartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReturnPartFragment> implements Unbinder {
    protected T target;

    private View view2131296460;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.picture_recycler_view = finder.findRequiredViewAsType(source, R.id.picture_recycler_view, "field 'picture_recycler_view'", RecyclerView.class);
      view2131296460 = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
      // DebouncingOnClickListener ignores clicks that come too close after an earlier one, so a
      // double tap calls onClick once.
      view2131296460.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.picture_recycler_view = null;

      view2131296460.setOnClickListener(null);
      view2131296460 = null;

      this.target = null;
    }
  }
}
