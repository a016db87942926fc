/*
 * Wires AdvertActivity's four view fields to their layout views and sends clicks on the advert
 * image and the skip layout to the activity's OnClick. Each lookup is required, so binding fails
 * if any of the four views is missing. The unbinder also keeps the two clickable views so that
 * unbind can remove their listeners before it clears the fields and the target. Calling unbind
 * twice throws.
 */
package com.talromex.newretail.module.system;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class AdvertActivity$$ViewBinder<T extends AdvertActivity> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdvertActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the target's own field is nulled
     * separately.
     */
    private View imageAdvertBgView;

    private View layoutSkipView;

    protected InnerUnbinder(@NonNull T target, @NonNull Finder finder, @Nullable Object source) {
      this.target = target;

      target.image_advert_bg_cache = finder.findRequiredViewAsType(source, R.id.image_advert_bg_cache, "field 'image_advert_bg_cache'", ImageView.class);
      View view;
      view = finder.findRequiredView(source, R.id.image_advert_bg, "field 'image_advert_bg' and method 'OnClick'");
      target.image_advert_bg = (ImageView) finder.castView(view, R.id.image_advert_bg, "field 'image_advert_bg'");
      imageAdvertBgView = view;
      // The debouncing listener filters out rapid repeat clicks before it forwards to OnClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(@NonNull View v) {
          target.OnClick(v);
        }
      });
      // Same pattern as the advert image; the shared OnClick tells the two views apart by their
      // id.
      view = finder.findRequiredView(source, R.id.layout_skip, "field 'layout_skip' and method 'OnClick'");
      target.layout_skip = (LinearLayout) finder.castView(view, R.id.layout_skip, "field 'layout_skip'");
      layoutSkipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(@NonNull View v) {
          target.OnClick(v);
        }
      });
      target.txt_second = finder.findRequiredViewAsType(source, R.id.txt_second, "field 'txt_second'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.image_advert_bg_cache = null;
      target.image_advert_bg = null;
      target.layout_skip = null;
      target.txt_second = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the released activity.
      imageAdvertBgView.setOnClickListener(null);
      imageAdvertBgView = null;
      layoutSkipView.setOnClickListener(null);
      layoutSkipView = null;

      this.target = null;
    }
  }
}
