/*
 * Binds OrderFragment's pager and sliding tab layout from the inflated source, failing if either
 * id is missing or of the wrong class. The InnerUnbinder returned by bind holds the fragment until
 * unbind nulls both fields; a second unbind throws because target is already null.
 */
package com.talromex.newretail.module.orderbill;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talromex.newretail.R;
import com.talromex.newretail.view.MyViewPager;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new OrderFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

        target.pageView = finder.findRequiredViewAsType(source,R.id.viewPager,"field 'pageView'",MyViewPager.class);
        target.tabLayout = finder.findRequiredViewAsType(source,cn.taltatix.app.xfsg.xfsgapp.R.id.tab_layout,"field 'tabLayout'",SlidingTabLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields drops the fragment's references to the unbound views.
            target.pageView = null;
            target.tabLayout = null;

            this.target = null;
        }
    }

    }
