/*
 * Binds the views of a settings layout to fields of a SettingFragment and sends clicks on five
 * order rows to its onViewClicked method. The constructor looks up each view by id inside the
 * source view and stores it in the fragment, keeping the five clickable rows in its own fields as
 * well. unbind reverses this: it nulls the fragment's fields, detaches the row listeners and drops
 * the target. The constructor must therefore run before unbind, and a second unbind throws
 * IllegalStateException.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the order_layout1 row. The four fields
   * below do the same for rows 2 to 5.
   */
  private View orderLayout1View;

  private View orderLayout2View;

  private View orderLayout3View;

  private View orderLayout4View;

  private View orderLayout5View;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error. Note that mAccountCoupon is
    // read from the account_couple id.
    target.mAccountMobile = Utils.findRequiredViewAsType(source, R.id.account_mobile, "field 'mAccountMobile'", TextView.class);
    target.mAccountCoupon = Utils.findRequiredViewAsType(source, R.id.account_couple, "field 'mAccountCoupon'", TextView.class);
    target.mAccountScore = Utils.findRequiredViewAsType(source, R.id.account_score, "field 'mAccountScore'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", ScrollView.class);
    target.accountCoupleLayout = Utils.findRequiredViewAsType(source, R.id.account_couple_layout, "field 'accountCoupleLayout'", LinearLayout.class);
    // For each clickable row the view is looked up once, cast into the fragment field, kept here
    // for unbind, and given a DebouncingOnClickListener. Its doClick passes the clicked view on,
    // so the single onViewClicked method must tell the five rows apart by the view itself, for
    // example by its id.
    view = Utils.findRequiredView(source, R.id.order_layout1, "field 'orderLayout1' and method 'onViewClicked'");
    target.orderLayout1 = Utils.castView(view, R.id.order_layout1, "field 'orderLayout1'", LinearLayout.class);
    orderLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout2, "field 'orderLayout2' and method 'onViewClicked'");
    target.orderLayout2 = Utils.castView(view, R.id.order_layout2, "field 'orderLayout2'", LinearLayout.class);
    orderLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout3, "field 'orderLayout3' and method 'onViewClicked'");
    target.orderLayout3 = Utils.castView(view, R.id.order_layout3, "field 'orderLayout3'", LinearLayout.class);
    orderLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout4, "field 'orderLayout4' and method 'onViewClicked'");
    target.orderLayout4 = Utils.castView(view, R.id.order_layout4, "field 'orderLayout4'", LinearLayout.class);
    orderLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout5, "field 'orderLayout5' and method 'onViewClicked'");
    target.orderLayout5 = Utils.castView(view, R.id.order_layout5, "field 'orderLayout5'", LinearLayout.class);
    orderLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderNum1 = Utils.findRequiredViewAsType(source, R.id.order_num1, "field 'orderNum1'", TextView.class);
    target.orderNum2 = Utils.findRequiredViewAsType(source, R.id.order_num2, "field 'orderNum2'", TextView.class);
    target.orderNum3 = Utils.findRequiredViewAsType(source, R.id.order_num3, "field 'orderNum3'", TextView.class);
    target.orderNum4 = Utils.findRequiredViewAsType(source, R.id.order_num4, "field 'orderNum4'", TextView.class);
    target.orderNum5 = Utils.findRequiredViewAsType(source, R.id.order_num5, "field 'orderNum5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled as the last step, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountMobile = null;
    target.mAccountCoupon = null;
    target.mAccountScore = null;
    target.myScrollView = null;
    target.accountCoupleLayout = null;
    target.orderLayout1 = null;
    target.orderLayout2 = null;
    target.orderLayout3 = null;
    target.orderLayout4 = null;
    target.orderLayout5 = null;
    target.orderNum1 = null;
    target.orderNum2 = null;
    target.orderNum3 = null;
    target.orderNum4 = null;
    target.orderNum5 = null;

    // Removing each listener matters because the listener captures target. The row view would
    // otherwise keep the fragment reachable after the reference here is dropped.
    orderLayout1View.setOnClickListener(null);
    orderLayout1View = null;
    orderLayout2View.setOnClickListener(null);
    orderLayout2View = null;
    orderLayout3View.setOnClickListener(null);
    orderLayout3View = null;
    orderLayout4View.setOnClickListener(null);
    orderLayout4View = null;
    orderLayout5View.setOnClickListener(null);
    orderLayout5View = null;

    // Cleared last, so every step above still finds a bound target.
    this.target = null;
  }
}
