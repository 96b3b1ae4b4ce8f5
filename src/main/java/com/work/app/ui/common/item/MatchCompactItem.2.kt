package com.work.app.ui.common.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.api.model.isLive
import com.work.app.model.applyOnlySingleBets
import com.work.app.model.isOutright
import com.work.app.model.wasStarted
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.uiCoreCompose.animations.MatchFavoriteLottieAnimation
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.SizeHalfEight
import com.work.app.uiCoreCompose.theme.SizeRowSpacing
import com.work.app.uiCoreCompose.theme.bodyMedium
import com.work.app.uiCoreCompose.theme.labelLarge
import com.work.app.uiCoreCompose.theme.labelXSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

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

        val context = LocalContext.current
        // Remembered so one formatter instance is reused across recompositions.
        val matchDateFormatter = remember { MatchDateFormatter() }

        // The text is recomputed only when the match type, the comment or params change. Other
        // match fields read inside (date, championship name, outright flag) do not trigger a
        // recompute by themselves.
        val result = remember(match.type, match.matchInfo.comment, params) {
            when (match.type) {
                MatchType.LIVE -> {
                    // A started live match shows its comment, passed through applyOnlySingleBets.
                    // A live match that has not started falls back to the formatted start date.
                    val dateText = if (match.wasStarted())
                        match.matchInfo.comment.applyOnlySingleBets(match, context)
                    else
                        matchDateFormatter.formatMatchDate(null, match.date)
                    chooseTextForVariant(
                        description = dateText,
                        comment = match.championship.name,
                        isOutright = match.isOutright(),
                        params = params
                    )
                }

                MatchType.RESULTS -> {
                    val text = context.getString(R.string.match_completed)
                    chooseTextForVariant(
                        description = text,
                        comment = match.championship.name,
                        isOutright = match.isOutright(),
                        params = params
                    )
                }

                MatchType.LINE -> {
                    val dateText = matchDateFormatter.formatMatchDate(null, match.date)
                    val comment = chooseTextForVariant(
                        description = match.matchInfo.comment.applyOnlySingleBets(match, context),
                        comment = match.championship.name,
                        isOutright = match.isOutright(),
                        params = params
                    )
                    // A line match always shows the date first. The chosen text goes on a second
                    // line only when it is not blank, so a blank choice leaves the date alone with
                    // no trailing newline.
                    if (comment.isBlank()) dateText else "$dateText\n$comment"
                }
            }
        }

        // Skipped entirely when blank, so no empty 8dp gap appears before the main text.
        if (dateTextWithCommentAndBadgesVisible.isNotBlank()) {
            Text(
                text = dateTextWithCommentAndBadgesVisible,
                modifier = Modifier.padding(end = 8.dp),
                color = AppTheme.colors.onSurface3,
                style = labelXSmall
            )
        }
        // weight(1f) gives this text all width left after the prefix, icons and badge, keeping
        // them at the row's end. Past two lines it is cut with an ellipsis, which can hide the
        // second line of a line match.
        Text(
            text = result,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.onSurface0,
            style = labelLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // Each indicator collapses its width as it fades out, so the main text regains the space.
        // They keep a fixed order: lock, timeline, statistics, linked, video, star.
        AnimatedVisibility(
            visible = isLockVisible,
            enter = fadeIn() + expandHorizontally(
                expandFrom = Alignment.CenterHorizontally
            ),
            exit = fadeOut() + shrinkHorizontally(
                shrinkTowards = Alignment.CenterHorizontally
            )
        ) {
            Icon(
                imageVector = FaOutlineLock,
                contentDescription = null,
                tint = AppTheme.colors.onSurface0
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
                imageVector = CofWave1outline,
                contentDescription = null,
                tint = AppTheme.colors.primary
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
                imageVector = CofChartOutlineP,
                contentDescription = null,
                tint = AppTheme.colors.primary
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
            Image(
                imageVector = CofChainOutline,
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
                imageVector = IonSharpIcon,
                contentDescription = null,
                tint = AppTheme.colors.primary
            )
        }

        // Unlike the icons above, this one uses the default expand and shrink direction rather
        // than the horizontal center.
        AnimatedVisibility(
            visible = isTrailingIconVisible,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally(),
        ) {
            Icon(
                imageVector = CofStarOutline,
                contentDescription = null,
                tint = AppTheme.colors.primary
            )
        }
        // Only live matches show the badge, with scoreText as its tag.
        if (match.type.isLive) {
            LiveBadge(
                modifier = Modifier
                    .padding(start = SizeHalfEight),
                height = 14.dp,
                tag = scoreText,
                style = bodyMedium
            )
        }
    }
}

/**
 * Picks which of the two strings to show. SHOW_COMMENT returns description and SHOW_DATE returns
 * comment; for every caller in this file, comment is the championship name.
 */
fun chooseTextForVariant(
    description: String,
    comment: String,
    isOutright: Boolean,
    params: MatchInfoParams
): String {

    // Outright matches follow outrightVariant and all other matches follow soonVariant, so each
    // can be configured separately.
    return if (isOutright) {
        when (params.outrightVariant) {
            MatchInfoParams.Variant.SHOW_COMMENT -> description
            MatchInfoParams.Variant.SHOW_DATE -> comment
        }
    } else {
        when (params.soonVariant) {
            MatchInfoParams.Variant.SHOW_COMMENT -> description
            MatchInfoParams.Variant.SHOW_DATE -> comment
        }
    }
}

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
        horizontalArrangement = Arrangement.spacedBy(SizeRowSpacing)
    ) {
        // The description takes all width not used by the 20dp favorite animation and the row
        // spacing.
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.onSurface3,
            style = labelXSmall
        )

        MatchFavoriteLottieAnimation(
            modifier = Modifier.size(20.dp),
            isAddedToFavorites = isAddedToFavorites,
            shouldAnimate = shouldAnimate,
            onClick = onClick,
            isEnabled = isEnabled,
        )
    }
}
