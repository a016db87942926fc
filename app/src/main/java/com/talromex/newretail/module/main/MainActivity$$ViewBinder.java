/*
 * Binds MainActivity's pager and bottom tab bar fields to views found by id in the given source,
 * and returns an unbinder that clears them again. Each lookup passes a field description that
 * findRequiredViewAsType uses in its failure message when the view is missing or has another type.
 */
package com.talromex.newretail.module.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.BottomTabView;
import com.talromex.newretail.view.MyViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.pageView = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'pageView'", MyViewPager.class);
      target.bottomTabView = finder.findRequiredViewAsType(source, R.id.bottomTabView, "field 'bottomTabView'", BottomTabView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each unbinder can clear its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pageView = null;
      target.bottomTabView = null;

      this.target = null;
    }
  }
}
