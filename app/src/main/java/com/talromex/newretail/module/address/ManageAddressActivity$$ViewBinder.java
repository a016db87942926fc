/*
 * Binds the address-management screen's address list and title bar onto the activity's fields.
 * Binding fails if either view is missing, and unbind clears both fields.
 */
package com.talromex.newretail.module.address;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ManageAddressActivity$$ViewBinder<T extends ManageAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManageAddressActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when the id is absent or the view is of another class, so a
     * bound target always has both fields set.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mUserAddressRecyclerView = finder.findRequiredViewAsType(source, R.id.user_address_list, "field 'mUserAddressRecyclerView'", RecyclerView.class);
      target.titlebar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target when it finishes, so calling it twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserAddressRecyclerView = null;
      target.titlebar = null;

      this.target = null;
    }
  }
}
