/*
 * Binds the dialog activity's views and click handlers, then releases them again. The constructor
 * looks up each required view in the source, assigns it to the target's package-visible fields,
 * and routes taps on four views to the target's go2Click. unbind() reverses this. It nulls the
 * target's fields, removes each stored listener and drops the target, so bind and unbind pair up
 * once per target.
 */
package com.talromex.newretail.module.spellgroupdetaildialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

/**
 * view绑定的辅助类
 */
public class SpellGroupDetailDialogActivity$$ViewBinder<T extends SpellGroupDetailDialogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Keeps a reference to each clickable view so unbind can detach its listener later, since the
     * target holds no field for two of them.
     */
    protected static class InnerUnbinder<T extends SpellGroupDetailDialogActivity> implements Unbinder {
        private View view2131296744;
        private View view2131296608;
        private View view2131296801;
        protected T target;
        private View view2131297133;

        /**
         * Each findRequired call fails at once with the given description if the id is absent from
         * the source, so a layout missing any of these views cannot bind partly.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.content_layout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
            target.spell_group_left = finder.findRequiredViewAsType(source, R.id.spell_group_left, "field 'spell_group_left'", RecyclerView.class);
            target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
            target.grouping_left_person = finder.findRequiredViewAsType(source, R.id.grouping_left_person, "field 'grouping_left_person'", TextView.class);
            target.grouping_left_time = finder.findRequiredViewAsType(source, R.id.grouping_left_time, "field 'grouping_left_time'", TextView.class);
            target.current_store_no_activity_layout = finder.findRequiredViewAsType(source, R.id.current_store_no_activity_layout, "field 'current_store_no_activity_layout'", LinearLayout.class);
            target.current_store_no_activity = finder.findRequiredViewAsType(source, R.id.current_store_no_activity, "field 'current_store_no_activity'", TextView.class);
            // This view serves both as a field and as a click source, so it is found as a plain
            // View, kept here, and only then cast for the target field.
            view2131297133 = finder.findRequiredView(source, R.id.please_change_store, "field 'please_change_store' and method 'go2Click'");
            target.please_change_store = finder.castView(view2131297133, R.id.please_change_store, "field 'please_change_store'");
            // DebouncingOnClickListener debounces rapid repeated clicks, so a double tap does not
            // run go2Click twice.
            view2131297133.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.go2Click(view);
                }
            });
            view2131296801 = finder.findRequiredView(source, R.id.join_spell_group, "field 'join_spell_group' and method 'go2Click'");
            target.join_spell_group = finder.castView(view2131296801, R.id.join_spell_group, "field 'join_spell_group'");
            view2131296801.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.go2Click(view);
                }
            });
            // fl_root has no target field; it is bound only so its clicks reach go2Click.
            view2131296608 = finder.findRequiredView(source, R.id.fl_root, "method 'go2Click'");
            view2131296608.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.go2Click(view);
                }
            });
            // The close icon's id is read from a different R class than the other ids, and
            // go2Click matches it against that same constant.
            view2131296744 = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close, "method 'go2Click'");
            view2131296744.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.go2Click(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.content_layout = null;
            target.spell_group_left = null;
            target.tvGoodsName = null;
            target.grouping_left_person = null;
            target.grouping_left_time = null;
            target.current_store_no_activity_layout = null;
            target.current_store_no_activity = null;
            target.please_change_store = null;
            target.join_spell_group = null;

            // Each listener is cleared before the reference is dropped, so no view keeps the
            // anonymous listener and, through it, the target.
            view2131297133.setOnClickListener(null);
            view2131297133 = null;
            view2131296801.setOnClickListener(null);
            view2131296801 = null;
            view2131296608.setOnClickListener(null);
            view2131296608 = null;
            view2131296744.setOnClickListener(null);
            view2131296744 = null;

            this.target = null;
        }
    }
}
