/*
 * Shows a horizontally scrolling row of promo media items inside the flexible list and connects it
 * to the stories UI controller. Two effects share one LazyListState. The first waits until
 * scrolling has been idle for three seconds, then logs which story items are on screen and whether
 * each was watched. The second scrolls the row to centre the story the controller is currently
 * showing, if that story is off screen. Equality and hashing cover id, name and items, while
 * getIndex groups rows by the kinds of items they hold.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.work.app.AppSession
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.report.event.stories.StoriesInfo
import com.work.app.report.event.stories.StoriesScrollingStoppedEvent
import com.work.app.report.event.stories.StorySeenType
import com.work.app.ui.common.promoMedia.item.PMStoriesItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.list.scrollAndCentralizeItem
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController
import com.work.app.uiCoreCompose.compositionLocals.requireSharedTransitionScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal class MainPromoMediaListItem(
    val id: String,
    val name: TextWrapper,
    val items: List<FlexibleComposeItem>,
) : FlexibleComposeItem {
    /**
     * Built from id alone, so the key stays the same when the name or items change.
     */
    override val itemId: String = "MainPromoMediaListItem_$id"
    /**
     * Computed once at construction from the sorted, distinct class names. For example, items of
     * classes [A, B, A] and [B, A] both become "[A, B]" and hash the same, so item order and
     * counts have no effect.
     */
    private val contentHash =
        items
            .map { it::class.java.name }
            .sorted()
            .distinct()
            .toString()
            .hashCode()

    /**
     * Rows that hold the same kinds of items return the same index, whatever their id.
     */
    override fun getIndex(): Int = contentHash

    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        val storiesUiController = LocalStoriesUiController.current
        val lazyListState = rememberLazyListState()
        // derivedStateOf makes readers see a new value only when the set of visible indices
        // changes, not on every scrolled pixel.
        val visibleItemsIndicesState =
            remember { derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.map { it.index } } }
        LaunchedEffect(lazyListState) {
            // Starts from the current value, so a scroll already under way when the effect
            // launches still counts.
            var wasScrolling = lazyListState.isScrollInProgress
            // onEach runs before debounce, so a scroll start is recorded at once. If scrolling
            // goes true and then false within one second, debounce emits only the final false
            // after three seconds, and the event is still logged because wasScrolling is already
            // true.
            snapshotFlow { lazyListState.isScrollInProgress }
                .onEach { if (it) wasScrolling = true }
                .debounce(3.seconds)
                .collect { isScrollInProgress ->
                    if (isScrollInProgress) {
                        wasScrolling = true
                    } else if (wasScrolling) {
                        // Scrolling has stopped: report the stories that are visible now
                        wasScrolling = false
                        // Layout indices are looked up directly in items. Non-story items and
                        // indices outside items are dropped, leaving (stories id, stories name)
                        // pairs.
                        val visibleStoriesState = lazyListState.layoutInfo.visibleItemsInfo.mapNotNull { itemInfo ->
                            val item = items.getOrNull(itemInfo.index) as? PMStoriesItem
                            val stories = item?.stories
                            if (stories != null) {
                                stories.id to stories.name
                            } else null
                        }
                        // Without a controller nothing is logged, but wasScrolling has already
                        // been cleared.
                        if (storiesUiController != null) {
                            val screenName = AppSession.currentScreen
                            if (visibleStoriesState.isNotEmpty()) {
                                storiesUiController.appReport.logEvent(
                                    StoriesScrollingStoppedEvent(
                                        types = ArrayList(visibleStoriesState.map {
                                            // Any non-null record from statisticsStorage counts as
                                            // watched. The types list keeps the same order as
                                            // storiesInfo.
                                            val watched = storiesUiController.statisticsStorage.getSeenStories(it.first)
                                            if (watched == null) StorySeenType.UNWATCHED else StorySeenType.WATCHED
                                        }),
                                        screen = screenName,
                                        storiesInfo = ArrayList(visibleStoriesState.map { StoriesInfo(it.first, it.second) }),
                                    ),
                                )
                            }
                        }
                    }
                }
        }
        // snapshotFlow re-emits whenever currentStoryId changes. Nulls are skipped, and the 300 ms
        // debounce means quick story switches scroll only to the last one.
        LaunchedEffect(storiesUiController) {
            snapshotFlow { storiesUiController?.currentStoryId?.value }
                .filterNotNull()
                .debounce(300.milliseconds)
                .collect { showingStoriesId ->
                    val seenItem = items
                        .filterIsInstance<PMStoriesItem>()
                        .firstOrNull { it.storyId == showingStoriesId }
                    if (seenItem != null) {
                        val seenIndex = items.indexOf(seenItem).takeIf { it != -1 }
                        if (seenIndex != null) {
                            // visibleItemsInfo includes partly visible items, so the row scrolls
                            // only when the target is fully off screen.
                            if (seenIndex !in visibleItemsIndicesState.value) {
                                lazyListState.scrollAndCentralizeItem(index = seenIndex)
                            }
                        }
                    }
                }
        }
        // Users can't drag the row while a shared transition is active. The scroll started by the
        // effect above is not affected.
        FlexibleLazyRow(
            modifier = modifier.fillMaxWidth(1f),
            items = items,
            listState = lazyListState,
            callback = callback,
            userScrollEnabled = !LocalSharedTransitionScope.requireSharedTransitionScope().isTransitionActive,
        )
    }

    /**
     * The row as a whole reports as neither enabled nor selectable.
     */
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MainPromoMediaListItem) {
            return false
        }

        if (this.id != other.id) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (items != other.items) {
            return false
        }

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal rows hash equally. contentHash
     * is not part of either.
     */
    override fun hashCode(): Int = 31 * (31 * id.hashCode() + name.hashCode()) + items.hashCode()

    override fun toString(): String = "MainPromoMediaListItem(id=$id, name=$name, items=$items)"
}
