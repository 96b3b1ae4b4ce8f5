/*
 * Draws one match as a modern card and supplies the identity the list needs for it. itemId follows
 * only the match id, while equals and hashCode use the whole MatchItemData, so new data for the
 * same match gives an unequal item under the same id. isSameType groups this card with
 * championship and sport headers. Content reads the item's position for the island shape and stake
 * index. It routes every click through the callback, which it requires to be a MatchItemContract.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.api.model.isLive
import com.work.app.model.isOutright
import com.work.app.model.nameOrChampName
import com.work.app.model.scoreAsString
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.MatchStakesComponent
import com.work.app.ui.common.model.MatchItemData
import com.work.app.uiCoreCompose.animations.FavoriteButton
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.titleTextStyle

/**
 * The modern match card (UIMatchCardType.MODERN): a top row with the start time or live badge,
 * the championship and the favourite button, the match name with its score, then the stakes; a
 * tap on the card opens the match. The mapper builds it from the same MatchItemData as the other
 * cards.
 */
class MatchModernItem(
    val data: MatchItemData
) : MatchAbstractItem() {
    /**
     * This is the match id alone, so it stays stable while scores or stakes change.
     */
    override val itemId: Any = data.match.id

    /**
     * This is false for the other card types and for null; it is true only for this card and the
     * two header kinds.
     */
    override fun isSameType(other: FlexibleComposeItem?): Boolean =
        other is MatchModernItem ||
                other is ChampHeaderItem ||
                other is SportHeaderItem

    /**
     * The hash follows data, matching equals below.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchModernItem) return false
        return data == other.data
    }

    override fun toString(): String = "MatchModernItem(data=$data)"

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The island type, taken from the item's place in the list, sets both the card shape and
        // its divider. If the callback is null or of another type, the cast below throws.
        val island = position.islandTypeForPosition()
        // Like the other match cards, the callback must be a MatchItemContract.
        val itemContract = callback as MatchItemContract
        val match = data.match
        // A tap anywhere on the card reports ClickMatchEvent.From.MATCH_NAME.
        IslandCard(
            modifier = modifier
                .testTag("container:match_block")
                .padding(horizontal = spacingMedium)
                .fillMaxWidth(),
            type = island,
            divider = island.secondaryDividerFor(),
            onClick = { itemContract.onMatchClick(match, ClickMatchEvent.From.MATCH_NAME) }
        ) {
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = spacingLarge, top = spacingLarge, end = spacingLarge),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Live matches always get the badge, even with a null or blank timeText. Other
                    // matches show the time only when it is not blank.
                    if (match.type.isLive()) {
                        LiveBadge(modifier = Modifier.padding(end = spacingMedium), text = data.timeText)
                    } else if (!data.timeText.isNullOrBlank()) {
                        Text(
                            text = data.timeText,
                            modifier = Modifier.padding(end = spacingMedium),
                            style = CaptionTextStyle,
                            color = AppTheme.appColorScheme.textSecondary
                        )
                    }
                    // Weight 1f gives the championship name the leftover width on one ellipsized
                    // line, so the favourite button keeps its place at the row's end.
                    Text(
                        text = match.championship.name,
                        modifier = Modifier.weight(1f),
                        style = CaptionTextStyle,
                        color = AppTheme.appColorScheme.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Whether the button can be clicked and whether it shows as added both come
                    // from favouriteMatchUIModel; a click hands the match to the contract.
                    FavoriteButton(
                        modifier = Modifier.size(20.dp),
                        enabled = data.favouriteMatchUIModel.isClickable,
                        onClick = { itemContract.onFavouriteToggled(match) },
                        isAddedToFavorites = data.favouriteMatchUIModel.isAdded,
                        animated = data.needsLottieAnimation
                    )
                }

                // Recomputed only when the score changes.
                val scoreText = remember(match.matchInfo.score) { match.matchInfo.scoreAsString }
                // The 20 dp minimum height keeps the row from collapsing when the name is short
                // and there is no score.
                Row(
                    modifier = Modifier
                        .padding(start = spacingLarge, top = spacingMedium, end = spacingLarge)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Outright matches show nameOrChampName instead of the plain name; either
                    // wraps to at most two lines.
                    Text(
                        text = if (match.isOutright) match.nameOrChampName else match.name,
                        modifier = Modifier.weight(1f),
                        style = titleTextStyle,
                        color = AppTheme.appColorScheme.textPrimary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // With a blank score, the name alone fills the row.
                    if (scoreText.isNotBlank()) {
                        Text(
                            text = scoreText,
                            modifier = Modifier.padding(start = spacingMedium),
                            style = titleTextStyle,
                            color = AppTheme.appColorScheme.textPrimary
                        )
                    }
                }

                // The row index is the position in the whole list. The one contract serves as the
                // match, coupon and stake-selection callback.
                MatchStakesComponent(
                    nothingModifier = Modifier.fillMaxWidth().height(spacingLarge),
                    rowModifier = Modifier
                        .padding(spacingLarge, spacingMedium, spacingLarge, spacingLarge)
                        .fillMaxWidth(),
                    containerModifier = Modifier
                        .padding(spacingLarge, spacingMedium, spacingLarge, spacingLarge)
                        .fillMaxWidth(),
                    match = match,
                    stakes = data.stakes,
                    index = position.inList.value,
                    matchEvents = itemContract,
                    couponEvents = itemContract,
                    count = data.allStakesCount,
                    stakeSelectedCallback = itemContract
                )
            }
        }
    }
}
