/*
 * Copies views from a CreateBillFragment layout into the fragment's fields and routes taps on the
 * create_bill view to the fragment's onClick. bind hands back an InnerUnbinder that does every
 * lookup in its constructor and clears them in unbind. unbind may run only once, since a second
 * call throws IllegalStateException.
 */
package com.talromex.newretail.module.createbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateBillFragment$$ViewBinder<T extends CreateBillFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CreateBillFragment> implements Unbinder {
        protected T target;

        /**
         * Holds the clicked view so unbind can detach its listener.
         */
        private View view2131296485;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails if the view is missing or of another type, and the quoted
            // text names the field in that failure.
            target.top_message = finder.findRequiredViewAsType(source, R.id.top_message, "field 'top_message'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.total_price = finder.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
            target.total_discount = finder.findRequiredViewAsType(source, R.id.total_discount, "field 'total_discount'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.create_bill, "field 'create_bill' and method 'onClick'");
            target.create_bill = (TextView) finder.castView(view, R.id.create_bill, "field 'create_bill'");
            view2131296485 = view;
            // The debouncing listener drops taps that follow too closely, so rapid taps do not
            // each call onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.titleBar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.top_message = null;
            target.recyclerView = null;
            target.total_price = null;
            target.total_discount = null;
            target.create_bill = null;
            target.titleBar = null;

            // Removing the listener stops the view from holding the fragment through the
            // listener's captured target.
            view2131296485.setOnClickListener(null);
            view2131296485 = null;

            // Clearing target makes a later unbind call fail instead of clearing twice.
            this.target = null;
        }
    }
}
