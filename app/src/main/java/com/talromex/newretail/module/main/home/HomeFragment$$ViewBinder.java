/*
 * Binds HomeFragment's views by resource id and hooks the store name, QR code icon and search bar
 * to the fragment's go2Click through debounced click listeners. Binding happens inside the
 * InnerUnbinder constructor, which keeps the three clickable views so unbind can detach their
 * listeners. unbind clears every bound field, and a second call throws because target is already
 * null.
 */
package com.talromex.newretail.module.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

@SuppressWarnings("unchecked")
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements
		ViewBinder<T> {
	/**
	 * Returns the unbinder. Its constructor does all of the lookups, so the fragment's fields are
	 * set as soon as this returns.
	 */
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends HomeFragment> implements
			Unbinder {
		/**
		 * Stays non-null from bind until unbind, and also serves as the marker that bindings are
		 * still live.
		 */
		protected T target;
		/**
		 * Kept so unbind can remove the click listener. The field on the fragment alone would not
		 * be enough for ll_search, which has no field.
		 */
		private View storeNameView;
		private View qrCodeView;
		private View llSearchView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.system_status_view = finder.findRequiredView(
					source, R.id.system_status_view, "field 'system_status_view'");

			storeNameView = finder.findRequiredView(source,
					R.id.store_name, "field 'store_name' and method 'go2Click'");
			target.store_name = finder.castView(storeNameView,
					R.id.store_name, "field 'store_name'");
			// The debouncing listener suppresses rapid repeat clicks before go2Click dispatches on
			// the view id.
			storeNameView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.go2Click(p0);
				}
			});


			target.tvSearchKey = finder.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
			target.mPullUpJdly = finder.findRequiredViewAsType(source,
					R.id.jdly_pull_up, "field 'mPullUpJdly'", JdRefreshLayout.class);

			target.container = finder.findRequiredViewAsType(source,
					com.talromex.newretail.R.id.home_container, "field 'container'",
					RelativeLayout.class);

			target.mRecommendProductsList = finder.findRequiredViewAsType(source,
					R.id.goods_list, "field 'mRecommendProductsList'",
					RecyclerView.class);

			qrCodeView = finder.findRequiredView(source,
					R.id.iv_qr_code, "field 'ivQrCode' and method 'go2Click'");
			target.ivQrCode = finder.castView(qrCodeView,
					R.id.iv_qr_code, "field 'ivQrCode'");
			qrCodeView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.go2Click(p0);
				}
			});

			// Bound only for its click listener. The fragment gets no field for this view.
			llSearchView = finder.findRequiredView(source, R.id.ll_search, "method 'go2Click'");
			llSearchView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.go2Click(p0);
				}
			});
		}

		@Override
		public void unbind() {
			// Guards against a second unbind, which would otherwise fail on the already cleared
			// listener views.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.system_status_view = null;
			target.store_name = null;
			target.tvSearchKey = null;
			target.mPullUpJdly = null;
			target.container = null;
			target.mRecommendProductsList = null;
			target.ivQrCode = null;
			storeNameView.setOnClickListener(null);
			storeNameView = null;
			qrCodeView.setOnClickListener(null);
			qrCodeView = null;
			llSearchView.setOnClickListener(null);
			llSearchView = null;

			target = null;
		}
	}
}
