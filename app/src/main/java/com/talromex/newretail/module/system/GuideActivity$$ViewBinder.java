/*
 * Binds GuideActivity's pager and two text buttons, and sends clicks on both buttons to the single
 * OnClick method, which tells them apart by view id. The constructor looks everything up at once.
 * unbind clears the fields and both listeners, and throws IllegalStateException if called a second
 * time.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.gomorelibrary.view.viewpager.HorizontalViewPager;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    private View btnGuideStartView;

    private View tvSkipView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or wrong view type fails here rather than leaving
      // a null field.
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HorizontalViewPager.class);
      View view = finder.findRequiredView(source, com.talromex.newretail.R.id.btn_guide_start, "field 'btnGuideStart' and method 'OnClick'");
      target.btnGuideStart = (TextView) finder.castView(view, com.talromex.newretail.R.id.btn_guide_start, "field 'btnGuideStart'");
      btnGuideStartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // The local view variable is reused for the second button. Each button's view gets its own
      // field so unbind can detach both listeners.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_skip, "field 'tvSkip' and method 'OnClick'");
      target.tvSkip = (TextView) finder.castView(view, com.talromex.newretail.R.id.tv_skip, "field 'tvSkip'");
      tvSkipView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewpager = null;
      target.btnGuideStart = null;
      target.tvSkip = null;

      // Listeners are removed so the views no longer reference the activity through them.
      btnGuideStartView.setOnClickListener(null);
      btnGuideStartView = null;
      tvSkipView.setOnClickListener(null);
      tvSkipView = null;

      this.target = null;
    }
  }
}
