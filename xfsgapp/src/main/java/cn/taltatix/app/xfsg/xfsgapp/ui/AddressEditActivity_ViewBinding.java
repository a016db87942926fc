/*
 * ButterKnife binding for AddressEditActivity. It assigns all sixteen bound fields from the source
 * view and fails if any id is missing or has the wrong type. Four views get a debounced click
 * listener that calls onViewClicked with the tapped view: titleBack, titleRight, the city text and
 * the save button. Each of these four is also kept in its own field, so unbind can detach its
 * listener after nulling the target's fields. A second unbind throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleRight;

  private View viewAddAddressEditCity;

  private View viewAddressAdd;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first, because the same view serves both as the typed field and as the plain
    // View that gets the listener.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed along so onViewClicked can tell the four clickable views apart by
        // their ids.
        target.onViewClicked(v);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
    // titleRight is wired the same way, even though its case in onViewClicked is empty.
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addAddressEditName = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_name, "field 'addAddressEditName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.addAddressEditMobile = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_mobile, "field 'addAddressEditMobile'", EditText.class);
    // The city text is clickable because tapping it opens the map picker.
    view = Utils.findRequiredView(source, R.id.addAddress_edit_city, "field 'addAddressEditCity' and method 'onViewClicked'");
    target.addAddressEditCity = Utils.castView(view, R.id.addAddress_edit_city, "field 'addAddressEditCity'", TextView.class);
    viewAddAddressEditCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addAddressEditPoiName = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_PoiName, "field 'addAddressEditPoiName'", TextView.class);
    target.addAddressEditHouseNo = Utils.findRequiredViewAsType(source, R.id.addAddress_edit_houseNo, "field 'addAddressEditHouseNo'", EditText.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbSchool = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rbSchool'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_address, "field 'cbDefaultAddress'", CheckBox.class);
    // The save button, whose click runs validation and the request.
    view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onViewClicked'");
    target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
    viewAddressAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so that case is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the activity drop its views once it is unbound.
    target.titleBack = null;
    target.titleTitle = null;
    target.titleRight = null;
    target.addAddressEditName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.addAddressEditMobile = null;
    target.addAddressEditCity = null;
    target.addAddressEditPoiName = null;
    target.addAddressEditHouseNo = null;
    target.rbCompany = null;
    target.rbHome = null;
    target.rbSchool = null;
    target.rbOther = null;
    target.cbDefaultAddress = null;
    target.addressAdd = null;

    // Listeners are removed from the kept views so they no longer reference the target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewAddAddressEditCity.setOnClickListener(null);
    viewAddAddressEditCity = null;
    viewAddressAdd.setOnClickListener(null);
    viewAddressAdd = null;

    // Cleared last, so a repeated unbind is caught by the check above.
    this.target = null;
  }
}
