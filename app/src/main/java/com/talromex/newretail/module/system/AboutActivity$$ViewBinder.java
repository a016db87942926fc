/*
 * Connects AboutActivity's imageView field to the img_bg view when bind is called, and clears it
 * again on unbind. findRequiredViewAsType fails if that view is missing or has another type.
 * InnerUnbinder holds the target until unbind; a second unbind throws because the target is then
 * null.
 */
package com.talromex.newretail.module.system;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(@NonNull T target, @NonNull Finder finder, @Nullable Object source) {
      this.target = target;

      target.imageView = finder.findRequiredViewAsType(source, R.id.img_bg, "field 'imageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageView = null;

      // Dropping the target marks the bindings as cleared, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
