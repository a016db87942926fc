/*
 * ButterKnife binding for DelivertToHomeFragment. The constructor assigns the add-address TextView
 * and the address RecyclerView to the fragment's fields, and makes the add view call onViewClicked
 * through a debouncing click listener. The add view is kept so unbind can remove that listener.
 * Unbind also sets both fields and the target to null, and a second call throws
 * IllegalStateException.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class DelivertToHomeFragment_ViewBinding<T extends DelivertToHomeFragment> implements Unbinder {
  protected T target;

  private View addressAddView;

  @UiThread
  public DelivertToHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
    addressAddView = view;
    // DebouncingOnClickListener forwards to doClick, which calls the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myAddressRecyclerview = Utils.findRequiredViewAsType(source, R.id.myAddressRecyclerview, "field 'myAddressRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressAdd = null;
    target.myAddressRecyclerview = null;

    // The listener is removed so the view no longer calls a fragment whose bindings have been
    // cleared.
    addressAddView.setOnClickListener(null);
    addressAddView = null;

    this.target = null;
  }
}
