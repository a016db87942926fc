/*
 * Binds the store name, address, phone icon and store row of the fragment's layout into its
 * fields, and sends clicks on the phone icon and the store row to the fragment's onViewClicked.
 * The constructor looks each view up by id in source as a required view, so a layout missing any
 * of the four ids fails at bind time with a message naming the field. unbind clears the fields,
 * detaches both listeners and may run only once.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class DelivertToStoreFragment_ViewBinding<T extends DelivertToStoreFragment> implements Unbinder {
  protected T target;

  private View storePhoneView;

  private View storeLayoutView;

  @UiThread
  public DelivertToStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.storeNametv = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNametv'", TextView.class);
    target.storeAddresstv = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddresstv'", TextView.class);
    // The same view is both cast into the target field and kept in storePhoneView, so unbind can
    // still remove the listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.store_phone, "field 'storePhonetv' and method 'onViewClicked'");
    target.storePhonetv = Utils.castView(view, R.id.store_phone, "field 'storePhonetv'", ImageView.class);
    storePhoneView = view;
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_layout, "field 'storeLayout' and method 'onViewClicked'");
    target.storeLayout = Utils.castView(view, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeNametv = null;
    target.storeAddresstv = null;
    target.storePhonetv = null;
    target.storeLayout = null;

    storePhoneView.setOnClickListener(null);
    storePhoneView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;

    this.target = null;
  }
}
