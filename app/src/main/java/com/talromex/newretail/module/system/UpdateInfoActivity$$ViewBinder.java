/*
 * Connects an UpdateInfoActivity's widget fields to views found through a ButterKnife Finder, and
 * sends clicks on the avatar, birthday and save views to the activity's OnClick. bind only creates
 * an InnerUnbinder. Its constructor does every lookup and sets every listener in one pass, and its
 * unbind undoes that work. unbind must come after bind and may run only once, because a second
 * call finds target null and throws.
 */
package com.talromex.newretail.module.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views, so that unbind can detach exactly the
   * listeners the constructor attached.
   */
  protected static class InnerUnbinder<T extends UpdateInfoActivity> implements Unbinder {
    protected T target;

    private View view2131296685;

    private View view2131297807;

    private View view2131296377;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The avatar view needs both a field and a listener, so it is looked up once as a plain View
      // and then cast, instead of being fetched twice.
      view = finder.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'OnClick'");
      target.image_head = (ImageView) finder.castView(view, R.id.image_head, "field 'image_head'");
      view2131296685 = view;
      // The debouncing listener suppresses rapid repeated clicks, so a fast double tap on the
      // avatar does not open the chooser twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.txt_phone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
      target.edt_nickname = finder.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edt_nickname'", EditText.class);
      target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
      target.rb_male = finder.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
      target.rb_female = finder.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
      view = finder.findRequiredView(source, R.id.txt_birthday, "field 'txt_birthday' and method 'OnClick'");
      target.txt_birthday = (TextView) finder.castView(view, R.id.txt_birthday, "field 'txt_birthday'");
      view2131297807 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.txt_member_level = finder.findRequiredViewAsType(source, R.id.txt_member_level, "field 'txt_member_level'", TextView.class);
      // The save button has no field on the activity, so the only reference to it is kept here,
      // for unbinding.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
      view2131296377 = view;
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
      // A null target means unbind already ran, so the second call is refused before it touches
      // the cleared references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.image_head = null;
      target.txt_phone = null;
      target.edt_nickname = null;
      target.radio_group = null;
      target.rb_male = null;
      target.rb_female = null;
      target.txt_birthday = null;
      target.txt_member_level = null;

      // Each listener is removed before its view reference is dropped, so the views stop holding
      // the anonymous listeners that point back at the target.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297807.setOnClickListener(null);
      view2131297807 = null;
      view2131296377.setOnClickListener(null);
      view2131296377 = null;

      this.target = null;
    }
  }
}
