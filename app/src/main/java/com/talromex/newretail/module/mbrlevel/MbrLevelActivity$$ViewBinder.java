/*
 * Binds the member-level screen's views into the activity's fields. It also sends clicks on the
 * back icon and on the level-instruction text to the activity's OnClick method. bind creates an
 * InnerUnbinder, whose constructor does every lookup against the given source at once. The
 * returned Unbinder reverses the work, and a second call to it throws.
 */
package com.talromex.newretail.module.mbrlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class MbrLevelActivity$$ViewBinder<T extends MbrLevelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can later clear the listeners it
   * set here.
   */
  protected static class InnerUnbinder<T extends MbrLevelActivity> implements Unbinder {
    protected T target;

    private View imgBackView;

    private View txtLevelInstructionView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing from the source or the view has the wrong
      // type; the quoted text names the field in that error.
      target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
      target.roundedImageView = finder.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", ImageView.class);
      target.img_card_grade_bg = finder.findRequiredViewAsType(source, R.id.img_card_grade_bg, "field 'img_card_grade_bg'", ImageView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
      target.img_card_grade_benefits_bg = finder.findRequiredViewAsType(source, R.id.img_card_grade_benefits_bg, "field 'img_card_grade_benefits_bg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.img_back, "method 'OnClick'");
      imgBackView = view;
      // Butter Knife's debouncing listener ignores repeat clicks that arrive before the previous
      // click has finished being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_level_instruction, "method 'OnClick'");
      txtLevelInstructionView = view;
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
      // The target is nulled at the end of the first unbind, so a second call fails here instead
      // of touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMobile = null;
      target.roundedImageView = null;
      target.img_card_grade_bg = null;
      target.scrollView = null;
      target.img_card_grade_benefits_bg = null;

      // Clearing the listeners drops the anonymous classes' hold on the activity, which would
      // otherwise stay reachable from the views.
      imgBackView.setOnClickListener(null);
      imgBackView = null;
      txtLevelInstructionView.setOnClickListener(null);
      txtLevelInstructionView = null;

      this.target = null;
    }
  }
}
