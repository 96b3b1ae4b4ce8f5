/*
 * Draws a horizontally scrollable row of placeholder slots while the sports strip loads; each slot
 * has a circle above a rounded bar. One shimmer is remembered and applied to the whole Row, so one
 * animated band sweeps across every slot instead of each slot animating alone. All placeholder
 * sizes grow with the user's font scale, and the slot height is capped at 140 dp.
 */
package com.work.app.uiCoreCompose.components.horizontalSports

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.shimmer.ShimmerBounds
import com.work.app.uiCoreCompose.components.shimmer.defaultShimmerTheme
import com.work.app.uiCoreCompose.components.shimmer.rememberShimmer
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.components.shimmer.shimmerSpec
import com.work.app.uiCoreCompose.theme.colors.BlackA10
import kotlin.math.max

/**
 * The caller's modifier comes first in the Row's chain, so anything it sets acts before the fill,
 * scroll and shimmer modifiers added here.
 */
@Composable
fun HorizontalSportsLoading(
    modifier: Modifier = Modifier,
) {
    // The loop below runs over 0 to 5, so exactly six slots are drawn whatever the screen width.
    // When they do not fit, the row scrolls.
    val itemCount = 6
    // Sizes below are raw numbers multiplied by the font scale and then used as dp, as SportItem
    // sizes the items they stand for. For example, the icon is 27 × 2 = 54 dp at font scale 2.
    val scale = LocalDensity.current.fontScale
    // Remembered so the scroll offset survives recomposition while the placeholder is on screen.
    val scrollableState = rememberScrollState()
    // The band moves linearly and restarts each cycle instead of reversing. Under DstIn only the
    // alpha of the black shader colours counts, so the placeholders show at 30 % of their own
    // opacity at the band's edges and 50 % at its centre.
    val shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.View,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = shimmerSpec(
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
            blendMode = BlendMode.DstIn,
            shaderColors = listOf(
                Color.Black.copy(alpha = 0.3f),
                Color.Black.copy(alpha = 0.5f),
                Color.Black.copy(alpha = 0.3f),
            ),
        ),
    )
    // fillMaxSize takes all the offered space. wrapContentHeight(unbounded = true) then lets the
    // row measure at its own content height, even past the incoming maximum, centred vertically.
    // Shimmer comes after horizontalScroll, so it sits inside the scroll container on the full row
    // content.
    Row(
        modifier = modifier
            .fillMaxSize()
            .wrapContentHeight(unbounded = true)
            .horizontalScroll(scrollableState)
            .shimmer(shimmer),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index is unused, and each pass emits an identical slot. A slot is as wide as its
        // widest child plus 24 dp of padding. The bar (42 × scale) is wider than the circle (27 ×
        // scale), so at font scale 1 a slot is 66 dp wide. The circle's top padding comes before
        // its size, so the circle starts 8 dp below the slot top. The label area's 44 dp floor
        // holds up to font scale 56/44, about 1.27. The bar's 8 dp corner is half its height only
        // at scale 1, so at larger scales its ends are no longer fully round.
        for (item in 0..<itemCount) {
            // Slot height is min(79 × scale, 140) dp. That gives 118.5 dp at font scale 1.5, while
            // scale 2 and above hit the 140 dp cap.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .height(minOf(79 * scale, 140f).dp)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Icon
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp)
                        .size((27 * scale).dp)
                        .clip(CircleShape)
                        .background(BlackA10, RectangleShape),
                )
                // Text Label
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .wrapContentSize()
                        .height(max(44f * scale - 12f, 44f).dp), // 44 Height item
                    contentAlignment = Alignment.Center,
                ) {
                    // The 42×16 (× scale) bar sits centred in a label area of max(44 × scale −
                    // 12, 44) dp. That area is 44 dp at font scale 1 and 120 dp at font scale 3.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(
                                width = (42 * scale).dp,
                                height = (16 * scale).dp,
                            )
                            .clip(
                                shape = RoundedCornerShape(8.dp),
                            )
                            .background(BlackA10, RectangleShape),
                    )
                }
            }
        }
    }
}
