/*
 * Binds four views of the recharge list screen into the activity's fields and clears them again.
 * bind returns an InnerUnbinder whose constructor does every lookup at once, so the fields are set
 * as soon as bind returns. A later unbind call nulls the same four fields and drops the stored
 * target, after which a second unbind call throws.
 */
package com.talromex.newretail.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RechargeListActivity$$ViewBinder<T extends com.talromex.newretail.module.recharge.RechargeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.recharge.RechargeListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is a required one, so a layout lacking one of these IDs, or holding a view of
     * another type there, makes binding fail here instead of leaving a null field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      // This ID comes from com.talromex.newretail.R, the other three from the imported R class.
      target.mTopUpList = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.top_up_list, "field 'mTopUpList'", RecyclerView.class);
      target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.layout_no_data = null;
      target.mTopUpList = null;
      target.titlebar = null;

      this.target = null;
    }
  }
}
