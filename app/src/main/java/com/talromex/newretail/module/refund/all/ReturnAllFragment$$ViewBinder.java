/*
 * Binds three views of ReturnAllFragment from a source view. picture_recycler_view and total are
 * looked up as typed required views. The confirm view becomes tvConfirm and gets a debounced click
 * listener that calls the fragment's onClick. bind returns an InnerUnbinder that keeps the target.
 * Its unbind nulls those fields, removes the listener and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.talromex.newretail.module.refund.all;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class ReturnAllFragment$$ViewBinder<T extends ReturnAllFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ReturnAllFragment> implements Unbinder {
        protected T target;

        private View  view2131296460;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.picture_recycler_view = finder.findRequiredViewAsType(source, R.id.picture_recycler_view, "field 'picture_recycler_view'", RecyclerView.class);
            target.total = finder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'onClick'");
            target.tvConfirm = finder.castView(view, R.id.confirm, "field 'tvConfirm'");
            // The view is kept here so unbind can clear the listener on the same view after the
            // fragment fields are nulled.
            view2131296460 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.picture_recycler_view = null;
            target.total = null;
            target.tvConfirm = null;

            view2131296460.setOnClickListener(null);
            view2131296460 = null;

            this.target = null;
        }
    }
}
