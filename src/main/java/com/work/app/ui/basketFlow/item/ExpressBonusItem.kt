/*
 * Renders the basket's express bonus block: a title with a help icon, a 28dp progress track with a
 * one-row bonus list laid over it, and an optional hint below. ExpressBonusItem reads its state
 * and its scroll targets from the BasketDialogContract that arrives as the callback, so it only
 * works where the callback implements that contract. ExpressBonusProgress draws the animated
 * rounded bar that the list sits on. A click anywhere in the block clears the coupons through the
 * same contract.
 */
package com.work.app.ui.basketFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

import kotlinx.coroutines.launch
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import com.work.app.uiCoreCompose.theme.colors.SliderInactiveTrackColor
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems

/**
 * A single shared instance serves as the item. It reports itself neither selectable nor enabled,
 * and its index comes from the class object's hash code, which stays fixed for the life of the
 * process.
 */
object ExpressBonusItem : FlexibleComposeItem {
    val title: String = "Express bonus item"

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int = ExpressBonusItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    /**
     * The title string doubles as the item id, so editing title also changes itemId.
     */
    override val itemId: Any = title

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The cast throws if the callback is null or is not a BasketDialogContract. After it,
        // callback is smart-cast as well, which lets the effect below read couponCountFlow from it
        // directly.
        val castedCallback = callback as BasketDialogContract
        // Delegated read of the contract's state, so each new expressBonusState value recomposes
        // this block.
        val expressBonusState by castedCallback.expressBonusState
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Scrolls the bonus list to every index emitted by the contract.
        LaunchedEffect(callback) {
            // The effect is keyed on the callback, so collection restarts when a different
            // contract is passed. Each scroll runs in its own coroutine from scope, so a suspended
            // scrollToItem does not hold up the collector.
            callback.couponCountFlow.collect { index ->
                scope.launch { listState.scrollToItem(index) }
            }
        }
        // The click handler sits on the whole column, not just the title, so tapping the bar or
        // the hint also calls clearCoupons.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .smartClickable(
                    onClick = { castedCallback.clearCoupons() },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                Text(
                    text = stringResource(R.string.coupon_express_bonus_condition),
                    style = title20Medium,
                    color = AppTheme.appColorScheme.textPrimary,
                )
                Icon(
                    modifier = Modifier.size(14.dp),
                    painter = painterResource(R.drawable.ic_question),
                    contentDescription = "About bonus program",
                    tint = AppTheme.appColorScheme.textSecondary,
                )
            }
            // The box is exactly one list row tall (28dp), so the progress bar and the visible
            // list row occupy the same area, one on top of the other.
            Box(
                modifier = Modifier
                    .padding(top = sectionSpacing)
                    .fillMaxWidth()
                    .height(28.dp),
                contentAlignment = Alignment.Center,
            ) {
                ExpressBonusProgress(
                    progress = expressBonusState.progress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp),
                )
                // A vertical list with user scrolling turned off. At 28dp per row inside a 28dp
                // box, only one row shows at a time, and the scrollToItem calls driven by
                // couponCountFlow choose which one. For example, index 2 brings the third element
                // into view over the bar.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    userScrollEnabled = false,
                ) {
                    // toPositionedItems pairs each element with a FlexibleItemPosition. Every
                    // child receives that position along with the same callback this item got.
                    expressBonusState.elements.toPositionedItems().forEach { itemWithPosition ->
                        val composeItem = itemWithPosition.item.item
                        item {
                            composeItem.Content(
                                modifier = Modifier
                                    .animateItem()
                                    .height(28.dp)
                                    .fillParentMaxWidth(.2f),
                                callback = callback,
                                position = itemWithPosition.position,
                            )
                        }
                    }
                }
            }
            // A null hintResId yields an empty string, and a blank hint hides the text below.
            // Showing and hiding the hint animate.
            val hint = expressBonusState.hintResId?.let { stringResource(it) }.orEmpty()
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                visible = hint.isNotBlank(),
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = sectionSpacing)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = hint,
                    style = body16Regular.copy(textAlign = TextAlign.Center),
                    color = AppTheme.appColorScheme.textSecondary,
                )
            }
        }
    }

}

internal val bonusColors = listOf(
    Color(0xFFFFF06A),
    Color(0xFFFFB70F),
    Color(0xFFEC8107)
)

/**
 * Draws a pill-shaped track with a filled part for progress and a white dot at the fill's right
 * end. Progress is clamped to 0..1 and animated with animationSpec, by default a 220 ms tween with
 * FastOutSlowInEasing.
 */
@Composable
fun ExpressBonusProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Float> = tween(
        durationMillis = 220,
        easing = FastOutSlowInEasing
    )
) {
    val progressState = animateFloatAsState(
        targetValue = (progress).coerceIn(0f, 1f),
        animationSpec = animationSpec,
        label = "Express bonus progress"
    )

    // Keyed on the animated value, so a new ProgressBrush is built on every animation frame. It
    // receives the State object itself, not the current number.
    val progressBrush = remember(progressState.value) {
        ProgressBrush(progressState)
    }

    // These paints are rebuilt on each recomposition. roundPaint gets no color here because
    // progressBrush configures it inside onDraw.
    val roundPaint = Paint().apply {
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    val lineRoundPaint = Paint().apply {
        color = AppTheme.appColorScheme.white
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    val trackLinePaint = Paint().apply {
        color = SliderInactiveTrackColor
        style = PaintingStyle.Fill
        isAntiAlias = true
    }

    Canvas(
        modifier = modifier,
        onDraw = {
            val radius = size.height / 2f
            // The filled part never gets narrower than a full round cap
            val progressWidth = (progressState.value * size.width).coerceAtLeast(size.height)

            drawContext.canvas.apply {
                // Layer order matters: the full-width track is drawn first, then the fill over it,
                // then the dot on top. On a 300x28 canvas at progress 0.5, radius is 14 and the
                // fill spans 0..150. At progress 0.05 the product 15 is raised to 28, so the fill
                // becomes a circle.
                drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = radius,
                    radiusY = radius,
                    paint = trackLinePaint
                )

                // Configures roundPaint from progressBrush for the current canvas size at full
                // alpha, before the fill is drawn with that paint.
                progressBrush.applyTo(size, roundPaint, 1f)
                drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = progressWidth,
                    bottom = size.height,
                    radiusX = radius,
                    radiusY = radius,
                    paint = roundPaint
                )

                // The dot is centred one radius in from the fill's right edge and has half that
                // radius, so it sits inside the round cap. In the 300x28, 0.5 example it is
                // centred at (136, 14) with radius 7. Because the fill is never narrower than the
                // height, the centre x never drops below radius.
                drawCircle(
                    center = Offset(
                        x = progressWidth - radius,
                        y = radius
                    ),
                    radius = radius / 2f,
                    paint = lineRoundPaint
                )
            }
        }
    )
}
