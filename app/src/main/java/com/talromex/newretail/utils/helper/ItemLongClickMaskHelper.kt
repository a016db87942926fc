/*
 * Manages one LongClickDeleteView mask that is laid over whichever item FrameLayout was
 * long-pressed. setRootFrameLayout moves the mask there and records the item position. Tapping the
 * mask's delete action reports that position through the listener and removes the mask, while
 * tapping the mask itself only removes it.
 */
package com.talromex.newretail.utils.helper

import android.content.Context
import android.widget.FrameLayout

import com.talromex.newretail.view.LongClickDeleteView

/**
 * 商品长按时的任务需要对外提供的帮助辅助类
 */

class ItemLongClickMaskHelper(context: Context) {

    private var mPosition = -1

    private val mMaskItemLayout: LongClickDeleteView = LongClickDeleteView(context)

    private var mItemMaskClickListener: ItemMaskClickListener? = null

    private var mRootFrameLayout: FrameLayout? = null

    private var mContext: Context = context

    init {
        mMaskItemLayout.setMaskItemClickListener(object : LongClickDeleteView.ItemMaskClickListener {
            override fun deleteGoods() {

                // No delete is reported before a listener is set or while the position is still
                // the initial -1, but the mask is dismissed in every case.
                if ((null != mItemMaskClickListener ) && mPosition >= 0) {
                    mItemMaskClickListener!!.delete(mPosition)
                }
                dismissMaskLayout()
            }
        })
        mMaskItemLayout.setOnClickListener {
            dismissMaskLayout()
        }
    }

    /**
     * 设置整体layout
     */
    @Synchronized
    fun setRootFrameLayout(frameLayout: FrameLayout,position:Int) {
        mPosition = position
        // A view can have only one parent, so the mask is detached from the previous root before
        // addView; without this, moving it to a second item would throw.
        mRootFrameLayout?.removeView(mMaskItemLayout)
        mRootFrameLayout = frameLayout
        mRootFrameLayout!!.addView(mMaskItemLayout)
    }

    /**
     * 关闭长按遮罩层
     */
    fun dismissMaskLayout() {
        mRootFrameLayout?.removeView(mMaskItemLayout)
    }

    fun setMaskItemListener(listener:ItemMaskClickListener){
        this.mItemMaskClickListener = listener
    }

    interface ItemMaskClickListener{
        fun delete(position:Int)
    }
}
