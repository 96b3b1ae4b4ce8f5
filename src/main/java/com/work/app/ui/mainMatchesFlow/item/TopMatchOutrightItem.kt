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
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor

class TopMatchOutrightItem(
    val match: Match,
    val hasVideo: Boolean,
    val timeText: String?,
    val hasTimeline: Boolean,
    val skipBottomDivider: Boolean,
    val favouriteMatchUIModel: FavouriteMatchUIModel,
) : FlexibleComposeItem {
    /**
     * Identity is the match id alone while equals compares every field, so the same match with new
     * data keeps its id but is unequal.
     */
    override val itemId: String = match.id.toString()
    override fun isSelectable(): Boolean = false
    /**
     * All instances share one index, taken from the class object's hashCode; it stays fixed within
     * a process but can differ between runs.
     */
    override fun getIndex(): Int = TopMatchOutrightItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false
    /**
     * Groups top match, outright and champ header items as one type; the other classes must agree
     * for this to hold both ways.
     */
    override fun isSameType(item: FlexibleComposeItem): Boolean =
        item is TopMatchItem || item is TopMatchOutrightItem || item is ChampHeaderItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {
        val type = islandTypeForPosition(position)
        IslandCard(
            modifier = modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(1f),
            type = type,
            divider = if (skipBottomDivider) null else secondaryDividerFor(type),
            onClick = {
                callback?.onItemClick(this)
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
     * Compares every constructor property; hashCode below must use the same set so that equal
     * items hash alike.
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
