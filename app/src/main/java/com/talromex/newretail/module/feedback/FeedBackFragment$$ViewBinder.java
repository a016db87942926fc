/*
 * Wires FeedBackFragment to its layout through ButterKnife. The InnerUnbinder constructor stores
 * the remark input, the character counter and the picture grid in the fragment's fields. It also
 * sends taps on the confirm view to the fragment's onClick through a debouncing listener. unbind
 * nulls those fields, detaches the listener and clears the target, so it may run only once.
 */
package com.talromex.newretail.module.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackFragment> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can remove the listener from the exact view it was set on.
     */
    private View confirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at bind time when the id is absent or the view has a different
      // type.
      target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
      target.text_size = finder.findRequiredViewAsType(source, R.id.text_size, "field 'text_size'", TextView.class);
      target.recycler_view = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
      confirmView = view;
      // The debouncing listener ignores rapid repeat taps, which keeps one press from starting the
      // upload twice.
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
      // A null target means unbind already ran, so a repeat call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.remark = null;
      target.text_size = null;
      target.recycler_view = null;

      confirmView.setOnClickListener(null);
      confirmView = null;

      this.target = null;
    }
  }
}
