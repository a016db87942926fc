/*
 * Wires OrderBillActivity's pager, radio group and two radio buttons to views found in the
 * inflated source, and routes clicks on the back icon to the activity's OnClick method. bind
 * returns an InnerUnbinder whose constructor does every lookup, and whose unbind clears the same
 * fields and the listener.
 */
package com.talromex.newretail.module.orderbill;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.MyViewPager;

public class OrderBillActivity$$ViewBinder<T extends OrderBillActivity> implements ViewBinder<T> {
        @Override
        public Unbinder bind(Finder finder, T target, Object source) {
            return new OrderBillActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
        }

        protected static class InnerUnbinder<T extends OrderBillActivity> implements Unbinder {
            protected T target;

          private View ivBackView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

        // Each required lookup fails if the id is absent or the view is not of the given class,
        // and the quoted text names the field in the error.
        target.pageView = finder.findRequiredViewAsType(source,R.id.viewPager,"field 'pageView'",MyViewPager.class);
        target.rgOrder = finder.findRequiredViewAsType(source,R.id.rg_order,"field 'rgOrder'",RadioGroup.class);
        target.rb1 = finder.findRequiredViewAsType(source,R.id.rb1,"field 'rb1'",RadioButton.class);
        target.rb2 = finder.findRequiredViewAsType(source,R.id.rb2,"field 'rb2'",RadioButton.class);


          //把一个View 跟一个方法绑定在一起
          ivBackView = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_back,  "method 'OnClick'");
          // The debouncing listener drops a tap that arrives while the previous one is still being
          // handled, so a quick double tap does not run OnClick twice.
          ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.OnClick(view);
            }
          });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of clearing the fields
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.pageView = null;
            target.rgOrder = null;
            target.rb1 = null;
            target.rb2 = null;
          //解绑一个View 取消和方法的绑定
          ivBackView.setOnClickListener(null);
          ivBackView = null;

            // Dropping the target ends this unbinder's hold on the activity; it is the state the
            // next unbind checks.
            this.target = null;
        }
    }

    }
