/*
 * Binds ThoughtActivity's titleBack, titleTitle and thoughtRecyclerview from the root view, and
 * forwards titleBack clicks to the no-argument onViewClicked; unbind clears those fields and the
 * listener. Missing views fail at bind time with the quoted field description.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class ThoughtActivity_ViewBinding<T extends ThoughtActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener after the target's fields are
   * cleared.
   */
  private View titleBackView;

  @UiThread
  public ThoughtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // A DebouncingOnClickListener forwards the click and drops clicks that follow one another too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.thoughtRecyclerview = Utils.findRequiredViewAsType(source, R.id.thought_recyclerview, "field 'thoughtRecyclerview'", RecyclerView.class);
  }

  /**
   * Clears the bound fields and the listener. Since target is nulled at the end, a second call
   * throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.thoughtRecyclerview = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
