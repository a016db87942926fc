/*
 * Binds the coupon detail screen's views into a CouponDetailActivity and routes its three
 * clickable views to the activity's OnClick method. bind builds an InnerUnbinder, and that
 * constructor does every lookup against the given source, so the activity fields are set as soon
 * as bind returns. The unbinder keeps the target and the clickable views so that unbind can null
 * each bound field and detach the listeners. unbind works once per bind.
 */
package com.talromex.newretail.module.coupon.mycoupondetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * T is bounded by CouponDetailActivity so the binder can assign the activity's package-private
 * view fields directly.
 */
public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a fresh unbinder. If a required view is missing or has the wrong type, its
    // constructor throws instead of leaving a field null.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields keep the clickable views found in the constructor, because unbind
     * still needs them to remove listeners after the activity fields are nulled.
     */
    private View view2131297524;

    private View view2131296757;

    private View view2131296756;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description strings are used only in the error message raised when a required
      // view is missing or mistyped.
      target.txt_couponActivityName = finder.findRequiredViewAsType(source, R.id.txt_couponActivityName, "field 'txt_couponActivityName'", TextView.class);
      target.tvCouponUseType = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_coupon_use_type, "field 'tvCouponUseType'", TextView.class);
      target.txt_useRule = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.txt_useRule, "field 'txt_useRule'", TextView.class);
      target.txt_coupon_activity_description = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.txt_coupon_activity_description, "field 'txt_coupon_activity_description'", TextView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      // A clickable view is found as a plain View, stored in a field, and then cast for the
      // activity field. That way the same instance gets both the typed reference and the listener.
      view2131297524 = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_apply_return, "field 'tvApplyReturn' and method 'OnClick'");
      target.tvApplyReturn = (TextView) finder.castView(view2131297524, com.talromex.newretail.R.id.tv_apply_return, "field 'tvApplyReturn'");
      // The debouncing listener drops taps that come too soon after another. Each tap that passes
      // goes to target.OnClick, which tells the three views apart by id.
      view2131297524.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.tvBarCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvBarCode'", TextView.class);
      target.ivBarCode = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
      target.llBarCode = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_bar_code, "field 'llBarCode'", LinearLayout.class);
      target.rvImage = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_image, "field 'rvImage'", RecyclerView.class);
      // divider stays an untyped View because the activity only toggles its visibility.
      target.divider = finder.findRequiredView(source, com.talromex.newretail.R.id.divider, "field 'divider'");
      view2131296757 = finder.findRequiredView(source, R.id.iv_float_left, "field 'ivFloatLeft' and method 'OnClick'");
      target.ivFloatLeft = (ImageView) finder.castView(view2131296757, R.id.iv_float_left, "field 'ivFloatLeft'");
      view2131296757.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view2131296756 = finder.findRequiredView(source, R.id.iv_float, "field 'ivFloat' and method 'OnClick'");
      target.ivFloat = (ImageView) finder.castView(view2131296756, R.id.iv_float, "field 'ivFloat'");
      view2131296756.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind again without a new bind fails here, because the first call set target to
      // null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txt_couponActivityName = null;
      target.tvCouponUseType = null;
      target.txt_useRule = null;
      target.txt_coupon_activity_description = null;
      target.titleBar = null;
      target.tvApplyReturn = null;
      target.tvDate = null;
      target.tvBarCode = null;
      target.ivBarCode = null;
      target.llBarCode = null;
      target.rvImage = null;
      target.divider = null;
      target.ivFloatLeft = null;
      target.ivFloat = null;

      // The listeners are cleared because each anonymous listener captures target.
      view2131297524.setOnClickListener(null);
      view2131297524 = null;
      view2131296757.setOnClickListener(null);
      view2131296757 = null;
      view2131296756.setOnClickListener(null);
      view2131296756 = null;

      // target is cleared last, which arms the check at the top of this method.
      this.target = null;
    }
  }
}
