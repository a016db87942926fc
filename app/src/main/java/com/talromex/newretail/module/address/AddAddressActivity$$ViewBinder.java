/*
 * Wires the add-address screen's views to its fields and its click handler. bind hands the target
 * and the lookup source to InnerUnbinder. Its constructor looks up each view by id, stores it in
 * the activity's package-visible fields, and routes five views' clicks to the activity's OnClick.
 * unbind reverses that by nulling the fields and detaching the listeners. It must follow a bind,
 * and a second unbind throws because target is already null.
 */
package com.talromex.newretail.module.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binder for AddAddressActivity and its subtypes; bind does no work itself, so every lookup
 * happens when the InnerUnbinder is built.
 */
public class AddAddressActivity$$ViewBinder<T extends com.talromex.newretail.module.address.AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and each view that got a click listener, because unbind must reach
   * those views again to detach them after the activity's fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.talromex.newretail.module.address.AddAddressActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next four each keep one clicked view (contact clear icon, mobile clear
     * icon, city row, address row, save button, in that order) so unbind can remove its listener.
     */
    private View view2131296700;

    private View view2131296701;

    private View view2131297541;

    private View view2131297517;

    private View view2131296377;

    /**
     * Every lookup runs eagerly; findRequiredView and findRequiredViewAsType throw with a message
     * naming the quoted field or method when the id is absent from source, so a layout lacking any
     * of these ids cannot be bound.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edtContacts = finder.findRequiredViewAsType(source, R.id.edt_contacts, "field 'edtContacts'", EditText.class);
      target.edtContactsMobile = finder.findRequiredViewAsType(source, R.id.edt_contactsMobile, "field 'edtContactsMobile'", EditText.class);
      // A view that both fills a field and takes clicks is found once as a plain View, then
      // castView checks it is an ImageView and throws if it is not.
      view = finder.findRequiredView(source, R.id.img_contacts_delete, "field 'imgContactsDelete' and method 'OnClick'");
      target.imgContactsDelete = (ImageView) finder.castView(view, R.id.img_contacts_delete, "field 'imgContactsDelete'");
      view2131296700 = view;
      // The debouncing listener swallows a repeat click that lands before the previous one is
      // released, so a quick double tap calls OnClick once; OnClick then dispatches on the view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'OnClick'");
      target.imgDelete = (ImageView) finder.castView(view, R.id.img_delete, "field 'imgDelete'");
      view2131296701 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'OnClick'");
      target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
      view2131297541 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, "field 'tvAddress' and method 'OnClick'");
      target.tvAddress = (TextView) finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, "field 'tvAddress'");
      view2131297517 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
      target.edtHouseNumber = finder.findRequiredViewAsType(source, R.id.edt_house_number, "field 'edtHouseNumber'", EditText.class);
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.ck_label_home = finder.findRequiredViewAsType(source, R.id.ck_label_home, "field 'ck_label_home'", CheckBox.class);
      target.ck_label_company = finder.findRequiredViewAsType(source, R.id.ck_label_company, "field 'ck_label_company'", CheckBox.class);
      target.ck_label_school = finder.findRequiredViewAsType(source, R.id.ck_label_school, "field 'ck_label_school'", CheckBox.class);
      target.titlebar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
      // The save button has only a method binding, so no activity field is set, but the view is
      // still kept so unbind can reach it.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
      view2131296377 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.OnClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Target doubles as the bound flag: it is nulled at the end, so any unbind after the first
      // throws here instead of touching null views.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.edtContacts = null;
      this.target.edtContactsMobile = null;
      this.target.imgContactsDelete = null;
      this.target.imgDelete = null;
      this.target.tv_city = null;
      this.target.tvAddress = null;
      this.target.edtHouseNumber = null;
      this.target.radio_group = null;
      this.target.ck_label_home = null;
      this.target.ck_label_company = null;
      this.target.ck_label_school = null;
      this.target.titlebar = null;

      // The anonymous listeners reach the activity through the captured constructor parameter, so
      // detaching them is what drops that reference, not nulling this.target.
      view2131296700.setOnClickListener(null);
      view2131296700 = null;
      view2131296701.setOnClickListener(null);
      view2131296701 = null;
      view2131297541.setOnClickListener(null);
      view2131297541 = null;
      view2131297517.setOnClickListener(null);
      view2131297517 = null;
      view2131296377.setOnClickListener(null);
      view2131296377 = null;

      this.target = null;
    }
  }
}
