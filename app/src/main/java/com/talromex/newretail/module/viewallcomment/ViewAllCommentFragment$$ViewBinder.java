/*
 * Finds the fragment's refresh layout, comment list and empty-state image by view id, with
 * findRequiredViewAsType failing when one is absent. It clears all three fields again on unbind.
 */
package com.talromex.newretail.module.viewallcomment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * 功能：全部评价
 */
public class ViewAllCommentFragment$$ViewBinder<T extends ViewAllCommentFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind returns a fresh unbinder tied to this target.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ViewAllCommentFragment> implements Unbinder {
        /**
         * Kept so that unbind can null the same fragment's fields; it is set to null afterwards to
         * mark the bindings as cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
            target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
            target.order_bill_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_no_data, "field 'order_bill_no_data'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.jdRefreshLayout = null;
            target.order_bill_list = null;
            target.order_bill_no_data = null;

            this.target = null;
        }
    }
}
