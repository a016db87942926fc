/*
 * Both methods work from the same orientation and dividerSize. getItemOffsets reserves a gap after
 * each child, and onDraw paints a bar of the same size into that gap. Any orientation value other
 * than the two list constants gets BOTH_SET's treatment in both methods.
 */
package com.talromex.newretail.view.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Divider of dividerSize px in the given colour. VERTICAL_LIST puts it under each row,
 * HORIZONTAL_LIST to the right of each column, BOTH_SET (grids) does both.
 */
class DividerItemDecoration(context: Context, private val orientation: Int, private val dividerSize: Int, color: Int) : RecyclerView.ItemDecoration() {

    companion object {
        val VERTICAL_LIST = 1
        val HORIZONTAL_LIST = 0
        val BOTH_SET = 2
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    /**
     * Space is added only on the bottom or right edge, so the last row or column also gets a
     * divider after it. For example, dividerSize 2 in a vertical list makes each child's slot 2 px
     * taller.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            VERTICAL_LIST -> outRect.set(0, 0, 0, dividerSize)
            HORIZONTAL_LIST -> outRect.set(0, 0, dividerSize, 0)
            else -> outRect.set(0, 0, dividerSize, dividerSize)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children currently attached to the RecyclerView are walked, so dividers are
        // painted for laid-out items only.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation != HORIZONTAL_LIST) {
                // The bar starts below the child's bottom margin, where the inset from
                // getItemOffsets lies.
                val top = child.bottom + params.bottomMargin
                // In a grid the bottom bar runs dividerSize past child.right to fill the corner
                // where it meets the right bar. For example, a child spanning 0..100 with size 2
                // gets a bottom bar from 0 to 102.
                c.drawRect(child.left.toFloat(), top.toFloat(), (child.right + if (orientation == BOTH_SET) dividerSize else 0).toFloat(),
                        (top + dividerSize).toFloat(), paint)
            }
            if (orientation != VERTICAL_LIST) {
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), child.top.toFloat(), (left + dividerSize).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
