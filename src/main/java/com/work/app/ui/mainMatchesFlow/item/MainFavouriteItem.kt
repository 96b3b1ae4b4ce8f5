/*
 * Renders one favourite match as a fixed-width rounded card, and a tap on the card reports the
 * match through the list callback. The header shows the sport icon and then either a formatted
 * date or, for a live match that has started, a live badge. Below the header come two text lines,
 * and what they show depends on whether the match is a result. The derived flags and the date
 * string are remembered keyed on the match, so they are recomputed when a new match is bound. The
 * hosting list identifies the card by the match id, while every card of this class shares the same
 * index value.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.app.model.SportUIModel
import com.work.app.model.iconTintColor
import com.work.app.model.rememberSportUIModel
import com.work.app.model.wasStarted
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.report.event.ClickMatchEvent
import com.work.app.ui.common.event.MatchEvents
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.live.LiveBadge
import com.work.app.uiCoreCompose.theme.primaryTextStyle
import com.work.app.uiCoreCompose.theme.secondaryTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Equality and copy cover both constructor values, but the list identity below depends on the
 * match id alone.
 */
data class MainFavouriteItem(
    val match: Match,
    val timeText: String?
) : FlexibleComposeItem {
    /**
     * Computed once when the item is built, so two items for the same match id get the same itemId
     * even if their timeText differs.
     */
    val matchId = match.id.toString()


    override val itemId: Any
        get() = matchId

    // isEnabled is the list's sticky-header flag.
    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    /**
     * This is the hash code of the class, so the value is equal for all instances of this item
     * type and differs only between item classes.
     */
    override fun getIndex(): Int = MainFavouriteItem::class.java.hashCode()

    fun hasDivider(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The sport icon and its tint come from this model, which is looked up by the match's
        // sport id.
        val sportUIModel: SportUIModel = rememberSportUIModel(match.sport.id)
        // A live match that has started shows the live badge instead of its date
        val isLive: Boolean = remember(match) { match.type == MatchType.LIVE && match.wasStarted() }
        // Like isLive, this is remembered with the match as key, so it is computed again whenever
        // the match changes while this item stays composed.
        val isCompleted: Boolean = remember(match) { match.type == MatchType.RESULTS }
        // Remembered without a key, so one formatter instance serves this card for as long as it
        // stays composed.
        val formatter = remember { MatchDateFormatter() }
        val context = LocalContext.current
        // Live matches get an empty string because the date text is not shown for them.
        val formattedDate: String = remember(match, isLive) {
            if (!isLive) formatter.formatMatchDate(context, match.date) else ""
        }


        // Width is fixed at 160dp, while height starts at 90dp and grows with content. Clipping
        // comes before the background, so the filled area is rounded even though the background
        // shape itself is rectangular.
        Column(
            modifier = modifier
                .width(160.dp)
                .defaultMinSize(minHeight = 90.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(
                    color = AppTheme.appColorScheme.container,
                    shape = RectangleShape
                )
                // A click opens the match, as a click on its name does.
                .smartClickable {
                    (callback as? MatchEvents)?.onMatchClick(match, ClickMatchEvent.From.MATCH_NAME)
                }
                .padding(all = 12.dp)
        ) {
            // The left group holds the icon and the date, and the weighted spacer pushes the live
            // badge to the right end.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        modifier = Modifier
                            .size(size = 14.dp),
                        painter = painterResource(id = sportUIModel.iconResId),
                        contentDescription = null,
                        tint = sportUIModel.sportColor.iconTintColor()
                    )
                    if (!isLive) {
                        Text(

                            text = formattedDate,
                            color = AppTheme.appColorScheme.textSecondary,
                            style = secondaryTextStyle
                        )
                    }
                }
                // Takes all remaining row width, so the badge that follows sits at the right edge.
                Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
                if (isLive) {
                    LiveBadge()
                }
            }
            // A result, or a match with an empty first team name, shows the match name here
            // instead. For example, a finished match with named teams shows match.name on this
            // line and the championship name below it.
            val team1Name = match.team1.name.takeIf { !it.isEmpty() && !isCompleted } ?: match.name
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .defaultMinSize(minHeight = 20.dp)
                    .wrapContentHeight(),
                text = team1Name,
                color = AppTheme.appColorScheme.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = primaryTextStyle,
            )
            // For a match that is not a result, the second line is the second team. If that name
            // is empty, the championship name is shown in secondary color and style, so it reads
            // as a subtitle.
            if (!isCompleted) {
                val team2Name = match.team2.name.takeIf { !it.isEmpty() } ?: match.championship.name
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .wrapContentHeight(),
                    text = team2Name,
                    color = if (match.team2.name.isEmpty()) AppTheme.appColorScheme.textSecondary else AppTheme.appColorScheme.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = if (match.team2.name.isEmpty()) secondaryTextStyle else primaryTextStyle,
                )
            } else {
                // A result always ends with the championship name, since the line above already
                // shows the match name rather than a team.
                Text(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .wrapContentHeight(),
                    text = match.championship.name,
                    color = AppTheme.appColorScheme.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = secondaryTextStyle
                )
            }
        }
    }
}
