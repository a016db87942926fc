/*
 * Renders a delivery shopping cart as a sectioned list. Header rows show a promotion name with a
 * one-character type badge and a colour. Item rows show one product with its price, an original
 * price, a quantity field and a selection checkbox. Quantity edits and user checkbox taps go to
 * the single listener set by setOnShoppingCartAdapterListener, while hasReduction decides whether
 * header descriptions appear. Rows are recycled, so each quantity field keeps its TextWatcher in
 * its tag and the old watcher is removed before the row is bound again.
 */
package com.talromex.newretail.module.main.category.adapter

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.enums.DeliveryActivityType
import com.talromex.newretail.utils.BigDecimalUtils

import java.math.BigDecimal

class DeliveryShoppingCartV2Adapter(data: ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>) : BaseSectionMultiItemQuickAdapter<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>, BaseViewHolder>(R.layout.item_delivery_limit_shopping_cart_act, data) {

    /**
     * Type 0 uses the same layout that the constructor passes for section headers.
     */
    init {
        addItemType(0, R.layout.item_delivery_limit_shopping_cart_act)
        addItemType(1, R.layout.item_delivery_limit_shopping_cart)
    }

    override fun convertHead(helper: BaseViewHolder, item: ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>) {
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        // In this library, setGone(id, false) hides the view and setGone(id, true) shows it. A
        // header with no activity type collapses to nothing visible.
        if (item.actType == null) {
            llContent.visibility = View.GONE
            helper.setGone(R.id.divider, false)
        } else {
            llContent.visibility = View.VISIBLE
            helper.setGone(R.id.divider, true).setGone(R.id.tv_desc, hasReduction)
                    .setText(R.id.tv_act_name, item.actName)
                    .setText(R.id.tv_act_type, when (item.actType) {
                        DeliveryActivityType.Reduction -> "减"
                        DeliveryActivityType.Discount -> "折"
                        else -> "选"
                    })
                    .setBackgroundColor(R.id.tv_act_type, ContextCompat.getColor(mContext, when (item.actType) {
                        DeliveryActivityType.Reduction -> R.color.colorActReduction
                        DeliveryActivityType.Discount -> R.color.colorActDiscount
                        else -> R.color.colorActOptional
                    }))
        }
        // Every header except the one at layout position 0 gets a top divider.
        helper.setGone(R.id.top_divider, helper.layoutPosition != 0)
    }

    override fun convert(helper: BaseViewHolder, data: ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>) {
        val item = data.t as DeliveryLimitShoppingCartGoodsBean
        val editText = helper.getView<EditText>(R.id.et_num)
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        //移除复用视图上的旧监听
        if (editText.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        //商品总售价
        val productTotalPrice = item.distributionPrice ?: BigDecimal.ZERO

        val originTotalPrice = item.originalPrice ?: BigDecimal.ZERO
        // Missing prices count as zero. For example, original 12.00 against price 9.90 gives true,
        // and the struck-through original price is shown.
        val isPromotion = originTotalPrice > productTotalPrice

        val originalPrice = helper.getView<TextView>(R.id.tv_original_price)
        originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        //详情中的位置是否为最后一个
        val isLast = helper.adapterPosition >= this.data.size - 1
        //详情中的下一个位置是否为头部
        val hasNext = if (isLast) {
            false
        } else {
            //下一个位置的数据
            val nextData = (mData[helper.adapterPosition + 1] as ShoppingCartMultipleItem<*>)
            nextData.isHeader
        }
        // For example, with rows [header, item, item, header], the item at 2 hides its divider and
        // the item at 1 keeps it.
        val showBottomBlank = isLast || hasNext

        //商品图片
        Glide.with(mContext).load(item.imageUrl?:"")
                .apply(RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square))
                .into(helper.getView<ImageView>(R.id.iv_product))

        helper.setChecked(R.id.check_box,item.selected)
                .setText(R.id.tv_name, item.name)
                .setGone(R.id.tv_original_price, isPromotion)
                .setText(R.id.tv_price, "¥" + BigDecimalUtils.forMate(productTotalPrice))
                .setText(R.id.tv_original_price, "¥" + BigDecimalUtils.forMate(originTotalPrice))
                .setText(R.id.et_num, item.productNum.toString())
                .setGone(R.id.tv_original_price_count,item.originalNum > 0)
                .setText(R.id.tv_original_price_count, "其中含${item.originalNum}件原价商品")
                .setVisible(R.id.divider,!showBottomBlank)
                .addOnClickListener(R.id.iv_add, R.id.iv_minus, R.id.iv_product)

        val tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty text reports nothing. Zero or negative text is reported as 1, so "0" becomes
            // 1, and toInt drops any fractional part.
            override fun afterTextChanged(s: Editable?) {
                var productNum = BigDecimal.ONE
                if (!TextUtils.isEmpty(s)) {
                    productNum = BigDecimal(s!!.toString())
                    if (productNum <= BigDecimal.ZERO) {
                        productNum = BigDecimal.ONE
                    }
                }
                if (mListener != null) {
                    if (!TextUtils.isEmpty(s))
                        // The position is read when the text changes, not when the row was bound.
                        mListener!!.onItemCountChange(productNum.toInt(), helper.adapterPosition, item)
                }
            }
        }
        editText.addTextChangedListener(tw)
        // The tag is what lets the next bind of this recycled view find and remove this watcher.
        editText.tag = tw

        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mListener != null) {
                // The isPressed check skips the programmatic setChecked made during binding, so
                // only user taps are forwarded.
                if (buttonView.isPressed)
                    mListener!!.onCheckboxChange(buttonView, item, isChecked)
            }
        }
    }

    /**
     * Until a listener is set, quantity and checkbox callbacks are silently dropped.
     */
    private var mListener: OnShoppingCartAdapterListener? = null
    fun setOnShoppingCartAdapterListener(_listener: OnShoppingCartAdapterListener) {
        mListener = _listener
    }

    interface OnShoppingCartAdapterListener {
        fun onItemCountChange(count: Int, position: Int, item: DeliveryLimitShoppingCartGoodsBean)
        fun onCheckboxChange(buttonView: CompoundButton, item: DeliveryLimitShoppingCartGoodsBean, checked: Boolean)
    }

    /**
     * The value is read only in convertHead. Already bound headers keep their old state until they
     * are rebound.
     */
    private var hasReduction = false
    fun setHasReduction(hasReduction: Boolean) {
        this.hasReduction = hasReduction
    }
}
