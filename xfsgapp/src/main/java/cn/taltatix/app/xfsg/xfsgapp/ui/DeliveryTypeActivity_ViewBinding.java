/*
 * Binds DeliveryTypeActivity's annotated views to its layout. The constructor finds each view by
 * id and stores it in the target's field. It gives the back view a debounced listener that calls
 * the no-argument onViewClicked. unbind nulls the four fields, removes that listener and drops the
 * target, so a later call throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class DeliveryTypeActivity_ViewBinding<T extends DeliveryTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener from the back view.
   */
  private View viewTitleBack;

  @UiThread
  public DeliveryTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no view, since the back view is the only clickable view
        // bound here.
        target.onViewClicked();
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.deliveryAddressTablayout = Utils.findRequiredViewAsType(source, R.id.delivery_address_tablayout, "field 'deliveryAddressTablayout'", TabLayout.class);
    target.deliveryAddressViewpager = Utils.findRequiredViewAsType(source, R.id.delivery_address_viewpager, "field 'deliveryAddressViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.deliveryAddressTablayout = null;
    target.deliveryAddressViewpager = null;

    // Detaches the listener so the back view no longer calls into the activity after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
