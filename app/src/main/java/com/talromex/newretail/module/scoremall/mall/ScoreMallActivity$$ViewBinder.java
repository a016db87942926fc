/*
 * Binds the score-mall activity's five view fields by id when bind is called, and nulls them again
 * on unbind. InnerUnbinder keeps the target between the two calls. Its unbind may run only once.
 */
package com.talromex.newretail.module.scoremall.mall;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltatix.app.xfsg.xfsgapp.R;

import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScoreMallActivity$$ViewBinder<T extends ScoreMallActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScoreMallActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the view is absent or has a different type, so a missing
      // layout id surfaces at bind time. The ids come from two different R classes.
      target.mPullUpJdly = finder.findRequiredViewAsType(source, R.id.jdly_pull_up, "field 'mPullUpJdly'", JdRefreshLayout.class);
      target.productList = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.product_list, "field 'productList'", RecyclerView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.tvScore = finder.findRequiredViewAsType(source, com.talromex.newretail.R.id.tv_score, "field 'tvScore'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the target reference is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPullUpJdly = null;
      target.productList = null;
      target.titleBar = null;
      target.banner = null;
      target.tvScore = null;

      this.target = null;
    }
  }
}
