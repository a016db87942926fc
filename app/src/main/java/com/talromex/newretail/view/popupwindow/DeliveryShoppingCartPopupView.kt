/*
 * Shows a partial-shadow popup that lists delivery cart items. It never changes quantities itself.
 * Plus and minus taps, and count changes raised by the adapter, are reported to the listener with
 * the requested count, the position and the item. The caller is expected to apply the change and
 * then call updateData. Checkbox changes are the exception: they are written straight into the
 * current item list. The delete icon only notifies the listener.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.CompoundButton
import android.widget.ImageView
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryShoppingCartItemBean
import com.talromex.newretail.module.deliverylimit.DeliveryShoppingCartAdapter
import com.lxj.xpopup.impl.PartShadowPopupView

class DeliveryShoppingCartPopupView(context: Context, data: List<DeliveryShoppingCartItemBean>) : PartShadowPopupView(context) {

    override fun getImplLayoutId() = R.layout.popupwindow_delivery_shopping_cart

    private var mListener: OnDeliveryLimitShoppingCartListener? = null
    private var mItemList = data
    private var mContext: Context = context
    /**
     * The adapter starts out holding the same list object as mItemList. updateData relies on that
     * identity to choose between a full refresh and a single-row refresh.
     */
    private var mAdapter = DeliveryShoppingCartAdapter(data)

    override fun onCreate() {
        super.onCreate()
        initUI()
    }

    private fun initUI() {
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            mListener?.let {
                it.onDeleteClickListener()
            }
        }
        findViewById<RecyclerView>(R.id.rv_item).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_item).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position -> }
        // Only iv_add counts as plus. Any other child view counts as minus, and only while the
        // count is above 1. For example, 3 becomes 2, but at 1 no call is made, so the count
        // cannot go below 1 from here. Without a listener, these taps do nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DeliveryShoppingCartItemBean
            val productNum = item.productNum
            when {
                mListener != null -> {
                    if (view.id == R.id.iv_add) {
                        mListener?.onNumChange(productNum + 1, position, item)
                    } else {
                        if (productNum > 1) {
                            mListener?.onNumChange(productNum - 1, position, item)
                        }
                    }
                }
            }
        }

        mAdapter.setOnShoppingCartAdapterListener(object : DeliveryShoppingCartAdapter.OnShoppingCartAdapterListener {
            override fun onItemCountChange(count: Int, position: Int, item: DeliveryShoppingCartItemBean) {
                mListener?.let {
                    it.onNumChange(count, position, item)
                }
            }

            override fun onCheckboxChange(buttonView: CompoundButton, position: Int, checked: Boolean) {
                // The checked state goes into mItemList. After updateData that is the most
                // recently passed list, not the one given to the constructor.
                mItemList[position].isChecked = checked
            }
        })
    }

    fun setOnDeliveryLimitShoppingCartListener(_listener: OnDeliveryLimitShoppingCartListener) {
        mListener = _listener
    }

    /**
     * A negative position, which is the default, or a new list refreshes every row. Any other
     * value refreshes only that row.
     */
    fun updateData(_data: List<DeliveryShoppingCartItemBean>, position: Int = -1) {
        // mItemList is reassigned first, so later checkbox changes land in the list that was just
        // passed in.
        mItemList = _data
        // The check is by reference. A different list object always gets setNewData, even when a
        // position is given. The same list with position 2 refreshes only row 2.
        if (position < 0 || mAdapter.data !== _data) {
            mAdapter.setNewData(_data)
        } else {
            mAdapter.notifyItemChanged(position)
        }
    }

    interface OnDeliveryLimitShoppingCartListener {
        fun onDeleteClickListener()
        /**
         * num is the requested new count. It has not yet been applied to the item.
         */
        fun onNumChange(num: Int, position: Int, _data: DeliveryShoppingCartItemBean)
    }
}
