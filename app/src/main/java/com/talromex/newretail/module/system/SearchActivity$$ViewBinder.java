/*
 * Connects a SearchActivity to its inflated views. The constructor looks up each required view in
 * the source, stores it in the matching activity field, and hooks three of those views to the
 * activity's OnClick through debounced listeners. The unbinder keeps the target and those three
 * clickable views. Later, unbind nulls every field and detaches the listeners, and after that the
 * target reference is gone, so unbind can be called once.
 */
package com.talromex.newretail.module.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup and listener work happens in the InnerUnbinder constructor, so the returned
    // object is both the result of binding and the handle used to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three fields holds one view that received a click listener. They are kept only
     * so unbind can remove that listener without looking the view up again.
     */
    private View view2131296766;

    private View view2131296708;

    private View view2131297723;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      target.editTextSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'editTextSearch'", EditText.class);
      target.imgDeleteSearch = finder.findRequiredViewAsType(source, R.id.img_delete_search, "field 'imgDeleteSearch'", ImageView.class);
      // The untyped lookup is used here because the same view is needed twice: once cast into the
      // field and once to attach the click handler.
      view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClick'");
      target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
      view2131296766 = view;
      // The debouncing base class drops clicks that arrive while an earlier one is still pending,
      // so a rapid double tap reaches OnClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
      target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
      view2131297723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.layoutRecord = finder.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
      target.labels = finder.findRequiredViewAsType(source, R.id.labels, "field 'labels'", RecyclerView.class);
      target.mRgTab = finder.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
      target.rb1 = finder.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
      target.rb2 = finder.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
      target.rb3 = finder.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
      target.rb4 = finder.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
      target.mProductsList = finder.findRequiredViewAsType(source, R.id.goods_list, "field 'mProductsList'", RecyclerView.class);
      // This view only gets a click handler and is stored in no activity field, so unbind clears
      // just its listener and the saved reference.
      view = finder.findRequiredView(source, R.id.img_search, "method 'OnClick'");
      view2131296708 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, which makes unbind usable exactly once
      // per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_no_data = null;
      target.editTextSearch = null;
      target.imgDeleteSearch = null;
      target.ivLeft = null;
      target.tvSearch = null;
      target.layoutRecord = null;
      target.labels = null;
      target.mRgTab = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.rb4 = null;
      target.mProductsList = null;

      // Removing the listeners releases the anonymous classes that capture target, so these views
      // no longer hold a path back to the activity.
      view2131296766.setOnClickListener(null);
      view2131296766 = null;
      view2131297723.setOnClickListener(null);
      view2131297723 = null;
      view2131296708.setOnClickListener(null);
      view2131296708 = null;

      this.target = null;
    }
  }
}
