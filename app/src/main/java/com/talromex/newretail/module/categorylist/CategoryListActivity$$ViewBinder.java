/*
 * Finds CategoryListActivity's required views in the given source, assigns them to the target's
 * fields, and wires the shopping_car and back views to the target's onClick through
 * DebouncingOnClickListener. The constructor does all lookups and keeps the two clickable views in
 * fields so unbind can detach their listeners. unbind then nulls every bound field and view, and a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.talromex.newretail.module.categorylist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class CategoryListActivity$$ViewBinder<T extends com.talromex.newretail.module.categorylist.CategoryListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.categorylist.CategoryListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on the shopping_car view.
     */
    private View view2131297348;

    /**
     * Held only so unbind can remove the click listener set on the back view, which has no field
     * on the target.
     */
    private View view2131296336;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.horizontal_view = finder.findRequiredViewAsType(source, R.id.horizontal_view, "field 'horizontal_view'", HorizontalScrollView.class);
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.category_list_container = finder.findRequiredViewAsType(source, R.id.category_list_container, "field 'category_list_container'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.no_data = finder.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
      target.store_name = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.store_name, "field 'store_name'", TextView.class);
      // findRequiredView is used here because the same view serves both as the field and as the
      // click source; castView then converts it to the field's type.
      view = finder.findRequiredView(source, R.id.shopping_car, "field 'shopping_car' and method 'onClick'");
      target.shopping_car = finder.castView(view, R.id.shopping_car, "field 'shopping_car'");
      view2131297348 = view;
      // Both listeners forward to the same target.onClick, which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.back, "method 'onClick'");
      view2131296336 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.horizontal_view = null;
      target.radio_group = null;
      target.category_list_container = null;
      target.recyclerView = null;
      target.no_data = null;
      target.store_name = null;
      target.shopping_car = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture target.
      view2131297348.setOnClickListener(null);
      view2131297348 = null;
      view2131296336.setOnClickListener(null);
      view2131296336 = null;

      this.target = null;
    }
  }
}
