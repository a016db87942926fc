/*
 * Binds and clears the four views that AdvanceSellActivity uses, for Butter Knife. bind hands the
 * target, finder and source to an InnerUnbinder, whose constructor looks up each required view by
 * id and stores it in the matching activity field. unbind nulls those fields and then the
 * unbinder's own target reference.
 */
package com.talromex.newretail.module.advancesell;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AdvanceSellActivity$$ViewBinder<T extends AdvanceSellActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdvanceSellActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing view fails binding at once instead of leaving a null
      // field. The quoted string names the field in that failure. The ids come from two different
      // R classes, so each id must exist in the package it is read from.
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.refresh, "field 'refreshLayout'", JdRefreshLayout.class);
      target.content_layout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.content_layout, "field 'content_layout'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // The target is nulled at the end of unbind, so a second unbind throws here instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_no_data = null;
      target.refreshLayout = null;
      target.content_layout = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
