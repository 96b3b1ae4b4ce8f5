/*
 * Renders one match as a compact card in a flexible list, plus the composables that draw its rows.
 * The MatchCompactItem class wraps a MatchItemData. Its Content stacks three blocks inside an
 * IslandCard: a favorite row, a match info row and a stakes block. Clicks on the card, the
 * favorite button and the stakes all go to the list callback, cast to MatchItemContract. The
 * top-level MatchCompactItem composable builds the info text for each match type, using
 * chooseTextForVariant to choose between comment-or-date text and the championship name. It then
 * adds optional animated icons and, for live types, a badge carrying the score. Item identity
 * rests on data alone.
 */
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
import com.work.app.model.scoreAsString
import com.work.app.report.event.ClickMatchEvent
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.icons.getVideoTranslation
import com.work.app.uiCoreCompose.icons.linked
import com.work.app.uiCoreCompose.icons.lock
import com.work.app.uiCoreCompose.icons.starOutlined
import com.work.app.uiCoreCompose.icons.statistics
import com.work.app.uiCoreCompose.icons.timeline
import com.work.app.model.isOutright
import com.work.app.model.wasStarted
import com.work.app.ui.common.MatchItemContract
import com.work.app.ui.common.MatchStakesComponent
import com.work.app.ui.common.model.MatchItemData
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.cardPadding
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.contentPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import com.olimp.app.R
import com.work.app.model.applyOnlySingleBets
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.model.OutrightType
import com.work.app.ui.common.model.InAppCompactBlockType
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.uiCoreCompose.animations.FavoriteButton
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.rowSpacing
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * List item for one match; every value it draws is read from data at composition time, so a new
 * MatchItemData is needed to change what is shown.
 */
class MatchCompactItem(val data: MatchItemData) : MatchAbstractItem() {
    /**
     * The id comes from the match alone, so two items for the same match share an id even when
     * their data differs; equals then tells them apart.
     */
    override val itemId: Long = data.match.id

    /**
     * Returns true for this class and the two header item classes, and false for any other type or
     * for null.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        return item is MatchCompactItem ||
                item is ChampHeaderItem ||
                item is SportHeaderItem
    }

    /**
     * Only data takes part in equality, matching hashCode below, so two items built from equal
     * data are interchangeable.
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
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The card's island type depends on where the item sits among its neighbours, and the
        // divider is derived from that same type.
        val islandType = position.islandTypeForPosition()
        // The callback must be non-null and implement MatchItemContract; otherwise this cast
        // throws during composition.
        val eventCallback = callback as MatchItemContract

        // The card click is remembered with this item and the callback as keys, so the lambda
        // keeps its identity across recompositions until either changes; it reports MATCH_NAME as
        // the click source.
        IslandCard(
            modifier = modifier
                .testTag("container:match_block")
                .padding(horizontal = cardPadding)
                .fillMaxWidth(),
            type = islandType,
            divider = islandType.secondaryDividerFor(),
            onClick = remember(this, eventCallback) {
                { eventCallback.onMatchClick(data.match, ClickMatchEvent.From.MATCH_NAME) }
            },
        ) {
            // Children are laid out top to bottom in call order: the favorite row, the info row,
            // then the stakes block. The stakes block gets the item's list index from position and
            // uses eventCallback for stake selection, match events and coupon events.
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val match: Match = data.match

                // Score is shown only for started live matches and for results
                val scoreStr: String = remember(match) {
                    // `&&` binds tighter than `||`, so a started live match or any results match
                    // gets the score, while an unstarted live match or a line match gets an empty
                    // string.
                    val gameScoreStr = if (match.type.isLive() && match.wasStarted() ||
                        match.type == MatchType.RESULTS
                    ) {
                        // The score is derived from matchInfo and is recomputed only when match
                        // changes, because match is the only remember key.
                        match.matchInfo.scoreAsString
                    } else {
                        ""
                    }


                    return@remember gameScoreStr
                }

                // Favorite Row
                FavoriteRow(
                    modifier = Modifier
                        .padding(start = contentPadding, top = contentPadding, end = contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 20.dp),
                    description = match.name,
                    isAddedToFavorites = data.favouriteMatchUIModel.isAdded,
                    shouldAnimate = data.needsLottieAnimation,
                    onClick = remember(eventCallback, this@MatchCompactItem) {
                        { eventCallback.onFavouriteToggled(data.match) }
                    },
                    isEnabled = data.favouriteMatchUIModel.isClickable,
                )

                // Outrights get cardPadding for both outright types. Other matches get
                // smallPadding for INFO_STATS and cardPadding for EXPANDED. The inner whens are
                // expressions with no else branch, so a new constant of either type needs a branch
                // here.
                val additionalInfoTopPadding = when {
                    match.isOutright -> when (data.matchInfoParams.outrightType) {
                        OutrightType.BLOCK,
                        OutrightType.LIST,
                            -> cardPadding
                    }

                    else -> when (data.matchInfoParams.compactBlockType) {
                        // Using the smaller gap for INFO_STATS keeps the info row closer to the
                        // favorite row than the EXPANDED layout does.
                        InAppCompactBlockType.INFO_STATS -> smallPadding
                        InAppCompactBlockType.EXPANDED -> cardPadding

                    }
                }

                // Match Info Block
                MatchCompactItem(
                    match = match,
                    isTrailingIconVisible = data.isTop,
                    isLockVisible = match.status != MatchStatus.NORMAL &&
                            match.type != MatchType.RESULTS,
                    isLinkedVisible = data.hasLinked,
                    modifier = Modifier
                        .padding(
                            start = contentPadding,
                            top = additionalInfoTopPadding,
                            end = contentPadding
                        )
                        .fillMaxWidth(),
                    dateTextWithCommentAndBadgesVisible = data.timeText.orEmpty(),
                    scoreText = scoreStr,
                    params = data.matchInfoParams,
                    isVideoTranslationVisible = data.hasVideo,
                    isTimelineVisible = data.hasTimeline,
                    isStatisticsVisible = data.hasStatistics,
                )

                // Stakes block
                MatchStakesComponent(
                    nothingModifier = Modifier
                        .fillMaxWidth()
                        .height(contentPadding),
                    containerModifier = Modifier
                        .padding(top = contentPadding, bottom = contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    rowModifier = Modifier
                        .padding(contentPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 61.dp),
                    match = match,
                    stakes = data.stakes,
                    index = position.inList.value,
                    stakeSelectedCallback = eventCallback,
                    matchEvents = eventCallback,
                    count = data.allStakesCount,
                    couponEvents = eventCallback
                )
            }
        }
    }

    /**
     * Hashes data only, consistent with equals, so items built from equal data collide as
     * intended.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    /**
     * Prints the full data, so the output grows with everything MatchItemData holds.
     */
    override fun toString(): String {
        return "MatchCompactItem(data=$data)"
    }

}

/**
 * Stateless info row: every visibility flag and both texts come from the caller; only the main
 * text is derived here, from match and params.
 */
@Composable
fun MatchCompactItem(
    match: Match,
    isTrailingIconVisible: Boolean,
    isLinkedVisible: Boolean,
    isStatisticsVisible: Boolean,
    modifier: Modifier,
    scoreText: String,
    dateTextWithCommentAndBadgesVisible: String,
    params: MatchInfoParams,
    isTimelineVisible: Boolean,
    isLockVisible: Boolean,
    isVideoTranslationVisible: Boolean,
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The context is read here so that the remembered block below can format dates and load
        // string resources.
        val context = LocalContext.current
        // Created once per composition of this row with no keys, so the same formatter is reused
        // for every recomputation of the text.
        val matchDateFormatter = remember { MatchDateFormatter() }

        // The text is recomputed when the match type, the comment, the date, the championship
        // name, the outright flag, the started state or params change.
        val result = remember(
            match.type,
            match.matchInfo.comment,
            match.date,
            match.championship.name,
            match.isOutright,
            match.wasStarted(),
            params
        ) {
            // The when covers LIVE, RESULTS and LINE with no else, so each match type leads to
            // exactly one text rule.
            when (match.type) {
                MatchType.LIVE -> {
                    // A started live match shows its comment after applyOnlySingleBets, while one
                    // that has not started shows its formatted start date instead.
                    val dateText = if (match.wasStarted())
                        match.matchInfo.comment.applyOnlySingleBets(match, context)
                    else
                        matchDateFormatter.formatMatchDate(context, match.date)
                    // Whichever text was picked is then offered to chooseTextForVariant as the
                    // description, competing with the championship name.
                    chooseTextForVariant(
                        description = dateText,
                        comment = match.championship.name,
                        isOutright = match.isOutright,
                        params = params
                    )
                }

                MatchType.RESULTS -> {
                    // Results always use the fixed completed-match string as the description,
                    // whatever their comment or date.
                    val text = context.getString(R.string.match_completed)
                    chooseTextForVariant(
                        description = text,
                        comment = match.championship.name,
                        isOutright = match.isOutright,
                        params = params
                    )
                }

                // For line matches the formatted date is always shown, and the variant choice only
                // decides what may appear under it.
                MatchType.LINE -> {
                    val dateText = matchDateFormatter.formatMatchDate(context, match.date)
                    val comment = chooseTextForVariant(
                        description = match.matchInfo.comment.applyOnlySingleBets(match, context),
                        comment = match.championship.name,
                        isOutright = match.isOutright,
                        params = params
                    )
                    // With a date text D and a chosen text C, this yields "D" when C is empty or
                    // whitespace, and otherwise "D\nC"; the two lines fit the maxLines = 2 limit
                    // below.
                    if (comment.isBlank()) dateText else "$dateText\n$comment"
                }
            }
        }

        // The caller's text is drawn only when it has non-whitespace content; the class passes
        // timeText.orEmpty(), so a null time hides this Text.
        if (dateTextWithCommentAndBadgesVisible.isNotBlank()) {
            Text(
                text = dateTextWithCommentAndBadgesVisible,
                modifier = Modifier.padding(end = 8.dp),
                color = AppTheme.appColorScheme.textSecondary,
                style = body14Regular
            )
        }
        // weight(1f) gives the main text all the width left over, which keeps the icons pinned to
        // the end; text beyond two lines is cut off with an ellipsis.
        Text(
            text = result,
            modifier = Modifier.weight(1f),
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The icons appear in a fixed order: lock, timeline, statistics, linked, video and star.
        // Each fades and expands in from its centre when its flag turns true, and shrinks away
        // when it turns false.
        AnimatedVisibility(
            visible = isLockVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            // The icon is decorative, since contentDescription is null, and it is tinted with the
            // primary text colour rather than the brand colour.
            Icon(
                imageVector = MainIconsPack.Primary.lock,
                contentDescription = null,
                tint = AppTheme.appColorScheme.textPrimary
            )
        }

        AnimatedVisibility(
            visible = isTimelineVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            Icon(
                imageVector = MainIconsPack.Primary.timeline(),
                contentDescription = null,
                tint = AppTheme.appColorScheme.brand
            )
        }

        AnimatedVisibility(
            visible = isStatisticsVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            Icon(
                imageVector = MainIconsPack.Primary.statistics(),
                contentDescription = null,
                tint = AppTheme.appColorScheme.brand
            )
        }

        AnimatedVisibility(
            visible = isLinkedVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            // This is an Image, not an Icon, so no tint is applied and the vector keeps its own
            // colours.
            Image(
                imageVector = MainIconsPack.Primary.linked,
                contentDescription = "",
            )
        }

        AnimatedVisibility(
            visible = isVideoTranslationVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            Icon(
                imageVector = MainIconsPack.Primary.getVideoTranslation(),
                contentDescription = null,
                tint = AppTheme.appColorScheme.brand
            )
        }

        // Unlike the icons before it, the star uses the default expand and shrink alignment.
        AnimatedVisibility(
            visible = isTrailingIconVisible,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally(),
        ) {
            Icon(
                imageVector = MainIconsPack.Primary.starOutlined(),
                contentDescription = null,
                tint = AppTheme.appColorScheme.brand
            )
        }
        // The badge appears for every type that isLive accepts. For a live match that has not
        // started it gets an empty scoreText, because the class computed no score.
        if (match.type.isLive()) {
            LiveBadge(
                modifier = Modifier
                    .padding(start = spacingSmall),
                iconSize = 14.dp,
                text = scoreText,
                textStyle = body14Medium
            )
        }
    }
}

/**
 * Pure selection with no formatting. Outrights follow variant1 and all other matches follow
 * variant2. For example, a non-outright with variant2 = SHOW_CHAMP_NAME returns comment, which
 * callers fill with the championship name.
 */
fun chooseTextForVariant(
    description: String,
    comment: String,
    isOutright: Boolean,
    params: MatchInfoParams
): String {

    // Outright matches follow variant1 and all other matches follow variant2, so each
    // can be configured separately.
    return if (isOutright) {
        // SHOW_COMMENT returns description, which callers fill with a comment, a date or the
        // completed text; SHOW_CHAMP_NAME returns comment.
        when (params.variant1) {
            MatchInfoParams.Variant.SHOW_COMMENT -> description
            MatchInfoParams.Variant.SHOW_CHAMP_NAME -> comment
        }
    } else {
        // Same mapping as above, but read from variant2, so outrights and regular matches can show
        // different texts under the same params.
        when (params.variant2) {
            MatchInfoParams.Variant.SHOW_COMMENT -> description
            MatchInfoParams.Variant.SHOW_CHAMP_NAME -> comment
        }
    }
}

/**
 * Draws the match description with a favorite toggle. onClick returns a FavoriteEventResult, and
 * that result is handed to FavoriteButton unchanged.
 */
@Composable
fun FavoriteRow(
    modifier: Modifier,
    description: String,
    isAddedToFavorites: Boolean,
    shouldAnimate: Boolean,
    onClick: () -> FavoriteEventResult,
    isEnabled: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(rowSpacing)
    ) {
        // The weight lets the description take all the width the button does not, so the button
        // always sits at the end of the row.
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            color = AppTheme.appColorScheme.textSecondary,
            style = body14Regular
        )

        // The button has a fixed size of 20 dp, matching the row's 20 dp minimum height in the
        // class. When isEnabled is false it is drawn as disabled, and shouldAnimate is passed to
        // it as the animated flag.
        FavoriteButton(
            modifier = Modifier.size(20.dp),
            isAddedToFavorites = isAddedToFavorites,
            animated = shouldAnimate,
            onClick = onClick,
            enabled = isEnabled,
        )
    }
}
