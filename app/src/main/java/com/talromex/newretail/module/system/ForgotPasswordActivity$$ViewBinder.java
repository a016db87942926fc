/*
 * Binds the password-reset screen's views into ForgotPasswordActivity fields and routes
 * confirm-button clicks to its OnClick method. bind creates an InnerUnbinder whose constructor
 * does every lookup at once. unbind reverses that work and may run only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.PasswordView;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    protected T target;

    private View btnConfirmView;

    /**
     * Every lookup is required, so a missing id or wrong view type fails here instead of leaving a
     * null field. The raw button view is kept so unbind can detach its listener later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.passwordView = finder.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", PasswordView.class);
      target.passwordViewAgain = finder.findRequiredViewAsType(source, R.id.password_again, "field 'passwordViewAgain'", PasswordView.class);
      View view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
      target.btnConfirm = (Button) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so rapid taps reach OnClick once.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.passwordView = null;
      target.passwordViewAgain = null;
      target.btnConfirm = null;

      // The listener is cleared before the reference is dropped, so the view no longer reaches the
      // activity through the anonymous listener.
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;

      this.target = null;
    }
  }
}
