/*
 * Renders one match as a card in a flexible list. MatchClassicItem carries a MatchItemData, and
 * its Content draws an island card with four parts in order: a top row of status badges with a
 * favourite button, the match name, a line with the score and a caption, and the stakes block.
 * Content reads every value from itemData and sends clicks, favourite toggles and stake events to
 * the list callback, which must be a MatchItemContract. MatchClassicRow builds the top row from
 * plain flags and parameters, pickVariantText picks the caption text from MatchInfoParams, and
 * Badge draws each indicator icon.
 */
package com.work.app.ui.common.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.isLive
import com.work.app.model.applyOnlySingleBets
import com.work.app.model.isOutright
import com.work.app.model.scoreAsString
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.MatchStakesComponent
import com.work.app.ui.common.model.MatchItemData
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.body16Bold
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.uiCoreCompose.animations.FavoriteButton
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.icons.broadcast
import com.work.app.uiCoreCompose.icons.getVideoTranslation
import com.work.app.uiCoreCompose.icons.linked
import com.work.app.uiCoreCompose.icons.lock
import com.work.app.uiCoreCompose.icons.starOutlined
import com.work.app.uiCoreCompose.icons.statistics
import com.work.app.uiCoreCompose.icons.timeline
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body14Regular

/**
 * List item for one match; the list compares and identifies it only through itemData, so the item
 * holds no state of its own.
 */
class MatchClassicItem(
    val itemData: MatchItemData
) : MatchAbstractItem() {
    /**
     * The match id is the stable identity, so the list can treat two items for the same match with
     * changed data as one item being updated.
     */
    override val itemId: Any = itemData.match.id

    /**
     * Classic match rows count as the same type as championship and sport headers, so those three
     * item kinds group together in the list.
     */
    override fun isSameType(other: FlexibleComposeItem?): Boolean =
        other is MatchClassicItem ||
                other is ChampHeaderItem ||
                other is SportHeaderItem

    /**
     * Equality and hash both rest on itemData alone, so two items wrapping equal data compare
     * equal and hash alike even when they are different instances.
     */
    override fun hashCode(): Int {
        return itemData.hashCode()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchClassicItem) return false
        if (this.itemData != other.itemData) return false
        return true
    }

    override fun toString(): String {
        return "MatchClassicItem(data=$itemData)"
    }

    /**
     * Draws the card inside an island whose shape comes from the item's place in the list;
     * position.inList is also passed on to the stakes block as its index.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val island = position.islandTypeForPosition()
        // The callback must be a MatchItemContract: a null callback, or one of another type, makes
        // this cast throw before anything is drawn.
        val itemContract = callback as MatchItemContract
        // The test tag is applied before padding, so it covers the whole padded container.
        val containerModifier = modifier
            .testTag("container:match_block")
            .padding(horizontal = spacingMedium)
            .fillMaxWidth()
        // A click anywhere on the card that no inner element consumes opens the match and reports
        // the match name as the source of the click.
        IslandCard(
            modifier = containerModifier,
            type = island,
            divider = island.secondaryDividerFor(),
            onClick = { itemContract.onMatchClick(itemData.match, ClickMatchEvent.From.MATCH_NAME) }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {
                val score = itemData.match.matchInfo.score
                // Keyed on the score object, so the string is rebuilt only when the score changes,
                // not on every recomputation of the card.
                val scoreText = remember(score) { itemData.match.matchInfo.scoreAsString }
                val context = LocalContext.current
                val match = itemData.match
                // Recomputed only when the match type, the comment or the info params change. The
                // championship name and the outright flag are read inside but are not keys.
                val metadataText = remember(match.type, match.matchInfo.comment, itemData.matchInfoParams) {
                    // Finished matches show a fixed label instead of the match comment
                    when (match.type) {
                        // For example, a finished outright match whose variant1 is SHOW_COMMENT
                        // shows the completed label, and with any other variant it shows the
                        // championship name.
                        MatchType.RESULTS -> pickVariantText(
                            context.getString(R.string.match_completed),
                            match.championship.name,
                            match.isOutright,
                            itemData.matchInfoParams
                        )
                        else -> pickVariantText(
                            match.matchInfo.comment.applyOnlySingleBets(match, context),
                            match.championship.name,
                            match.isOutright,
                            itemData.matchInfoParams
                        )
                    }
                }

                // Arguments are positional, so their order must match MatchClassicRow's
                // parameters. Locked means a status other than NORMAL on a match that is not a
                // result: a suspended live match shows the lock, a finished one never does.
                MatchClassicRow(
                    itemData.match.date,
                    itemData.isTop,
                    itemData.match.type.isLive(),
                    itemData.match.status != MatchStatus.NORMAL && itemData.match.type != MatchType.RESULTS,
                    itemData.hasLinked,
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacingLarge,
                            top = spacingLarge,
                            end = spacingLarge
                        ),
                    itemData.hasStatistics,
                    itemData.favouriteMatchUIModel.isAdded,
                    itemData.hasVideo,
                    itemData.needsLottieAnimation,
                    itemData.favouriteMatchUIModel.isClickable,
                    itemData.hasTimeline,
                    itemData.hasLiveTv,
                    { itemContract.onFavouriteToggled(itemData.match) }
                )

                // The 20 dp minimum keeps the name line at least that tall, even when the name is
                // empty.
                Box(
                    modifier = Modifier
                        .padding(start = spacingLarge, top = spacingMedium, end = spacingLarge)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        text = itemData.match.name,
                        style = titleTextStyle,
                        textAlign = TextAlign.Center,
                        color = AppTheme.appColorScheme.textPrimary
                    )
                }

                // The score-and-caption line collapses upward when both texts are blank and
                // expands again when either has content.
                AnimatedVisibility(
                    visible = scoreText.isNotBlank() || metadataText.isNotBlank(),
                    enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = spacingLarge, top = spacingSmall, end = spacingLarge)
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The score slides in from the start edge, so the caption keeps its place
                        // at the end when a score first appears.
                        AnimatedVisibility(
                            visible = scoreText.isNotEmpty(),
                            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
                            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
                        ) {
                            Text(
                                text = scoreText,
                                modifier = Modifier.padding(end = spacingMedium),
                                style = body16Bold,
                                color = AppTheme.appColorScheme.textPrimary
                            )
                        }

                        // The caption takes all remaining width and is cut with an ellipsis after
                        // two lines, so a long comment cannot push the score off the row.
                        if (metadataText.isNotBlank()) {
                            Text(
                                text = metadataText,
                                modifier = Modifier.weight(1f, fill = true),
                                color = AppTheme.appColorScheme.textSecondary,
                                style = CaptionTextStyle,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // The card's contract object fills three roles here: stake selection, match events
                // and coupon events. The index and the total stakes count pass through unchanged.
                MatchStakesComponent(
                    nothingModifier = Modifier
                        .fillMaxWidth()
                        .height(spacingLarge),
                    containerModifier = Modifier
                        .padding(top = spacingMedium, bottom = spacingLarge)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    rowModifier = Modifier
                        .padding(spacingLarge, spacingMedium, spacingLarge, spacingLarge)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    match = itemData.match,
                    stakes = itemData.stakes,
                    index = position.inList.value,
                    stakeSelectedCallback = itemContract,
                    matchEvents = itemContract,
                    count = itemData.allStakesCount,
                    couponEvents = itemContract
                )
            }
        }
    }
}

/**
 * Stateless top row of the card. The caller supplies every flag and the favourite handler, whose
 * FavoriteEventResult return value goes straight to FavoriteButton.
 */
@Composable
fun MatchClassicRow(
    startTime: Long,
    isTop: Boolean,
    isLive: Boolean,
    isLocked: Boolean,
    hasLinked: Boolean,
    modifier : Modifier,
    hasStatistics: Boolean,
    isAddedToFavorites: Boolean,
    hasVideo: Boolean,
    shouldAnimate: Boolean,
    isFavouriteEnabled: Boolean,
    hasTimeline: Boolean,
    hasLiveTv: Boolean,
    onClick: () -> FavoriteEventResult,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Animates only the change into live. When isLive becomes true, the badge enters from half
        // its height below while the time leaves upward by half its height, both fading over 500
        // ms. For example, with content 20 px tall it starts at +10 px and the old content ends at
        // -10 px.
        AnimatedContent(
            targetState = isLive,
            transitionSpec = {
                val shouldScale = targetState
                val duration = 500

                if (shouldScale) {
                    (slideInVertically(
                        animationSpec = tween(durationMillis = duration, easing = FastOutSlowInEasing),
                        initialOffsetY = { it / 2 }
                    ) + fadeIn(animationSpec = tween(durationMillis = duration))).togetherWith(
                        slideOutVertically(
                            animationSpec = tween(durationMillis = duration, easing = FastOutSlowInEasing),
                            targetOffsetY = { -it / 2 }
                        ) + fadeOut(animationSpec = tween(durationMillis = duration))
                    )
                } else {
                    // Going from live back to not live swaps the content at once, with no
                    // transition.
                    EnterTransition.None.togetherWith(ExitTransition.None)
                }
            },
            contentAlignment = Alignment.CenterStart,
            label = "top row",
        ) { isLive ->
            if (isLive) {
                // The live badge sets its own icon size and text style; it takes the place of the
                // start time.
                LiveBadge(
                    modifier = Modifier.padding(end = itemSpacing),
                    iconSize = 14.dp,
                    textStyle = body14Medium
                )
            } else {
                // Keyed on the start time, so the text is formatted again whenever it changes and
                // is reused on other recompositions while it stays.
                val context = LocalContext.current
                val formattedTime = remember(startTime) {
                    MatchDateFormatter().formatMatchDate(context, startTime)
                }
                Text(
                    text = formattedTime,
                    modifier = Modifier.padding(end = itemSpacing),
                    color = AppTheme.getAppColorScheme().textSecondary,
                    style = body14Regular,
                )
            }
        }


        // Indicators follow a fixed order: top, lock, linked, statistics, video, timeline, live
        // TV. Each takes up width only while its flag is true.
        AnimatedVisibility(
            visible = isTop,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally()
        ) {
            Badge(MainIconsPack.Primary.starOutlined())
        }

        // Indicators from this one on grow from and shrink toward the start edge, so icons already
        // shown move as little as possible.
        AnimatedVisibility(
            visible = isLocked,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.lock)
        }
        AnimatedVisibility(
            visible = hasLinked,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.linked)
        }
        AnimatedVisibility(
            visible = hasStatistics,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.statistics())
        }
        AnimatedVisibility(
            visible = hasVideo,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.getVideoTranslation())
        }
        AnimatedVisibility(
            visible = hasTimeline,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.timeline())
        }
        AnimatedVisibility(
            visible = hasLiveTv,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(MainIconsPack.Primary.broadcast)
        }
        // The weighted spacer takes all leftover width, which pins the favourite button to the end
        // of the row whatever badges are shown.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // The button is 20 dp square and plays its animation only when shouldAnimate is set. When
        // isFavouriteEnabled is false it is disabled.
        FavoriteButton(
            modifier = Modifier.size(20.dp),
            enabled = isFavouriteEnabled,
            isAddedToFavorites = isAddedToFavorites,
            onClick = onClick,
            animated = shouldAnimate
        )
    }
}


/**
 * Returns showCommentText only when the selected variant is SHOW_COMMENT; otherwise it returns
 * showDataCenterText. The card passes the championship name as that second text.
 */
fun pickVariantText(
    showCommentText: String,
    showDataCenterText: String,
    strikeHome: Boolean,
    params: MatchInfoParams
): String {
    // strikeHome (an outright match) picks variant1, otherwise variant2.
    val variant = if (strikeHome) params.variant1 else params.variant2
    // Every variant other than SHOW_COMMENT falls to the second text. For example, strikeHome
    // false with variant2 SHOW_COMMENT returns the comment.
    return when (variant) {
        MatchInfoParams.Variant.SHOW_COMMENT -> showCommentText
        else -> showDataCenterText
    }
}

/**
 * One indicator of the top row, drawn in the brand colour at the row's icon size.
 */
@Composable
private fun Badge(icon: ImageVector) {
    // The null content description marks the icon as decorative for accessibility services; the
    // icon is 16 dp with itemSpacing after it.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.padding(end = itemSpacing).size(16.dp),
        tint = AppTheme.appColorScheme.brand
    )
}
