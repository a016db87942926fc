/*
 * Binds the views of HomeSearchActivity's layout to its fields and routes their clicks to a single
 * handler. The constructor takes the activity and the root view holding its layout. It finds each
 * view by id, checks it against the field type and stores it on the target. Each clickable view
 * gets a DebouncingOnClickListener that calls target.onViewClicked(v), so the handler tells the
 * buttons apart by view id. unbind() must run once, after the constructor. It nulls every field
 * and removes every listener this class set, then refuses any further call.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * T is bounded by HomeSearchActivity, so a subclass can be bound with its own type while the same
 * field assignments apply.
 */
public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These private fields keep each view that received a click listener, so unbind can detach it
   * without going back through the target. This includes the cart logo, which has no field on the
   * activity.
   */
  private View viewSearchBack;

  private View viewSearchCancel;

  private View viewSearchContent1;

  private View viewSearchContent2;

  private View viewSearchContent3;

  private View viewHistoryDeleteIcon;

  private View viewCartlogo;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing id reports which
    // binding failed instead of failing later with a null field.
    view = Utils.findRequiredView(source, R.id.searchBack, "field 'searchBack' and method 'onViewClicked'");
    target.searchBack = Utils.castView(view, R.id.searchBack, "field 'searchBack'", ImageView.class);
    viewSearchBack = view;
    // Every listener forwards to the same onViewClicked(View), and the debouncing base class
    // filters rapid repeated taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain views such as the edit text and the lists are only looked up and cast, with no
    // listener, so they have no private field and unbind only nulls them.
    target.homeSearchContent = Utils.findRequiredViewAsType(source, R.id.homeSearchContent, "field 'homeSearchContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_content1, "field 'searchContent1' and method 'onViewClicked'");
    target.searchContent1 = Utils.castView(view, R.id.search_content1, "field 'searchContent1'", TextView.class);
    viewSearchContent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content2, "field 'searchContent2' and method 'onViewClicked'");
    target.searchContent2 = Utils.castView(view, R.id.search_content2, "field 'searchContent2'", TextView.class);
    viewSearchContent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_content3, "field 'searchContent3' and method 'onViewClicked'");
    target.searchContent3 = Utils.castView(view, R.id.search_content3, "field 'searchContent3'", TextView.class);
    viewSearchContent3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cartNum = Utils.findRequiredViewAsType(source, R.id.cartNum, "field 'cartNum'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'container'", RelativeLayout.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.history_delete_icon, "field 'historyDeleteIcon' and method 'onViewClicked'");
    target.historyDeleteIcon = Utils.castView(view, R.id.history_delete_icon, "field 'historyDeleteIcon'", ImageView.class);
    viewHistoryDeleteIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'historySearchLayout'", RelativeLayout.class);
    target.search_top_layout = Utils.findRequiredViewAsType(source, R.id.search_top_layout, "field 'search_top_layout'", LinearLayout.class);
    // The cart logo is bound for its click alone; the description mentions no field because the
    // activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.cartlogo, "method 'onViewClicked'");
    viewCartlogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBack = null;
    target.searchCancel = null;
    target.homeSearchContent = null;
    target.recyclerView = null;
    target.searchContent1 = null;
    target.searchContent2 = null;
    target.searchContent3 = null;
    target.cartNum = null;
    target.container = null;
    target.historySearch = null;
    target.historyDeleteIcon = null;
    target.historyRecyclerview = null;
    target.historySearchLayout = null;
    target.search_top_layout = null;

    // The listeners are removed as well as the references dropped, because each anonymous listener
    // holds the target and would otherwise keep the activity reachable through its views.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchContent1.setOnClickListener(null);
    viewSearchContent1 = null;
    viewSearchContent2.setOnClickListener(null);
    viewSearchContent2 = null;
    viewSearchContent3.setOnClickListener(null);
    viewSearchContent3 = null;
    viewHistoryDeleteIcon.setOnClickListener(null);
    viewHistoryDeleteIcon = null;
    viewCartlogo.setOnClickListener(null);
    viewCartlogo = null;

    // Clearing target last is what makes the check above reject later calls.
    this.target = null;
  }
}
