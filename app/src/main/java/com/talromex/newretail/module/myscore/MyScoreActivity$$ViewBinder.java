/*
 * Binds the title bar view to MyScoreActivity's titleBar field and clears it on unbind;
 * findRequiredViewAsType is asked for a required view of type CommonTitleBar.
 */
package com.talromex.newretail.module.myscore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyScoreActivity$$ViewBinder<T extends MyScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyScoreActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;

      this.target = null;
    }
  }
}
