/*
 * Shows one top match as a list item inside an island card, with a row that slides sideways and a
 * thin strip drawn over it for favourite matches. Content picks the card type and divider from the
 * list position, then builds a drag state around an action that toggles the match's favourite
 * status through the callback. A reveal flag kept on the item instance drives a lifecycle effect:
 * while the flag is set, the row runs to full expansion and the flag is cleared after a second;
 * once cleared, the row animates back to shrink. equals, hashCode and toString use only the three
 * constructor values.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.work.app.model.TopMatchUIModel
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.mainMatchesFlow.utils.DragValue
import com.work.app.ui.mainMatchesFlow.utils.rememberTopMatchDraggableState
import com.work.app.ui.matchFlow.callbacks.StakeSelectedCallback
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.mainMatchesFlow.contract.TopMatchItemContract
import com.work.app.ui.mainMatchesFlow.event.FavouritesEvents
import com.work.app.uiCoreCompose.theme.colors.dragBackgroundColor
import kotlin.math.roundToInt

class TopMatchItem(
    val timeText: String?,
    val topMatchUIModel: TopMatchUIModel,
    val skipBottomDivider: Boolean,
) : FlexibleComposeItem {

    /**
     * The hash of the class object is the same for every TopMatchItem, so all instances report one
     * index, and that value can change between process runs.
     */
    override fun getIndex(): Int = TopMatchItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    /**
     * Built from the match id alone, so two items for the same match share an itemId even when
     * their other fields differ.
     */
    override val itemId: Any = topMatchUIModel.match.id.toString()

    /**
     * Kept on the instance rather than in remember, so it lasts as long as this item object does;
     * reading it in Content makes composition follow its changes.
     */
    private val isRevealedState: MutableState<Boolean> = mutableStateOf(false)

    private val isRevealed: Boolean
        get() = isRevealedState.value

    /**
     * Outright items and champ headers count as the same type as this item, as well as other
     * TopMatchItems.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean =
        item is TopMatchItem || item is TopMatchOutrightItem || item is ChampHeaderItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        val islandType = position.islandTypeForPosition()
        // With skipBottomDivider set, the card gets no divider at all instead of the one its
        // position would give.
        val secondaryDivider = if (skipBottomDivider) null else islandType.secondaryDividerFor()
        IslandCard(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .width(IntrinsicSize.Max),
            type = islandType,
            onClick = remember(callback, this) { { (callback as? TopMatchItemContract)?.onMatchClick(topMatchUIModel.match, ClickMatchEvent.From.MATCH_NAME); Unit } },
            divider = secondaryDivider,
        ) {
            Box(
                modifier = Modifier
                    .testTag("item:top_match")
                    .width(IntrinsicSize.Max),
                contentAlignment = Alignment.Center,
            ) {
                // Does nothing and returns false while revealed; otherwise asks the callback to
                // toggle the favourite, when it implements FavouritesEvents, and returns true.
                val openCouponAction = remember(this@TopMatchItem, callback) {
                    { if (isRevealed) false else { (callback as? FavouritesEvents)?.onFavouriteToggle(topMatchUIModel.match); true } }
                }

                val draggableState = rememberTopMatchDraggableState(
                    openCouponAction,
                    rememberOverscrollEffect(),
                )

                // Moves between 0 and 6 dp over 250 ms whenever the favourite flag flips.
                val favoriteIndicatorWidth = animateDpAsState(
                    targetValue = if (topMatchUIModel.favouriteMatchUIModel.isAdded) 6.dp else 0.dp,
                    animationSpec = tween(250),
                    label = "favorite indicator width",
                )

                val scope = rememberCoroutineScope()
                // When revealed, expand fully and clear the reveal flag after a second; otherwise shrink back.
                LifecycleResumeEffect(isRevealed) {
                    if (isRevealed) {
                        val job = scope.launch {
                            // offsetPacked.x is in pixels, so it is turned into dp with the drag
                            // state's density before the comparison.
                            val width = with(draggableState.density) { draggableState.offsetPacked.x.toDp() }
                            // When the offset is already exactly 88 dp, the expand animation is
                            // skipped and only the delay runs.
                            if (width != 88.dp) {
                                draggableState.anchoredDraggableState.animateTo(
                                    targetValue = DragValue.FULL_EXPAND,
                                    animationSpec = tween(durationMillis = 400)
                                )
                            }
                            // Clearing the flag changes the effect key, so the effect restarts in
                            // the else branch and animates the row back to SHRINK.
                            delay(1000)
                            isRevealedState.value = false
                        }
                        // Cancelling on pause stops both the animation and the delayed reset; if
                        // the app pauses during the delay, the flag stays set and the whole
                        // expand-and-wait runs again on resume.
                        onPauseOrDispose {
                            job.cancel()
                        }
                    } else {
                        // Runs on first composition too, so a row starts by animating to SHRINK.
                        val job = scope.launch {
                            draggableState.anchoredDraggableState.animateTo(
                                targetValue = DragValue.SHRINK,
                                animationSpec = tween(durationMillis = 400)
                            )
                        }
                        onPauseOrDispose {
                            job.cancel()
                        }
                    }
                }

                // The Unit key makes this run once per entry into composition; leaving resets the
                // flag, so the same instance comes back collapsed.
                DisposableEffect(Unit) {
                    onDispose {
                        isRevealedState.value = false
                    }
                }

                // Called first, so what it draws sits beneath the row and strip that the Box adds
                // after it.
                draggableState.favoriteBackgroundIndication()

                // The row shifts only along x by the drag offset, read in the layout phase; its
                // opaque background hides whatever lies beneath the area it covers.
                val modifier2 = Modifier
                    .testTag("item:top_match")
                    .offset {
                        IntOffset(
                            x = draggableState.offsetPacked.x,
                            y = 0
                        )
                    }
                    .overscroll(draggableState.overscrollEffect)
                    .background(IslandStyle.Primary.containerColor(), RectangleShape)
                    .fillMaxWidth()

                // Each interface cast yields null when the callback does not implement it.
                topMatchItem(
                    position = position.inGroup.value,
                    timeText = timeText,
                    matchEvents = callback as? MatchEvents,
                    isRevealed = isRevealed,
                    couponEvents = callback as? CouponEvents,
                    topMatch = topMatchUIModel,
                    draggableState = draggableState,
                    stakeSelectedCallback = callback as? StakeSelectedCallback,
                    modifier = modifier2
                )
                // Drawn after the row, so the strip is painted over it.
                Canvas(
                    modifier = Modifier.fillMaxHeight().width(6.dp),
                    onDraw = remember<DrawScope.() -> Unit>(favoriteIndicatorWidth, draggableState) {
                        {
                            // The same corner radius is used for both axes.
                            val radius = CornerRadius(4.dp.toPx())
                            val path = Path()
                            // Rect width is the animated indicator width in pixels minus the drag
                            // offset, clamped at zero: at density 2, 6 dp is 12 px, so an offset
                            // of 5 px leaves 7 px and an offset of 20 px leaves nothing.
                            path.addRoundRect(RoundRect(Rect(Offset.Zero, Size((favoriteIndicatorWidth.value.toPx() - draggableState.offsetPacked.x).coerceAtLeast(0f), size.height)), radius, radius))
                            drawPath(path, dragBackgroundColor)
                        }
                    },
                )
            }
        }
    }

    /**
     * isRevealedState is not compared, so two equal items may differ in whether they are revealed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopMatchItem) return false

        if (timeText != other.timeText) return false
        if (topMatchUIModel != other.topMatchUIModel) return false
        if (skipBottomDivider != other.skipBottomDivider) return false

        return true
    }

    override fun hashCode(): Int {
        // A null timeText adds 0, and each later field is folded in with the usual 31 multiplier,
        // matching the fields equals compares.
        var result = timeText?.hashCode() ?: 0
        result = 31 * result + topMatchUIModel.hashCode()
        result = 31 * result + skipBottomDivider.hashCode()
        return result
    }

    override fun toString(): String =
        "TopMatchItem(timeText=$timeText, topMatchUIModel=$topMatchUIModel, skipBottomDivider=$skipBottomDivider)"
}
