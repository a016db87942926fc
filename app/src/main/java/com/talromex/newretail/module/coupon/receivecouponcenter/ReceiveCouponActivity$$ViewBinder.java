/*
 * Connects a ReceiveCouponActivity to its layout: bind creates an InnerUnbinder, whose constructor
 * looks up twelve views by id through the Finder and stores them in the activity's fields. It also
 * attaches a debouncing click listener to five more views, and each listener forwards to the
 * activity's go2Click. The unbinder keeps its own reference to each of those five clickable views
 * so that unbind can detach their listeners. unbind then clears the activity fields and finally
 * its own target. Binding must finish before any bound field is used, and unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ReceiveCouponActivity$$ViewBinder<T extends ReceiveCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object does the whole binding in its constructor and is the only handle that
    // can undo it, so the caller must keep it in order to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiveCouponActivity> implements Unbinder {
    /**
     * Becomes null after unbind and serves as the already-unbound flag that unbind checks.
     */
    protected T target;

    /**
     * Each of these five fields holds one clickable view so unbind can remove its listener; each
     * is written once in the constructor and cleared in unbind.
     */
    private View view2131296878;

    private View view2131296869;

    private View view2131296924;

    private View view2131297784;

    private View view2131297785;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails rather than returning null when the view is missing or has
      // another type; the quoted description names the member for that failure message.
      target.jdRefreshLayout = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'jdRefreshLayout'", JdRefreshLayout.class);
      target.receiveCouponRecyclerView = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.receive_coupon_list, "field 'receiveCouponRecyclerView'", RecyclerView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      target.tvUserGrade = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.ivAvatar = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
      target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
      target.tvBalance = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_balance, "field 'tvBalance'", TextView.class);
      target.tvScore = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_score, "field 'tvScore'", TextView.class);
      target.rbChargeCoupon = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rb_charge_coupon, "field 'rbChargeCoupon'", RadioButton.class);
      target.rbFreeCoupon = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rb_free_coupon, "field 'rbFreeCoupon'", RadioButton.class);
      target.rgCouponType = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rg_coupon_type, "field 'rgCouponType'", RadioGroup.class);
      // The local view variable is reused for each clickable view; all five listeners call the
      // same go2Click, which tells them apart by the view's id.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_choose_store, "method 'go2Click'");
      view2131296878 = view;
      // DebouncingOnClickListener drops further clicks until the current one has been handled and
      // the main thread has run again, so rapid taps do not open the same screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.go2Click(v);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_score, "method 'go2Click'");
      view2131296924 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.go2Click(v);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_balance, "method 'go2Click'");
      view2131296869 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.go2Click(v);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_view_my_coupon_order, "method 'go2Click'");
      view2131297785 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.go2Click(v);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_view_my_coupon, "method 'go2Click'");
      view2131297784 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.go2Click(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on fields
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields lets the view tree be released even if the activity object lives on;
      // any code that reads them after unbind sees null.
      target.jdRefreshLayout = null;
      target.receiveCouponRecyclerView = null;
      target.titleBar = null;
      target.tvUserGrade = null;
      target.tvUserName = null;
      target.ivAvatar = null;
      target.tvStoreName = null;
      target.tvBalance = null;
      target.tvScore = null;
      target.rbChargeCoupon = null;
      target.rbFreeCoupon = null;
      target.rgCouponType = null;

      // Removing each listener drops the anonymous class's captured reference to target, so the
      // views no longer keep the activity reachable.
      view2131296878.setOnClickListener(null);
      view2131296878 = null;
      view2131296924.setOnClickListener(null);
      view2131296924 = null;
      view2131296869.setOnClickListener(null);
      view2131296869 = null;
      view2131297785.setOnClickListener(null);
      view2131297785 = null;
      view2131297784.setOnClickListener(null);
      view2131297784 = null;

      // Cleared last, so the null check above trips only after every binding has been undone.
      this.target = null;
    }
  }
}
