/*
 * Binds views from an inflated layout into a WXPayEntryActivity and releases them later. The
 * constructor finds seven required views by id and stores them in the target's fields. Clicks on
 * four of them, the back icon and three pay-success buttons, go to target.onViewClicked through
 * debounced listeners. unbind nulls every field, and only the first call succeeds; a second one
 * throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well, so unbind can remove their listeners.
   */
  private View titleBackView;

  private View paySuccessTobuygoodsView;

  private View paySuccessLookscoreView;

  private View paySuccessSureView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description names the
    // field in the error.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.paySuccessMoney = Utils.findRequiredViewAsType(source, R.id.pay_success_money, "field 'paySuccessMoney'", TextView.class);
    target.paySuccessTime = Utils.findRequiredViewAsType(source, R.id.pay_success_time, "field 'paySuccessTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_success_tobuygoods, "field 'paySuccessTobuygoods' and method 'onViewClicked'");
    target.paySuccessTobuygoods = Utils.castView(view, R.id.pay_success_tobuygoods, "field 'paySuccessTobuygoods'", TextView.class);
    paySuccessTobuygoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_lookscore, "field 'paySuccessLookscore' and method 'onViewClicked'");
    target.paySuccessLookscore = Utils.castView(view, R.id.pay_success_lookscore, "field 'paySuccessLookscore'", TextView.class);
    paySuccessLookscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_sure, "field 'paySuccessSure' and method 'onViewClicked'");
    target.paySuccessSure = Utils.castView(view, R.id.pay_success_sure, "field 'paySuccessSure'", TextView.class);
    paySuccessSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message instead of a NullPointerException below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.paySuccessMoney = null;
    target.paySuccessTime = null;
    target.paySuccessTobuygoods = null;
    target.paySuccessLookscore = null;
    target.paySuccessSure = null;

    // Removing listeners drops the anonymous classes' references to target held by these views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    paySuccessTobuygoodsView.setOnClickListener(null);
    paySuccessTobuygoodsView = null;
    paySuccessLookscoreView.setOnClickListener(null);
    paySuccessLookscoreView = null;
    paySuccessSureView.setOnClickListener(null);
    paySuccessSureView = null;

    // Cleared last so the check above rejects any later call.
    this.target = null;
  }
}
