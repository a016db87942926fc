/*
 * Looks up each bound view of SpellGroupDetailActivity by resource id and stores it in the
 * matching field, then clears those fields again on unbind. bind creates an InnerUnbinder, whose
 * constructor does every lookup at once through findRequiredViewAsType, so a missing view or one
 * of the wrong class makes binding fail. The quoted "field ..." text names the field in that
 * failure. The returned Unbinder keeps the activity until unbind nulls each field.
 */
package com.talromex.newretail.module.spellgroupdetail;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class SpellGroupDetailActivity$$ViewBinder<T extends SpellGroupDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding. A null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends SpellGroupDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.spell_group_left = finder.findRequiredViewAsType(source, R.id.spell_group_left, "field 'spell_group_left'", RecyclerView.class);
      target.current_store_activity_layout = finder.findRequiredViewAsType(source, R.id.current_store_activity_layout, "field 'current_store_activity_layout'", LinearLayout.class);
      target.grouping_left_person = finder.findRequiredViewAsType(source, R.id.grouping_left_person, "field 'grouping_left_person'", TextView.class);
      target.grouping_left_time = finder.findRequiredViewAsType(source, R.id.grouping_left_time, "field 'grouping_left_time'", TextView.class);
      target.current_store_no_activity_layout = finder.findRequiredViewAsType(source, R.id.current_store_no_activity_layout, "field 'current_store_no_activity_layout'", LinearLayout.class);
      target.current_store_no_activity = finder.findRequiredViewAsType(source, R.id.current_store_no_activity, "field 'current_store_no_activity'", TextView.class);
      target.please_change_store = finder.findRequiredViewAsType(source, R.id.please_change_store, "field 'please_change_store'", TextView.class);
      target.join_spell_group = finder.findRequiredViewAsType(source, R.id.join_spell_group, "field 'join_spell_group'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws rather than silently doing nothing, because the first call set
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spell_group_left = null;
      target.current_store_activity_layout = null;
      target.grouping_left_person = null;
      target.grouping_left_time = null;
      target.current_store_no_activity_layout = null;
      target.current_store_no_activity = null;
      target.please_change_store = null;
      target.join_spell_group = null;

      // Dropping the reference stops the unbinder from keeping the activity alive after unbinding.
      this.target = null;
    }
  }
}
