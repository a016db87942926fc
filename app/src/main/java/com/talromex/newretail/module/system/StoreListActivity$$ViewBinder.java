/*
 * Binds StoreListActivity's view fields and click handlers to views found in a source object
 * through a Finder. bind does no lookups itself; the InnerUnbinder constructor resolves each
 * required view, casts it to the field's type, and attaches a DebouncingOnClickListener to four
 * views that all forward to the activity's go2Click. The same object later undoes the work in
 * unbind by nulling every field, detaching the four listeners and clearing the target. unbind may
 * run only once.
 */
package com.talromex.newretail.module.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
 * Accepts StoreListActivity or any subclass as the target, so subclasses reuse the same field
 * bindings.
 */
public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) { 
      // All view lookups and listener wiring happen in the InnerUnbinder constructor, so the
      // layout must already be present in source when bind runs. The returned object is the only
      // handle that can undo the binding.
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StoreListActivity> implements Unbinder {
        /**
         * Cleared last in unbind; a null value marks the bindings as already released.
         */
        protected T target;
        /**
         * The four view fields keep the views that received click listeners so unbind can detach
         * them. Each is paired with one setOnClickListener call in the constructor.
         */
        private View view2131296824;
        private View view2131296746;
        private View view2131296759;
        private View view2131296837;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws when the view is absent or of another type, and the
            // quoted description is the name used in that error message.
            target.editTextSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'editTextSearch'", EditText.class);
            target.imgDeleteSearch = finder.findRequiredViewAsType(source, R.id.img_delete_search, "field 'imgDeleteSearch'", ImageView.class);
            target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
            // The location header is both a field and a click target. It is looked up once with
            // findRequiredView and then cast, instead of being looked up twice.
            view = finder.findRequiredView(source, com.talromex.newretail.R.id.layout_location_address, "field 'layout_location_address' and method 'go2Click'");
            target.layout_location_address = finder.castView(view, com.talromex.newretail.R.id.layout_location_address, "field 'layout_location_address'");
            view2131296824 = view;
            // DebouncingOnClickListener drops a click that arrives while an earlier one is still
            // pending. It then passes the clicked view to go2Click, which switches on the view's
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(
                final View clicked
              ) {
                target.go2Click(clicked);
              }
            });
            target.mStoresRecyclerView = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.store_list, "field 'mStoresRecyclerView'", RecyclerView.class);
            target.llOftenStore = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_often_store, "field 'llOftenStore'", LinearLayout.class);
            target.tvCurrentAddress = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
            target.tvCurrentLocation = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
            target.tvOftenStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvOftenStoreName'", TextView.class);
            target.ivStoreTip = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.iv_store_tip, "field 'ivStoreTip'", ImageView.class);
            target.tvOftenStoreLocation = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvOftenStoreLocation'", TextView.class);
            view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_contact_store, "field 'ivContactOftenStore' and method 'go2Click'");
            target.ivContactOftenStore = finder.castView(view, com.talromex.newretail.R.id.iv_contact_store, "field 'ivContactOftenStore'");
            view2131296746 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(
                final View clicked
              ) {
                target.go2Click(clicked);
              }
            });
            target.tvOftenStoreDistance = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_distance, "field 'tvOftenStoreDistance'", TextView.class);
            target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
            // The go-there and select views have no field on the activity; only their click
            // listeners are bound and tracked.
            view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_go_there, "method 'go2Click'");
            view2131296759 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(
                final View clicked
              ) {
                target.go2Click(clicked);
              }
            });
            view = finder.findRequiredView(source, com.talromex.newretail.R.id.layout_select, "method 'go2Click'");
            view2131296837 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(
                final View clicked
              ) {
                target.go2Click(clicked);
              }
            });
        }

        @Override
        public void unbind() {
            // A second unbind call fails here instead of touching fields that were already nulled.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Dropping these references means the activity no longer holds its views after unbind.
            target.editTextSearch = null;
            target.imgDeleteSearch = null;
            target.jdRefreshLayout = null;
            target.layout_location_address = null;
            target.mStoresRecyclerView = null;
            target.llOftenStore = null;
            target.tvCurrentAddress = null;
            target.tvCurrentLocation = null;
            target.tvOftenStoreName = null;
            target.ivStoreTip = null;
            target.tvOftenStoreLocation = null;
            target.ivContactOftenStore = null;
            target.tvOftenStoreDistance = null;
            target.layout_no_data = null;

            // Each listener is removed before the view reference is dropped, so later clicks
            // cannot reach go2Click on a released activity.
            view2131296824.setOnClickListener(null);
            view2131296824 = null;
            view2131296746.setOnClickListener(null);
            view2131296746 = null;
            view2131296759.setOnClickListener(null);
            view2131296759 = null;
            view2131296837.setOnClickListener(null);
            view2131296837 = null;

            // Set last, so the guard above trips only after every field and listener has been
            // cleared.
            this.target = null;
        }
    }
}
