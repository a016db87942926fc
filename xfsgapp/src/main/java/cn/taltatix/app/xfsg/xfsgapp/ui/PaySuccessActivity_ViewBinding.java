/*
 * Binds the seven views of the payment result layout to a PaySuccessActivity. Four clickable views
 * (back, continue shopping, view orders, sure) get debounced listeners that all call
 * onViewClicked(View) with the tapped view. The same four views are kept in private fields so
 * unbind can detach them. unbind clears all target fields, removes the listeners and nulls target,
 * and throws IllegalStateException if called again.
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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The four private view fields mirror the clickable target fields, because unbind nulls the
   * target fields before it removes the listeners.
   */
  private View titleBackView;

  private View tobuyView;

  private View lookscoreView;

  private View sureView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no titleBack id.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same method, which tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // These display-only views are found and cast in one step and get no listener.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.paySuccessMoney = Utils.findRequiredViewAsType(source, R.id.pay_success_money, "field 'paySuccessMoney'", TextView.class);
    target.paySuccessTime = Utils.findRequiredViewAsType(source, R.id.pay_success_time, "field 'paySuccessTime'", TextView.class);
    // Found first and then cast, so the same view can be stored on the target and in tobuyView.
    view = Utils.findRequiredView(source, R.id.pay_success_tobuygoods, "field 'paySuccessTobuygoods' and method 'onViewClicked'");
    target.paySuccessTobuygoods = Utils.castView(view, R.id.pay_success_tobuygoods, "field 'paySuccessTobuygoods'", TextView.class);
    tobuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_lookscore, "field 'paySuccessLookscore' and method 'onViewClicked'");
    target.paySuccessLookscore = Utils.castView(view, R.id.pay_success_lookscore, "field 'paySuccessLookscore'", TextView.class);
    lookscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_sure, "field 'paySuccessSure' and method 'onViewClicked'");
    target.paySuccessSure = Utils.castView(view, R.id.pay_success_sure, "field 'paySuccessSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from failing on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.paySuccessMoney = null;
    target.paySuccessTime = null;
    target.paySuccessTobuygoods = null;
    target.paySuccessLookscore = null;
    target.paySuccessSure = null;

    // Detaches listeners through the retained views, since the target's copies were nulled above.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tobuyView.setOnClickListener(null);
    tobuyView = null;
    lookscoreView.setOnClickListener(null);
    lookscoreView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Nulled last so any later unbind call hits the guard at the top.
    this.target = null;
  }
}
