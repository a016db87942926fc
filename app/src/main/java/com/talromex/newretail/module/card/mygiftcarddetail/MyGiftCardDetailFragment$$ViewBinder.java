/*
 * Wires the detail fragment's fields and click handlers to the views found in a source. bind
 * builds an InnerUnbinder, whose constructor looks up seven required views into the fragment's
 * package-visible fields. It also attaches listeners on the store-range and phone layouts, and
 * both forward to the fragment's single onClick. unbind reverses all of this, so the fragment's
 * fields are only usable between bind and unbind.
 */
package com.talromex.newretail.module.card.mygiftcarddetail;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talromex.newretail.R;
import com.talromex.newretail.view.ChangeTextViewSpace;
import com.talromex.newretail.view.NiceImageView;

public class MyGiftCardDetailFragment$$ViewBinder<T extends com.talromex.newretail.module.card.mygiftcarddetail.MyGiftCardDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.card.mygiftcarddetail.MyGiftCardDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener it set on the store-range layout.
     */
    private View view2131296432;

    private View view2131296497;

    /**
     * Each required lookup fails right away if the id is missing from the inflated layout, so any
     * layout edit must keep these ids and their view types.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.root_view = finder.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
      target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", NiceImageView.class);
      target.card_number = finder.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", ChangeTextViewSpace.class);
      target.balance = finder.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
      target.use_time = finder.findRequiredViewAsType(source, R.id.use_time, "field 'use_time'", TextView.class);
      target.customer_phone = finder.findRequiredViewAsType(source, R.id.customer_phone, "field 'customer_phone'", TextView.class);
      target.use_rule = finder.findRequiredViewAsType(source, R.id.use_rule, "field 'use_rule'", TextView.class);
      view2131296432 = finder.findRequiredView(source, R.id.check_store_layout, "method 'onClick'");
      // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a double
      // tap opens one popup rather than two.
      view2131296432.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131296497 = finder.findRequiredView(source, R.id.customer_phone_layout, "method 'onClick'");
      view2131296497.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    /**
     * May be called only once: target is nulled at the end, so a second call throws. Nulling the
     * fields and listeners drops the views' references to the fragment.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.root_view = null;
      target.imageView = null;
      target.card_number = null;
      target.balance = null;
      target.use_time = null;
      target.customer_phone = null;
      target.use_rule = null;

      view2131296432.setOnClickListener(null);
      view2131296432 = null;
      view2131296497.setOnClickListener(null);
      view2131296497 = null;

      this.target = null;
    }
  }
}
