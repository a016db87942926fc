/*
 * Connects a PasswordInputPopupWindow's password field and click handler to views found through
 * ButterKnife's Finder, and undoes that link on demand. bind creates an InnerUnbinder whose
 * constructor looks up the field and three clickable views in source, and routes each debounced
 * click to the target's onClick. unbind may run once after bind: it clears the listeners and
 * references, and a second call throws.
 */
package com.talromex.newretail.view.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.PasswordView;

public class PasswordInputPopupWindow$$ViewBinder<T extends PasswordInputPopupWindow> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each clicked view so that unbind can detach exactly the listeners the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends PasswordInputPopupWindow> implements Unbinder {
    protected T target;

    private View view2131297809;

    private View view2131296368;

    private View view2131297822;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail when an id is missing from source, so the popup's layout must
      // contain every view looked up here.
      target.passwordView = finder.findRequiredViewAsType(source, R.id.edt_input_password, "field 'passwordView'", PasswordView.class);
      view2131297809 = finder.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
      // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
      // target.onClick only once.
      view2131297809.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131296368 = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "method 'onClick'");
      view2131296368.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131297822 = finder.findRequiredView(source, R.id.txt_forgot_password, "method 'onClick'");
      view2131297822.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // the cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.passwordView = null;

      view2131297809.setOnClickListener(null);
      view2131297809 = null;
      view2131296368.setOnClickListener(null);
      view2131296368 = null;
      view2131297822.setOnClickListener(null);
      view2131297822 = null;

      // Cleared last so that the check above catches any later call.
      this.target = null;
    }
  }
}
