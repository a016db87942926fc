/*
 * Connects a CartFragment to its inflated views. The constructor finds each required view in
 * source by id, casts it and stores it in a target field. Five of the views also get a click
 * listener that forwards to target.onViewClicked, and those views are kept so unbind can detach
 * them. unbind clears every target field and listener and then the target itself, so it works once
 * and a second call throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null to detect a repeated call.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener set on this view.
	 */
	private View gotoPaymentView;

	private View cartFragmentCbView;

	private View cartItemNameView;

	private View titleRightView;

	private View cartItemActionView;

	@UiThread
	public CartFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// A missing id or wrong view type fails at once with the quoted field description instead
		// of leaving a null field.
		target.goodsCartRv = Utils.findRequiredViewAsType(source, R.id.goods_cart_rv, "field 'goodsCartRv'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.goto_payment, "field 'gotoPayment' and method 'onViewClicked'");
		// Found and cast in two steps because the uncast view is also stored and given a listener.
		target.gotoPayment = Utils.castView(view, R.id.goto_payment, "field 'gotoPayment'", Button.class);
		gotoPaymentView = view;
		// Ignores further clicks until the main thread has handled the current one, so a quick
		// double tap triggers onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// All five listeners call the same method, which must tell the views apart by the
				// clicked view.
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.cartFragmentCb, "field 'cartFragmentCb' and method 'onViewClicked'");
		// This and cartItemName are CheckBoxes, which toggle their checked state before the click
		// listener runs.
		target.cartFragmentCb = Utils.castView(view, R.id.cartFragmentCb, "field 'cartFragmentCb'", CheckBox.class);
		cartFragmentCbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cart_item_name, "field 'cartItemName' and method 'onViewClicked'");
		target.cartItemName = Utils.castView(view, R.id.cart_item_name, "field 'cartItemName'", CheckBox.class);
		cartItemNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.titleBack = Utils.findRequiredViewAsType(source, R.id.titleBack, "field 'titleBack'", ImageView.class);
		target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onViewClicked'");
		target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", TextView.class);
		titleRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mSummaryTips = Utils.findRequiredViewAsType(source, R.id.summary_tips, "field 'mSummaryTips'", TextView.class);
		target.cartItemTitle = Utils.findRequiredViewAsType(source, R.id.cart_item_title, "field 'cartItemTitle'", TextView.class);
		target.mSummaryAmount = Utils.findRequiredViewAsType(source, R.id.summary_amount, "field 'mSummaryAmount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.cart_item_action, "field 'cartItemAction' and method 'onViewClicked'");
		target.cartItemAction = Utils.castView(view, R.id.cart_item_action, "field 'cartItemAction'", TextView.class);
		cartItemActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind; target is set to null only at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Dropping the view references lets the views be freed while the fragment object lives on.
		target.goodsCartRv = null;
		target.gotoPayment = null;
		target.cartFragmentCb = null;
		target.totalMoney = null;
		target.cartItemName = null;
		target.titleBack = null;
		target.titleTitle = null;
		target.titleRight = null;
		target.mSummaryTips = null;
		target.cartItemTitle = null;
		target.mSummaryAmount = null;
		target.cartItemAction = null;
		target.noDataLayout = null;

		// Removing each listener also drops the inner class's hold on target.
		gotoPaymentView.setOnClickListener(null);
		gotoPaymentView = null;
		cartFragmentCbView.setOnClickListener(null);
		cartFragmentCbView = null;
		cartItemNameView.setOnClickListener(null);
		cartItemNameView = null;
		titleRightView.setOnClickListener(null);
		titleRightView = null;
		cartItemActionView.setOnClickListener(null);
		cartItemActionView = null;

		this.target = null;
	}
}
