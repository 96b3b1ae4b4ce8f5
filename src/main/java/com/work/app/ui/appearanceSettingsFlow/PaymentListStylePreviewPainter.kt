/*
 * Draws a small preview of a payment list style as a Compose Painter. Shapes are placed on a fixed
 * 103 by 106 grid and scaled to the actual draw size. The drawing order is the background, then
 * the chosen style's shapes, then a divider line at grid row 60, and last a rounded outline.
 */
package com.work.app.ui.appearanceSettingsFlow

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.work.app.model.PaymentListStyle

internal class PaymentListStylePreviewPainter(
    private val style: PaymentListStyle,
    private val backgroundColor: Color,
    private val accentColor: Color,
    private val strokeColor: Color
) : Painter() {

    /**
     * Unspecified intrinsic size lets the painter fill whatever bounds its layout gives it.
     */
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        // The preview shapes are laid out on a fixed grid and scaled to the actual draw size
        val scaleX = size.width / PREVIEW_WIDTH
        // Each axis is scaled on its own, so the preview stretches rather than keeping its aspect
        // ratio; at 206 by 212 px both scales are 2.
        val scaleY = size.height / PREVIEW_HEIGHT
        // The background is drawn first so every later shape lies on top of it.
        drawRect(backgroundColor)
        when (style) {
            PaymentListStyle.LIST -> {
                // Three rows spaced 17 units apart, with tops at 7, 24 and 41. Each row has a
                // 20-wide thumbnail at x 7 and two text bars starting at x 31.
                for (i in 0 until 3) {
                    val top = 7f + LINE_SPACING * i
                    drawRoundedBar(scaleX, scaleY, 7f, top, 20f, 13f, 3f, accentColor)
                    drawRoundedBar(scaleX, scaleY, 31f, top + 1f, 48f, 4f, 2f, accentColor)
                    drawRoundedBar(scaleX, scaleY, 31f, top + 8f, 32f, 3f, 1.5f, accentColor)
                }
            }
            PaymentListStyle.TILES -> {
                for (i in 0 until 2) {
                    // Two tiles at x 7 and 54.5, each 41.5 wide; the second ends at 96, which
                    // leaves the same 7-unit margin on the right of the 103-wide grid.
                    val left = 7f + 47.5f * i
                    drawRoundedBar(scaleX, scaleY, left, 6f, 41.5f, 48f, 5f, accentColor)
                    // Inner shapes use the background colour so they look cut out of the tile; the
                    // 9.75 offset centres the 22-wide icon, since (41.5 - 22) / 2 = 9.75.
                    drawRoundedBar(scaleX, scaleY, left + 19.5f / 2, 11f, 22f, 13f, 3f, backgroundColor)
                    drawRoundedBar(scaleX, scaleY, left + 5f, 30f, 31.5f, 4f, 2f, backgroundColor)
                    drawRoundedBar(scaleX, scaleY, left + 5f, 39f, 21.5f, 3f, 1.5f, backgroundColor)
                }
            }
        }
        // The divider's thickness is one grid unit high, scaleY pixels.
        drawRect(
            strokeColor,
            Offset(0f, 60f * scaleY),
            Size(size.width, scaleY)
        )
        // The outline width and radius are fixed in dp and are not scaled by the grid.
        val strokeWidth = 1.dp.toPx()
        val borderRadius = 8.dp.toPx()
        // The outline is inset by half the stroke width because a stroke is centred on its path;
        // this keeps the whole line inside the bounds.
        drawRoundRect(
            strokeColor,
            Offset(strokeWidth / 2, strokeWidth / 2),
            Size(size.width - strokeWidth, size.height - strokeWidth),
            CornerRadius(borderRadius, borderRadius),
            Stroke(strokeWidth)
        )
    }

    /**
     * Converts grid coordinates to pixels, with the corner radius scaled on each axis, so corners
     * turn elliptical when scaleX and scaleY differ.
     */
    private fun DrawScope.drawRoundedBar(
        scaleX: Float,
        scaleY: Float,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        cornerRadius: Float,
        color: Color,
    ) {
        drawRoundRect(
            color,
            Offset(left * scaleX, top * scaleY),
            Size(width * scaleX, height * scaleY),
            CornerRadius(cornerRadius * scaleX, cornerRadius * scaleY)
        )
    }

    private companion object {
        const val PREVIEW_WIDTH = 103f
        const val PREVIEW_HEIGHT = 106f
        const val LINE_SPACING = 17f
    }
}
