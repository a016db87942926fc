/*
 * Binds the login screen's views into a LoginActivity. The constructor finds the phone and
 * password fields, the code button, the sign-in button and the protocol text inside a source view,
 * and stores them in the target's fields. Clicks on the three clickable views all go to the
 * target's single onViewClicked, which receives the clicked view. unbind undoes this by clearing
 * the fields and listeners, and may run once.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.view.TimeButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These references let unbind remove the click listeners after it has already nulled the
   * target's view fields.
   */
  private View codeBtView;
  private View signInView;
  private View protocolView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has the wrong type, this throws, and the
    // description string is used in that error message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_bt, "field 'codeBt' and method 'onViewClicked'");
    target.codeBt = Utils.castView(view, R.id.code_bt, "field 'codeBt'", TimeButton.class);
    codeBtView = view;
    // The debouncing listener ignores further clicks until the current one is released, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "field 'emailSignInButton' and method 'onViewClicked'");
    target.emailSignInButton = Utils.castView(view, R.id.email_sign_in_button, "field 'emailSignInButton'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.codeBt = null;
    target.password = null;
    target.emailSignInButton = null;
    target.loginProtocol = null;

    codeBtView.setOnClickListener(null);
    codeBtView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;

    // Clearing target last is what the check above uses to spot a repeated unbind.
    this.target = null;
  }
}
