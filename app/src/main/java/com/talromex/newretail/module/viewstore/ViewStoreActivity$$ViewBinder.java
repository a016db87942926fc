/*
 * Binds the store screen's map view, store name and address text views, and the "follow me" button
 * click for `ViewStoreActivity`, and clears those bindings again. `bind` does all lookups through
 * the given `Finder` and source in the `InnerUnbinder` constructor. `unbind` nulls the target's
 * fields and removes the click listener so the activity is not held by the button.
 */
package com.talromex.newretail.module.viewstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.talromex.newretail.R;

public class ViewStoreActivity$$ViewBinder <T extends ViewStoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ViewStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so `unbind` can remove the click listener from the same view it was set on.
     */
    private View view2131296616;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      target.store_name = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.store_name, "field 'store_name'", TextView.class);
      target.store_address = finder.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
      view2131296616 = finder.findRequiredView(source, R.id.follow_me, "method 'onClick'");
      // The debouncing listener drops rapid repeated clicks before forwarding one to the
      // activity's `onClick`.
      view2131296616.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      // A second `unbind` call throws, because `target` is nulled at the end of the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.mapView = null;
      target.store_name = null;
      target.store_address = null;

      view2131296616.setOnClickListener(null);
      view2131296616 = null;

      this.target = null;
    }
  }
}
