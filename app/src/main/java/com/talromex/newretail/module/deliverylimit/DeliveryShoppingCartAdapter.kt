/*
 * Binds shopping-cart rows and passes check-box changes and typed quantities out through
 * OnShoppingCartAdapterListener. Because rows are recycled, each bind first detaches the previous
 * text watcher and check-box listener, then fills in the new values, then attaches fresh
 * listeners, so filling in values never reports a change. Until setOnShoppingCartAdapterListener
 * is called, edits are ignored.
 */
package com.talromex.newretail.module.deliverylimit

import android.graphics.Paint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryShoppingCartItemBean
import com.talromex.newretail.utils.BigDecimalUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import java.math.BigDecimal

class DeliveryShoppingCartAdapter(data: List<DeliveryShoppingCartItemBean>)
    : BaseQuickAdapter<DeliveryShoppingCartItemBean, BaseViewHolder>(R.layout.item_delivery_limit_shopping_cart, data) {

    /**
     * Receives row events; while it is null both callbacks are skipped.
     */
    private var mListener: OnShoppingCartAdapterListener? = null

    override fun convert(helper: BaseViewHolder, item: DeliveryShoppingCartItemBean) {

        val etNum = helper.getView<EditText>(R.id.et_num)
        // The watcher added on an earlier bind is kept in the field's tag. Removing it here stops
        // it from reporting the previous item when the quantity text is replaced below.
        if (etNum.tag is TextWatcher) {
            etNum.removeTextChangedListener(etNum.tag as TextWatcher)
        }
        // Missing prices count as zero for both the comparison and the displayed text.
        val originalPrice = item.originalPrice ?: BigDecimal.ZERO
        val currentPrice = item.distributionPrice ?: BigDecimal.ZERO

        val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
        val paint = tvOriginalPrice.paint
        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // With setGone, true shows the view: the original price appears only when it is higher
        // than the current price, and is otherwise removed from the layout.
        if(originalPrice > currentPrice){
            helper.setGone(R.id.tv_original_price,true)
        } else {
            helper.setGone(R.id.tv_original_price,false)
        }

        Glide.with(mContext).load(item.imageUrl ?: "")
                .apply(RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(helper.getView<ImageView>(R.id.iv_product))

        // Cleared before setChecked so that restoring this item's state does not fire a listener
        // left from an earlier bind.
        helper.getView<CheckBox>(R.id.check_box).setOnCheckedChangeListener(null)
        helper.setChecked(R.id.check_box, item.isChecked)
                .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_name, item.name)
                .setText(R.id.tv_price, "¥" + BigDecimalUtils.forMate(currentPrice))
                .setText(R.id.tv_original_price, "¥" + BigDecimalUtils.forMate(originalPrice))
                .setText(R.id.et_num, item.productNum.toString() + "")
                .addOnClickListener(R.id.iv_add,R.id.iv_minus,R.id.iv_product)

        val textWatcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Empty, non-numeric, zero or negative text becomes one. For example, "abc" parses
                // to zero and becomes one, and "3.7" is later reported as 3 by toInt.
                var count: BigDecimal = if(TextUtils.isEmpty(s)){
                    BigDecimal.ONE
                } else {
                    (s.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).let {
                        if(it <= BigDecimal.ZERO){
                            BigDecimal.ONE
                        } else {
                            it
                        }
                    }
                }

                // Empty text is never reported, so clearing the field to type a new number sends
                // nothing until a digit is entered.
                if(mListener != null && !TextUtils.isEmpty(s)){
                    // adapterPosition is read when the edit happens, not at bind time.
                    mListener!!.onItemCountChange(count.toInt(),helper.adapterPosition,item)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        etNum.addTextChangedListener(textWatcher)
        // Stored so the next bind of this view can detach it.
        etNum.tag = textWatcher

        helper.getView<CheckBox>(R.id.check_box).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Passes the event to VdsAgent before the adapter's own handling.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked)
                if(mListener != null){
                     mListener!!.onCheckboxChange(buttonView!!,helper.adapterPosition,isChecked)
                }
            }
        })
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public fun setOnShoppingCartAdapterListener(_listener:OnShoppingCartAdapterListener){
        mListener = _listener
    }
    interface OnShoppingCartAdapterListener {
        fun onCheckboxChange(buttonView: CompoundButton, position:Int,checked: Boolean)
        /**
         * The count passed here is always at least one.
         */
        fun onItemCountChange(count: Int,position: Int,item: DeliveryShoppingCartItemBean)
    }

}
