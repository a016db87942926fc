/*
 * Connects OrderBillDetailFragment to its layout. bind creates an InnerUnbinder, whose constructor
 * looks up each view by id, stores it in the fragment's fields and sends clicks from eleven views
 * to the fragment's one onClick(View). The unbinder keeps the clicked views in its own fields, so
 * that unbind can null every fragment field, detach each click listener and drop the target.
 * unbind must run at most once per bind, because a second call throws.
 */
package com.talromex.newretail.module.orderbilldetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.talromex.newretail.R;
import com.talromex.newretail.view.ChangeTextViewSpace;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Typed on the fragment class being bound, so the fields of OrderBillDetailFragment can be written
 * directly through target.
 */
public class OrderBillDetailFragment$$ViewBinder<T extends com.talromex.newretail.module.orderbilldetail.OrderBillDetailFragment> implements butterknife.internal.ViewBinder<T> {
  /**
   * All lookups and listener wiring happen eagerly in the InnerUnbinder constructor; the returned
   * Unbinder is the only handle for undoing them.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and every view given a click listener, since these are what unbind
   * has to release.
   */
  protected static class InnerUnbinder<T extends com.talromex.newretail.module.orderbilldetail.OrderBillDetailFragment> implements butterknife.Unbinder {
    /**
     * Null after unbind; unbind uses that null to detect a repeated call.
     */
    protected T target;

    /**
     * Each of these fields keeps one clickable view, including the three that have no field in the
     * fragment, so its listener can still be removed in unbind.
     */
    private View view2131296353;

    private View view2131297719;

    private View view2131297645;

    private View view2131297653;

    private View view2131297540;

    private View view2131296778;

    private View view2131296754;

    private View view2131297579;

    private View view2131296788;

    private View view2131296738;

    private View view2131297554;

    /**
     * Lookups run top to bottom. Any required id missing from source stops the constructor with an
     * exception, leaving the fields after it unset and no unbinder returned.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent; the description text names the field and
      // method for that error message.
      view = finder.findRequiredView(source, R.id.bill_lottery, "field 'bill_lottery' and method 'onClick'");
      // castView casts to the declared type of bill_lottery, so a layout view of an incompatible
      // class fails here rather than at first use.
      target.bill_lottery = finder.castView(view, R.id.bill_lottery, "field 'bill_lottery'");
      view2131296353 = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
      // still pending, so a quick double tap reaches onClick once. All eleven listeners forward to
      // the same onClick, which must tell the views apart by v.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // The listener captures the constructor's target parameter rather than the field, so
          // only removing the listener in unbind releases the fragment from this view.
          target.onClick(v);
        }
      });
      // findRequiredViewAsType finds and casts in one call. It is used for views that get a field
      // but no click listener.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
      target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
      target.tvOrderStatusDesc = finder.findRequiredViewAsType(source, R.id.tv_order_status_desc, "field 'tvOrderStatusDesc'", TextView.class);
      target.rlDeliverymanTop = finder.findRequiredViewAsType(source, R.id.rl_deliveryman_top, "field 'rlDeliverymanTop'", RelativeLayout.class);
      target.rlButton = finder.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
      // The right, left and mid action buttons are each bound to a field and also forwarded to
      // onClick.
      view = finder.findRequiredView(source, R.id.tv_right_button, "field 'tvRightButton' and method 'onClick'");
      target.tvRightButton = finder.castView(view, R.id.tv_right_button, "field 'tvRightButton'");
      view2131297719 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_left_button, "field 'tvLeftButton' and method 'onClick'");
      target.tvLeftButton = finder.castView(view, R.id.tv_left_button, "field 'tvLeftButton'");
      view2131297645 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_mid_button, "field 'tvMidButton' and method 'onClick'");
      target.tvMidButton = finder.castView(view, R.id.tv_mid_button, "field 'tvMidButton'");
      view2131297653 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The receiver info, group, pick code and store views that follow are bound for display only
      // and take no clicks here.
      target.llReceiveInfo = finder.findRequiredViewAsType(source, R.id.ll_receive_info, "field 'llReceiveInfo'", LinearLayout.class);
      target.tvReceiverNum = finder.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tvReceiverNum'", TextView.class);
      target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.llGroupInfo = finder.findRequiredViewAsType(source, R.id.ll_group_info, "field 'llGroupInfo'", LinearLayout.class);
      target.rvGroup = finder.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
      target.llPickCodeContent = finder.findRequiredViewAsType(source, R.id.ll_pick_code_content, "field 'llPickCodeContent'", LinearLayout.class);
      target.rlPickCode = finder.findRequiredViewAsType(source, R.id.rl_pick_code, "field 'rlPickCode'", RelativeLayout.class);
      target.ivPickCode = finder.findRequiredViewAsType(source, R.id.iv_pick_code, "field 'ivPickCode'", ImageView.class);
      target.llPickCodeNotYet = finder.findRequiredViewAsType(source, R.id.ll_pick_code_not_yet, "field 'llPickCodeNotYet'", LinearLayout.class);
      target.tvPickTime = finder.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
      // tvPickCode is bound as ChangeTextViewSpace, so the layout view with this id must be that
      // class or a subclass of it.
      target.tvPickCode = finder.findRequiredViewAsType(source, R.id.tv_pick_code, "field 'tvPickCode'", ChangeTextViewSpace.class);
      target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_check_more, "field 'tvCheckMore' and method 'onClick'");
      target.tvCheckMore = finder.castView(view, R.id.tv_check_more, "field 'tvCheckMore'");
      view2131297540 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvGoods = finder.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
      target.tvSpellGroupDesc = finder.findRequiredViewAsType(source, R.id.tv_spell_group_desc, "field 'tvSpellGroupDesc'", TextView.class);
      target.llExpandGoods = finder.findRequiredViewAsType(source, R.id.ll_expand_goods, "field 'llExpandGoods'", LinearLayout.class);
      target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
      target.tvStoreInfoAddress = finder.findRequiredViewAsType(source, R.id.tv_store_info_address, "field 'tvStoreInfoAddress'", TextView.class);
      target.tvStoreInfoName = finder.findRequiredViewAsType(source, R.id.tv_store_info_name, "field 'tvStoreInfoName'", TextView.class);
      target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNum'", TextView.class);
      target.tvPayMethod = finder.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
      target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
      target.tvOrderRemark = finder.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
      target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
      // Only the reference is stored; this binder makes no MapView calls of its own.
      target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
      // ivRefresh and, further down, ivExpandArrow are bound to fields and also forward to
      // onClick.
      view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
      target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
      view2131296778 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
      target.llOrderPrice = finder.findRequiredViewAsType(source, R.id.ll_order_price, "field 'llOrderPrice'", LinearLayout.class);
      target.tvShipFee = finder.findRequiredViewAsType(source, R.id.tv_ship_fee, "field 'tvShipFee'", TextView.class);
      target.tvScoreDeduce = finder.findRequiredViewAsType(source, R.id.tv_score_deduce, "field 'tvScoreDeduce'", TextView.class);
      target.tvCouponDeduce = finder.findRequiredViewAsType(source, R.id.tv_coupon_deduce, "field 'tvCouponDeduce'", TextView.class);
      target.tvBalanceDeduce = finder.findRequiredViewAsType(source, R.id.tv_balance_amount_deduce, "field 'tvBalanceDeduce'", TextView.class);
      target.llShipFee = finder.findRequiredViewAsType(source, R.id.ll_ship_fee, "field 'llShipFee'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_expand_arrow, "field 'ivExpandArrow' and method 'onClick'");
      target.ivExpandArrow = finder.castView(view, R.id.iv_expand_arrow, "field 'ivExpandArrow'");
      view2131296754 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ivRiderAvatar = finder.findRequiredViewAsType(source, R.id.iv_deliveryman_avatar, "field 'ivRiderAvatar'", ImageView.class);
      // The rider phone text is both a field and a click source.
      view = finder.findRequiredView(source, R.id.tv_deliveryman_phone, "field 'tvRiderPhone' and method 'onClick'");
      target.tvRiderPhone = finder.castView(view, R.id.tv_deliveryman_phone, "field 'tvRiderPhone'");
      view2131297579 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvRiderName = finder.findRequiredViewAsType(source, R.id.tv_deliveryman_name, "field 'tvRiderName'", TextView.class);
      // iv_store_location, iv_call_store and tv_copy are looked up only for clicks. Their
      // description omits a field, and no fragment field is written for them.
      view = finder.findRequiredView(source, R.id.iv_store_location, "method 'onClick'");
      view2131296788 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_call_store, "method 'onClick'");
      view2131296738 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
      view2131297554 = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Releases the bindings in three steps: fragment view fields first, then click listeners, then
     * the target reference.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only fields written in the constructor are nulled; the three click-only views have nothing
      // to clear on the fragment.
      target.bill_lottery = null;
      target.titleBar = null;
      target.scrollView = null;
      target.tvOrderStatus = null;
      target.tvOrderStatusDesc = null;
      target.rlDeliverymanTop = null;
      target.rlButton = null;
      target.tvRightButton = null;
      target.tvLeftButton = null;
      target.tvMidButton = null;
      target.llReceiveInfo = null;
      target.tvReceiverNum = null;
      target.tvAddress = null;
      target.llGroupInfo = null;
      target.rvGroup = null;
      target.llPickCodeContent = null;
      target.rlPickCode = null;
      target.ivPickCode = null;
      target.llPickCodeNotYet = null;
      target.tvPickTime = null;
      target.tvPickCode = null;
      target.tvStoreName = null;
      target.tvCheckMore = null;
      target.rvGoods = null;
      target.tvSpellGroupDesc = null;
      target.llExpandGoods = null;
      target.tvTotalPrice = null;
      target.tvStoreInfoAddress = null;
      target.tvStoreInfoName = null;
      target.tvOrderNum = null;
      target.tvPayMethod = null;
      target.tvOrderTime = null;
      target.tvOrderRemark = null;
      target.flContent = null;
      target.mapView = null;
      target.ivRefresh = null;
      target.rlMain = null;
      target.llOrderPrice = null;
      target.tvShipFee = null;
      target.tvScoreDeduce = null;
      target.tvCouponDeduce = null;
      target.tvBalanceDeduce = null;
      target.llShipFee = null;
      target.ivExpandArrow = null;
      target.ivRiderAvatar = null;
      target.tvRiderPhone = null;
      target.tvRiderName = null;

      // Removing each listener drops its captured reference to the fragment. The local field is
      // then nulled, so the unbinder no longer holds the view either.
      view2131296353.setOnClickListener(null);
      view2131296353 = null;
      view2131297719.setOnClickListener(null);
      view2131297719 = null;
      view2131297645.setOnClickListener(null);
      view2131297645 = null;
      view2131297653.setOnClickListener(null);
      view2131297653 = null;
      view2131297540.setOnClickListener(null);
      view2131297540 = null;
      view2131296778.setOnClickListener(null);
      view2131296778 = null;
      view2131296754.setOnClickListener(null);
      view2131296754 = null;
      view2131297579.setOnClickListener(null);
      view2131297579 = null;
      view2131296788.setOnClickListener(null);
      view2131296788 = null;
      view2131296738.setOnClickListener(null);
      view2131296738 = null;
      view2131297554.setOnClickListener(null);
      view2131297554 = null;

      // Cleared last, so the guard at the top rejects any later call.
      this.target = null;
    }
  }
}
