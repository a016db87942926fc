/*
 * Connects DeliveryAddressActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id in source and casts it into the target's field. It gives the
 * back view and the add view debounced listeners that both call onViewClicked with the clicked
 * view, which then switches on its id. unbind clears those fields, detaches the two listeners and
 * drops the target, so a second call throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class DeliveryAddressActivity_ViewBinding<T extends DeliveryAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener installed on the back view.
   */
  private View viewTitleBack;

  private View viewAddressAdd;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    // castView reuses the view already found, so one lookup serves both the field and the
    // listener.
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.myAddressRecyclerview = Utils.findRequiredViewAsType(source, R.id.myAddresslistview, "field 'myAddressRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
    viewAddressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second call fail instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.myAddressRecyclerview = null;
    target.addressAdd = null;

    // Removing the listeners stops clicks on these views from reaching the activity after
    // unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewAddressAdd.setOnClickListener(null);
    viewAddressAdd = null;

    this.target = null;
  }
}
