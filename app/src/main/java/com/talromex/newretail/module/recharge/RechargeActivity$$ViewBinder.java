/*
 * Binds the fields of a RechargeActivity to views looked up by id through the Finder, and sends
 * clicks on btn_confirm and tv_exchange to the activity's OnClick. bind does no work of its own:
 * the InnerUnbinder constructor does every lookup and attaches both listeners in one pass. unbind
 * reverses this by nulling the activity's fields and detaching both listeners. The unbinder keeps
 * the target and the two clicked views as state, so it can be unbound exactly once.
 */
package com.talromex.newretail.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.ms.banner.Banner;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RechargeActivity$$ViewBinder<T extends com.talromex.newretail.module.recharge.RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call returns a new unbinder. A required lookup fails inside the Finder when no view
    // with that id exists in source, so binding stops part way through.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talromex.newretail.module.recharge.RechargeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the btn_confirm view so that unbind can remove its click listener.
     */
    private View view2131296368;

    /**
     * Holds the tv_exchange view for the same reason; it has no field on the target.
     */
    private View view2131297597;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
      target.rvRecharge = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_recharge, "field 'rvRecharge'", RecyclerView.class);
      target.tvBalance = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_balance, "field 'tvBalance'", TextView.class);
      // btn_confirm is looked up once as a plain View. The same instance is then cast into the
      // Button field and kept for unbind.
      view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
      target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
      view2131296368 = view;
      // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
      // handled, so a fast double tap calls OnClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
      target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
      target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
      target.llNoData = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      target.tvGiftTitle = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
      target.etCardCode = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.et_card_code, "field 'etCardCode'", EditText.class);
      // tv_exchange gets only a click listener and no field, so a missing view fails with a
      // message about the method.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_exchange, "method 'OnClick'");
      view2131297597 = view;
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
      // The first unbind sets target to null at its end, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.banner = null;
      target.indicator = null;
      target.rvRecharge = null;
      target.tvBalance = null;
      target.btnConfirm = null;
      target.titlebar = null;
      target.flContent = null;
      target.llNoData = null;
      target.tvGiftTitle = null;
      target.etCardCode = null;

      // Detaching the listeners stops these views from holding the anonymous listeners, which
      // reference the target activity.
      view2131296368.setOnClickListener(null);
      view2131296368 = null;
      view2131297597.setOnClickListener(null);
      view2131297597 = null;

      this.target = null;
    }
  }
}
