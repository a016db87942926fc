/*
 * Connects CouponDialogActivity's mCouponList field and its two click targets to views found in
 * source, and undoes all of it in unbind. bind creates an InnerUnbinder, which does every lookup
 * in its constructor; findRequiredView fails if a view is absent. Both buttons send clicks through
 * a DebouncingOnClickListener to the same target.OnClick, which tells them apart by view id.
 */
package com.talromex.newretail.module.coupon.coupondialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class CouponDialogActivity$$ViewBinder<T extends CouponDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponDialogActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from the to-coupon-list button.
     */
    private View view2131296379;

    /**
     * Kept so unbind can detach the listener from the cancel image.
     */
    private View view2131296695;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mCouponList = finder.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponList'", RecyclerView.class);
      view2131296379 = finder.findRequiredView(source, R.id.btn_to_coupon_list, "method 'OnClick'");
      view2131296379.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
      view2131296695 = finder.findRequiredView(source, R.id.img_cancel, "method 'OnClick'");
      view2131296695.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // An InnerUnbinder can be unbound only once; a second call finds target cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCouponList = null;

      // Listeners are removed before the references are dropped, so the views no longer call into
      // the released activity.
      view2131296379.setOnClickListener(null);
      view2131296379 = null;
      view2131296695.setOnClickListener(null);
      view2131296695 = null;

      this.target = null;
    }
  }
}
