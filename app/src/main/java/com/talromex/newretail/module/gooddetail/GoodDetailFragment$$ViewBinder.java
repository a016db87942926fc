/*
 * Binds the views of a GoodDetailFragment layout to that fragment's fields and sends clicks on
 * fifteen of them to the fragment's onClick, through ButterKnife's ViewBinder and Unbinder
 * interfaces. bind creates an InnerUnbinder, and its constructor does every lookup in one pass.
 * Each view found is written straight into a field of the target, and each clickable view gets a
 * DebouncingOnClickListener. The unbinder keeps the target and one reference per clicked view, so
 * that unbind can later null the fields, detach every listener and drop the target. Calls must go
 * bind first and then unbind once; a second unbind throws.
 */
package com.talromex.newretail.module.gooddetail;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talromex.newretail.R;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.talromex.newretail.view.refreshload.FooterView;
import com.kelin.banner.view.BannerView;

/**
 * The binder itself holds no fields, so one instance can serve any number of fragments, and each
 * bind call yields its own InnerUnbinder.
 */
public class GoodDetailFragment$$ViewBinder<T extends GoodDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so a required view that is missing or of
    // the wrong type makes the exception escape from bind itself. Fields assigned before the
    // failing lookup stay set, and no Unbinder is returned to clear them.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target whose fields it must null, and each view that got a click
   * listener. Three of those views (top_back, iv_delete, rl_gift) have no field on the target
   * through which the listener could be removed later.
   */
  protected static class InnerUnbinder<T extends GoodDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that as its
     * already-cleared flag.
     */
    protected T target;

    /**
     * Kept apart from target.iv_add_to_delivery_shopping_cart so that unbind can still reach the
     * view after it has nulled the target fields, which it does before detaching listeners.
     */
    private View ivAddToDeliveryShoppingCartView;

    private View rlGoCreateOrderView;

    private View flDeliveryContentView;

    private View backView;

    private View ivShoppingView;

    private View shareView;

    private View viewMoreView;

    private View tvViewMoreCommentView;

    private View btnConfirmView;

    private View btnOtherView;

    private View ivFloatLeftView;

    private View ivFloatView;

    /**
     * topBackView, ivDeleteView and rlGiftView are the only handles on their views, because the
     * fragment gets no field for them.
     */
    private View topBackView;

    private View ivDeleteView;

    private View rlGiftView;

    /**
     * Preconditions: finder must resolve every id below against source, and each view must be of
     * the type its field needs. The target must expose each field with at least package
     * visibility, because the fields are written directly. The first missing or mistyped view
     * aborts the constructor, so the order of lookups decides which error is reported.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each clickable view; it carries the view from lookup through
      // the cast and the recording to the listener setup.
      View view;
      // findRequiredViewAsType looks up the id and casts in one step. The quoted text names the
      // binding in the exception thrown when the view is missing or has another type.
      target.rlPrice = finder.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
      // Ids come from two R classes, com.talromex.newretail.R and cn.taltatix.app.xfsg.xfsgapp.R.
      // Each id must still name a view inside the layout reached from source, whichever class
      // declares it.
      target.llBottomBtnGroup = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.ll_bottom_btn_group, "field 'llBottomBtnGroup'", LinearLayout.class);
      target.tvActivityEndTime = finder.findRequiredViewAsType(source, R.id.tv_activity_end_time, "field 'tvActivityEndTime'", TextView.class);
      target.llActivityEndTime = finder.findRequiredViewAsType(source, R.id.ll_activity_end_time, "field 'llActivityEndTime'", LinearLayout.class);
      target.rlDeliveryBottomBtnGroup = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rl_delivery_bottom_button_group, "field 'rlDeliveryBottomBtnGroup'", LinearLayout.class);
      target.tvDeliveryShoppingCartCount = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_shopping_cart_count, "field 'tvDeliveryShoppingCartCount'", TextView.class);
      target.tvDeliveryGoCheck = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_go_check, "field 'tvDeliveryGoCheck'", TextView.class);
      // Clickable views take three steps instead of one. findRequiredView fetches the untyped
      // view, castView narrows it for the field, and then the raw view is kept and given a
      // listener. The description names both the field and the method, so an error points at both
      // bindings.
      view = finder.findRequiredView(source, R.id.iv_add_to_delivery_shopping_cart, "field 'iv_add_to_delivery_shopping_cart' and method 'onClick'");
      target.iv_add_to_delivery_shopping_cart = (ImageView) finder.castView(view, R.id.iv_add_to_delivery_shopping_cart, "field 'iv_add_to_delivery_shopping_cart'");
      ivAddToDeliveryShoppingCartView = view;
      // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
      // pending. The flag it checks is shared by all such listeners and is reset by a post to the
      // main thread, so two taps on different views within the same frame yield a single onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener here forwards to the same target.onClick, so that method gets the
          // clicked view as its only clue. It must tell the fifteen views apart on its own, by
          // inspecting the view, for example its id.
          target.onClick(p0);
        }
      });
      // Same three-step pattern. If rl_go_create_order is not a RelativeLayout, castView throws
      // before the listener is attached and before rlGoCreateOrderView is set.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rl_go_create_order, "field 'rlGoCreateOrder' and method 'onClick'");
      target.rlGoCreateOrder = (RelativeLayout) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.rl_go_create_order, "field 'rlGoCreateOrder'");
      rlGoCreateOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvDeliveryChoose = finder.findRequiredViewAsType(source, R.id.tv_total_choose, "field 'tvDeliveryChoose'", TextView.class);
      target.tvDeliveryTotalPrice = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_total_price, "field 'tvDeliveryTotalPrice'", TextView.class);
      target.coordinatorLayout = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
      target.rlShoppingCart = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
      target.tvDeliveryTips = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_tips, "field 'tvDeliveryTips'", TextView.class);
      target.tvDeliveryTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvDeliveryTip'", TextView.class);
      target.tvDeliveryFee = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
      target.rvShoppingCart = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rv_shopping_cart, "field 'rvShoppingCart'", RecyclerView.class);
      // fl_content is bound to a FrameLayout field and is also clickable; its click still goes to
      // target.onClick, not to a separate handler.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content, "field 'flDeliveryContent' and method 'onClick'");
      target.flDeliveryContent = (FrameLayout) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content, "field 'flDeliveryContent'");
      flDeliveryContentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The run of plain typed lookups below binds views with no listener and no entry among the
      // Unbinder's own fields. unbind clears them only through the target.
      target.tvPriceType = finder.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
      target.tvLimitOrderNum = finder.findRequiredViewAsType(source, R.id.tv_limit_order_num, "field 'tvLimitOrderNum'", TextView.class);
      target.tvAdvancePickGoodsTime = finder.findRequiredViewAsType(source, R.id.tv_advance_pick_goods_time, "field 'tvAdvancePickGoodsTime'", TextView.class);
      target.tvAdvanceMoneyTime = finder.findRequiredViewAsType(source, R.id.tv_advance_money_time, "field 'tvAdvanceMoneyTime'", TextView.class);
      target.tvAdvanceOthersMoneyTime = finder.findRequiredViewAsType(source, R.id.tv_advance_others_money_time, "field 'tvAdvanceOthersMoneyTime'", TextView.class);
      target.tvFrontPriceType = finder.findRequiredViewAsType(source, R.id.tv_front_price_type, "field 'tvFrontPriceType'", TextView.class);
      target.tvFrontPrice = finder.findRequiredViewAsType(source, R.id.tv_front_price, "field 'tvFrontPrice'", TextView.class);
      target.llAdvance = finder.findRequiredViewAsType(source, R.id.ll_advance, "field 'llAdvance'", LinearLayout.class);
      target.tvTimeCountTitle = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_time_count_title, "field 'tvTimeCountTitle'", TextView.class);
      target.llLevelLimit = finder.findRequiredViewAsType(source, R.id.ll_level_limit, "field 'llLevelLimit'", LinearLayout.class);
      target.tvOrdinary = finder.findRequiredViewAsType(source, R.id.tv_ordinary, "field 'tvOrdinary'", TextView.class);
      target.tvSilver = finder.findRequiredViewAsType(source, R.id.tv_silver, "field 'tvSilver'", TextView.class);
      target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
      target.tvPlatinum = finder.findRequiredViewAsType(source, R.id.tv_platinum, "field 'tvPlatinum'", TextView.class);
      target.tvDiamonds = finder.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
      target.tvPriceDesc = finder.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
      target.rlTimeCount = finder.findRequiredViewAsType(source, R.id.rl_time_count, "field 'rlTimeCount'", RelativeLayout.class);
      target.tvPriceSymbol = finder.findRequiredViewAsType(source, R.id.tv_price_symbol, "field 'tvPriceSymbol'", TextView.class);
      target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.llTag = finder.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
      target.tvTagName = finder.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
      target.ivTagIcon = finder.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'ivTagIcon'", ImageView.class);
      target.tvMillisSymbol = finder.findRequiredViewAsType(source, R.id.tv_millis_symbol, "field 'tvMillisSymbol'", TextView.class);
      target.tvMillis = finder.findRequiredViewAsType(source, R.id.tv_millis, "field 'tvMillis'", TextView.class);
      target.llSaleCount = finder.findRequiredViewAsType(source, R.id.ll_sale_count, "field 'llSaleCount'", LinearLayout.class);
      target.shellLayout = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.shellLayout, "field 'shellLayout'", RelativeLayout.class);
      // init_layout, layout_no_data and layout_fail are each required, so all three must exist in
      // the layout when bind runs.
      target.init_layout = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.init_layout, "field 'init_layout'", RelativeLayout.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      target.layout_fail = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.layout_fail, "field 'layout_fail'", RelativeLayout.class);
      target.try_again = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.try_again, "field 'try_again'", TextView.class);
      target.header_top = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.header_top, "field 'header_top'", LinearLayout.class);
      // system_status_view is fetched without a type check, so the field gets a plain View and any
      // view class with that id is accepted.
      target.system_status_view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view, "field 'system_status_view'");
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.footerView = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'footerView'", FooterView.class);
      target.load_more = finder.findRequiredViewAsType(source, R.id.load_more, "field 'load_more'", LinearLayout.class);
      target.swipe_target = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.swipe_target, "field 'swipe_target'", NestedScrollView.class);
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.back, "field 'back' and method 'onClick'");
      target.back = (ImageView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.back, "field 'back'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_shopping, "field 'iv_shopping' and method 'onClick'");
      target.iv_shopping = (ImageView) finder.castView(view, R.id.iv_shopping, "field 'iv_shopping'");
      ivShoppingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // share is cast to TextView. A Button or any other TextView subclass passes, but an
      // ImageView with this id makes castView throw.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.share, "field 'share' and method 'onClick'");
      target.share = (TextView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.share, "field 'share'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.banner = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.banner, "field 'banner'", BannerView.class);
      // group_hour, group_minute and group_second are separate required TextViews, so a layout
      // that drops any one of them fails here.
      target.group_hour = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.group_hour, "field 'group_hour'", TextView.class);
      target.group_minute = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.group_minute, "field 'group_minute'", TextView.class);
      target.group_second = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.group_second, "field 'group_second'", TextView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.product_label_layout = finder.findRequiredViewAsType(source, R.id.product_label_layout, "field 'product_label_layout'", LinearLayout.class);
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
      target.good_tag_layout = finder.findRequiredViewAsType(source, R.id.good_tag_layout, "field 'good_tag_layout'", LinearLayout.class);
      target.promotion_label_layout = finder.findRequiredViewAsType(source, R.id.promotion_label_layout, "field 'promotion_label_layout'", LinearLayout.class);
      target.recycler_view_label = finder.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recycler_view_label'", RecyclerView.class);
      target.tvPropertyTitle = finder.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tvPropertyTitle'", TextView.class);
      target.recycler_view_property = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view_property, "field 'recycler_view_property'", RecyclerView.class);
      target.good_detail_spell_group = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.good_detail_spell_group, "field 'good_detail_spell_group'", LinearLayout.class);
      // view_more is both a field and a click source. If it is not a TextView, the exception comes
      // before its listener exists, and viewMoreView stays null.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.view_more, "field 'view_more' and method 'onClick'");
      target.view_more = (TextView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.view_more, "field 'view_more'");
      viewMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.spell_group_recycler_view = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.spell_group_recycler_view, "field 'spell_group_recycler_view'", RecyclerView.class);
      target.jdly_pull_up = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.jdly_pull_up, "field 'jdly_pull_up'", JdRefreshLayout.class);
      target.recycler_view = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      // headerComment, like system_status_view, is taken as an untyped View, so the layout may use
      // any class for layout_comment.
      target.headerComment = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.layout_comment, "field 'headerComment'");
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_view_more_comment, "field 'tvViewMoreComment' and method 'onClick'");
      target.tvViewMoreComment = (TextView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_view_more_comment, "field 'tvViewMoreComment'");
      tvViewMoreCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      // tvNickName is bound to tv_name, an id whose name differs from the field. The quoted text
      // names the field, so an error points at tvNickName.
      target.tvNickName = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, "field 'tvNickName'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.rvGoods = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
      // btn_confirm must be a Button or a subclass of it; castView rejects a plain TextView even
      // though both can show text.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
      target.btnConfirm = (Button) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm, "field 'btnConfirm'");
      btnConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
      target.btnOther = (Button) finder.castView(view, R.id.btn_other, "field 'btnOther'");
      btnOtherView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ivFloatLeft and ivFloat share the handler with every other clickable view. Giving one of
      // them its own handler means changing both this binding and its line in unbind.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left, "field 'ivFloatLeft' and method 'onClick'");
      target.ivFloatLeft = (ImageView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left, "field 'ivFloatLeft'");
      ivFloatLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float, "field 'ivFloat' and method 'onClick'");
      target.ivFloat = (ImageView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float, "field 'ivFloat'");
      ivFloatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // top_back, iv_delete and rl_gift are bound only for their clicks. findRequiredView still
      // throws if the id is absent, but no cast happens, so any view type is accepted and the
      // target gets no field.
      view = finder.findRequiredView(source, R.id.top_back, "method 'onClick'");
      topBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_delete, "method 'onClick'");
      ivDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This is the last lookup. Once the constructor returns, every required view has been found,
      // so unbind can use each stored view without null checks.
      view = finder.findRequiredView(source, R.id.rl_gift, "method 'onClick'");
      rlGiftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Undoes the constructor: it nulls each target field the constructor wrote, detaches the
     * fifteen listeners, and then forgets the target.
     */
    @Override
    public void unbind() {
      // Copied into a local so the null check and the field writes below all use the same
      // reference.
      T target = this.target;
      // A null target means unbind already ran. A second call fails here instead of calling
      // setOnClickListener on stored views that are already null, which would throw a
      // NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any fragment code that reads these fields sees null. A field added to the
      // constructor needs a matching line here, or it stays set after unbind.
      target.rlPrice = null;
      target.llBottomBtnGroup = null;
      target.tvActivityEndTime = null;
      target.llActivityEndTime = null;
      target.rlDeliveryBottomBtnGroup = null;
      target.tvDeliveryShoppingCartCount = null;
      target.tvDeliveryGoCheck = null;
      target.iv_add_to_delivery_shopping_cart = null;
      target.rlGoCreateOrder = null;
      target.tvDeliveryChoose = null;
      target.tvDeliveryTotalPrice = null;
      target.coordinatorLayout = null;
      target.rlShoppingCart = null;
      target.tvDeliveryTips = null;
      target.tvDeliveryTip = null;
      target.tvDeliveryFee = null;
      target.rvShoppingCart = null;
      target.flDeliveryContent = null;
      target.tvPriceType = null;
      target.tvLimitOrderNum = null;
      target.tvAdvancePickGoodsTime = null;
      target.tvAdvanceMoneyTime = null;
      target.tvAdvanceOthersMoneyTime = null;
      target.tvFrontPriceType = null;
      target.tvFrontPrice = null;
      target.llAdvance = null;
      target.tvTimeCountTitle = null;
      target.llLevelLimit = null;
      target.tvOrdinary = null;
      target.tvSilver = null;
      target.tvGold = null;
      target.tvPlatinum = null;
      target.tvDiamonds = null;
      target.tvPriceDesc = null;
      target.rlTimeCount = null;
      target.tvPriceSymbol = null;
      target.tvOriginalPrice = null;
      target.tvPrice = null;
      target.llTag = null;
      target.tvTagName = null;
      target.ivTagIcon = null;
      target.tvMillisSymbol = null;
      target.tvMillis = null;
      target.llSaleCount = null;
      target.shellLayout = null;
      target.init_layout = null;
      target.layout_no_data = null;
      target.layout_fail = null;
      target.try_again = null;
      target.header_top = null;
      target.system_status_view = null;
      target.swipeToLoadLayout = null;
      target.footerView = null;
      target.load_more = null;
      target.swipe_target = null;
      target.back = null;
      target.iv_shopping = null;
      target.share = null;
      target.banner = null;
      target.group_hour = null;
      target.group_minute = null;
      target.group_second = null;
      target.name = null;
      target.product_label_layout = null;
      target.description = null;
      target.count = null;
      target.good_tag_layout = null;
      target.promotion_label_layout = null;
      target.recycler_view_label = null;
      target.tvPropertyTitle = null;
      target.recycler_view_property = null;
      target.good_detail_spell_group = null;
      target.view_more = null;
      target.spell_group_recycler_view = null;
      target.jdly_pull_up = null;
      target.recycler_view = null;
      target.headerComment = null;
      target.tvViewMoreComment = null;
      target.ivAvatar = null;
      target.tvNickName = null;
      target.tvComment = null;
      target.rvGoods = null;
      target.ratingBar = null;
      target.btnConfirm = null;
      target.btnOther = null;
      target.ivFloatLeft = null;
      target.ivFloat = null;

      // Listeners are removed through the stored views, not the target fields, because those were
      // nulled just above and three clicked views have no field at all. Each anonymous listener
      // captures target, so detaching it stops the view from reaching the fragment.
      ivAddToDeliveryShoppingCartView.setOnClickListener(null);
      ivAddToDeliveryShoppingCartView = null;
      rlGoCreateOrderView.setOnClickListener(null);
      rlGoCreateOrderView = null;
      flDeliveryContentView.setOnClickListener(null);
      flDeliveryContentView = null;
      backView.setOnClickListener(null);
      backView = null;
      ivShoppingView.setOnClickListener(null);
      ivShoppingView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      viewMoreView.setOnClickListener(null);
      viewMoreView = null;
      tvViewMoreCommentView.setOnClickListener(null);
      tvViewMoreCommentView = null;
      btnConfirmView.setOnClickListener(null);
      btnConfirmView = null;
      btnOtherView.setOnClickListener(null);
      btnOtherView = null;
      ivFloatLeftView.setOnClickListener(null);
      ivFloatLeftView = null;
      ivFloatView.setOnClickListener(null);
      ivFloatView = null;
      // The three click-only views are detached the same way. Skipping them would leave their
      // listeners forwarding clicks to a fragment whose view fields are already null.
      topBackView.setOnClickListener(null);
      topBackView = null;
      ivDeleteView.setOnClickListener(null);
      ivDeleteView = null;
      rlGiftView.setOnClickListener(null);
      rlGiftView = null;

      // Set last, so reaching this line marks the Unbinder as spent; the check above turns any
      // later call into an IllegalStateException.
      this.target = null;
    }
  }
}
