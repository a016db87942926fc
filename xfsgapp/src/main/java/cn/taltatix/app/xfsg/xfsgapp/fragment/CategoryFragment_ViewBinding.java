/*
 * Connects the views of a category screen's inflated layout to the fragment's fields, and sends
 * taps on the search icon and the error upload text to the fragment's one onViewClicked handler.
 * The constructor finds each required view by id and fails with the quoted field description if
 * one is missing. It keeps the two clickable views so that unbind can detach their listeners
 * later. unbind clears every field the constructor set, then the target, so a second call throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener after the fragment's field has been
   * nulled.
   */
  private View categorySearchView;

  private View errorUploadView;

  @UiThread
  public CategoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.categoryLocation = Utils.findRequiredViewAsType(source, R.id.category_location, "field 'categoryLocation'", TextView.class);
    // Found as a plain View first because it is used twice: cast into the field and given a
    // listener. The description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.category_search, "field 'categorySearch' and method 'onViewClicked'");
    target.categorySearch = Utils.castView(view, R.id.category_search, "field 'categorySearch'", ImageView.class);
    categorySearchView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCategoryStoreTextView = Utils.findRequiredViewAsType(source, R.id.category_store, "field 'mCategoryStoreTextView'", TextView.class);
    target.mRecyclerCategory = Utils.findRequiredViewAsType(source, R.id.category_recycle_left, "field 'mRecyclerCategory'", RecyclerView.class);
    target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.category_recycle_right, "field 'mRecyclerGoods'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'container'", RelativeLayout.class);
    target.categoryDatalayout = Utils.findRequiredViewAsType(source, R.id.category_datalayout, "field 'categoryDatalayout'", LinearLayout.class);
    target.categoryErrorlayout = Utils.findRequiredViewAsType(source, R.id.category_errorlayout, "field 'categoryErrorlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.error_upload, "field 'errorUpload' and method 'onViewClicked'");
    target.errorUpload = Utils.castView(view, R.id.error_upload, "field 'errorUpload'", TextView.class);
    errorUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryLocation = null;
    target.categorySearch = null;
    target.mCategoryStoreTextView = null;
    target.mRecyclerCategory = null;
    target.mRecyclerGoods = null;
    target.container = null;
    target.categoryDatalayout = null;
    target.categoryErrorlayout = null;
    target.errorUpload = null;

    // The anonymous listeners capture the target, so they are removed before the stored views are
    // dropped.
    categorySearchView.setOnClickListener(null);
    categorySearchView = null;
    errorUploadView.setOnClickListener(null);
    errorUploadView = null;
    this.target = null;
  }
}
