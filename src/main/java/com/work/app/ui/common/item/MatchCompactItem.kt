package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.work.api.model.Match
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.isLive
import com.work.app.model.getScoreAsString
import com.work.app.model.isOutright
import com.work.app.model.wasStarted
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.MatchStakesComponent
import com.work.app.ui.common.model.MatchItemData
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.cardPadding
import com.work.app.uiCoreCompose.theme.compactPadding
import com.work.app.uiCoreCompose.theme.contentPadding

class MatchCompactItem(val data: MatchItemData) : MatchAbstractItem() {
    /**
     * The id comes from the match, so every item built for one match has the same id.
     */
    override val itemId: Long = data.match.id

    /**
     * Champ and sport headers count as the same type as this item, and so does any other
     * MatchCompactItem.
     */
    override fun isSameType(item: FlexibleComposeItem): Boolean {
        return item is MatchCompactItem ||
                item is ChampHeaderItem ||
                item is SportHeaderItem
    }

    /**
     * Equality depends only on data, so two items for the same match with different data compare
     * unequal even though they share itemId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchCompactItem) return false
        if (data != other.data) return false
        return true
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {
        val islandType = islandTypeForPosition(position)
        // Content requires the callback to implement MatchItemContract; a null or any other
        // callback throws ClassCastException here.
        val eventCallback = callback as MatchItemContract

        IslandCard(
            modifier = modifier
                .testTag("container:match_block")
                .padding(horizontal = cardPadding)
                .fillMaxWidth(),
            type = islandType,
            divider = secondaryDividerFor(islandType),
            onClick = remember(this, eventCallback) {
                { eventCallback.onMatchClick(data) }
            },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val match: Match = data.match

                // Score is shown only for started live matches and for results
                val scoreStr: String = remember(match) {
                    // && binds tighter than ||, so this reads as (live and started) or results; a
                    // results match shows its score even when it is not live.
                    val gameScoreStr = if (match.type.isLive() && match.wasStarted() ||
                        match.type == MatchType.RESULTS
                    ) {
                        match.matchInfo.getScoreAsString()
                    } else {
                        ""
                    }


                    // The score string is rebuilt only when match changes by equals, not on every
                    // recomposition.
                    return@remember gameScoreStr
                }

                // Favorite Row
                FavoriteRow(
                    modifier = Modifier
                        .padding(start = contentPadding, top = contentPadding, end = contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 20.dp),
                    matchName = match.name,
                    isAdded = data.favouriteMatchUIModel.isAdded(),
                    needsAnimation = data.needsLottieAnimation,
                    onClick = remember(eventCallback, this@MatchCompactItem) {
                        { eventCallback.onFavouriteClick(data) }
                    },
                    isClickable = data.favouriteMatchUIModel.isClickable(),
                )

                val additionalInfoTopPadding = when {
                    // Both when blocks have no else branch, so adding a new enum constant stops
                    // compilation until its padding is chosen here.
                    match.isOutright() -> when (data.matchInfoParams.outrightType) {
                        OutrightType.BLOCK,
                        OutrightType.LIST,
                            -> cardPadding
                    }

                    else -> when (data.matchInfoParams.compactBlockType) {
                        // Only the INFO_STATS compact block sits closer to the favourite row;
                        // every outright type and the expanded block use cardPadding.
                        InAppCompactBlockType.INFO_STATS -> compactPadding
                        InAppCompactBlockType.EXPANDED -> cardPadding

                    }
                }

                // Match Info Block
                MatchInfoBlock(
                    match = match,
                    isOutright = data.isTop,
                    isOutrightSelected = match.status != MatchStatus.NORMAL &&
                            match.type != MatchType.RESULTS,
                    hasLinked = data.hasLinked,
                    modifier = Modifier
                        .padding(
                            start = contentPadding,
                            top = additionalInfoTopPadding,
                            end = contentPadding
                        )
                        .fillMaxWidth(),
                    timeText = data.timeText,
                    scoreText = scoreStr,
                    matchInfoParams = data.matchInfoParams,
                    hasVideo = data.hasVideo,
                    hasTimeline = data.hasTimeline,
                    hasStatistics = data.hasStatistics,
                )

                // Stakes block
                MatchStakesComponent(
                    spacerModifier = Modifier
                        .fillMaxWidth()
                        .height(contentPadding),
                    modifier = Modifier
                        .padding(top = contentPadding, bottom = contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    plateModifier = Modifier
                        .padding(contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    match = match,
                    stakes = data.stakes,
                    index = position.positionInList.index,
                    positionCallback = eventCallback,
                    showAllCallback = eventCallback,
                    allStakesCount = data.allStakesCount,
                    emptyBlockCallback = eventCallback
                )
            }
        }
    }

    /**
     * Hashes data, the same field equals compares, so equal items always have equal hashes.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "MatchCompactItem(data=$data)"
    }

}
