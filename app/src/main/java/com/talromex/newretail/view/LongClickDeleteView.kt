/*
 * A LinearLayout that inflates the delete layout into itself and forwards taps on its delete image
 * to whichever listener was last assigned through the field or setter.
 */
package com.talromex.newretail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.talromex.newretail.R

class LongClickDeleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    var mItemMaskClickListener: ItemMaskClickListener? = null

    interface ItemMaskClickListener {
        fun deleteGoods()
    }

    init {
        // Attaching to this view lets the next findViewById locate the delete image.
        LayoutInflater.from(context).inflate(R.layout.layout_longclick_delete, this, true)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // Taps before any listener is set do nothing.
            mItemMaskClickListener?.deleteGoods()
        }
    }

    fun setMaskItemClickListener(listener: ItemMaskClickListener) {
        mItemMaskClickListener = listener
    }
}
