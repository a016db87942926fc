/*
 * ButterKnife binding for CouponUnuseableFragment. The constructor looks up the required
 * RecyclerView by id and stores it in the fragment's field. unbind sets that field and the target
 * to null, so a second unbind throws IllegalStateException.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class CouponUnuseableFragment_ViewBinding<T extends CouponUnuseableFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponUnuseableFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the layout has no
    // coupon_common_list view.
    target.mCouponCommonList = Utils.findRequiredViewAsType(source, R.id.coupon_common_list, "field 'mCouponCommonList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCouponCommonList = null;

    this.target = null;
  }
}
