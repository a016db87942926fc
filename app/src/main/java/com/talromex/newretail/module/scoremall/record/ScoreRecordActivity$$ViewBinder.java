/*
 * Binds the record activity's three view fields by id and clears them again on unbind. Binding
 * happens in InnerUnbinder's constructor, and the returned Unbinder nulls the fields once; calling
 * unbind a second time throws IllegalStateException.
 */
package com.talromex.newretail.module.scoremall.record;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScoreRecordActivity$$ViewBinder<T extends ScoreRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScoreRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when a view is missing or has another type, so the layout
      // must contain all three ids. The refresh layout and title bar ids come from the imported R
      // class, while the list id comes from com.talromex.newretail.R.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.order_bill_list = null;
      target.titleBar = null;

      this.target = null;
    }
  }
}
