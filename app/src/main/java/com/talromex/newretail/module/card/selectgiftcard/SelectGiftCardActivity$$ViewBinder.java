/*
 * Looks up the layout's no-data container and card list inside the given source and stores them on
 * the target SelectGiftCardActivity, then clears them again on unbind. bind hands all the work to
 * InnerUnbinder: its constructor does the lookups and its unbind nulls the fields. unbind may run
 * only once, since a second call finds target null and throws IllegalStateException.
 */
package com.talromex.newretail.module.card.selectgiftcard;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

public class SelectGiftCardActivity$$ViewBinder<T extends com.talromex.newretail.module.card.selectgiftcard.SelectGiftCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.card.selectgiftcard.SelectGiftCardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
      target.mCardList = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.card_list, "field 'mCardList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_no_data = null;
      target.mCardList = null;

      this.target = null;
    }
  }
}
