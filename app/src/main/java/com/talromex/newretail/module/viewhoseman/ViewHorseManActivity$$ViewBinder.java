/*
 * Binds ViewHorseManActivity's widget fields to views in its layout and sends clicks on four views
 * to its onclick method. bind creates an InnerUnbinder, whose constructor does every lookup. It
 * keeps each clickable view so that unbind can remove the listeners later. Each required lookup
 * fails if its id is missing from the source, so the layout must contain every listed id. unbind
 * clears all fields and listeners and works only once.
 */
package com.talromex.newretail.module.viewhoseman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.talromex.newretail.R;

public class ViewHorseManActivity$$ViewBinder<T extends ViewHorseManActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Stores the target and the clickable views so that {@link #unbind()} can clear them.
   */
  protected static class InnerUnbinder<T extends ViewHorseManActivity> implements Unbinder {
    protected T target;

    private View view2131296470;

    private View view2131296469;

    private View view2131296402;

    private View view2131297200;

    /**
     * Views that are only fields are looked up already cast. Views that also take clicks are found
     * as plain Views, cast for the field, and then stored for unbind.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      target.buttom_layout = finder.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttom_layout'", LinearLayout.class);
      target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      view = finder.findRequiredView(source, R.id.contract_store, "field 'contract_store' and method 'onclick'");
      target.contract_store = (TextView) finder.castView(view, R.id.contract_store, "field 'contract_store'");
      view2131296470 = view;
      // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
      // been handled, so rapid taps reach onclick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onclick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.contract_horse_man, "field 'contract_horse_man' and method 'onclick'");
      target.contract_horse_man = (TextView) finder.castView(view, R.id.contract_horse_man, "field 'contract_horse_man'");
      view2131296469 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onclick(v);
        }
      });
      // cancel has no field on the activity; it is bound only so that onclick receives its clicks.
      view = finder.findRequiredView(source, R.id.cancel, "method 'onclick'");
      view2131296402 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onclick(v);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.refresh_layout, "method 'onclick'");
      view2131297200 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onclick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is set to null at the end of unbind, so a second call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mapView = null;
      target.buttom_layout = null;
      target.refresh = null;
      target.title = null;
      target.description = null;
      target.contract_store = null;
      target.contract_horse_man = null;

      // Removing each listener drops the anonymous listener that holds a reference to target.
      view2131296470.setOnClickListener(null);
      view2131296470 = null;
      view2131296469.setOnClickListener(null);
      view2131296469 = null;
      view2131296402.setOnClickListener(null);
      view2131296402 = null;
      view2131297200.setOnClickListener(null);
      view2131297200 = null;

      this.target = null;
    }
  }
}
