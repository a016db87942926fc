/*
 * Wires the views of a RoundUpActivity layout into the activity's fields and sends clicks on the
 * cart logo and the back arrow to its onViewClicked(View). The constructor looks up each view by
 * id under the given source view and throws if one is missing or has the wrong type. unbind undoes
 * that work: it clears the fields, detaches both click listeners and throws if it is called a
 * second time.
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

public class RoundUpActivity_ViewBinding<T extends RoundUpActivity> implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the cart logo view.
   */
  private View viewCartLogo;

  private View viewTitleBack;

  @UiThread
  public RoundUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.cartLogo, "field 'cartLogo' and method 'onViewClicked'");
    target.cartLogo = Utils.castView(view, R.id.cartLogo, "field 'cartLogo'", ImageView.class);
    viewCartLogo = view;
    // Debounced listener that filters rapid repeat clicks; it passes the View along so
    // onViewClicked can tell the cart logo from the back arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unreadNum, "field 'unreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.roundUpName = Utils.findRequiredViewAsType(source, R.id.round_up_name, "field 'roundUpName'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.roundRecyclerview = Utils.findRequiredViewAsType(source, R.id.roundRecyclerview, "field 'roundRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds target null and throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartLogo = null;
    target.unreadNum = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.roundUpName = null;
    target.container = null;
    target.roundRecyclerview = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    viewCartLogo.setOnClickListener(null);
    viewCartLogo = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
