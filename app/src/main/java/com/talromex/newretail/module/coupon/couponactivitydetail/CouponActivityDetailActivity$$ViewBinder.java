/*
 * Binds the two required views of CouponActivityDetailActivity through ButterKnife: bind creates
 * an InnerUnbinder, which looks up recycler_view and titlebar in source and assigns them to the
 * activity's fields. unbind later sets those fields back to null.
 */
package com.talromex.newretail.module.coupon.couponactivitydetail;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CouponActivityDetailActivity$$ViewBinder<T extends CouponActivityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponActivityDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once unbind has run, target is null, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recycler_view = null;
      target.titleBar = null;

      this.target = null;
    }
  }
}
