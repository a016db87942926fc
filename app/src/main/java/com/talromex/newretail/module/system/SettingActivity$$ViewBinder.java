/*
 * Wires the settings screen's layout views to the fields and click handler of SettingActivity, and
 * later takes that wiring apart again. bind hands all the work to InnerUnbinder, whose constructor
 * looks up each view by ID, casts it and assigns the matching activity field, and gives clickable
 * views a debouncing listener that forwards to target.OnClick. The same object keeps every view
 * that got a listener, so that unbind can detach those listeners and null the activity fields.
 * unbind may run only once per bind.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can undo this binding, so the caller must keep
    // it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus one reference per clicked view; the view references exist only so unbind
   * can remove their listeners.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View currentVersionView;

    private View logoutView;

    private View loginView;

    private View aboutView;

    private View mergeRightsView;

    private View invoiceView;

    private View changePhoneView;

    private View privacyView;

    private View copyView;

    private View llCurrentVersionView;

    /**
     * Each lookup throws if the ID is missing from the layout, and the description string names
     * the field or method that needed it. Any failure stops binding part way through.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion' and method 'OnClick'");
      // castView fails if the found view is not the declared type, here TextView.
      target.tvCurrentVersion = (TextView) finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
      currentVersionView = view;
      // The debouncing listener ignores extra clicks until the pending one is handled, then passes
      // the clicked view to OnClick, which picks its action from the view's ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // Binds this field with no click handler, so no view reference is kept for unbind.
      target.txt_address = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'OnClick'");
      target.btnLogout = (TextView) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
      logoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'OnClick'");
      target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'OnClick'");
      target.tvAbout = (TextView) finder.castView(view, R.id.tv_about, "field 'tvAbout'");
      aboutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.tvChangeUrl = finder.findRequiredViewAsType(source, R.id.tv_change_url, "field 'tvChangeUrl'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_merge_rights, "field 'tvMergeRights' and method 'OnClick'");
      target.tvMergeRights = (TextView) finder.castView(view, R.id.tv_merge_rights, "field 'tvMergeRights'");
      mergeRightsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      // The next five IDs are bound for clicks only: no field is set, but the view is still stored
      // so its listener can be cleared.
      view = finder.findRequiredView(source, R.id.tv_invoice, "method 'OnClick'");
      invoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'OnClick'");
      changePhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_privacy, "method 'OnClick'");
      privacyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.copy, "method 'OnClick'");
      copyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_current_version, "method 'OnClick'");
      llCurrentVersionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local and checking it for null makes a second unbind throw instead
      // of touching views that were already released.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields keeps the activity from holding views after teardown.
      target.tvCurrentVersion = null;
      target.txt_address = null;
      target.btnLogout = null;
      target.btnLogin = null;
      target.tvAbout = null;
      target.tvChangeUrl = null;
      target.tvMergeRights = null;

      // Each listener is removed before its reference is dropped, because the listener keeps a
      // reference to the target activity.
      currentVersionView.setOnClickListener(null);
      currentVersionView = null;
      logoutView.setOnClickListener(null);
      logoutView = null;
      loginView.setOnClickListener(null);
      loginView = null;
      aboutView.setOnClickListener(null);
      aboutView = null;
      mergeRightsView.setOnClickListener(null);
      mergeRightsView = null;
      invoiceView.setOnClickListener(null);
      invoiceView = null;
      changePhoneView.setOnClickListener(null);
      changePhoneView = null;
      privacyView.setOnClickListener(null);
      privacyView = null;
      copyView.setOnClickListener(null);
      copyView = null;
      llCurrentVersionView.setOnClickListener(null);
      llCurrentVersionView = null;

      // A null target marks this binder as cleared, which the check at the top relies on.
      this.target = null;
    }
  }
}
