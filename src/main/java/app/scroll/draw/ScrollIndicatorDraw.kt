/*
 * Draws the scrollable content and then a rounded vertical scroll indicator over it, driven by a
 * ScrollState and faded by an externally supplied alpha state. The indicator's length scales with
 * how much of the content fits in view. Its vertical position comes from a_2.a, given the viewport
 * height, indicator height, scroll fraction and scroll offset.
 */
package app.scroll.draw

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2
import kotlin.math.max

class ScrollIndicatorDraw(
    private val scrollState: ScrollState,
    private val strokeWidth: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
    private val cornerRadius: Dp,
    private val color: Color,
    private val visibilityAlpha: State<Float>,
) : ContentDrawScope.() -> Unit {

    override fun invoke(
        drawScope: ContentDrawScope,
    ): Unit = with(drawScope) {

        // Content is drawn first so the indicator ends up on top of it.
        drawContent()

        val isScrollInProgress = scrollState.isScrollInProgress

        // Drawing continues after scrolling stops for as long as the alpha stays above zero. A
        // maxValue of 0 skips drawing, which also keeps the division below from dividing by zero.
        if ((isScrollInProgress || visibilityAlpha.value > 0f) && scrollState.maxValue > 0) {
            val viewportHeight = size.height - scrollState.maxValue
            // Example: a height of 1000 px and a maxValue of 500 give a viewport of 500 and a
            // length of 500 / 1000 × 500 = 250 px, never shorter than strokeWidth.
            val indicatorHeight = max(viewportHeight / size.height * viewportHeight, strokeWidth.toPx())

            val currentScroll = scrollState.value
            // Смещение индикатора по вертикали
            val indicatorTopOffset = a_2.a(
                viewportHeight,
                indicatorHeight,
                currentScroll.toFloat() / scrollState.maxValue,
                currentScroll,
            )

            val radius = cornerRadius.toPx()

            // ─────────────────
            // Рисование индикатора
            // ─────────────────

            drawRoundRect(
                color = color,
                topLeft = Offset(
                    x = size.width - topPadding.toPx() - bottomPadding.toPx(),
                    y = indicatorTopOffset,
                ),
                size = Size(
                    width = topPadding.toPx(),
                    height = indicatorHeight,
                ),
                cornerRadius = CornerRadius(x = radius, y = radius),
                alpha = visibilityAlpha.value,
            )
        }
    }
}
