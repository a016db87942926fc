/*
 * Binds the group-pay-success activity's layout views into its fields, and routes clicks on the
 * view-order button to go2Click through a debounced listener. bind does no lookups itself: the
 * InnerUnbinder constructor performs every lookup and listener setup. The returned unbinder keeps
 * the target until unbind nulls each bound field, detaches the listener and drops the target, so
 * unbind can succeed only once.
 */
package com.talromex.newretail.module.grouppaysuccess;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.NiceImageView;

public class GroupPaySuccessActivity$$ViewBinder<T extends GroupPaySuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every binding is done by the constructor, so the returned unbinder is already fully
        // bound.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends GroupPaySuccessActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the click listener from this same view.
         */
        private View view2131297786;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails if the id is absent from source or the view is not of
            // the given class; the quoted text names the field in that failure.
            target.image_view = finder.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", NiceImageView.class);
            target.goods_name = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
            target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
            target.tag = finder.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
            target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
            target.origin_price = finder.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'", TextView.class);
            target.spell_group_left = finder.findRequiredViewAsType(source, R.id.spell_group_left, "field 'spell_group_left'", RecyclerView.class);
            target.share = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.share, "field 'share'", TextView.class);
            target.tips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
            target.product_recycler_view = finder.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'product_recycler_view'", RecyclerView.class);
            target.tvTeamType = finder.findRequiredViewAsType(source, R.id.tv_team_type, "field 'tvTeamType'", TextView.class);
            // Looked up as a plain View because only a click listener is attached to it.
            view2131297786 = finder.findRequiredView(source, R.id.tv_view_order, "method 'go2Click'");
            // The debouncing listener ignores further clicks that arrive right after one has been
            // handled, so a double tap opens the order screen once.
            view2131297786.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.go2Click(view);
                }
            });
        }

        @CallSuper
        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails here because the first call set target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.image_view = null;
            target.goods_name = null;
            target.tv_description = null;
            target.tag = null;
            target.price = null;
            target.origin_price = null;
            target.spell_group_left = null;
            target.share = null;
            target.tips = null;
            target.product_recycler_view = null;
            target.tvTeamType = null;

            // The listener is removed before the reference is dropped, so the view no longer holds
            // an object that captures the target.
            view2131297786.setOnClickListener(null);
            view2131297786 = null;

            this.target = null;
        }
    }
}
