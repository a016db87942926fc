/*
 * Binds the fragment's recycler view and no-data layout from the given source, and clears them on
 * unbind. Each bind returns its own unbinder holding the target. findRequiredViewAsType fails when
 * either id is missing or has another view type, so the layout must contain both. Unbinding a
 * second time throws, because the first unbind nulls the target.
 */
package com.talromex.newretail.module.transport;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class TransportFragment$$ViewBinder<T extends TransportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TransportFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields leaves the fragment holding no references to the torn-down views.
      target.recycler_view = null;
      target.layout_no_data = null;

      this.target = null;
    }
  }
}
