/*
 * Binds the views of OrderScoreActivity and routes clicks to its OnClick method. bind creates an
 * InnerUnbinder, and its constructor does all the work. It uses ButterKnife's required lookups, so
 * a missing id in the layout fails at bind time rather than leaving a null field. It fills five
 * TextView fields and attaches debouncing click listeners to the score selector, cancel and
 * confirm views. unbind undoes both steps and can run only once per binding.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class OrderScoreActivity$$ViewBinder<T extends OrderScoreActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderScoreActivity> implements Unbinder {
        protected T target;

        /**
         * Each clickable view is kept here only so unbind can detach its listener later; these
         * references are the unbinder's own, separate from the target's fields.
         */
        private View view2131297854;

        private View view2131296402;

        private View view2131296460;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.txt_total_score = finder.findRequiredViewAsType(source, R.id.txt_total_score, "field 'txt_total_score'", TextView.class);
            target.txt_max_score = finder.findRequiredViewAsType(source, R.id.txt_max_score, "field 'txt_max_score'", TextView.class);
            target.txt_score_amount = finder.findRequiredViewAsType(source, R.id.txt_score_amount, "field 'txt_score_amount'", TextView.class);
            // One lookup serves two purposes: the view becomes the txt_select_score field and also
            // gets a click listener. Both the field and the listener therefore refer to the same
            // instance.
            view = finder.findRequiredView(source, R.id.txt_select_score, "field 'txt_select_score' and method 'OnClick'");
            target.txt_select_score = (TextView) finder.castView(view, R.id.txt_select_score, "field 'txt_select_score'");
            view2131297854 = view;
            // DebouncingOnClickListener swallows a second tap that arrives before the first has
            // been handled, so OnClick is not run twice for one quick double tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.OnClick(p0);
                }
            });
            target.txt_scoreRule = finder.findRequiredViewAsType(source, R.id.txt_scoreRule, "field 'txt_scoreRule'", TextView.class);
            // Cancel and confirm are only click targets, with no field on the activity. Their
            // lookup messages therefore name only the method.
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
            // A null target means unbind already ran, so a second call throws instead of touching
            // views it no longer owns.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txt_total_score = null;
            target.txt_max_score = null;
            target.txt_score_amount = null;
            target.txt_select_score = null;
            target.txt_scoreRule = null;

            // Listeners are detached before the references are dropped; otherwise the views would
            // keep the anonymous listeners, and through them the activity.
            view2131297854.setOnClickListener(null);
            view2131297854 = null;
            view2131296402.setOnClickListener(null);
            view2131296402 = null;
            view2131296460.setOnClickListener(null);
            view2131296460 = null;

            this.target = null;
        }
    }
}
