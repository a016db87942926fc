/*
 * Binds CouponActivity's tab layout, view pager and exchange-history image from source into
 * target's fields. unbind nulls those fields, and it throws if it is called a second time.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'mViewpager'", ViewPager.class);
    target.mExchangeHistory = Utils.findRequiredViewAsType(source, R.id.exchange_history, "field 'mExchangeHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the first unbind has set target to null, any later call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mExchangeHistory = null;

    this.target = null;
  }
}
