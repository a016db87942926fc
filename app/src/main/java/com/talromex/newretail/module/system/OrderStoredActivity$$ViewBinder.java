/*
 * Binds the three TextView fields of OrderStoredActivity and sends clicks on the forgot-password,
 * cancel and confirm views to its OnClick method. bind delegates to InnerUnbinder, whose
 * constructor performs required lookups, so a missing id fails when binding. edt_password is bound
 * as a TextView, the type the activity declares. unbind clears the fields, detaches the listeners
 * and marks the binding as used up.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class OrderStoredActivity$$ViewBinder<T extends OrderStoredActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderStoredActivity> implements Unbinder {
        protected T target;

        /**
         * Each clicked view is stored only so unbind can remove its listener.
         */
        private View view2131297822;

        private View view2131296402;

        private View view2131296460;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.txt_used = finder.findRequiredViewAsType(source, R.id.txt_used, "field 'txt_used'", TextView.class);
            target.txt_balance = finder.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
            target.edt_password = finder.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", TextView.class);
            // The forgot-password view gets only a listener, with no field on the activity.
            view = finder.findRequiredView(source, R.id.txt_forgot_password, "method 'OnClick'");
            view2131297822 = view;
            // The debouncing wrapper keeps a quick double tap from calling OnClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.cancel, "method 'OnClick'");
            view2131296402 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.confirm, "method 'OnClick'");
            view2131296460 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txt_used = null;
            target.txt_balance = null;
            target.edt_password = null;

            // Listeners are cleared before the references are dropped, so the views no longer keep
            // the activity alive through them.
            view2131297822.setOnClickListener(null);
            view2131297822 = null;
            view2131296402.setOnClickListener(null);
            view2131296402 = null;
            view2131296460.setOnClickListener(null);
            view2131296460 = null;

            this.target = null;
        }
    }
}
