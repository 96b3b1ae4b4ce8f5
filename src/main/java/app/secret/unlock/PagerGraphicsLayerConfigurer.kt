/*
 * Sets graphics layer properties for one pager page from the pager's current position. Kind 0
 * shrinks and fades pages as they move away from the current one. Other kinds shift, shrink and
 * blur pages that lie behind the current one.
 */
package app.secret.unlock

import android.os.Build
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

class PagerGraphicsLayerConfigurer(
    val pagerState: PagerState,
    val page: Int,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(graphicsLayerScope: Any?): Any? {
        val page = page
        val pagerState = pagerState
        val kind = kind
        with(graphicsLayerScope as GraphicsLayerScope) {
            when (kind) {
                0 -> {
                    // The offset is 0 for the current page and grows by 1 per page away. For
                    // example, currentPage 2, page 1 and fraction 0.25 give 1.25, which is clamped
                    // to 1, so scale is lerp(0.7, 1, 0) = 0.7.
                    val pageOffset = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
                    val scale = lerp(0.7f, 1f, 1f - pageOffset.absoluteValue.coerceIn(0.0f, 1f))
                    alpha = scale
                    scaleX = scale
                    scaleY = scale
                }
                else -> {
                    // Negative offsets, which belong to pages ahead of the current one, clamp to
                    // 0, so those pages get no shift or scaling. For example, offset 0.5 gives
                    // scale 0.95 and a blur radius of 5.
                    val pageOffset = (pagerState.currentPageOffsetFraction + (pagerState.currentPage - page)).coerceAtLeast(0f)
                    val scale = 1f - pageOffset * 0.1f
                    clip = true
                    // Shift by a fraction of the layer width
                    translationX = 0.99f * pageOffset * size.width
                    scaleX = scale
                    scaleY = scale
                    // BlurEffect needs API 31, so older devices get the shift and scaling but no
                    // blur.
                    if (Build.VERSION.SDK_INT >= 31) {
                        // The 0.1 floor keeps the blur radius above zero, even at offset 0.
                        val radius = (pageOffset * 10f).coerceAtLeast(0.1f)
                        renderEffect = (BlurEffect(radius, radius, TileMode.Clamp))
                    }
                }
            }
        }
        return Unit
    }
}
