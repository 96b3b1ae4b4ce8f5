/*
 * Draws a blur hash as a placeholder image. The bitmap is decoded only when the bounds change. It
 * uses the fixed width and height when they are above -1, and the bounds' size otherwise. It is
 * decoded again only when that size differs from the cached bitmap. Before the first bounds change
 * there is no bitmap, so nothing is drawn and the intrinsic size falls back to the defaults. Alpha
 * and color filter are stored on the shared paint and applied each time it draws.
 */
package com.work.app.other.blurHash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation

internal class BlurHashDrawable(
	private val blurHash: String?,
	private val defaultWidth: Int,
	private val defaultHeight: Int
) : Drawable() {
	
	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var bitmap: Bitmap? = null
	
	override fun draw(canvas: Canvas) {
		// Without a decoded bitmap the draw call returns and leaves the canvas untouched.
		bitmap?.draw(canvas) ?: return
	}
	
	override fun getIntrinsicWidth(): Int {
		// With a default of -1 and no bitmap, this reports no intrinsic width, so the size comes
		// from the bounds.
		return bitmap?.width ?: defaultWidth
	}
	
	override fun getIntrinsicHeight(): Int {
		return bitmap?.height ?: defaultHeight
	}
	
	override fun setAlpha(alpha: Int) {
		paint.alpha = alpha
		invalidateSelf()
	}
	
	override fun setColorFilter(colorFilter: ColorFilter?) {
		paint.colorFilter = colorFilter
		invalidateSelf()
	}
	
	override fun getOpacity(): Int {
		// Reported as opaque whatever alpha is set on the paint.
		return PixelFormat.OPAQUE
	}
	
	override fun onBoundsChange(bounds: Rect) {
		// Example: with -1 defaults and bounds of 300x200, a 300x200 bitmap is decoded; a later
		// bounds change that keeps 300x200 skips decoding.
		val width = if (defaultWidth > -1) defaultWidth else bounds.width()
		val height = if (defaultHeight > -1) defaultHeight else bounds.height()
		val existingBitmap = bitmap
		if (existingBitmap == null
			|| width != existingBitmap.width
			|| height != existingBitmap.height
		) {
			bitmap = BlurHashDecoder.decode(blurHash, width, height)
			invalidateSelf()
		}
	}
	
	private fun Bitmap.draw(canvas: Canvas) {
		val bounds = getBounds()
		
		canvas.withTranslation(
			x = bounds.left.toFloat(),
			y = bounds.top.toFloat(),
		) {
			// The bitmap is drawn at its own pixel size from the bounds' top-left corner and is
			// not scaled to fit the bounds.
			drawBitmap(this@draw, 0f, 0f, paint)
		}
	}
	
}
