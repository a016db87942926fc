/*
 * Glide bitmap transformation that redraws a bitmap with each of its four corners rounded by its
 * own radius, given in dp. transform paints the source through a shader onto a pooled bitmap,
 * limited to a rounded-rectangle path. equals and hashCode compare the converted pixel radii.
 * updateDiskCacheKey feeds in the ID string, so disk-cached results differ by corner settings.
 */
package com.talromex.newretail.view.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class RoundCorner(leftTop: Float = 0f, rightTop: Float = 0f, rightBottom: Float = 0f, leftBottom: Float = 0f) : BitmapTransformation() {
    private val ID: String = "com.talromex.newretail.view.glide.RoundCorner$leftTop$rightTop$leftBottom$rightBottom"
    private val leftTop: Float = ConvertUtils.dp2px(leftTop).toFloat()
    private val rightTop: Float = ConvertUtils.dp2px(rightTop).toFloat()
    private val leftBottom: Float = ConvertUtils.dp2px(leftBottom).toFloat()
    private val rightBottom: Float = ConvertUtils.dp2px(rightBottom).toFloat()
    private val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)

    /**
     * Single-radius form: RoundCorner(8f) rounds all four corners by 8 dp, which becomes 16 px
     * each at density 2.
     */
    constructor(r: Float) : this(r, r, r, r)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        // Output size follows the source bitmap, not outWidth or outHeight. Only the path area
        // gets painted, so pixels outside the rounded corners are not drawn, and setHasAlpha lets
        // them be treated as transparent.
        val bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rf = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Path.addRoundRect reads x,y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each corner's value is repeated to make a circular corner.
        val radius = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        val path = Path()
        path.addRoundRect(rf, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundCorner
                && leftTop == other.leftTop
                && rightTop == other.rightTop
                && leftBottom == other.leftBottom
                && rightBottom == other.rightBottom
    }

    override fun hashCode(): Int {
        return ID.hashCode() +
                leftTop.hashCode() +
                rightTop.hashCode() +
                leftBottom.hashCode() +
                rightBottom.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

}
