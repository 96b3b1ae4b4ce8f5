/*
 * Shows an outright top match as an island card in a flexible list, with a swipe-to-favourite
 * gesture. The list item class wraps the composable of the same name in an IslandCard and routes
 * clicks to a TopMatchItemContract callback. The composable stacks FavoriteBackgroundIndication
 * under an opaque, horizontally draggable card. Both read the offset of one shared
 * TopMatchDraggableState, so dragging the card right uncovers a filled strip with a star and a
 * one-shot burst. Favourite status arrives as isFavorite and is drawn as a white strip on the
 * card's start edge.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.api.model.Match
import com.work.app.model.FavouriteMatchUIModel
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.app.model.applyOnlySingleBets
import com.work.app.model.wasStarted
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.mainMatchesFlow.contract.TopMatchItemContract
import com.work.app.ui.mainMatchesFlow.event.FavouritesEvents
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState
import com.work.app.ui.mainMatchesFlow.utils.rememberTopMatchDraggableState
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.icons.lock
import com.work.app.uiCoreCompose.icons.timeline
import com.work.app.uiCoreCompose.icons.getVideoTranslation
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.utils.colorLottieProperties
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * List item for one outright match; all six constructor values take part in equals and hashCode,
 * so any change in them makes the item compare unequal.
 */
class TopMatchOutrightItem(
    val match: Match,
    val hasVideo: Boolean,
    val timeText: String?,
    val hasTimeline: Boolean,
    val skipBottomDivider: Boolean,
    val favouriteMatchUIModel: FavouriteMatchUIModel,
) : FlexibleComposeItem {
    /**
     * The id depends only on match.id, so items for the same match share an id even when their
     * other values differ.
     */
    override val itemId: String = match.id.toString()
    override fun isSelectable(): Boolean = false
    /**
     * Every instance returns the same value, the hash of this class object, so all items of this
     * kind report one shared index.
     */
    override fun getIndex(): Int = TopMatchOutrightItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false
    /**
     * True for TopMatchItem, other outright items and championship headers; false for null or any
     * other item.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean =
        item is TopMatchItem || item is TopMatchOutrightItem || item is ChampHeaderItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val type = position.islandTypeForPosition()
        // A click reaches onMatchClick with MATCH_NAME as the origin only when the callback is a
        // TopMatchItemContract; with a null or other callback it does nothing. The content gets
        // IntrinsicSize.Min height so the fill-size layers inside take the text column's intrinsic
        // height.
        IslandCard(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(1f),
            type = type,
            divider = if (skipBottomDivider) null else type.secondaryDividerFor(),
            onClick = {
                (callback as? TopMatchItemContract)?.onMatchClick(match, ClickMatchEvent.From.MATCH_NAME)
            },
            content = {
                val contentModifier = Modifier
                    .fillMaxWidth(1f)
                    .height(IntrinsicSize.Min)
                TopMatchOutrightItem(
                    modifier = contentModifier,
                    match = match,
                    hasVideo = hasVideo,
                    isFavorite = favouriteMatchUIModel.isAdded,
                    hasTimeline = hasTimeline,
                    callback = callback
                )
            }
        )
    }

    /**
     * Compares the same six values that hashCode combines; same reference short-circuits to true,
     * and any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopMatchOutrightItem) return false
        if (match != other.match) return false
        if (hasVideo != other.hasVideo) return false
        if (timeText != other.timeText) return false
        if (hasTimeline != other.hasTimeline) return false
        if (skipBottomDivider != other.skipBottomDivider) return false
        if (favouriteMatchUIModel != other.favouriteMatchUIModel) return false
        return true
    }

    /**
     * A 31-multiplier fold in which a null timeText contributes 0, so equal items always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = match.hashCode()
        result = 31 * result + hasVideo.hashCode()
        result = 31 * result + (timeText?.hashCode() ?: 0)
        result = 31 * result + hasTimeline.hashCode()
        result = 31 * result + skipBottomDivider.hashCode()
        result = 31 * result + favouriteMatchUIModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopMatchOutrightItem(match=$match, hasVideo=$hasVideo, timeText=$timeText, hasTimeline=$hasTimeline, skipBottomDivider=$skipBottomDivider, favouriteMatchUIModel=$favouriteMatchUIModel)"
    }
}

/**
 * Draws the layer uncovered while the card is dragged: a container-coloured rectangle from the
 * start edge, as wide as the drag offset, and a white star shifted by half the offset so it stays
 * centred in the uncovered strip. When the offset lands on 88 dp, the star bounces and a one-shot
 * Lottie burst plays over it.
 */
@Composable
internal fun FavoriteBackgroundIndication(
    state: TopMatchDraggableState,
) {
    val color = AppTheme.appColorScheme.container

    Box(
        modifier = Modifier
            .drawBehind {
                // The offset is read in the draw phase, so offset changes invalidate drawing
                // instead of recomposing; requireOffset throws if the anchored state has no offset
                // yet.
                drawRect(
                    color = color,
                    size = size.copy(width = state.anchoredDraggableState.requireOffset()),
                )
            }
            .fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        val density = LocalDensity.current
        // Star scale, starting at 1; the bounce animates it and the star's graphicsLayer reads it.
        val scaleAnimatable = remember { Animatable(1F) }

        // True while the Lottie burst is in composition; it also blocks new bounce triggers until
        // the burst ends.
        val showAnimationState = remember { mutableStateOf(false) }

        // Bounces the star and shows the Lottie burst once the card is dragged to 88dp.
        LaunchedEffect(state) {
            // Offsets are rounded to whole pixels and dropped while a burst shows or the scale
            // animates. distinctUntilChanged keeps the last value that passed, so the same pixel
            // value fires again only after a different one has passed. The dp check is exact: at
            // density 2.75 the offset must round to 242 px, since 242 / 2.75 is 88.
            snapshotFlow {
                IntOffset(state.anchoredDraggableState.requireOffset().roundToInt(), 0)
            }
                .filterNot { showAnimationState.value || scaleAnimatable.isRunning }
                .map { it.x }
                .distinctUntilChanged()
                .filter { density.run { it.toDp() } == 88.dp }
                .collect {
                    // Setting the flag first makes filterNot drop every offset until the burst
                    // ends.
                    showAnimationState.value = true
                    // Launched as a child coroutine so collection goes on while the star squeezes
                    // to 0.8, overshoots to 1.2 and settles at 1, the three animateTo calls
                    // running in sequence.
                    launch {
                        scaleAnimatable.animateTo(0.8F)
                        scaleAnimatable.animateTo(1.2F)
                        scaleAnimatable.animateTo(1F)
                    }
                }
        }

        // Everything in this branch leaves composition when the flag is cleared, so its remembered
        // state is discarded and the next trigger plays the burst from the start.
        if (showAnimationState.value) {
            val composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.lottie_favourite_action_added),
            )
            val lottieAnimatable = animateLottieCompositionAsState(
                composition = composition.value,
                iterations = 1,
            )

            // Keyed on Unit, so it starts once each time this branch enters composition; when
            // progress hits exactly 1, it clears the flag, which removes the burst and reopens the
            // trigger.
            LaunchedEffect(Unit) {
                snapshotFlow { lottieAnimatable.progress }
                    .filter { it == 1F }
                    .collect {
                        showAnimationState.value = false
                    }
            }

            LottieAnimation(
                composition = composition.value,
                progress = { lottieAnimatable.progress },
                modifier = Modifier
                    .graphicsLayer {
                        translationX = state.anchoredDraggableState.requireOffset() / 2
                    }
                    .size(44.dp),
                dynamicProperties = colorLottieProperties(Color.White),
            )
        }

        // Declared after the burst so it draws on top; scale and translation are set in
        // graphicsLayer, so bounce frames and drags don't recompose the icon.
        Icon(
            painter = painterResource(R.drawable.ic_star_filled),
            modifier = Modifier
                .graphicsLayer {
                    translationX = state.anchoredDraggableState.requireOffset() / 2
                    scaleX = scaleAnimatable.value
                    scaleY = scaleAnimatable.value
                },
            contentDescription = null,
            tint = Color.White,
        )
    }
}

/**
 * Lays out one outright match as a card that can be dragged horizontally over
 * FavoriteBackgroundIndication. The drag state is created here and passed to the background, so
 * both follow one offset. The card shows either the date or a live badge, optional timeline, video
 * and lock icons, then the match name, championship and status line.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopMatchOutrightItem(
    modifier: Modifier,
    match: Match,
    hasVideo: Boolean,
    isFavorite: Boolean,
    hasTimeline: Boolean,
    callback: FlexibleCallback?,
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {

        val context = LocalContext.current

        // The lambda forwards the toggle to onFavouriteToggle when the callback implements
        // FavouritesEvents and returns true in every case, even when no event is sent. The
        // overscroll effect is shared by the overscroll and anchoredDraggable modifiers below.
        val state = rememberTopMatchDraggableState(
            { (callback as? FavouritesEvents)?.onFavouriteToggle(match); true },
            rememberOverscrollEffect(),
        )

        // Composed before the card, so it lies underneath and stays covered until the card is
        // dragged.
        FavoriteBackgroundIndication(state = state)

        // The offset lambda moves the card by the rounded drag offset at layout time, and the
        // opaque container background hides the indication wherever the card still sits.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(state.anchoredDraggableState.requireOffset().roundToInt(), 0)
                }
                .overscroll(state.overscrollEffect)
                .anchoredDraggable(
                    state = state.anchoredDraggableState,
                    orientation = Orientation.Horizontal,
                    reverseDirection = false,
                    overscrollEffect = state.overscrollEffect,
                )
                .fillMaxSize()
                .background(AppTheme.appColorScheme.container, RectangleShape),
        ) {
            // Animates the favourite strip between 0 and 6 dp over 250 ms when isFavorite flips.
            val favoriteIndicatorWidth = animateDpAsState(
                targetValue = if (isFavorite) 6.dp else 0.dp,
                animationSpec = tween(250),
                label = "favorite indicator width",
            )
            // Only a LIVE match that wasStarted shows the live badge. The when covers every
            // MatchType as an expression, so a new type won't compile until it is handled here.
            val showTimer = remember(match) {
                when (match.type) {
                    MatchType.LINE, MatchType.RESULTS -> false
                    MatchType.LIVE -> match.wasStarted()
                }
            }
            // The status line is the match comment after applyOnlySingleBets; for RESULTS, a blank
            // result falls back to the match_completed string. It is recomputed only when match
            // changes.
            val itemStatusName =
                remember(match) {
                    when (match.type) {
                        MatchType.LINE, MatchType.LIVE ->
                            match.matchInfo.comment.applyOnlySingleBets(match)

                        MatchType.RESULTS ->
                            match.matchInfo.comment.applyOnlySingleBets(match)
                                .ifBlank {
                                    context.getString(R.string.match_completed)
                                }
                    }
                }
            Column(modifier = Modifier.padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Exactly one of the date text and the live badge is shown, since the two
                    // conditions are opposite.
                    if (!showTimer) {
                        val formattedDate = remember(match.date) {
                            MatchDateFormatter().formatMatchDate(context, match.date)
                        }
                        Text(
                            text = formattedDate,
                            color = AppTheme.appColorScheme.textSecondary,
                            style = body14Regular,
                        )
                    }

                    if (showTimer) {
                        LiveBadge(
                            iconSize = 14.dp,
                            text = null,
                        )
                    }

                    if (hasTimeline) {
                        Icon(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp),
                            imageVector = MainIconsPack.primary.timeline(),
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconSecondary,
                        )
                    }

                    if (hasVideo) {
                        Icon(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp),
                            imageVector = MainIconsPack.primary.getVideoTranslation(),
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconSecondary,
                        )
                    }

                    // The lock icon appears for any status other than NORMAL.
                    if (match.status != MatchStatus.NORMAL) {
                        Icon(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp),
                            imageVector = MainIconsPack.primary.lock,
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconSecondary,
                        )
                    }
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
                Text(
                    text = itemStatusName,
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body14Regular,
                )
            }
            // A 6 dp full-height canvas at the card's start edge; the white rectangle inside takes
            // the animated width, so when the animation passes 3 dp half the canvas is filled.
            Canvas(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(6.dp),
            ) {
                drawRect(
                    color = Color.White,
                    size = size.copy(width = favoriteIndicatorWidth.value.toPx()),
                )
            }
        }
    }
}
