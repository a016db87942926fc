/*
 * Binds the member screen's layout views to the activity's fields and sends clicks on seven views
 * to its single OnClick method, following ButterKnife's ViewBinder contract. bind creates an
 * InnerUnbinder, whose constructor looks up every view in source through the Finder, assigns the
 * activity's fields and keeps each clickable view in its own field. unbind later clears the
 * fields, detaches the listeners and drops the target, so the bindings can be torn down only once.
 */
package com.talromex.newretail.module.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a missing or wrongly typed required view
    // fails here at bind time rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that got a click listener, so unbind can detach exactly those
   * listeners.
   */
  protected static class InnerUnbinder<T extends MemberActivity> implements Unbinder {
    protected T target;

    /**
     * Each numbered field holds one view wired to OnClick; three of them (layout_to_alipay,
     * layout_to_weixin_pay, tv_recharge) have no activity field, so these fields are the only
     * references used to detach their listeners.
     */
    private View view2131297844;

    private View view2131296840;

    private View view2131297694;

    private View view2131297557;

    private View view2131296842;

    private View view2131296843;

    private View view2131297711;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up and casts in one step; the quoted description appears in
      // the exception message when the id is absent or the view has another type.
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      target.bar_code = finder.findRequiredViewAsType(source, R.id.bar_code, "field 'bar_code'", ImageView.class);
      target.bar_code_text = finder.findRequiredViewAsType(source, R.id.bar_code_text, "field 'bar_code_text'", TextView.class);
      // A view that is both a field and a click target is found untyped first, cast separately,
      // then kept for unbind.
      view = finder.findRequiredView(source, R.id.txt_refresh_pay_code, "field 'txt_refresh_pay_code' and method 'OnClick'");
      target.txt_refresh_pay_code = (TextView) finder.castView(view, R.id.txt_refresh_pay_code, "field 'txt_refresh_pay_code'");
      view2131297844 = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same OnClick, which chooses its action from the clicked
          // view's id.
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_stored_balance, "field 'layout_stored_balance' and method 'OnClick'");
      target.layout_stored_balance = (LinearLayout) finder.castView(view, R.id.layout_stored_balance, "field 'layout_stored_balance'");
      view2131296840 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints' and method 'OnClick'");
      target.tvPoints = (TextView) finder.castView(view, R.id.tv_points, "field 'tvPoints'");
      view2131297694 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // Bound as a field only; clicks on the surrounding layout_stored_balance do the navigation.
      target.tvStoredBalance = finder.findRequiredViewAsType(source, R.id.txt_stored_balance, "field 'tvStoredBalance'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount' and method 'OnClick'");
      target.tvCouponCount = (TextView) finder.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'");
      view2131297557 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // Views bound only for clicks get no field on the activity.
      view = finder.findRequiredView(source, R.id.layout_to_alipay, "method 'OnClick'");
      view2131296842 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_to_weixin_pay, "method 'OnClick'");
      view2131296843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recharge, "method 'OnClick'");
      view2131297711 = view;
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
      // Because target is cleared at the end, a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the activity from holding views after unbinding.
      target.description = null;
      target.bar_code = null;
      target.bar_code_text = null;
      target.txt_refresh_pay_code = null;
      target.layout_stored_balance = null;
      target.tvPoints = null;
      target.tvStoredBalance = null;
      target.tvCouponCount = null;

      // Each anonymous listener captures target, so listeners are removed before the stored views
      // are dropped.
      view2131297844.setOnClickListener(null);
      view2131297844 = null;
      view2131296840.setOnClickListener(null);
      view2131296840 = null;
      view2131297694.setOnClickListener(null);
      view2131297694 = null;
      view2131297557.setOnClickListener(null);
      view2131297557 = null;
      view2131296842.setOnClickListener(null);
      view2131296842 = null;
      view2131296843.setOnClickListener(null);
      view2131296843 = null;
      view2131297711.setOnClickListener(null);
      view2131297711 = null;

      // Cleared last so the guard at the top detects repeated calls.
      this.target = null;
    }
  }
}
