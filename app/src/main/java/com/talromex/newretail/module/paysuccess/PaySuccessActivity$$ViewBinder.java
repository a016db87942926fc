/*
 * Binds PaySuccessActivity's layout views into its fields and wires the return_home and check_bill
 * buttons to its onClick, then undoes all of it on request. bind does no work itself: the
 * InnerUnbinder constructor performs every lookup at once through the Finder. Each listed id must
 * therefore exist in source, or the lookup fails with a message naming the field or method. The
 * unbinder keeps the target and the two clickable views so that unbind can null the fields, detach
 * both listeners and release the target. A second unbind then throws.
 */
package com.talromex.newretail.module.paysuccess;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

/**
 * The type bound lets the same binder fill these fields on any subclass of PaySuccessActivity.
 */
public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only handle for releasing the bindings made in its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PaySuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the return_home view so unbind can remove its click listener; it is nulled there.
     */
    private View view2131297210;

    /**
     * Holds the check_bill view for the same reason as the field above.
     */
    private View view2131296427;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for both clickable views; each is copied into its own field before the variable is
      // reassigned.
      View view;
      target.express_pay_success = finder.findRequiredViewAsType(source, R.id.express_pay_success, "field 'express_pay_success'", TextView.class);
      target.take_meal_or_self = finder.findRequiredViewAsType(source, R.id.take_meal_or_self, "field 'take_meal_or_self'", LinearLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
      target.bar_code = finder.findRequiredViewAsType(source, R.id.bar_code, "field 'bar_code'", ImageView.class);
      target.bar_code_text = finder.findRequiredViewAsType(source, R.id.bar_code_text, "field 'bar_code_text'", TextView.class);
      target.txt_store_name = finder.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      target.express_description = finder.findRequiredViewAsType(source, R.id.express_description, "field 'express_description'", TextView.class);
      target.tvPayDesc = finder.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
      target.ivStoreCode = finder.findRequiredViewAsType(source, R.id.iv_store_code, "field 'ivStoreCode'", ImageView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_Content, "field 'tvContent'", TextView.class);
      target.llyCode = finder.findRequiredViewAsType(source, R.id.lly_store_code, "field 'llyCode'", LinearLayout.class);
      target.product_recycler_view = finder.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'product_recycler_view'", RecyclerView.class);
      // The description names the bound method rather than a field, so a missing id is reported
      // against onClick.
      view = finder.findRequiredView(source, R.id.return_home, "method 'onClick'");
      view2131297210 = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
      // reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.check_bill, "method 'onClick'");
      view2131296427 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, which makes this unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.express_pay_success = null;
      target.take_meal_or_self = null;
      target.title = null;
      target.number = null;
      target.bar_code = null;
      target.bar_code_text = null;
      target.txt_store_name = null;
      target.description = null;
      target.express_description = null;
      target.tvPayDesc = null;
      target.ivStoreCode = null;
      target.tvContent = null;
      target.llyCode = null;
      target.product_recycler_view = null;

      // Listeners are detached before the references are dropped, so the buttons no longer call
      // back into the activity.
      view2131297210.setOnClickListener(null);
      view2131297210 = null;
      view2131296427.setOnClickListener(null);
      view2131296427 = null;

      // Clearing target last makes any later unbind fail the check above.
      this.target = null;
    }
  }
}
