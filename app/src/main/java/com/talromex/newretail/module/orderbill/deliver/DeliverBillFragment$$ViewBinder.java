/*
 * Connects a fragment's three layout views to its fields and later clears them. bind returns an
 * InnerUnbinder whose constructor looks up each view by id as a required view of the expected
 * type. unbind nulls those same fields and the stored target, so a second unbind throws.
 */
package com.talromex.newretail.module.orderbill.deliver;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class DeliverBillFragment$$ViewBinder<T extends DeliverBillFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DeliverBillFragment> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required, so a layout missing any of these ids fails here instead of
         * leaving a null field.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
            target.order_bill_list = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_list, "field 'order_bill_list'", RecyclerView.class);
            target.order_bill_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.order_bill_no_data, "field 'order_bill_no_data'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.jdRefreshLayout = null;
            target.order_bill_list = null;
            target.order_bill_no_data = null;
            this.target = null;
        }
    }
}
