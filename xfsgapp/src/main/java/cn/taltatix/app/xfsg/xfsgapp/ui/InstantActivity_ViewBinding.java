/*
 * Wires an InstantActivity's views and click handlers from a root view, and unbind undoes the
 * wiring. The constructor looks up seven views by id and stores them in the activity's fields. It
 * also attaches debounced click listeners to three of them and keeps those three views in private
 * fields. unbind nulls the activity's view fields, detaches those listeners and drops the target,
 * so it can run only once per binding.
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

public class InstantActivity_ViewBinding<T extends InstantActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View viewCartLogo;

  private View viewGotoPay;

  private View viewTitleBack;

  @UiThread
  public InstantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws an exception naming this field when the layout lacks the id, so a
    // layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.cartLogo, "field 'cartLogo' and method 'onViewClicked'");
    target.cartLogo = Utils.castView(view, R.id.cartLogo, "field 'cartLogo'", ImageView.class);
    viewCartLogo = view;
    // Debounced so a quick double tap does not run the handler twice; the clicked view is passed
    // on so the activity can tell cartLogo from gotoPay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gotoPay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.gotoPay, "field 'gotoPay'", TextView.class);
    viewGotoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.instant_recyclerView = Utils.findRequiredViewAsType(source, R.id.instant_recyclerView, "field 'instant_recyclerView'", RecyclerView.class);
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unreadNum, "field 'unreadNum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // Unlike the other two listeners, this one calls the no-argument onViewClicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartLogo = null;
    target.price = null;
    target.gotoPay = null;
    target.instant_recyclerView = null;
    target.unreadNum = null;
    target.container = null;
    target.titleBack = null;

    viewCartLogo.setOnClickListener(null);
    viewCartLogo = null;
    viewGotoPay.setOnClickListener(null);
    viewGotoPay = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
