/*
 * Binds the fragment's web view and shade view from the inflated source through required lookups
 * on the finder, and returns an unbinder that nulls both fields.
 */
package com.talromex.newretail.module.invitation;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

@SuppressWarnings("unchecked")
public class InvitationFragment$$ViewBinder<T extends InvitationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InvitationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.webView = finder.findRequiredViewAsType(source, R.id.webview_invitation, "field 'webView'", WebView.class);
      target.view_shadow=  finder.findRequiredView(source, R.id.view_shadow, "field 'view_shadow'");
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;
      target.view_shadow = null;

      // Dropping the target makes a second unbind call hit the exception above instead of silently
      // clearing again.
      this.target = null;
    }
  }
}
