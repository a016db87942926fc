/*
 * Binds SpellGroupFragment's fields to views found in a source and routes clicks on seven views to
 * its go2Click method, through ButterKnife's Finder. bind only builds an InnerUnbinder, whose
 * constructor does every lookup and attaches every listener. unbind later clears the fragment's
 * fields, detaches each listener it set and drops its target, and it may run just once.
 */
package com.talromex.newretail.module.spellgroup;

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

public class SpellGroupFragment$$ViewBinder<T extends SpellGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each clickable view so that unbind can remove the listeners it attached.
   */
  protected static class InnerUnbinder<T extends SpellGroupFragment> implements Unbinder {
    protected T target;

    private View imgLeftView;

    private View teamStoreNameView;

    private View ivFloatLeftView;

    private View ivFloatView;

    private View llSearchView;

    private View imgRightView;

    private View ivQrCodeView;

    /**
     * Every lookup is a required one, so an id missing from the layout stops binding with an
     * exception instead of leaving a null field; the string argument names the field or method for
     * that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.system_status_view, "field 'system_status_view'");
      target.system_status_view = view;
      // img_left, team_store_name and img_right resolve through com.talromex.newretail.R, the rest
      // through the other R class.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.img_left, "field 'img_left' and method 'go2Click'");
      // castView turns the found view into the field's declared type, an ImageView on the
      // fragment.
      target.img_left = finder.castView(view, com.talromex.newretail.R.id.img_left, "field 'img_left'");
      imgLeftView = view;
      // A DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has
      // been handled, so a fast double tap reaches go2Click once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      // recycler_view, layout_no_data and refresh_layout are fetched already typed through
      // findRequiredViewAsType.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      // searchHeader is bound as a plain View, with no cast.
      target.searchHeader = finder.findRequiredView(source, R.id.layout_search_header, "field 'searchHeader'");
      target.rlDefaultHeader = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rlDefaultHeader, "field 'rlDefaultHeader'", RelativeLayout.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.team_store_name, "field 'tvStoreName' and method 'go2Click'");
      target.tvStoreName = finder.castView(view, com.talromex.newretail.R.id.team_store_name, "field 'tvStoreName'");
      teamStoreNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      target.tvSearchKey = finder.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tvSearchKey'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_float_left, "field 'ivFloatLeft' and method 'go2Click'");
      target.ivFloatLeft = finder.castView(view, R.id.iv_float_left, "field 'ivFloatLeft'");
      ivFloatLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_float, "field 'ivFloat' and method 'go2Click'");
      target.ivFloat = finder.castView(view, R.id.iv_float, "field 'ivFloat'");
      ivFloatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", JdRefreshLayout.class);
      // ll_search, img_right and iv_qr_code only get a click handler; the fragment has no field
      // for them, so only the view reference is kept here.
      view = finder.findRequiredView(source, R.id.ll_search, "method 'go2Click'");
      llSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.img_right, "method 'go2Click'");
      imgRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_qr_code, "method 'go2Click'");
      ivQrCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.go2Click(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails on a second call, because the first one sets this.target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls the eleven view fields on the fragment so it stops holding the views once they are
      // released.
      target.system_status_view = null;
      target.img_left = null;
      target.recyclerView = null;
      target.layout_no_data = null;
      target.searchHeader = null;
      target.rlDefaultHeader = null;
      target.tvStoreName = null;
      target.tvSearchKey = null;
      target.ivFloatLeft = null;
      target.ivFloat = null;
      target.refreshLayout = null;

      // Each listener is detached before the view is dropped, so none of these views keeps a path
      // back to the fragment through its click handler.
      imgLeftView.setOnClickListener(null);
      imgLeftView = null;
      teamStoreNameView.setOnClickListener(null);
      teamStoreNameView = null;
      ivFloatLeftView.setOnClickListener(null);
      ivFloatLeftView = null;
      ivFloatView.setOnClickListener(null);
      ivFloatView = null;
      llSearchView.setOnClickListener(null);
      llSearchView = null;
      imgRightView.setOnClickListener(null);
      imgRightView = null;
      ivQrCodeView.setOnClickListener(null);
      ivQrCodeView = null;

      this.target = null;
    }
  }
}
