/*
 * Connects DrawLotteryActivity to its layout: each view field is looked up by id from the source
 * and cast to the field's type, and listeners are attached that forward to the activity's onTouch
 * and onClick. The three reel RecyclerViews get plain touch listeners, while the six clickable
 * views get debounced click listeners, so quick repeat taps are dropped. Each view that carries a
 * listener is also held in a private field of InnerUnbinder, which lets unbind() detach exactly
 * those listeners later. unbind() then clears the activity's fields and its own target, so it may
 * run only once per bind.
 */
package com.talromex.newretail.module.drawlottery;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class DrawLotteryActivity$$ViewBinder<T extends com.talromex.newretail.module.drawlottery.DrawLotteryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the unbinder's constructor; the returned object is the only handle
    // that can undo it.
    return new DrawLotteryActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.drawlottery.DrawLotteryActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these private fields holds one view that received a listener, kept only so unbind()
     * can remove that listener again.
     */
    private View view2131297194;

    private View view2131297192;

    private View view2131297196;

    private View view2131296888;

    private View view2131296532;

    private View view2131296512;

    private View view2131297333;

    private View view2131297438;

    private View view2131297402;

    /**
     * Every lookup is a required-view call, so a layout lacking any of these ids fails here with
     * the quoted description in the error, and no later field gets bound.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.root_view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
      target.first_layout = finder.findRequiredViewAsType(source, R.id.first_layout, "field 'first_layout'", LinearLayout.class);
      target.content_layout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
      // For views that are both a field and a listener target, the view is fetched once untyped,
      // cast for the field, and reused for the listener and the holder field.
      view = finder.findRequiredView(source, R.id.recycler_view_left, "field 'recycler_view_left' and method 'onTouch'");
      target.recycler_view_left = finder.castView(view, R.id.recycler_view_left, "field 'recycler_view_left'");
      view2131297194 = view;
      // The activity's onTouch result is returned unchanged; since that method returns true, the
      // reel consumes every touch itself.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.recycler_view_center, "field 'recycler_view_center' and method 'onTouch'");
      target.recycler_view_center = finder.castView(view, R.id.recycler_view_center, "field 'recycler_view_center'");
      view2131297192 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.recycler_view_right, "field 'recycler_view_right' and method 'onTouch'");
      target.recycler_view_right = finder.castView(view, R.id.recycler_view_right, "field 'recycler_view_right'");
      view2131297196 = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      // This id and its cast come from a different R class than the rest of the bindings; the
      // activity's onClick switches on the same id.
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.ll_draw_lottery_start, "field 'draw_lottery_start' and method 'onClick'");
      target.draw_lottery_start = finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.ll_draw_lottery_start, "field 'draw_lottery_start'");
      view2131296888 = view;
      // Debounced so a rapid second tap on the start button does not reach onClick again.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.second_layout = finder.findRequiredViewAsType(source, R.id.second_layout, "field 'second_layout'", LinearLayout.class);
      target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
      target.result = finder.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
      target.buttom_descriptiono = finder.findRequiredViewAsType(source, R.id.buttom_descriptiono, "field 'buttom_descriptiono'", TextView.class);
      view = finder.findRequiredView(source, R.id.do_option, "field 'do_option' and method 'onClick'");
      target.do_option = finder.castView(view, R.id.do_option, "field 'do_option'");
      view2131296532 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.third_layout = finder.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
      target.third_result = finder.findRequiredViewAsType(source, R.id.third_result, "field 'third_result'", TextView.class);
      view = finder.findRequiredView(source, R.id.delete_image, "field 'ivClose' and method 'onClick'");
      target.ivClose = finder.castView(view, R.id.delete_image, "field 'ivClose'");
      view2131296512 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The three close and confirm views below bind only to onClick, so the activity holds no
      // field for them and unbind() only removes their listeners.
      view = finder.findRequiredView(source, R.id.second_delete, "method 'onClick'");
      view2131297333 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.third_delete, "method 'onClick'");
      view2131297438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sure, "method 'onClick'");
      view2131297402 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end of unbind(), so a second call lands here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's view references lets the views be collected even if the activity
      // object outlives its layout.
      target.root_view = null;
      target.first_layout = null;
      target.content_layout = null;
      target.recycler_view_left = null;
      target.recycler_view_center = null;
      target.recycler_view_right = null;
      target.draw_lottery_start = null;
      target.second_layout = null;
      target.description = null;
      target.result = null;
      target.buttom_descriptiono = null;
      target.do_option = null;
      target.third_layout = null;
      target.third_result = null;
      target.ivClose = null;

      // Listeners are detached before the holders are nulled, since each anonymous listener
      // captures the target and would otherwise keep it reachable from the view.
      view2131297194.setOnTouchListener(null);
      view2131297194 = null;
      view2131297192.setOnTouchListener(null);
      view2131297192 = null;
      view2131297196.setOnTouchListener(null);
      view2131297196 = null;
      view2131296888.setOnClickListener(null);
      view2131296888 = null;
      view2131296532.setOnClickListener(null);
      view2131296532 = null;
      view2131296512.setOnClickListener(null);
      view2131296512 = null;
      view2131297333.setOnClickListener(null);
      view2131297333 = null;
      view2131297438.setOnClickListener(null);
      view2131297438 = null;
      view2131297402.setOnClickListener(null);
      view2131297402 = null;

      this.target = null;
    }
  }
}
