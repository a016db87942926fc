/*
 * Connects LoginActivity's layout to its fields and click handler. bind creates an InnerUnbinder
 * whose constructor finds each required view by id, casts it and writes it into the activity's
 * package-private fields. It also attaches a debouncing listener to five views, and every one of
 * those listeners forwards to target.OnClick. The unbinder keeps its own reference to each
 * clickable view so that unbind can still detach the listeners after the activity fields are
 * cleared. A second call to unbind throws.
 */
package com.talromex.newretail.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields holds one clickable view, which lets unbind remove its listener
     * even for views that have no matching activity field.
     */
    private View view2131296743;

    private View view2131296373;

    private View view2131296382;

    private View view2131296381;

    private View view2131296744;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // appears in that failure's message.
      view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'OnClick'");
      target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
      view2131296743 = view;
      // A debouncing listener drops a rapid repeat tap, so a double tap does not run OnClick
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.edtLoginPhone = finder.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
      target.edtLoginPassword = finder.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'OnClick'");
      target.btnVerificationCode = finder.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'");
      view2131296381 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
      target.tvProtocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClick'");
      target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      view2131296373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // The WeChat button and the close icon get only a listener and no activity field, which is
      // why unbind does not null them on the target.
      view = finder.findRequiredView(source, R.id.btn_wechat, "method 'OnClick'");
      view2131296382 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // This id is taken from a different R class, and OnClick switches on the same constant, so
      // the two must stay in step.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_close, "method 'OnClick'");
      view2131296744 = view;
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
      // A null target means unbind already ran, so a repeated call fails here instead of
      // dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's view fields are cleared first, then the listeners are detached, so neither
      // the views nor the anonymous listeners keep the activity reachable.
      target.ivClear = null;
      target.edtLoginPhone = null;
      target.edtLoginPassword = null;
      target.btnVerificationCode = null;
      target.checkBox = null;
      target.tvProtocol = null;
      target.btnLogin = null;

      view2131296743.setOnClickListener(null);
      view2131296743 = null;
      view2131296381.setOnClickListener(null);
      view2131296381 = null;
      view2131296373.setOnClickListener(null);
      view2131296373 = null;
      view2131296382.setOnClickListener(null);
      view2131296382 = null;
      view2131296744.setOnClickListener(null);
      view2131296744 = null;

      // Clearing target is what the guard above checks on the next call.
      this.target = null;
    }
  }
}
