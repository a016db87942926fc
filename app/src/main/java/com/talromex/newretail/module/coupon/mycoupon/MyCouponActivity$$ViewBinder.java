/*
 * Binds the six view fields of MyCouponActivity to views found in a layout source and clears them
 * again. bind returns an Unbinder that holds the target until unbind runs.
 */
package com.talromex.newretail.module.coupon.mycoupon;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.MyViewPager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyCouponActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the Finder resolves the id in source and casts the view to the
      // given class. The quoted string names the field for the Finder's failure message.
      target.pageView = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'pageView'", MyViewPager.class);
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.product_coupon = finder.findRequiredViewAsType(source, R.id.product_coupon, "field 'product_coupon'", RadioButton.class);
      target.freight_coupon = finder.findRequiredViewAsType(source, R.id.freight_coupon, "field 'freight_coupon'", RadioButton.class);
      target.outdated_coupon = finder.findRequiredViewAsType(source, R.id.outdated_coupon, "field 'outdated_coupon'", RadioButton.class);
      target.titleBar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pageView = null;
      target.radio_group = null;
      target.product_coupon = null;
      target.freight_coupon = null;
      target.outdated_coupon = null;
      target.titleBar = null;

      // Dropping the reference releases the activity and makes the null check above fire on any
      // later unbind.
      this.target = null;
    }
  }
}
