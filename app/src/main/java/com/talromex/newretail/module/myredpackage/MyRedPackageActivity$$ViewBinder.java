/*
 * Binds the four view fields of MyRedPackageActivity and clears them again. bind creates an
 * InnerUnbinder, whose constructor looks up each view by id in source and assigns it to the
 * target's field. A missing view or a wrong type makes findRequiredViewAsType throw, with the
 * quoted field name in the message. unbind sets the fields and its own target to null, so a second
 * unbind throws IllegalStateException.
 */
package com.talromex.newretail.module.myredpackage;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class MyRedPackageActivity$$ViewBinder<T extends MyRedPackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyRedPackageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.red_package = finder.findRequiredViewAsType(source, R.id.red_package, "field 'red_package'", TextView.class);
      target.useful_date = finder.findRequiredViewAsType(source, R.id.useful_date, "field 'useful_date'", TextView.class);
      // These two ids come from a different R class than the first two, so source must hold views
      // with ids from both resource classes.
      target.recyclerView = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.red_package = null;
      target.useful_date = null;
      target.recyclerView = null;
      target.layout_no_data = null;

      this.target = null;
    }
  }
}
