/*
 * Connects RechargeSuccessActivity's fields and click handler to its layout. InnerUnbinder looks
 * up the balance text, title bar, continue view and product list and assigns them to the target.
 * It also routes clicks on the continue view and the return-home view to target.OnClick through
 * debouncing listeners. unbind() undoes this once: it nulls the fields and detaches both
 * listeners.
 */
package com.talromex.newretail.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners; only view7249 is
     * also exposed as a field.
     */
    private View view7249;

    private View view7248;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txt_balance = finder.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
      target.titleBar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      // findRequiredView fails at bind time if the id is missing from source, so a layout without
      // any of these ids breaks the screen on creation rather than on first use.
      view = finder.findRequiredView(source, R.id.txt_continue_top_up, "field 'tvRight' and method 'OnClick'");
      target.tvRight = finder.castView(view, R.id.txt_continue_top_up, "field 'tvRight'");
      view7249 = view;
      // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
      // double tap calls OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.rvProduct = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
      // return_home has no field on the activity and is bound only for its click.
      view = finder.findRequiredView(source, R.id.return_home, "method 'OnClick'");
      view7248 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of quietly doing nothing, because the first call nulls
      // target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_balance = null;
      target.titleBar = null;
      target.tvRight = null;
      target.rvProduct = null;

      // Listeners are removed before the references are dropped so the views no longer point back
      // at the activity.
      view7249.setOnClickListener(null);
      view7249 = null;
      view7248.setOnClickListener(null);
      view7248 = null;

      this.target = null;
    }
  }
}
