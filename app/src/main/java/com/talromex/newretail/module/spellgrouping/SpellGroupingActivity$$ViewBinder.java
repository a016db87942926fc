/*
 * Connects the four view fields of SpellGroupingActivity to the inflated layout, Butter Knife
 * style. bind creates an InnerUnbinder, and its constructor looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. unbind later clears the same
 * four fields and drops the target reference.
 */
package com.talromex.newretail.module.spellgrouping;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class SpellGroupingActivity$$ViewBinder<T extends SpellGroupingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpellGroupingActivity> implements Unbinder {
    protected T target;

    /**
     * Runs all four lookups at once, so every id must exist in the layout being bound.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.data_layout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.data_layout, "field 'data_layout'", LinearLayout.class);
      target.spell_grouping_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.spell_grouping_list, "field 'spell_grouping_list'", RecyclerView.class);
      target.only_show_ten = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.only_show_ten, "field 'only_show_ten'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call lands here and
      // throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.data_layout = null;
      target.spell_grouping_list = null;
      target.only_show_ten = null;

      this.target = null;
    }
  }
}
