/*
 * Binds MapPoiActivity's map, location button, search box, heading text and result list from the
 * given source through ButterKnife's Finder, and routes taps on the location button to the
 * activity's OnClick. bind returns an InnerUnbinder that keeps the target and the tapped view. Its
 * unbind clears every bound field and detaches the click listener, and it may run only once per
 * binding.
 */
package com.talromex.newretail.module.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.talromex.newretail.R;

public class MapPoiActivity$$ViewBinder<T extends MapPoiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MapPoiActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from the location button.
     */
    private View view2131296705;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      View view;
      // Each required lookup fails at bind time if its id is missing from the source, so a layout
      // that lacks any of these five views breaks here rather than later.
      view = finder.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'OnClick'");
      target.imgLocation = (ImageView) finder.castView(view, R.id.img_location, "field 'imgLocation'");
      view2131296705 = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.OnClick(clickedView);
        }
      });
      target.edtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
      target.txtPoiSearch = finder.findRequiredViewAsType(source, R.id.txt_poi_search, "field 'txtPoiSearch'", TextView.class);
      target.mapPoiRecyclerView = finder.findRequiredViewAsType(source, R.id.map_center_poi, "field 'mapPoiRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.imgLocation = null;
      target.edtSearch = null;
      target.txtPoiSearch = null;
      target.mapPoiRecyclerView = null;

      view2131296705.setOnClickListener(null);
      view2131296705 = null;

      this.target = null;
    }
  }
}
