/*
 * Wires PackageModifyFragment to its layout. bind looks up the title and list views and stores
 * them in the fragment's fields. It also routes clicks on the background and confirm views to the
 * fragment's onClick through debounced listeners. The returned unbinder keeps both clicked views
 * so that unbind can detach their listeners and clear the fragment's fields.
 */
package com.talromex.newretail.module.packagemodify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class PackageModifyFragment$$ViewBinder<T extends com.talromex.newretail.module.packagemodify.PackageModifyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.packagemodify.PackageModifyFragment> implements Unbinder {
    protected T target;

    private View sureView;

    private View bgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired lookups throw if the id is missing from source, naming the field or
      // method in the message.
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.recycler_view = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.bg, "method 'onClick'");
      bgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sure, "method 'onClick'");
      sureView = view;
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
      // A null target marks the bindings as already released, so a second unbind fails instead of
      // touching views that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.recycler_view = null;

      bgView.setOnClickListener(null);
      bgView = null;
      sureView.setOnClickListener(null);
      sureView = null;

      this.target = null;
    }
  }
}
