/*
 * Connects PaymentActivity's 22 view fields to views by id under a root view, and sends clicks on
 * six of them (address, delivery time, pay amount, back icon, coupon and points rows) to the
 * activity's single onViewClicked. unbind clears the fields, removes the six listeners and throws
 * if called twice. Here pay_money is a clickable TextView, unlike the plain label bound to the
 * same id in PayTypeActivity_ViewBinding.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to reject a repeat call.
   */
  protected T target;

  /**
   * The clickable views are stored separately so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewDiveryAddress;

  private View viewDiveryTime;

  private View viewPayMoney;

  private View viewTitleBack;

  private View viewCouponLayout;

  private View viewIntegralLayout;

  /**
   * Each required lookup fails when the layout lacks the id, so the layout and these ids must stay
   * in step.
   */
  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The clickable rows are found, cast to their field type and given a listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.divery_address, "field 'diveryAddress' and method 'onViewClicked'");
    target.diveryAddress = Utils.castView(view, R.id.divery_address, "field 'diveryAddress'", LinearLayout.class);
    viewDiveryAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.divery_time, "field 'diveryTime' and method 'onViewClicked'");
    target.diveryTime = Utils.castView(view, R.id.divery_time, "field 'diveryTime'", LinearLayout.class);
    viewDiveryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single call, with no listener attached.
    target.paymentRv = Utils.findRequiredViewAsType(source, R.id.payment_rv, "field 'paymentRv'", RecyclerView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receiveAddress, "field 'receiveAddress'", TextView.class);
    target.leaveMessage = Utils.findRequiredViewAsType(source, R.id.leave_message, "field 'leaveMessage'", EditText.class);
    // The pay amount TextView is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.pay_money, "field 'payMoney' and method 'onViewClicked'");
    target.payMoney = Utils.castView(view, R.id.pay_money, "field 'payMoney'", TextView.class);
    viewPayMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityPayment = Utils.findRequiredViewAsType(source, R.id.activity_payment, "field 'activityPayment'", RelativeLayout.class);
    // The back control here is an ImageView under titleBack, not a TextView.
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
    // The field name totalMoneyTv is bound to the total_money id; the field and id names differ.
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoneyTv'", TextView.class);
    target.diveryTimeTv = Utils.findRequiredViewAsType(source, R.id.divery_time_tv, "field 'diveryTimeTv'", TextView.class);
    target.couponUsenum = Utils.findRequiredViewAsType(source, R.id.coupon_usenum, "field 'couponUsenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onViewClicked'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integralUsenum = Utils.findRequiredViewAsType(source, R.id.integral_usenum, "field 'integralUsenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_layout, "field 'integralLayout' and method 'onViewClicked'");
    target.integralLayout = Utils.castView(view, R.id.integral_layout, "field 'integralLayout'", LinearLayout.class);
    viewIntegralLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four dispatchingMoney fields bind four separate ids; each is a plain TextView.
    target.dispatchingMoney1 = Utils.findRequiredViewAsType(source, R.id.dispatching_money1, "field 'dispatchingMoney1'", TextView.class);
    target.dispatchingMoney2 = Utils.findRequiredViewAsType(source, R.id.dispatching_money2, "field 'dispatchingMoney2'", TextView.class);
    target.dispatchingMoney3 = Utils.findRequiredViewAsType(source, R.id.dispatching_money3, "field 'dispatchingMoney3'", TextView.class);
    target.dispatchingMoney4 = Utils.findRequiredViewAsType(source, R.id.dispatching_money4, "field 'dispatchingMoney4'", TextView.class);
    target.payGetscoreNum = Utils.findRequiredViewAsType(source, R.id.pay_getscoreNum, "field 'payGetscoreNum'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentType'", TextView.class);
    target.diverytimeType = Utils.findRequiredViewAsType(source, R.id.divery_time_type, "field 'diverytimeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 fields so the activity holds no view references.
    target.diveryAddress = null;
    target.diveryTime = null;
    target.paymentRv = null;
    target.receiveAddress = null;
    target.leaveMessage = null;
    target.payMoney = null;
    target.activityPayment = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.totalMoneyTv = null;
    target.diveryTimeTv = null;
    target.couponUsenum = null;
    target.couponLayout = null;
    target.integralUsenum = null;
    target.integralLayout = null;
    target.dispatchingMoney1 = null;
    target.dispatchingMoney2 = null;
    target.dispatchingMoney3 = null;
    target.dispatchingMoney4 = null;
    target.payGetscoreNum = null;
    target.paymentType = null;
    target.diverytimeType = null;

    // Every one of the six stored views has its listener removed before its reference is dropped.
    viewDiveryAddress.setOnClickListener(null);
    viewDiveryAddress = null;
    viewDiveryTime.setOnClickListener(null);
    viewDiveryTime = null;
    viewPayMoney.setOnClickListener(null);
    viewPayMoney = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewIntegralLayout.setOnClickListener(null);
    viewIntegralLayout = null;
  }
}
