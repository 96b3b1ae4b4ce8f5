/*
 * Renders the stakes area of one match card. `MatchStakesComponent` picks one of three variants
 * from the stake list and the outcome count, and crossfades between them. The stakes variant
 * groups stakes by market. It lays the groups out side by side with a custom measure policy: when
 * all groups fit the screen, the leftover width is spread over them; otherwise they keep their
 * natural widths and the row scrolls horizontally. Each group shows a header row of short names
 * above a row of tappable cells, and a cell shows a spinner while its stake is in progress. The
 * count variant is a button that forwards a click to `matchEvents` as an all-outcomes match click.
 */
package com.work.app.ui.common

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.Match
import com.work.app.model.StakeModel
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback
import com.work.app.ui.matchFlow.composables.StakesText
import com.work.app.ui.matchFlow.utils.stakeBackground
import com.work.app.ui.matchFlow.utils.stakeClickable
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.screenPadding
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import kotlin.math.max

/** What the stakes area shows: nothing, the stakes row or the outcomes count button. */
private enum class Variant { NOTHING, STAKES, COUNT_BUTTON }

@Composable
fun MatchStakesComponent(
    nothingModifier: Modifier,
    rowModifier: Modifier,
    containerModifier: Modifier,
    match: Match,
    stakes: List<StakeModel>,
    index: Int,
    matchEvents: MatchEvents,
    couponEvents: CouponEvents,
    count: Int,
    stakeSelectedCallback: StakeSelectedCallback
) {
    // Keyed on the list size and count, not the list itself, so the variant is recomputed only
    // when one of those numbers changes. Any non-empty list gives STAKES whatever the count; an
    // empty list with count 5 gives COUNT_BUTTON; an empty list with count 0 or below gives
    // NOTHING.
    val variant = remember(stakes.size, count) {
        if (stakes.isEmpty()){
            if (count > 0){
                Variant.COUNT_BUTTON
            } else {
                Variant.NOTHING
            }
        } else {
            Variant.STAKES
        }
    }

    // The content lambda branches on `animatedTarget`, not on `variant`, so the outgoing variant
    // keeps drawing its own branch while it fades out and the new one fades in.
    AnimatedContent(
        targetState = variant,
        label = "stakes component",
        modifier = Modifier.fillMaxSize().wrapContentHeight(),
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ){ animatedTarget ->
        when(animatedTarget){
            // The box has no content, so its size and look come entirely from `nothingModifier`.
            Variant.NOTHING -> {
                Box(
                    modifier = nothingModifier
                )
            }

            Variant.STAKES -> {
                MatchStakesRow(
                    index = index,
                    couponEvents = couponEvents,
                    stakeSelectedCallback = stakeSelectedCallback,
                    stakes = stakes,
                    modifier = rowModifier
                )
            }

            Variant.COUNT_BUTTON -> {
                CountButton(
                    match = match,
                    matchEvents = matchEvents,
                    count = count,
                    modifier = containerModifier
                )
            }
        }
    }
}

@Composable
fun MatchStakesRow(
    index: Int,
    couponEvents: CouponEvents,
    stakeSelectedCallback: StakeSelectedCallback,
    stakes: List<StakeModel>,
    modifier: Modifier = Modifier
) {
    // `groupBy` keeps groups in the order each market id first appears, and keeps stakes in list
    // order within a group; it reruns only when the `stakes` list changes by equality.
    val groups = remember(stakes) {
        stakes.groupBy { it.stake.marketId }
    }

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    val scrollState = rememberScrollState()

    // Spreads the leftover screen width evenly over the groups when they all fit.
    val measurePolicy = remember(density, configuration) {
        // The policy is remembered on density and configuration because it reads both. Under
        // `horizontalScroll` the incoming max width is unbounded, so the fill target comes from
        // the screen width instead of the constraints.
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val widthDp = configuration.screenWidthDp.toFloat()
                val padding = screenPadding + spacing

                // The target is the screen width minus `screenPadding + spacing` on each side. For
                // example, on a 360dp screen with a combined padding of 24dp, the target is 312dp
                // converted to pixels.
                val targetWidthPx = with(density) { (widthDp.dp - padding * 2).roundToPx() }
                val gapPx = with(density) { 4.dp.roundToPx() }

                val naturalWidths = mutableListOf<Int>()
                var naturalSum = 0

                for (measurable in measurables) {
                    // Each group is asked for the width it wants at the parent's max height; these
                    // natural widths are reused below as the base width of each child.
                    val width = measurable.maxIntrinsicWidth(constraints.maxHeight)
                    naturalWidths.add(width)
                    naturalSum += width
                }

                // With no groups this gives `-gapPx`, which makes `naturalWidth` negative; the
                // clamps at the final `layout` call turn the resulting size into 0.
                val totalGap = gapPx * (measurables.size - 1)
                val naturalWidth = totalGap + naturalSum

                // Extra width is added only when everything fits. Example: a 1000px target,
                // natural widths summing to 600px, 3 groups and a 10px gap give a natural width of
                // 620px and 126px extra per group; the 2px remainder from integer division stays
                // unused. With zero groups the division throws, and `runCatching` turns that into
                // 0.
                val extraWidthPerItem = if (naturalWidth <= targetWidthPx) {
                    runCatching { (targetWidthPx - naturalWidth) / measurables.size }.getOrDefault(0)
                } else 0

                val placeables = mutableListOf<Placeable>()
                var measuredWidth = 0
                var maxHeight = 0

                for (index in measurables.indices) {
                    // Min and max width are set equal, so each group is measured at exactly its
                    // natural width plus its share; the parent's height constraints pass through
                    // unchanged.
                    val width = (naturalWidths.getOrNull(index) ?: 0) + extraWidthPerItem

                    val placeable = measurables[index].measure(
                        constraints.copy(
                            minWidth = width,
                            maxWidth = width
                        )
                    )

                    measuredWidth += placeable.width
                    // The row is as tall as its tallest group; the groups are placed at y = 0, so
                    // shorter ones sit at the top.
                    maxHeight = maxOf(maxHeight, placeable.height)
                    placeables.add(placeable)
                }

                measuredWidth += totalGap

                // `placeRelative` mirrors the x positions in right-to-left layouts, so the first
                // group starts at the layout's start edge.
                return layout(width = max(measuredWidth, 0), height = max(maxHeight, 0)) {
                    var currentX = 0

                    placeables.forEach { placeable ->
                        placeable.placeRelative(currentX, 0)
                        currentX += placeable.width + gapPx
                    }
                }
            }
        }
    }

    // `key(marketId)` ties each group's composition state, such as its running animations, to its
    // market when groups are added, removed or reordered. The padding is applied after
    // `horizontalScroll`, so it sits inside the scrolled content and scrolls with it.
    Layout(
        content = {
            groups.iterator().forEach { (marketId, groupStakes) ->
                key(marketId) {
                    MultipleRowStakes(
                        index = index,
                        stakes = groupStakes,
                        couponEvents = couponEvents,
                        stakeSelectedCallback = stakeSelectedCallback
                    )
                }
            }
        },
        measurePolicy = measurePolicy,
        modifier = modifier
            .testTag(tag = "container:match_stakes")
            .horizontalScroll(state = scrollState)
            .padding(horizontal = spacing)
    )
}

@Composable
fun MultipleRowStakes(
    index: Int,
    couponEvents: CouponEvents,
    stakeSelectedCallback: StakeSelectedCallback,
    stakes: List<StakeModel>,
    modifier: Modifier = Modifier
) {
    // The clip rounds the whole group. The 1dp vertical spacing separates the header row from the
    // cell row.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(spacing)),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(AppTheme.appColorScheme.background, RectangleShape)
                .padding(vertical = 2.dp)
        ) {
            // Each name fades to half opacity over 150ms when its stake is disabled. Every name
            // and every cell below uses `weight(1f)`, so each header column lines up with its
            // stake cell.
            stakes.forEach { stake ->
                val textColor by animateFloatAsState(
                    targetValue = if (stake.enabled) 1f else 0.5f,
                    label = "text color",
                    animationSpec = tween(150)
                )

                Text(
                    text = stake.stake.name.shortValue,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = body16Medium,
                    modifier = Modifier
                        .alpha(textColor)
                        .weight(1f)
                        .padding(vertical = 2.dp, horizontal = 8.dp),
                    textAlign = TextAlign.Center
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // Keying on `apid` keeps each cell's `AnimatedContent` state attached to its stake
            // rather than to its position.
            stakes.forEachIndexed { stakeIndex, stake ->

                key(stake.stake.apid) {
                    // The first cell rounds its bottom-start corner and the last rounds its
                    // bottom-end corner. Because the `0` branch is checked first, a single-stake
                    // group gets only the bottom-start rounding.
                    val shape = when (stakeIndex) {
                        0 -> {
                                RoundedCornerShape(bottomStart = 12.dp)
                        }
                        stakes.lastIndex -> RoundedCornerShape(bottomEnd = 12.dp)
                        else -> RectangleShape
                    }

                    // The cell crossfades on `stake.progress`; it is at least 64dp by 40dp, and
                    // background and click handling come from the stake model itself.
                    AnimatedContent(
                        modifier = Modifier
                            .weight(1f)
                            .defaultMinSize(minWidth = 64.dp, minHeight = 40.dp)
                            .stakeBackground(model = stake, shape = shape)
                            .stakeClickable(
                                stake.clickable,
                                index,
                                stake,
                                couponEvents,
                                stakeSelectedCallback
                            )
                            .padding(horizontal = 8.dp),
                        targetState = stake.progress,
                        contentAlignment = Alignment.Center,
                        label = "stake container content",
                        transitionSpec = { fadeIn() togetherWith fadeOut() }
                    ) {
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            // While `progress` is true the cell shows a 24dp spinner in place of
                            // the stake text.
                            if (it) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = AppTheme.appColorScheme.iconPrimary,
                                    strokeWidth = 3.dp
                                )
                            } else
                                StakesText(model = stake)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CountButton(
    match: Match,
    matchEvents: MatchEvents,
    count: Int,
    modifier: Modifier,
) {
    // Remembering the lambda on `matchEvents` and `match` hands `smartClickable` the same instance
    // across recompositions until either of those changes.
    val outcomesClickAction = remember(matchEvents, match) {
        { matchEvents.onMatchClick(match, ClickMatchEvent.From.ALL_OUTCOMES) }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(RoundedCornerShape(spacing))
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .smartClickable(
                enabled = true,
                onClick = outcomesClickAction
            )
            .padding(vertical = spacing)
    ) {
        // Builds the label text from the `all` string resource, a space and the count, with only
        // the number in bold; a count of 12 shows the resource text followed by a bold "12".
        val textAnnotation = buildAnnotatedString {
            append(stringResource(R.string.all))
            append(' ')
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(count.toString())
            }
        }

        Text(
            text = textAnnotation,
            color = AppTheme.appColorScheme.textPrimary,
            style = title20Medium
        )

        // The arrow has no content description, so accessibility services read only the label
        // text.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight , contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.appColorScheme.iconPrimary
        )
    }
}
