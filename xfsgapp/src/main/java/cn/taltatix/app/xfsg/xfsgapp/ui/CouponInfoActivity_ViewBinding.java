/*
 * Binds CouponInfoActivity's views: the constructor stores the back image and five coupon-detail
 * text views in target's fields. It also attaches a debounced click listener to the back image
 * that calls target.onViewClicked with no arguments. unbind nulls the fields, removes that
 * listener and clears target, and a repeated unbind throws IllegalStateException.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class CouponInfoActivity_ViewBinding<T extends CouponInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back view is kept here, because it is the one view whose listener unbind must remove.
   */
  private View titleBackView;

  @UiThread
  public CouponInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the combo screen's handler, this one takes no View, since it is wired to a single
        // view.
        target.onViewClicked();
      }
    });
    // Each lookup throws if its id is missing from the layout, so the layout must contain all five
    // detail ids.
    target.couponInfoCouponCode = Utils.findRequiredViewAsType(source, R.id.coupon_info_couponCode, "field 'couponInfoCouponCode'", TextView.class);
    target.couponInfoPrice = Utils.findRequiredViewAsType(source, R.id.coupon_info_price, "field 'couponInfoPrice'", TextView.class);
    target.couponInfoType = Utils.findRequiredViewAsType(source, R.id.coupon_info_type, "field 'couponInfoType'", TextView.class);
    target.couponInfoTime = Utils.findRequiredViewAsType(source, R.id.coupon_info_time, "field 'couponInfoTime'", TextView.class);
    target.couponInfoDescription = Utils.findRequiredViewAsType(source, R.id.coupon_info_description, "field 'couponInfoDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.couponInfoCouponCode = null;
    target.couponInfoPrice = null;
    target.couponInfoType = null;
    target.couponInfoTime = null;
    target.couponInfoDescription = null;

    // Clearing the listener drops the anonymous class's reference to target once the views are
    // unbound.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
