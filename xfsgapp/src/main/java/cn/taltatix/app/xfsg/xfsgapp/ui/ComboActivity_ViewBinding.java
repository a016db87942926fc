/*
 * Binds ComboActivity's views: the constructor looks up each required id in source, casts it and
 * stores it in a field of target. The constructor also attaches debounced click listeners to the
 * back and cart-logo views, and both forward the clicked view to target.onViewClicked. unbind
 * clears every field and listener. A second call to unbind throws, because target is already null.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class ComboActivity_ViewBinding<T extends ComboActivity> implements Unbinder {
  protected T target;

  /**
   * The back view and the cart-logo view are kept here only so that unbind can remove their click
   * listeners.
   */
  private View comboBackView;

  private View cartLogoView;

  @UiThread
  public ComboActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup throws, and the quoted text
    // names the field in the error message.
    target.mComboRecyclerView = Utils.findRequiredViewAsType(source, R.id.combo_recyclerView, "field 'mComboRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.combo_back, "field 'mComboBack' and method 'onViewClicked'");
    target.mComboBack = Utils.castView(view, R.id.combo_back, "field 'mComboBack'", ImageView.class);
    comboBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share one handler, and target tells them apart by the View it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartLogo, "field 'cartLogo' and method 'onViewClicked'");
    target.cartLogo = Utils.castView(view, R.id.cartLogo, "field 'cartLogo'", ImageView.class);
    cartLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cartNum, "field 'cartNum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind callable only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mComboRecyclerView = null;
    target.mComboBack = null;
    target.cartLogo = null;
    target.cartNum = null;
    target.container = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    comboBackView.setOnClickListener(null);
    comboBackView = null;
    cartLogoView.setOnClickListener(null);
    cartLogoView = null;

    this.target = null;
  }
}
