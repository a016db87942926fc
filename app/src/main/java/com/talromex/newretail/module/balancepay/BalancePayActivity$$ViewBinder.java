/*
 * Connects BalancePayActivity's view fields and click handler to views looked up in a source, and
 * returns an unbinder that undoes it. The InnerUnbinder constructor looks up each required view
 * through the Finder, assigns the four fields, and routes clicks on the refresh and top-up views
 * to target.OnClick. unbind nulls the fields, detaches both listeners and drops the target, so a
 * second unbind throws.
 */
package com.talromex.newretail.module.balancepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class BalancePayActivity$$ViewBinder<T extends com.talromex.newretail.module.balancepay.BalancePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.balancepay.BalancePayActivity> implements Unbinder {
    protected T target;

    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    private View view2131297825;

    private View view2131297844;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.bar_code = finder.findRequiredViewAsType(source, R.id.bar_code, "field 'bar_code'", ImageView.class);
      target.bar_code_text = finder.findRequiredViewAsType(source, R.id.bar_code_text, "field 'bar_code_text'", TextView.class);
      target.qr_code = finder.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
      target.txt_balance = finder.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
      view2131297844 = finder.findRequiredView(source, R.id.txt_refresh_pay_code, "method 'OnClick'");
      // The debouncing listener suppresses clicks that arrive in quick succession, so one burst of
      // taps reaches OnClick once.
      view2131297844.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
      view2131297825 = finder.findRequiredView(source, R.id.txt_goto_top_up, "method 'OnClick'");
      view2131297825.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, and a repeat unbind fails loudly
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.bar_code = null;
      target.bar_code_text = null;
      target.qr_code = null;
      target.txt_balance = null;

      view2131297844.setOnClickListener(null);
      view2131297844 = null;
      view2131297825.setOnClickListener(null);
      view2131297825 = null;

      // Clearing the target is what arms the repeat-unbind check above.
      this.target = null;
    }
  }
}
