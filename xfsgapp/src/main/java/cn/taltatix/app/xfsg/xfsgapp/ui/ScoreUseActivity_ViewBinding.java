/*
 * Connects ScoreUseActivity's annotated fields and click handler to the views of its layout, and
 * later undoes that link. The constructor looks up each required view by id and casts it into the
 * matching target field. It also gives the two clickable views a debouncing listener that forwards
 * to onViewClicked. unbind clears the fields, the listeners and then the target, so it can succeed
 * only once.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class ScoreUseActivity_ViewBinding<T extends ScoreUseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the matching field on the target is cleared
   * separately.
   */
  private View viewEnsure;

  private View viewTitleBack;

  @UiThread
  public ScoreUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing view fails at bind
    // time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onViewClicked'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    viewEnsure = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    target.scoreUseTotalNum = Utils.findRequiredViewAsType(source, R.id.score_use_totalNum, "field 'scoreUseTotalNum'", TextView.class);
    target.scoreUseMaxNum = Utils.findRequiredViewAsType(source, R.id.score_use_maxNum, "field 'scoreUseMaxNum'", TextView.class);
    target.scoreUseNum = Utils.findRequiredViewAsType(source, R.id.score_use_num, "field 'scoreUseNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ensure = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.scoreUseTotalNum = null;
    target.scoreUseMaxNum = null;
    target.scoreUseNum = null;

    // Removing the listeners releases the anonymous callbacks, which hold a reference to the
    // target.
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
