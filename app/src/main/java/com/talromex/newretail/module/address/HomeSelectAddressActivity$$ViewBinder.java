/*
 * Binds the address-selection screen with ButterKnife. bind creates an InnerUnbinder whose
 * constructor finds the address list and the search layout in the source, failing if either is
 * missing. It also routes debounced clicks on the search layout to the activity's OnClick. unbind
 * undoes each of these exactly once.
 */
package com.talromex.newretail.module.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class HomeSelectAddressActivity$$ViewBinder<T extends HomeSelectAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the search layout so unbind can clear the listener; a null target marks
   * bindings that were already cleared.
   */
  protected static class InnerUnbinder<T extends HomeSelectAddressActivity> implements Unbinder {
    private View layoutSearchView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mUserAddressRecyclerView = finder.findRequiredViewAsType(source, R.id.user_address_list, "field 'mUserAddressRecyclerView'", RecyclerView.class);
      // The search layout is kept only in this field, since the activity has no field for it, so
      // unbind can still reach it to remove the listener.
      layoutSearchView = finder.findRequiredView(source, R.id.layout_search, "method 'OnClick'");
      layoutSearchView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind nulls target at its end, so a second call fails here rather than clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mUserAddressRecyclerView = null;

      layoutSearchView.setOnClickListener(null);
      layoutSearchView = null;
      this.target = null;
    }
  }
}
