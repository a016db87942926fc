/*
 * Binds the store list activity's view fields to views found in the given source by id, and routes
 * clicks on two icon views to the activity's go2Click. bind does all the work eagerly in the
 * InnerUnbinder constructor, which assigns each field and attaches the listeners. The returned
 * Unbinder must be kept and called once when the views go away: it nulls every bound field,
 * removes both listeners and then refuses a second call. A required view that is missing from the
 * layout makes the bind fail rather than leave a field null.
 */
package com.talromex.newretail.module.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

public class SelfStoreListActivity$$ViewBinder<T extends SelfStoreListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller must keep this Unbinder, because it is the only handle that can later clear the
    // fields and listeners set here.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelfStoreListActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null after unbinding, which
     * marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept because its click listener has to be removed again in unbind.
     */
    private View view2131296746;

    private View view2131296759;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.editTextSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'editTextSearch'", EditText.class);
      target.imgDeleteSearch = finder.findRequiredViewAsType(source, R.id.img_delete_search, "field 'imgDeleteSearch'", ImageView.class);
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.mStoresRecyclerView = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.store_list, "field 'mStoresRecyclerView'", RecyclerView.class);
      target.llOftenStore = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_often_store, "field 'llOftenStore'", LinearLayout.class);
      target.tvOftenStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvOftenStoreName'", TextView.class);
      target.tvNoData = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_no_data, "field 'tvNoData'", TextView.class);
      target.ivStoreTip = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.iv_store_tip, "field 'ivStoreTip'", ImageView.class);
      target.tvOftenStoreLocation = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvOftenStoreLocation'", TextView.class);
      // A single lookup serves both the field and the click listener, so the failure text names
      // both uses.
      view2131296746 = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_contact_store, "field 'ivContactOftenStore' and method 'go2Click'");
      // The cast is checked against the id, so a view of another type fails here with a message
      // naming the field.
      target.ivContactOftenStore = (ImageView) finder.castView(view2131296746, com.talromex.newretail.R.id.iv_contact_store, "field 'ivContactOftenStore'");
      // The debouncing listener drops rapid repeated clicks, so go2Click runs once per burst of
      // taps.
      view2131296746.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      target.tvOftenStoreDistance = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_distance, "field 'tvOftenStoreDistance'", TextView.class);
      // This view gets a listener but no field, so it is kept only here and in unbind.
      view2131296759 = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_go_there, "method 'go2Click'");
      view2131296759.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or an unbind after this one, throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.editTextSearch = null;
      target.imgDeleteSearch = null;
      target.jdRefreshLayout = null;
      target.mStoresRecyclerView = null;
      target.llOftenStore = null;
      target.tvOftenStoreName = null;
      target.tvNoData = null;
      target.ivStoreTip = null;
      target.tvOftenStoreLocation = null;
      target.ivContactOftenStore = null;
      target.tvOftenStoreDistance = null;

      // Removing the listeners drops the anonymous classes' references to the target, so the views
      // no longer point back at the activity.
      view2131296746.setOnClickListener(null);
      view2131296746 = null;
      view2131296759.setOnClickListener(null);
      view2131296759 = null;

      this.target = null;
    }
  }
}
