/*
 * Encodes the data once, at construction, into a ZXing module matrix and repaints that matrix on
 * every draw. Each draw paints the background square, then each dark module as a cell-sized
 * square, then the rounded finder patterns as paths when roundness is set, then the logo centred
 * on top. The code is a square the size of the shorter bounds side, anchored at the bounds'
 * top-left corner. Modules under the logo's padded area are skipped, so the logo sits on
 * background.
 */
package com.github.bririria.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.bririria.customqrgenerator.QrData
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.bririria.customqrgenerator.vector.style.QrVectorLogoShape
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder

/**
 * Draws data as a QR code over its bounds, with the options' colours, logo and finder patterns.
 * With a logo the code uses the highest error correction, so it still reads under the logo.
 */
class QrCodeDrawable(
    data: QrData,
    private val options: QrVectorOptions,
) : Drawable() {

    /**
     * Encoding runs in the constructor, so data too long for the chosen level throws from ZXing
     * here, not at draw time.
     */
    private val matrix: ByteMatrix = Encoder.encode(
        data.encode(),
        if (options.logo.drawable != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"),
    ).matrix

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var drawAlpha = 255

    override fun draw(canvas: Canvas) {
        val side = minOf(bounds.width(), bounds.height()).toFloat()
        // A quiet zone of two cells on each side, as readers need
        val cells = matrix.width + QUIET_ZONE * 2
        // For example, a 512 px side and a 25-module matrix give 29 cells, about 17.66 px each.
        val cell = side / cells
        canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        paint.color = options.background.color.color
        // Setting the colour also resets the paint's alpha to that colour's alpha, so it is scaled
        // by the setAlpha value: 255 with drawAlpha 128 gives 128.
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawRect(0f, 0f, side, side, paint)

        val logo = options.logo
        val logoSide = if (logo.drawable != null) side * logo.size else 0f
        // With a 500 px side, logo size 0.2 and Natural padding 0.1, the clear side is 100 * 1.2 =
        // 120. Empty padding leaves it equal to the logo side, and no logo leaves it 0.
        val clearSide = logoSide * (1 + (logo.padding as? QrVectorLogoPadding.Natural)?.value.orZero() * 2)
        val clear = RectF((side - clearSide) / 2, (side - clearSide) / 2, (side + clearSide) / 2, (side + clearSide) / 2)

        paint.color = options.colors.dark.color
        paint.alpha = paint.alpha * drawAlpha / 255
        val rounded = options.finderPatternRoundness > 0f
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y).toInt() != 1) continue
                // These modules are painted later by drawFinderPattern, so they are skipped only
                // when roundness is above zero.
                if (rounded && isInFinderPattern(x, y)) continue
                val left = (x + QUIET_ZONE) * cell
                val top = (y + QUIET_ZONE) * cell
                // A module that even partly overlaps the clear square is dropped. The higher error
                // correction chosen with a logo lets readers recover it.
                if (clearSide > 0f && clear.intersects(left, top, left + cell, top + cell)) continue
                canvas.drawRect(left, top, left + cell, top + cell, paint)
            }
        }
        if (rounded) {
            // The radius is a fraction of the whole side, not of a cell: 0.05 of 512 px gives 25.6
            // px.
            val radius = side * options.finderPatternRoundness
            // These are the origins of the top-left, top-right and bottom-left patterns, each 7
            // modules square. They must match isInFinderPattern.
            listOf(0 to 0, matrix.width - 7 to 0, 0 to matrix.height - 7).forEach { (x, y) ->
                drawFinderPattern(canvas, (x + QUIET_ZONE) * cell, (y + QUIET_ZONE) * cell, cell, radius)
            }
        }

        logo.drawable?.let { drawable ->
            val left = ((side - logoSide) / 2).toInt()
            val top = ((side - logoSide) / 2).toInt()
            drawable.setBounds(left, top, left + logoSide.toInt(), top + logoSide.toInt())
            // The save and restore limit the circular clip to the logo alone.
            if (logo.shape == QrVectorLogoShape.Circle) {
                canvas.save()
                canvas.clipPath(Path().apply {
                    addCircle(side / 2, side / 2, logoSide / 2, Path.Direction.CW)
                })
                drawable.draw(canvas)
                canvas.restore()
            } else {
                drawable.draw(canvas)
            }
        }
        // Undoes the translate to the bounds' corner, so the caller's canvas is left as it was.
        canvas.restore()
    }

    /** The outer 7x7 ring and the inner 3x3 square, rounded, in the dark colour. */
    private fun drawFinderPattern(canvas: Canvas, left: Float, top: Float, cell: Float, radius: Float) {
        val ring = Path().apply {
            // Even-odd fill turns the inner rectangle into a hole, which leaves a ring one cell
            // wide.
            fillType = Path.FillType.EVEN_ODD
            addRoundRect(RectF(left, top, left + 7 * cell, top + 7 * cell), radius, radius, Path.Direction.CW)
            addRoundRect(RectF(left + cell, top + cell, left + 6 * cell, top + 6 * cell), radius * 0.7f, radius * 0.7f, Path.Direction.CW)
        }
        canvas.drawPath(ring, paint)
        canvas.drawRoundRect(RectF(left + 2 * cell, top + 2 * cell, left + 5 * cell, top + 5 * cell), radius * 0.5f, radius * 0.5f, paint)
    }

    private fun isInFinderPattern(x: Int, y: Int): Boolean =
        (x < 7 && y < 7) || (x >= matrix.width - 7 && y < 7) || (x < 7 && y >= matrix.height - 7)

    override fun getIntrinsicWidth(): Int = DEFAULT_SIZE

    override fun getIntrinsicHeight(): Int = DEFAULT_SIZE

    /**
     * The value is also kept in drawAlpha because draw overwrites the paint's alpha each time it
     * sets a colour.
     */
    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun Float?.orZero() = this ?: 0f

    private companion object {
        const val QUIET_ZONE = 2
        const val DEFAULT_SIZE = 512
    }
}
