/*
 * Connects the views of the order assessment layout to fields of an OrderAssessActivity and sends
 * their clicks to its onViewClicked(View). The constructor finds each view by id in source, checks
 * it against the field's declared type and stores it on the target. The eight clickable views
 * (cancel, sure, back and five images) also get a debounced click listener and are kept in private
 * fields so unbind can detach them later. unbind must be called at most once: it clears every
 * target field, removes the listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class OrderAssessActivity_ViewBinding<T extends OrderAssessActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled only by unbind, which uses the null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Click-bound views are held here as well as on the target, because unbind nulls the target
   * fields before it removes the listeners.
   */
  private View cancalView;

  private View sureView;

  private View titleBackView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  @UiThread
  public OrderAssessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is not in source; the description
    // string names the field and method so that error points to what is missing.
    view = Utils.findRequiredView(source, R.id.order_assess_cancal, "field 'orderAssessCancal' and method 'onViewClicked'");
    // castView checks the type, so if the layout changes this view to something other than a
    // TextView, binding fails here rather than later.
    target.orderAssessCancal = Utils.castView(view, R.id.order_assess_cancal, "field 'orderAssessCancal'", TextView.class);
    cancalView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap reaches the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share one handler, so the activity must tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_assess_sure, "field 'orderAssessSure' and method 'onViewClicked'");
    target.orderAssessSure = Utils.castView(view, R.id.order_assess_sure, "field 'orderAssessSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTitle has no click handler, so it is found and cast in one step and no private
    // reference is kept.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_assess_img1, "field 'orderAssessImg1' and method 'onViewClicked'");
    target.orderAssessImg1 = Utils.castView(view, R.id.order_assess_img1, "field 'orderAssessImg1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_assess_img2, "field 'orderAssessImg2' and method 'onViewClicked'");
    target.orderAssessImg2 = Utils.castView(view, R.id.order_assess_img2, "field 'orderAssessImg2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_assess_img3, "field 'orderAssessImg3' and method 'onViewClicked'");
    target.orderAssessImg3 = Utils.castView(view, R.id.order_assess_img3, "field 'orderAssessImg3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_assess_img4, "field 'orderAssessImg4' and method 'onViewClicked'");
    target.orderAssessImg4 = Utils.castView(view, R.id.order_assess_img4, "field 'orderAssessImg4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_assess_img5, "field 'orderAssessImg5' and method 'onViewClicked'");
    target.orderAssessImg5 = Utils.castView(view, R.id.order_assess_img5, "field 'orderAssessImg5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are only assigned and get no listeners, so unbind only clears their
    // fields.
    target.assessState = Utils.findRequiredViewAsType(source, R.id.assess_state, "field 'assessState'", TextView.class);
    target.orderAssessContent = Utils.findRequiredViewAsType(source, R.id.order_assess_content, "field 'orderAssessContent'", EditText.class);
    target.orderAssessRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_assess_recyclerview, "field 'orderAssessRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderAssessCancal = null;
    target.orderAssessSure = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.orderAssessImg1 = null;
    target.orderAssessImg2 = null;
    target.orderAssessImg3 = null;
    target.orderAssessImg4 = null;
    target.orderAssessImg5 = null;
    target.assessState = null;
    target.orderAssessContent = null;
    target.orderAssessRecyclerview = null;

    // Listeners are removed through the retained views because the matching target fields were
    // nulled just above.
    cancalView.setOnClickListener(null);
    cancalView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;

    // Cleared last, so the null check at the start of unbind trips on any later call.
    this.target = null;
  }
}
