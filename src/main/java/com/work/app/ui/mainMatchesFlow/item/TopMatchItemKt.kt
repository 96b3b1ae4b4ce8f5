/*
 * Builds a top match's card and the favourite indication its sideways drag uncovers. Both read one
 * TopMatchDraggableState. topMatchItem makes the card anchoredDraggable on it and picks a stake
 * layout from the main market. favoriteBackgroundIndication reads its offset to paint an accent
 * strip and to place a star and a Lottie burst. observeFavoriteBackground watches that offset, and
 * past 88.dp it raises the shared isFavAnimated flag and pulses the star; the burst's end lowers
 * the flag. stakesColumn and stakesHeader draw the stake rows.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.StakeModel
import com.work.app.model.TopMatchUIModel
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickable
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

/**
 * The collect never finishes on its own, so this suspends until its caller's coroutine is
 * cancelled. Offsets are read in pixels and compared in dp, so with density 2 an offset of 200px
 * (100dp) triggers and 170px (85dp) does not.
 */
internal suspend fun observeFavoriteBackground(
    scope: CoroutineScope,
    dragState: TopMatchDraggableState,
    animatable: Animatable<Float, AnimationVector1D>,
    isFavAnimated: MutableState<Boolean>,
    density: Density
) {
    // The flag and running-animation check comes before distinctUntilChanged. After the flag
    // clears, an offset equal to the last one let through is still dropped, so the drag must move
    // again to retrigger.
    snapshotFlow { dragState.anchoredDraggableState.requireOffset() }
        .filterNot { isFavAnimated.value || animatable.isRunning }
        .map {
            it
        }
        .distinctUntilChanged()
        .filter {
            with(density) { it.toDp() } > 88.dp
        }.collect {
            // Raised before the pulse starts, so filterNot drops further offsets at once. The same
            // flag makes favoriteBackgroundIndication compose the burst.
            isFavAnimated.value = true

            // Pulse: shrink, overshoot, then settle at normal size.
            scope.launch {
                animatable.animateTo(0.8f)
                animatable.animateTo(1.2f)
                animatable.animateTo(1f)
            }
        }
}

/** The layouts of a top match's stake area; TopMatchStakesContent switches between them. */
internal enum class TopMatchStakesType { Columns, Header, Buttons }

/**
 * What a dragged top match uncovers: the container colour with an accent strip as wide as the drag
 * offset, a star that pulses once the drag passes 88.dp, and the favourite burst while it pulses.
 */
@Composable
internal fun TopMatchDraggableState.favoriteBackgroundIndication() {
    val state = this
    val color = AppTheme.appColorScheme.container
    val scope = rememberCoroutineScope()
    // The star's scale, 1f at rest, remembered so the pulse survives recompositions.
    val animatable = remember { Animatable(1f) }
    val isFavAnimated = remember { mutableStateOf(false) }

    // Keyed on the state, so a new TopMatchDraggableState restarts the observer; the pulse runs in
    // the composition's scope from rememberCoroutineScope.
    LaunchedEffect(state) {
        observeFavoriteBackground(scope, state, animatable, isFavAnimated, density)
    }

    Box(
        modifier = Modifier
            .drawBehind {
                // The accent strip starts at the left edge, is as wide as the horizontal offset in
                // pixels and is full height: an offset of 150 gives a 150px strip with 4.dp
                // corners.
                val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())
                val path = Path().apply {
                    addRoundRect(
                        RoundRect(
                            Rect(offset = Offset.Zero, size = Size(state.offset.value.x.toFloat(), size.height)),
                            cornerRadius,
                            cornerRadius,
                        )
                    )
                }
                // The container colour fills the whole box first and the strip is drawn over it.
                drawRect(color)
                drawPath(path, accentColor)
            }
            .fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The burst is composed only while the flag is up. Once it drops, the composition, its
        // progress and the effect below leave the composition, and the next trigger starts them
        // fresh.
        if (isFavAnimated.value) {
            val composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_favourite_action_added),
            )
            val lottieAnimatable = animateLottieCompositionAsState(
                composition = composition.value,
                iterations = 1,
            )
            // The burst plays once; at its end the flag clears, so the next drag past 88.dp pulses again.
            LaunchedEffect(Unit) {
                // With one iteration, progress reaches exactly 1f only at the end, and that lowers
                // the flag.
                snapshotFlow { lottieAnimatable.progress }
                    .filter { it == 1f }
                    .collect { isFavAnimated.value = false }
            }
            LottieAnimation(
                composition = composition.value,
                progress = { lottieAnimatable.progress },
                modifier = Modifier
                    .graphicsLayer {
                        // Centres the 44.dp burst at half the drag offset. With density 2 and an
                        // offset of 200px: 100 − 44 = 56px. Small offsets give a negative value,
                        // which is clamped to 0 so the burst never moves left of the start edge.
                        translationX = (state.offsetPacked.x.toFloat() / 2f - (44f / 2f).dp.toPx()).coerceAtLeast(0f)
                    }
                    .size(44.dp),
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_star_filled),
            modifier = Modifier
                .graphicsLayer {
                    // Same centring for the 24.dp star: with density 2 and 200px, 100 − 24 = 76px.
                    // The scale is read inside the layer block, so the pulse updates the layer
                    // each frame.
                    translationX = (state.offsetPacked.x.toFloat() / 2f - (24f / 2f).dp.toPx()).coerceAtLeast(0f)
                    scaleX = animatable.value
                    scaleY = animatable.value
                }
                .size(24.dp),
            contentDescription = null,
            tint = Color.White,
        )
    }
}

/**
 * The card of a top match: the time, the match and championship names and its stake area. The card
 * is dragged sideways to reveal the favourite indication, except while it is being revealed.
 */
@Composable
internal fun topMatchItem(
    position: Int,
    timeText: String?,
    matchEvents: MatchEvents?,
    isRevealed: Boolean,
    couponEvents: CouponEvents?,
    topMatch: TopMatchUIModel,
    draggableState: TopMatchDraggableState,
    stakeSelectedCallback: StakeSelectedCallback?,
    modifier: Modifier,
) {
    val match = topMatch.match
    // Dragging is turned off while isRevealed is true. The padding comes after anchoredDraggable,
    // so the whole card, padding included, responds to the drag.
    Column(
        modifier = modifier
            .anchoredDraggable(
                state = draggableState.anchoredDraggableState,
                orientation = Orientation.Horizontal,
                enabled = !isRevealed,
                overscrollEffect = draggableState.overscrollEffect,
            )
            .padding(12.dp)
    ) {
        // The time line is left out entirely when no text is given.
        if (timeText != null) {
            Text(text = timeText, color = AppTheme.appColorScheme.textSecondary, style = body14Regular)
        }
        Text(
            text = match.name,
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.appColorScheme.textPrimary,
            style = title20Medium,
        )
        Text(
            text = match.championship.name,
            modifier = Modifier.padding(top = 4.dp),
            color = AppTheme.appColorScheme.textSecondary,
            style = body14Regular,
        )
        val mainMG = topMatch.mainMG
        // Missing outcomes are dropped: a null main market gives an empty list, and a market
        // without X gives two stakes.
        val stakes = listOfNotNull(mainMG?.outcome1, mainMG?.outcomeX, mainMG?.outcome2)
        // As the match list's stake area: the stakes when there are any, else the button to all
        // outcomes when the match has some, else the outcome header alone.
        val type = when {
            // For example, no stakes and allStakesCount 0 picks Header; no stakes but
            // allStakesCount 12 picks Buttons.
            stakes.isNotEmpty() -> TopMatchStakesType.Columns
            topMatch.allStakesCount > 0 -> TopMatchStakesType.Buttons
            else -> TopMatchStakesType.Header
        }
        // The stake area is composed only when couponEvents, matchEvents and stakeSelectedCallback
        // are all given; otherwise the card shows only its texts.
        if (couponEvents != null && matchEvents != null && stakeSelectedCallback != null) {
            // Built once per composition outside AnimatedContent with the full stake count, then
            // invoked with whichever type is being shown.
            val content = TopMatchStakesContent(stakes.size, couponEvents, stakes, stakeSelectedCallback, topMatch, matchEvents)
            // A change of type animates the switch between layouts instead of swapping them
            // abruptly.
            AnimatedContent(
                targetState = type,
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                label = "top match stakes",
            ) { target ->
                with(content) { invoke(target) }
            }
        }
    }
}

/** The first [stakesCount] stakes side by side, each its outcome name over its price. */
@Composable
internal fun stakesColumn(
    stakesCount: Int,
    modifier: Modifier,
    couponEvents: CouponEvents,
    stakeSelectedCallback: StakeSelectedCallback,
    stakes: List<StakeModel>,
) {
    // The cells share the width equally through weight(1f), with 1.dp gaps between them.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(1.dp)) {
        // take returns the whole list when stakesCount is larger than it, and an empty row when it
        // is 0. The index goes to stakeClickable with each stake.
        stakes.take(stakesCount).forEachIndexed { index, stake ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(spacing))
                    .stakeBackground(model = stake)
                    .stakeClickable(stake.clickable, index, stake, couponEvents, stakeSelectedCallback)
                    .padding(vertical = spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The outcome's short name sits above the price drawn by StakesText.
                Text(
                    text = stake.stake.name.shortValue,
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body14Regular,
                )
                StakesText(model = stake)
            }
        }
    }
}

/** The outcome names of the main market with no prices: 1, X and 2, or 1 and 2 when [combined] is false. */
@Composable
internal fun stakesHeader(
    combined: Boolean,
    couponEvents: CouponEvents,
    stakeSelectedCallback: StakeSelectedCallback,
    modifier: Modifier,
) {
    // combined true gives three labels and false gives two, each centred in an equal share of the
    // row.
    val names = if (combined) listOf("1", "X", "2") else listOf("1", "2")
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(1.dp)) {
        names.forEach { name ->
            Text(
                text = name,
                modifier = Modifier.weight(1f).padding(vertical = spacing),
                color = AppTheme.appColorScheme.textSecondary,
                style = body14Regular,
                textAlign = TextAlign.Center,
            )
        }
    }
}
