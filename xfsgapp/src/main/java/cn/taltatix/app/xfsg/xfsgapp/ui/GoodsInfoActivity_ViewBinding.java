/*
 * Binds the views of a GoodsInfoActivity layout into fields of that activity, looking each one up
 * in the given root view by id and casting it to the field's type. Four of the views (titleBack,
 * titleRight, cartLogo, gotoPay) also get a debounced click listener that forwards to
 * target.onViewClicked. Those four views are kept in private fields so that unbind can detach
 * their listeners. Construct this with the activity and its root view, then call unbind once;
 * unbind clears every bound field and the listeners, and a second call throws.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.view.AutoViewPager;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove this view's click listener without looking it up again.
     */
    private View titleBackView;
    private View titleRightView;
    private View cartLogoView;
    private View gotoPayView;

    @UiThread
    public GoodsInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are split because the raw view is also needed to attach the
        // listener and to store in titleBackView.
        view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding, so
        // onViewClicked runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleTitle = Utils.findRequiredViewAsType(source, R.id.titleTitle, "field 'titleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The id vp is bound to the field adViewPager, so the layout must keep that id even though
        // the names differ.
        target.adViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'adViewPager'", AutoViewPager.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.goodsDescription = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'goodsDescription'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
        target.goodsinfoLable1 = Utils.findRequiredViewAsType(source, R.id.goodsinfo_lable1, "field 'goodsinfoLable1'", TextView.class);
        target.goodsinfoLable2 = Utils.findRequiredViewAsType(source, R.id.goodsinfo_lable2, "field 'goodsinfoLable2'", TextView.class);
        target.goodsinfoLable3 = Utils.findRequiredViewAsType(source, R.id.goodsinfo_lable3, "field 'goodsinfoLable3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cartLogo, "field 'cartLogo' and method 'onViewClicked'");
        target.cartLogo = Utils.castView(view, R.id.cartLogo, "field 'cartLogo'", ImageView.class);
        cartLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unreadNum, "field 'unreadNum'", TextView.class);
        // The layout id price fills the cartGoodsAllPrice field.
        target.cartGoodsAllPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'cartGoodsAllPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gotoPay, "field 'gotoPay' and method 'onViewClicked'");
        target.gotoPay = Utils.castView(view, R.id.gotoPay, "field 'gotoPay'", TextView.class);
        gotoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.addCartBommomLayout = Utils.findRequiredViewAsType(source, R.id.addCart_bommom_layout, "field 'addCartBommomLayout'", RelativeLayout.class);
        target.mGoodsDetailLinear = Utils.findRequiredViewAsType(source, R.id.mGoodsDetailLinear, "field 'mGoodsDetailLinear'", TextView.class);
        target.goods_orinalPrice = Utils.findRequiredViewAsType(source, R.id.goods_orinalPrice, "field 'goods_orinalPrice'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because the last step sets target to null, a second unbind fails here instead of
        // dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBack = null;
        target.titleTitle = null;
        target.titleRight = null;
        target.adViewPager = null;
        target.goodsName = null;
        target.goodsDescription = null;
        target.goodsPrice = null;
        target.goodsinfoLable1 = null;
        target.goodsinfoLable2 = null;
        target.goodsinfoLable3 = null;
        target.cartLogo = null;
        target.unreadNum = null;
        target.cartGoodsAllPrice = null;
        target.gotoPay = null;
        target.addCartBommomLayout = null;
        target.mGoodsDetailLinear = null;
        target.goods_orinalPrice = null;
        target.pb = null;

        // The anonymous listeners capture target, so they are removed here to drop the views'
        // references to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        cartLogoView.setOnClickListener(null);
        cartLogoView = null;
        gotoPayView.setOnClickListener(null);
        gotoPayView = null;


        this.target = null;
    }
}
