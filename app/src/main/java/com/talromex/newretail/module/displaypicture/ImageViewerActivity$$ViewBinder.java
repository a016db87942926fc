/*
 * Connects the activity's pager field to its layout. bind creates an InnerUnbinder, whose
 * constructor looks up the required view_pager view as an ImageViewPager and stores it on the
 * target. unbind clears that field and drops the target.
 */
package com.talromex.newretail.module.displaypicture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.ImageViewPager;

public class ImageViewerActivity$$ViewBinder<T extends ImageViewerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ImageViewerActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.imageViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'imageViewPager'",
          ImageViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind can be undone only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewPager = null;

      this.target = null;
    }
  }
}
