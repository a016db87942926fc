/*
 * Connects a fragment to the views in its layout and later disconnects it. bind creates an
 * InnerUnbinder. Its constructor looks up each required view from the source, writes the view into
 * a package-private field of MineLevelFragment, and gives the clickable views a
 * DebouncingOnClickListener that forwards to the fragment's go2Click. The Unbinder it returns must
 * be kept and unbind called once. That call clears the fragment fields and removes each listener,
 * so neither the views nor their listeners keep the fragment reachable.
 */
package com.talromex.newretail.module.main.mine;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;

/**
 * The caller owns the returned Unbinder and must call unbind exactly once. The bindings and
 * listeners stay in place until then.
 */
public class MineLevelFragment$$ViewBinder<T extends MineLevelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that was given a click listener, so that unbind can detach
   * exactly those listeners. Views that are only written into fields are not kept here, because no
   * listener has to be removed from them.
   */
  protected static class InnerUnbinder<T extends MineLevelFragment> implements Unbinder {
    protected T target;

    /**
     * Each of the fourteen view fields below holds one clickable view. They are non-null after the
     * constructor finishes and null again after unbind.
     */
    private View view2131297260;

    private View view2131297650;

    private View view2131296757;

    private View view2131296756;

    private View view2131297711;

    private View view2131297894;

    private View view2131296478;

    private View view2131297307;

    private View view2131296943;

    private View view2131296783;

    private View view2131297709;

    private View view2131296773;

    private View view2131296772;

    private View view2131297580;

    /**
     * Lookups run in a fixed order. findRequiredView and findRequiredViewAsType raise an error
     * carrying the description string when the id is missing from the source. The constructor then
     * stops partway: fields assigned before the failing lookup stay set, and no Unbinder is
     * returned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused by each lookup that also needs a listener: it holds the found view
      // until that view is stored and its listener is attached.
      View view;
      // This view and a few others (banner, iv_float, iv_float_left) use the R class from
      // cn.taltatix.app.xfsg.xfsgapp. That is the same class initStatusBar and go2Click use for
      // these ids.
      target.system_status_view = finder.findRequiredView(source, R.id.system_status_view, "field 'system_status_view'");
      target.mPullUpJdly = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'mPullUpJdly'", JdRefreshLayout.class);
      target.tvCouponNum = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
      target.tvExpireCoupon = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_expire_coupon, "field 'tvExpireCoupon'", TextView.class);
      target.tvIntegral = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_integral, "field 'tvIntegral'", TextView.class);
      target.txt_stored_balance = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.txt_stored_balance, "field 'txt_stored_balance'", TextView.class);
      // The description names both the field and go2Click, because this one lookup serves both.
      // castView then types the view to the field's declared ImageView.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.roundedImageView, "field 'roundedImageView' and method 'go2Click'");
      target.roundedImageView = finder.castView(view, com.talromex.newretail.R.id.roundedImageView, "field 'roundedImageView'");
      // Kept so that unbind can remove the listener attached on the next line.
      view2131297260 = view;
      // ButterKnife's debouncing listener drops a click that comes in before the previous click
      // has been processed, then calls doClick. Every listener in this constructor forwards to the
      // same go2Click, which picks the action from the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view so that go2Click can switch on v.getId().
          target.go2Click(p0);
        }
      });
      target.tvNickName = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_nickName, "field 'tvNickName'", TextView.class);
      target.tvMember = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_member, "field 'tvMember'", TextView.class);
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_member_level, "field 'tv_member_level' and method 'go2Click'");
      target.tv_member_level = finder.castView(view, com.talromex.newretail.R.id.tv_member_level, "field 'tv_member_level'");
      view2131297650 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.rvOrder = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
      target.rvOthers = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_others, "field 'rvOthers'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_float_left, "field 'ivFloatLeft' and method 'go2Click'");
      target.ivFloatLeft = finder.castView(view, R.id.iv_float_left, "field 'ivFloatLeft'");
      view2131296757 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_float, "field 'ivFloat' and method 'go2Click'");
      target.ivFloat = finder.castView(view, R.id.iv_float, "field 'ivFloat'");
      view2131296756 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      target.rvClockActivity = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.rv_clock_activity, "field 'rvClockActivity'", RecyclerView.class);
      target.clockAwards = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.clock_awards, "field 'clockAwards'", CardView.class);
      // From here on the views only get a listener and have no field in the fragment. The viewNNN
      // field is their sole reference here and exists only for unbind.
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_recharge, "method 'go2Click'");
      view2131297711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.view_all_bill, "method 'go2Click'");
      view2131297894 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.coupon, "method 'go2Click'");
      view2131296478 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.score_layout, "method 'go2Click'");
      view2131297307 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.ll_user, "method 'go2Click'");
      view2131296943 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_setting, "method 'go2Click'");
      view2131296783 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_qr_code, "method 'go2Click'");
      view2131297709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_order_online, "method 'go2Click'");
      view2131296773 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.iv_order_offline, "method 'go2Click'");
      view2131296772 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
      view = finder.findRequiredView(source, com.talromex.newretail.R.id.tv_des, "method 'go2Click'");
      view2131297580 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.go2Click(p0);
        }
      });
    }

    /**
     * Runs in this order: guard, clear fragment fields, detach listeners, clear target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because this.target is set to null only at the very end of a
      // completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every fragment field the constructor assigned. After this, any fragment code that
      // touches these views throws a NullPointerException.
      target.system_status_view = null;
      target.mPullUpJdly = null;
      target.tvCouponNum = null;
      target.tvExpireCoupon = null;
      target.tvIntegral = null;
      target.txt_stored_balance = null;
      target.roundedImageView = null;
      target.tvNickName = null;
      target.tvMember = null;
      target.tv_member_level = null;
      target.banner = null;
      target.rvOrder = null;
      target.rvOthers = null;
      target.ivFloatLeft = null;
      target.ivFloat = null;
      target.rvClockActivity = null;
      target.clockAwards = null;

      // Removes the anonymous listener. It captured target, so leaving it on the view would keep
      // the fragment reachable from the view.
      view2131297260.setOnClickListener(null);
      view2131297260 = null;
      view2131297650.setOnClickListener(null);
      view2131297650 = null;
      view2131296757.setOnClickListener(null);
      view2131296757 = null;
      view2131296756.setOnClickListener(null);
      view2131296756 = null;
      view2131297711.setOnClickListener(null);
      view2131297711 = null;
      view2131297894.setOnClickListener(null);
      view2131297894 = null;
      view2131296478.setOnClickListener(null);
      view2131296478 = null;
      view2131297307.setOnClickListener(null);
      view2131297307 = null;
      view2131296943.setOnClickListener(null);
      view2131296943 = null;
      view2131296783.setOnClickListener(null);
      view2131296783 = null;
      view2131297709.setOnClickListener(null);
      view2131297709 = null;
      view2131296773.setOnClickListener(null);
      view2131296773 = null;
      view2131296772.setOnClickListener(null);
      view2131296772 = null;
      view2131297580.setOnClickListener(null);
      view2131297580 = null;

      // Cleared last, so the guard above sees an unbind as finished only after every earlier step
      // has run without throwing.
      this.target = null;
    }
  }
}
