/*
 * Binds the activity's pull-to-refresh layout and product list fields to their views in the
 * inflated layout, and clears both fields on unbind.
 */
package com.talromex.newretail.module.newmbr.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class NewMbrActivity$$ViewBinder<T extends NewMbrActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewMbrActivity> implements Unbinder {
    protected T target;


    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has a different type, so the
      // layout must contain both views.
      target.mPullUpJdly = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'mPullUpJdly'", JdRefreshLayout.class);
      target.productList = finder.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPullUpJdly = null;
      target.productList = null;

      this.target = null;
    }
  }
}
