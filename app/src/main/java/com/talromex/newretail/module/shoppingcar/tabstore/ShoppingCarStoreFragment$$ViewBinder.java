/*
 * Connects ShoppingCarStoreFragment's layout to its fields and its click handler. bind builds an
 * InnerUnbinder whose constructor looks up nine required views into the fragment's fields. It also
 * puts debouncing click listeners on three views, and each listener forwards to go2Click. The
 * unbinder keeps the fragment and those three views so that unbind can later null the fields,
 * detach the listeners and mark itself cleared.
 */
package com.talromex.newretail.module.shoppingcar.tabstore;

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

import com.talromex.newretail.view.TouchCallbackRecyclerView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class ShoppingCarStoreFragment$$ViewBinder<T extends ShoppingCarStoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment plus the three clickable views, so unbind can remove their listeners
   * without looking them up again.
   */
  protected static class InnerUnbinder<T extends ShoppingCarStoreFragment> implements Unbinder {
    protected T target;

    private View shoppingButtomView;

    private View checkBoxView;

    private View goToCheckView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is missing or the view has another type; the quoted
      // text only names the member in that failure message.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", TouchCallbackRecyclerView.class);
      target.tvDeliveryFee = finder.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
      target.llDeliveryFee = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_delivery_fee, "field 'llDeliveryFee'", LinearLayout.class);
      target.shopping_car_no_data = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.shopping_car_no_data, "field 'shopping_car_no_data'", ImageView.class);
      target.total_price = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.total_price, "field 'total_price'", TextView.class);
      View view;
      // shopping_buttom is both a field and a click source, so it is found as a plain View, cast
      // into the field, and the same View gets the listener.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.shopping_buttom, "field 'shopping_buttom' and method 'go2Click'");
      target.shopping_buttom = finder.castView(view, com.talromex.newretail.R.id.shopping_buttom, "field 'shopping_buttom'");
      shoppingButtomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.check_box, "field 'check_box' and method 'go2Click'");
      target.check_box = finder.castView(view, com.talromex.newretail.R.id.check_box, "field 'check_box'");
      checkBoxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      target.all_discount = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.all_discount, "field 'all_discount'", TextView.class);
      // go_to_check has only the go2Click handler and no field, so nothing is stored on the target
      // for it.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.go_to_check, "method 'go2Click'");
      goToCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.jdRefreshLayout = null;
      target.recyclerView = null;
      target.tvDeliveryFee = null;
      target.llDeliveryFee = null;
      target.shopping_car_no_data = null;
      target.total_price = null;
      target.shopping_buttom = null;
      target.check_box = null;
      target.all_discount = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures the fragment and would keep it reachable from the view.
      shoppingButtomView.setOnClickListener(null);
      shoppingButtomView = null;
      checkBoxView.setOnClickListener(null);
      checkBoxView = null;
      goToCheckView.setOnClickListener(null);
      goToCheckView = null;

      this.target = null;
    }
  }
}
