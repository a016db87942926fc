/*
 * ButterKnife binding for AboutXfActivity. It assigns titleBack and titleTitle from the source
 * view and wires a debounced click on titleBack to onViewClicked. The clicked view is also kept in
 * viewTitleBack so unbind can detach the listener later. unbind nulls both fields, the listener
 * and the target, and throws if it is called twice.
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

public class AboutXfActivity_ViewBinding<T extends AboutXfActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  @UiThread
  public AboutXfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, because it is needed both as the typed field and as the
    // plain View that receives the listener.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;

    // Removing the listener stops the view from holding a reference to the target after unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
