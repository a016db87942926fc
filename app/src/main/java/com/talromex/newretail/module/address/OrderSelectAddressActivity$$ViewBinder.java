/*
 * Butter Knife view binding for the address selection activity. bind returns an InnerUnbinder
 * whose constructor looks up the list RecyclerView and the title bar in the source and stores them
 * in the target's fields. unbind clears those fields and drops the target.
 */
package com.talromex.newretail.module.address;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OrderSelectAddressActivity$$ViewBinder<T extends OrderSelectAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderSelectAddressActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description is only used in the error thrown when the view is missing or
      // has the wrong type.
      target.mUserAddressRecyclerView = finder.findRequiredViewAsType(source, R.id.user_address_list, "field 'mUserAddressRecyclerView'", RecyclerView.class);
      target.titlebar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here because the target reference was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserAddressRecyclerView = null;
      target.titlebar = null;

      this.target = null;
    }
  }
}
