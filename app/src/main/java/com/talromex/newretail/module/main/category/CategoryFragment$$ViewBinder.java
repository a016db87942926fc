/*
 * Connects a CategoryFragment to its layout through ButterKnife. bind() creates an InnerUnbinder,
 * and its constructor looks up every required view by id, stores it in the fragment's fields, and
 * attaches a debounced click listener that forwards to onViewClick on eleven of them. The unbinder
 * keeps its own references to those eleven clickable views so that unbind() can later detach their
 * listeners. unbind() clears each fragment field and listener, and it may run only once per bind.
 * Ids come from two R classes, the app package's and the newretail package's, so each id must
 * exist in the class it is read from.
 */
package com.talromex.newretail.module.main.category;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * bind() does no lookups itself. All of them happen in the InnerUnbinder constructor, so a missing
 * or wrongly typed view fails during bind.
 */
public class CategoryFragment$$ViewBinder<T extends com.talromex.newretail.module.main.category.CategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CategoryFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. A null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends com.talromex.newretail.module.main.category.CategoryFragment> implements Unbinder {
    protected T target;

    /**
     * These view references are kept apart from the target's fields for two reasons. The
     * ll_search, iv_qr_code, fl_bg, ll_gif and iv_delete views have no target field at all. Also,
     * unbind clears the target's fields before it detaches the listeners.
     */
    private View llChangeAddressView;

    private View llTypeView;

    private View rlTopArrowView;

    private View ivEmptyViewView;

    private View flShoppingCartBgView;

    private View rlGoCreateOrderView;

    private View llSearchView;

    private View ivQrCodeView;

    private View flBgView;

    private View llGifView;

    private View ivDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every lookup. It matters only where a cast or a listener follows.
      View view;
      // searchView and system_status_view are stored as plain View, so no type check is made on
      // them.
      view = finder.findRequiredView(source, R.id.layout_search_header, "field 'searchView'");
      target.searchView = view;
      view = finder.findRequiredView(source, R.id.system_status_view, "field 'system_status_view'");
      target.system_status_view = view;
      target.store_name = finder.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
      // The description names both the field and the click method, so ButterKnife's error for a
      // missing view mentions both.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_change_address, "field 'llChangeAddress' and method 'onViewClick'");
      // castView checks the found view against the field's declared type and reports the id and
      // field name if they do not match.
      target.llChangeAddress = finder.castView(view, com.talromex.newretail.R.id.ll_change_address, "field 'llChangeAddress'");
      // Kept so that unbind can still reach this view after the target field is cleared.
      llChangeAddressView = view;
      // DebouncingOnClickListener ignores a click that follows another too closely, so a burst of
      // quick taps reaches onViewClick once. All eleven listeners call the same handler, so
      // onViewClick must tell the sources apart by the view passed in.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // Views bound only as fields get no listener, so they need no extra reference for unbind.
      target.tvToAddress = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
      target.tvSearchKey = finder.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
      target.rvCategory = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
      target.rvGoods = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
      target.llContent = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.llContent, "field 'llContent'", LinearLayout.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_type, "field 'llType' and method 'onViewClick'");
      target.llType = finder.castView(view, com.talromex.newretail.R.id.ll_type, "field 'llType'");
      llTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The field rvRealTypeTab is bound to the rv_tab id, so a search by field name will not find
      // the id.
      target.rvRealTypeTab = finder.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvRealTypeTab'", RecyclerView.class);
      target.llToggleType = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_toggle_type, "field 'llToggleType'", LinearLayout.class);
      target.rlRoot = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
      target.rvShoppingCart = finder.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", RecyclerView.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.rl_top_arrow, "field 'rlTopArrow' and method 'onViewClick'");
      target.rlTopArrow = finder.castView(view, com.talromex.newretail.R.id.rl_top_arrow, "field 'rlTopArrow'");
      rlTopArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.rlTopType = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rl_top_type, "field 'rlTopType'", RelativeLayout.class);
      target.rvTopType = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_top_type, "field 'rvTopType'", RecyclerView.class);
      // The cast requires the view at refresh_layout to be a JdRefreshLayout in the layout file.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JdRefreshLayout.class);
      target.llBottomButton = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
      target.flEmptyView = finder.findRequiredViewAsType(source, R.id.fl_empty_view, "field 'flEmptyView'", FrameLayout.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_empty_view, "field 'ivEmptyView' and method 'onViewClick'");
      target.ivEmptyView = finder.castView(view, com.talromex.newretail.R.id.iv_empty_view, "field 'ivEmptyView'");
      ivEmptyViewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.rlShoppingCart = finder.findRequiredViewAsType(source, R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.fl_shopping_cart_bg, "field 'flShoppingCartBg' and method 'onViewClick'");
      target.flShoppingCartBg = finder.castView(view, com.talromex.newretail.R.id.fl_shopping_cart_bg, "field 'flShoppingCartBg'");
      flShoppingCartBgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.rlGiftBox = finder.findRequiredViewAsType(source, R.id.rl_gift_box, "field 'rlGiftBox'", RelativeLayout.class);
      target.tvShoppingCartCount = finder.findRequiredViewAsType(source, R.id.tv_shopping_cart_count, "field 'tvShoppingCartCount'", TextView.class);
      target.tvTotalChoose = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_total_choose, "field 'tvTotalChoose'", TextView.class);
      target.tvDeliveryFee = finder.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
      target.tvDeliveryFeeDes = finder.findRequiredViewAsType(source, R.id.tv_delivery_fee_des, "field 'tvDeliveryFeeDes'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_go_create_order, "field 'rlGoCreateOrder' and method 'onViewClick'");
      target.rlGoCreateOrder = finder.castView(view, R.id.rl_go_create_order, "field 'rlGoCreateOrder'");
      rlGoCreateOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      target.tvGoCheck = finder.findRequiredViewAsType(source, R.id.tv_go_check, "field 'tvGoCheck'", TextView.class);
      target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
      target.tvDeliveryTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvDeliveryTips'", TextView.class);
      target.tvDeliveryTip = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_tip, "field 'tvDeliveryTip'", TextView.class);
      target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
      // This view is bound for its click only. It has no fragment field, so the reference stored
      // here is the only way to remove its listener.
      view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
      llSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_qr_code, "method 'onViewClick'");
      ivQrCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.fl_bg, "method 'onViewClick'");
      flBgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_gif, "method 'onViewClick'");
      llGifView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
      ivDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    /**
     * Undoes bind in two passes: first it nulls the fragment's view fields, then it detaches and
     * drops each stored listener view.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields drops the fragment's hold on the old view tree. Fragment code that
      // touches any of them after unbind will see null.
      target.searchView = null;
      target.system_status_view = null;
      target.store_name = null;
      target.llChangeAddress = null;
      target.tvToAddress = null;
      target.tvSearchKey = null;
      target.rvCategory = null;
      target.rvGoods = null;
      target.llContent = null;
      target.llType = null;
      target.rvRealTypeTab = null;
      target.llToggleType = null;
      target.rlRoot = null;
      target.rvShoppingCart = null;
      target.rlTopArrow = null;
      target.rlTopType = null;
      target.rvTopType = null;
      target.refreshLayout = null;
      target.llBottomButton = null;
      target.flEmptyView = null;
      target.ivEmptyView = null;
      target.rlShoppingCart = null;
      target.flShoppingCartBg = null;
      target.rlGiftBox = null;
      target.tvShoppingCartCount = null;
      target.tvTotalChoose = null;
      target.tvDeliveryFee = null;
      target.tvDeliveryFeeDes = null;
      target.rlGoCreateOrder = null;
      target.tvGoCheck = null;
      target.tvTotalPrice = null;
      target.tvDeliveryTips = null;
      target.tvDeliveryTip = null;
      target.coordinatorLayout = null;

      // Each listener captures target, so leaving a listener attached would keep the fragment
      // reachable from its views.
      llChangeAddressView.setOnClickListener(null);
      llChangeAddressView = null;
      llTypeView.setOnClickListener(null);
      llTypeView = null;
      rlTopArrowView.setOnClickListener(null);
      rlTopArrowView = null;
      ivEmptyViewView.setOnClickListener(null);
      ivEmptyViewView = null;
      flShoppingCartBgView.setOnClickListener(null);
      flShoppingCartBgView = null;
      rlGoCreateOrderView.setOnClickListener(null);
      rlGoCreateOrderView = null;
      llSearchView.setOnClickListener(null);
      llSearchView = null;
      ivQrCodeView.setOnClickListener(null);
      ivQrCodeView = null;
      flBgView.setOnClickListener(null);
      flBgView = null;
      llGifView.setOnClickListener(null);
      llGifView = null;
      ivDeleteView.setOnClickListener(null);
      ivDeleteView = null;

      // Set last. The null check at the top then rejects any later call.
      this.target = null;
    }
  }
}
