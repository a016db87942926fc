/*
 * Fills ScoreHistoryActivity's annotated fields from its layout and sends clicks on the back arrow
 * to its no-argument onViewClicked(). The constructor throws on any missing or wrongly typed view.
 * unbind clears the fields, detaches the listener and throws if it is called again.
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

public class ScoreHistoryActivity_ViewBinding<T extends ScoreHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View viewTitleBack;

  @UiThread
  public ScoreHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAccountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'mAccountIcon'", ImageView.class);
    target.mAccountScoreSetting = Utils.findRequiredViewAsType(source, R.id.account_score_setting, "field 'mAccountScoreSetting'", TextView.class);
    target.mScoreHistoryList = Utils.findRequiredViewAsType(source, R.id.score_history_list, "field 'mScoreHistoryList'", RecyclerView.class);
    // Looked up once as a plain View because it is both a field and a click source, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // Debounced listener: rapid repeat clicks are filtered out before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountIcon = null;
    target.mAccountScoreSetting = null;
    target.mScoreHistoryList = null;
    target.titleBack = null;
    target.titleTitle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
