/*
 * Connects a ShoppingCarTabFragment to its layout. The constructor looks up six views into the
 * fragment's fields and routes clicks on the delete and shop-title views to the fragment's
 * OnClick. unbind undoes both, nulling the fields, dropping the two listeners and releasing the
 * target. A binding is single-use, and a second unbind throws.
 */
package com.talromex.newretail.module.main.shoppingcartab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.MyViewPager;

public class ShoppingCarTabFragment$$ViewBinder<T extends ShoppingCarTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingCarTabFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener it installed, since the fragment has no field for
     * this view.
     */
    private View deleteView;

    private View rlShopTitleView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is absent from the layout, naming the field in its
      // message. A layout missing any of these views therefore fails at bind time rather than
      // later with a null.
      target.system_status_view = finder.findRequiredView(source, R.id.system_status_view, "field 'system_status_view'");
      target.radio_group_layout = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.radio_group_layout, "field 'radio_group_layout'", LinearLayout.class);
      target.home_radio_group = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.home_radio_group, "field 'home_radio_group'", RadioGroup.class);
      target.store_goods = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.store_goods, "field 'store_goods'", RadioButton.class);
      target.mart_goods = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.mart_goods, "field 'mart_goods'", RadioButton.class);
      target.pageView = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.viewPager, "field 'pageView'", MyViewPager.class);
      View view;
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.delete, "method 'OnClick'");
      deleteView = view;
      // The debouncing listener drops further clicks until the main thread has handled the first
      // one, so a quick double tap on delete reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.OnClick(clicked);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.rl_shop_title, "method 'OnClick'");
      rlShopTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.OnClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.system_status_view = null;
      target.radio_group_layout = null;
      target.home_radio_group = null;
      target.store_goods = null;
      target.mart_goods = null;
      target.pageView = null;

      // Listeners are removed before the references are dropped; otherwise the views would keep
      // calling OnClick on a fragment whose fields are now null.
      deleteView.setOnClickListener(null);
      deleteView = null;
      rlShopTitleView.setOnClickListener(null);
      rlShopTitleView = null;

      this.target = null;
    }
  }
}
