/*
 * ButterKnife binder for SecondKillFragment. bind creates an InnerUnbinder, which looks up the
 * good_recyclerView view in source and assigns it, typed as RecyclerView, to the fragment's
 * mProductsList. unbind clears that field once and refuses a second call.
 */
package com.talromex.newretail.module.secondkill.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class SecondKillFragment$$ViewBinder<T extends com.talromex.newretail.module.secondkill.fragment.SecondKillFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.secondkill.fragment.SecondKillFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The string names the field in the error raised when no view with this id is found.
      target.mProductsList = finder.findRequiredViewAsType(source, R.id.good_recyclerView, "field 'mProductsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled below, so a second unbind fails here instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProductsList = null;

      this.target = null;
    }
  }
}
