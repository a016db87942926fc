/*
 * Binds the cart fragment's view fields by resource id and routes two clicks, the select-all box
 * and the checkout button, to the fragment's onClick. bind only constructs an InnerUnbinder, and
 * its constructor does every lookup and listener setup at once. The unbinder keeps the target and
 * the two clickable views so unbind can null each field and detach both listeners. Required-view
 * lookups fail when a view is absent from the layout, so the layout must contain every id listed
 * here.
 */
package com.talromex.newretail.module.shoppingcar.tabmart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * Stateless; each bind call produces a fresh unbinder tied to one fragment and one view source.
 */
public class ShoppingCarMartFragment$$ViewBinder<T extends ShoppingCarMartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the only reference needed to undo one binding. target becomes null after unbind, which
   * marks the binding as cleared.
   */
  protected static class InnerUnbinder<T extends ShoppingCarMartFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the select-all box so unbind can remove its click listener.
     */
    private View view2131296428;

    /**
     * Holds the checkout button, which has no field on the fragment, so unbind can still detach
     * its listener.
     */
    private View view2131296627;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.storeName = finder.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
      target.tv_DistributionFee = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_DistributionFee, "field 'tv_DistributionFee'", TextView.class);
      target.shopping_car_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.shopping_car_no_data, "field 'shopping_car_no_data'", ImageView.class);
      target.total_price = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.total_price, "field 'total_price'", TextView.class);
      target.shopping_buttom = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.shopping_buttom, "field 'shopping_buttom'", LinearLayout.class);
      // The check box is found once as a plain View and then cast. The same view object both fills
      // the field and receives the click listener.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.check_box, "field 'check_box' and method 'onClick'");
      target.check_box = (CheckBox) finder.castView(view, com.talromex.newretail.R.id.check_box, "field 'check_box'");
      view2131296428 = view;
      // ButterKnife's debouncing listener ignores a second click arriving before the first one's
      // reset has run. A quick double tap therefore reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.all_discount = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.all_discount, "field 'all_discount'", TextView.class);
      // Only a listener is bound here; the fragment keeps no field for this button.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.go_to_check, "method 'onClick'");
      view2131296627 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently passing, because target was nulled by the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.recyclerView = null;
      target.storeName = null;
      target.tv_DistributionFee = null;
      target.shopping_car_no_data = null;
      target.total_price = null;
      target.shopping_buttom = null;
      target.check_box = null;
      target.all_discount = null;

      // Removing the listeners drops the views' references to the anonymous listeners, which
      // capture target.
      view2131296428.setOnClickListener(null);
      view2131296428 = null;
      view2131296627.setOnClickListener(null);
      view2131296627 = null;

      this.target = null;
    }
  }
}
