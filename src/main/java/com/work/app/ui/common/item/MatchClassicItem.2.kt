package com.work.app.ui.common.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.uiCoreCompose.animations.FavoriteButton
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.ItemSpacing
import com.work.app.uiCoreCompose.theme.LiveBadgeTextStyle
import com.work.app.uiCoreCompose.theme.MatchTimeTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun MatchClassicTopRow(
    startTime: Long,
    showBadge: Boolean,
    isLive: Boolean,
    enabled: Boolean,
    showStatus: Boolean,
    modifier : Modifier,
    title: String,

    shouldAnimate: Boolean,
    showOdds: Boolean,
    showTime: Boolean,
    isNotificationLoading: Boolean,
    showExtraBadge: Boolean,
    shouldVibrate: Boolean,
    onClick: () -> FavoriteEventResult,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Swaps the time text for the live badge. The lambda's isLive shadows the parameter and is
        // the state being shown, which matters while both are on screen during a transition.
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
                    // Leaving live swaps back to the time text at once. Only the change into live
                    // is animated.
                    EnterTransition.None.togetherWith(ExitTransition.None)
                }
            },
            contentAlignment = Alignment.CenterStart,
            label = "top row",
        ) { isLive ->
            if (isLive) {
                LiveBadge(
                    modifier = Modifier.padding(end = ItemSpacing),
                    height = 14.dp,
                    text = title,
                    style = LiveBadgeTextStyle
                )
            } else {
                // Has no key, so the text is formatted once each time this branch enters
                // composition and is reused on recompositions while it stays.
                val formattedTime = remember {
                    MatchDateFormatter().formatMatchDate(null, startTime)
                }
                Text(
                    text = formattedTime,
                    modifier = Modifier.padding(end = ItemSpacing),
                    color = AppTheme.getAppColorScheme().secondaryText,
                    style = MatchTimeTextStyle,
                )
            }
        }


        AnimatedVisibility(
            visible = showBadge,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally()
        ) {
            Badge(text = "")
        }

        // Anchored at Start, so these badges grow and shrink from their left edge. The one above
        // uses the default anchor.
        AnimatedVisibility(
            visible = showTime,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(text = "")
        }
        AnimatedVisibility(
            visible = showOdds,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(text = "")
        }
        AnimatedVisibility(
            visible = showStatus,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(text = "")
        }
        AnimatedVisibility(
            visible = enabled,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(text = "")
        }
        AnimatedVisibility(
            visible = showExtraBadge,
            enter = fadeIn() + expandHorizontally(expandFrom = Alignment.Start),
            exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.Start)
        ) {
            Badge(text = "")
        }
        // Takes all leftover width, keeping the favorite button at the row's end however many
        // badges show.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        FavoriteButton(
            modifier = Modifier.size(20.dp),
            isAdded = isNotificationLoading,
            onClick = onClick,
            shouldAnimate = shouldAnimate,
            shouldVibrate = shouldVibrate
        )
    }
}


fun pickVariantText(
    showCommentText: String,
    showDataCenterText: String,
    strikeHome: Boolean,
    params: MatchInfoParams
): String {
    // strikeHome picks the home side's variant, otherwise the away side's.
    val variant = if (strikeHome) params.homeVariant else params.awayVariant
    return when (variant) {
        // Only SHOW_COMMENT yields the comment text. Every other variant, including any added
        // later, falls to the data-center text.
        MatchInfoParams.Variant.SHOW_COMMENT -> showCommentText
        else -> showDataCenterText
    }
}
