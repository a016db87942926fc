/*
 * Connects PayTypeActivity's view fields to the views with matching ids under the given root, and
 * routes clicks on the back label, both checkboxes and the confirm button to onViewClicked. The
 * constructor does all the lookups and listener setup. unbind undoes both and may run only once.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class PayTypeActivity_ViewBinding<T extends PayTypeActivity> implements Unbinder {
  /**
   * Null after unbind, which unbind uses to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View viewTitleBackTv;

  private View viewWxCb;

  private View viewZfbCb;

  private View viewPayConfirm;

  @UiThread
  public PayTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.titleBackTv, "field 'titleBackTv' and method 'onViewClicked'");
    target.titleBackTv = Utils.castView(view, R.id.titleBackTv, "field 'titleBackTv'", TextView.class);
    viewTitleBackTv = view;
    // All four listeners call the same onViewClicked, which tells the views apart by id; the
    // debouncing listener drops a click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.wxIcon = Utils.findRequiredViewAsType(source, R.id.wx_icon, "field 'wxIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_cb, "field 'wxCb' and method 'onViewClicked'");
    target.wxCb = Utils.castView(view, R.id.wx_cb, "field 'wxCb'", CheckBox.class);
    viewWxCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zfbIcon = Utils.findRequiredViewAsType(source, R.id.zfb_icon, "field 'zfbIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_cb, "field 'zfbCb' and method 'onViewClicked'");
    target.zfbCb = Utils.castView(view, R.id.zfb_cb, "field 'zfbCb'", CheckBox.class);
    viewZfbCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_confirm, "field 'payConfirm' and method 'onViewClicked'");
    target.payConfirm = Utils.castView(view, R.id.pay_confirm, "field 'payConfirm'", TextView.class);
    viewPayConfirm = view;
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
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views.
    target.titleBackTv = null;
    target.titleTitle = null;
    target.payMoney = null;
    target.wxIcon = null;
    target.wxCb = null;
    target.zfbIcon = null;
    target.zfbCb = null;
    target.payConfirm = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    viewTitleBackTv.setOnClickListener(null);
    viewTitleBackTv = null;
    viewWxCb.setOnClickListener(null);
    viewWxCb = null;
    viewZfbCb.setOnClickListener(null);
    viewZfbCb = null;
    viewPayConfirm.setOnClickListener(null);
    viewPayConfirm = null;
  }
}
