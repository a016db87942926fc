/*
 * Binds the views of UpdateAddressActivity's layout into its fields through ButterKnife and wires
 * four clickable views to the activity's OnClick method. bind only creates an InnerUnbinder, whose
 * constructor does every lookup at once. The unbinder keeps the target and the four clicked views
 * so that unbind can later null the fields and detach the listeners. unbind may be called only
 * once, because it clears target and rejects a second call.
 */
package com.talromex.newretail.module.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateAddressActivity$$ViewBinder<T extends UpdateAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds what unbind needs to undo the binding: the target activity and each view that was given
   * a click listener.
   */
  protected static class InnerUnbinder<T extends UpdateAddressActivity> implements Unbinder {
    protected T target;

    /**
     * These four view fields exist only so unbind can remove their listeners; the city and address
     * views are also stored on the target, while the save and delete views are not.
     */
    private View view2131297541;

    private View view2131297517;

    private View view2131296377;

    private View view2131297575;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup: the view is found once, optionally cast into a
      // target field, remembered in its own field, and then given a listener.
      View view;
      // Required lookups fail with the quoted description if the id is absent from source, so a
      // layout that lacks any of these views stops binding at that point.
      target.edtContacts = finder.findRequiredViewAsType(source, R.id.edt_contacts, "field 'edtContacts'", EditText.class);
      target.edtContactsMobile = finder.findRequiredViewAsType(source, R.id.edt_contactsMobile, "field 'edtContactsMobile'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'OnClick'");
      target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
      view2131297541 = view;
      // Each listener forwards the clicked view to the single OnClick method, which tells the four
      // views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, "field 'tvAddress' and method 'OnClick'");
      target.tvAddress = finder.castView(view, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, "field 'tvAddress'");
      view2131297517 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.edtHouseNumber = finder.findRequiredViewAsType(source, R.id.edt_house_number, "field 'edtHouseNumber'", EditText.class);
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.rb_male = finder.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
      target.rb_female = finder.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
      target.ck_label_home = finder.findRequiredViewAsType(source, R.id.ck_label_home, "field 'ck_label_home'", CheckBox.class);
      target.ck_label_company = finder.findRequiredViewAsType(source, R.id.ck_label_company, "field 'ck_label_company'", CheckBox.class);
      target.ck_label_school = finder.findRequiredViewAsType(source, R.id.ck_label_school, "field 'ck_label_school'", CheckBox.class);
      target.titleBar = finder.findRequiredViewAsType(source, cn.taltatix.app.xfsg.xfsgapp.R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      // The save and delete views have no target field; only their click listener is bound.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
      view2131296377 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      view = finder.findRequiredView(source, cn.taltatix.app.xfsg.xfsgapp.R.id.tv_delete, "method 'OnClick'");
      view2131297575 = view;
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
      // A second unbind finds target already null and throws, because there is nothing left to
      // clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtContacts = null;
      target.edtContactsMobile = null;
      target.tvCity = null;
      target.tvAddress = null;
      target.edtHouseNumber = null;
      target.radio_group = null;
      target.rb_male = null;
      target.rb_female = null;
      target.ck_label_home = null;
      target.ck_label_company = null;
      target.ck_label_school = null;
      target.titleBar = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // the anonymous listeners, which capture target.
      view2131297541.setOnClickListener(null);
      view2131297541 = null;
      view2131297517.setOnClickListener(null);
      view2131297517 = null;
      view2131296377.setOnClickListener(null);
      view2131296377 = null;
      view2131297575.setOnClickListener(null);
      view2131297575 = null;

      // Clearing target last marks the binding as released for the check at the top of unbind.
      this.target = null;
    }
  }
}
