/*
 * Binds the order-detail layout's views onto fields of an OrderInfoFragment and sends clicks on
 * the left button, right button and phone icon to the fragment's onViewClicked. The constructor
 * does all lookups and listener wiring in one pass over an already inflated view tree. unbind
 * reverses it: it nulls the fragment's fields, detaches the three listeners and drops the target.
 * unbind may run only once, because the binding keeps no state after it.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * The type parameter lets the binding fill fields on any subclass of the fragment; target stays
 * set until unbind clears it.
 */
public class OrderInfoFragment_ViewBinding<T extends OrderInfoFragment> implements Unbinder {
    protected T target;

    /**
     * These keep the views that got a click listener, so unbind can still reach them after the
     * fragment's own fields are nulled.
     */
    private View leftBtnView;
    private View rightBtnView;
    private View phoneView;

    @UiThread
    public OrderInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string only
        // serves to name the field and method in that error.
        view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and fails with the field description
        // if it is not.
        target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
        leftBtnView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so one tap triggers the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same handler gets all three clickable views, so onViewClicked has to tell
                // them apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for views that need a
        // field but no listener.
        target.orderInfoStateImg = Utils.findRequiredViewAsType(source, R.id.order_info_state_img, "field 'orderInfoStateImg'", ImageView.class);
        target.orderInfoState = Utils.findRequiredViewAsType(source, R.id.order_info_state, "field 'orderInfoState'", TextView.class);
        target.orderInfoTime = Utils.findRequiredViewAsType(source, R.id.order_info_time, "field 'orderInfoTime'", TextView.class);
        target.orderInfoId = Utils.findRequiredViewAsType(source, R.id.order_info_id, "field 'orderInfoId'", TextView.class);
        target.orderInfoShopName = Utils.findRequiredViewAsType(source, R.id.order_info_shopName, "field 'orderInfoShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_info_phone, "field 'orderInfoPhone' and method 'onViewClicked'");
        target.orderInfoPhone = Utils.castView(view, R.id.order_info_phone, "field 'orderInfoPhone'", ImageView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderInfoMessage = Utils.findRequiredViewAsType(source, R.id.order_info_message, "field 'orderInfoMessage'", TextView.class);
        target.orderInfoGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_info_goods, "field 'orderInfoGoodsRecyclerView'", RecyclerView.class);
        target.orderInfoMoney1 = Utils.findRequiredViewAsType(source, R.id.order_info_money1, "field 'orderInfoMoney1'", TextView.class);
        target.orderInfoMoney2 = Utils.findRequiredViewAsType(source, R.id.order_info_money2, "field 'orderInfoMoney2'", TextView.class);
        target.orderInfoMoney3 = Utils.findRequiredViewAsType(source, R.id.order_info_money3, "field 'orderInfoMoney3'", TextView.class);
        target.orderInfoMoney4 = Utils.findRequiredViewAsType(source, R.id.order_info_money4, "field 'orderInfoMoney4'", TextView.class);
        target.orderInfoTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_info_totalMoney, "field 'orderInfoTotalMoney'", TextView.class);
        target.orderInfoBarcode = Utils.findRequiredViewAsType(source, R.id.order_info_barcode, "field 'orderInfoBarcode'", ImageView.class);
        target.orderInfoId2 = Utils.findRequiredViewAsType(source, R.id.order_info_id2, "field 'orderInfoId2'", TextView.class);
        target.orderInfoQrcode = Utils.findRequiredViewAsType(source, R.id.order_info_qrcode, "field 'orderInfoQrcode'", ImageView.class);
        target.barcodeLayout = Utils.findRequiredViewAsType(source, R.id.barcode_layout, "field 'barcodeLayout'", LinearLayout.class);
        target.orderinfo_buttom_layout=Utils.findRequiredViewAsType(source, R.id.orderinfo_buttom_layout, "field 'orderinfo_buttom_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field means the fragment holds no view references once its view is
        // torn down.
        target.leftBtn = null;
        target.rightBtn = null;
        target.orderInfoStateImg = null;
        target.orderInfoState = null;
        target.orderInfoTime = null;
        target.orderInfoId = null;
        target.orderInfoShopName = null;
        target.orderInfoPhone = null;
        target.orderInfoMessage = null;
        target.orderInfoGoodsRecyclerView = null;
        target.orderInfoMoney1 = null;
        target.orderInfoMoney2 = null;
        target.orderInfoMoney3 = null;
        target.orderInfoMoney4 = null;
        target.orderInfoTotalMoney = null;
        target.orderInfoBarcode = null;
        target.orderInfoId2 = null;
        target.orderInfoQrcode = null;
        target.barcodeLayout = null;
        target.orderinfo_buttom_layout=null;

        // The anonymous listeners capture target, so they are removed from the views before the
        // references are dropped.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;

        this.target = null;
    }
}
