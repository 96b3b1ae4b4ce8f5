/*
 * Draws one timeline row for a substitution as a Compose item built on a single ConstraintLayout.
 * A 1dp vertical line runs down the middle of the row, and a 1dp horizontal line runs across its
 * top. To the right of the vertical line sit the substitution caption, the outgoing player's name
 * and then the incoming player's name, each with a 16dp icon just before it. The event time sits
 * on the vertical line, level with the caption. Equality and hashing depend only on the wrapped
 * TimelineItem, so two rows built from equal items count as equal.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.olimp.app.R
import com.work.api.model.TimelineItem
import com.work.api.model.TimelinePlayer
import com.work.app.model.rememberSportUIModel
import com.work.app.model.theme
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.util.isNotBlank

class TimelineCompetitorAwaySubstitutionItem(val item: TimelineItem) : FlexibleComposeItem {

    /**
     * The row's identity is taken directly from the id of the wrapped timeline item.
     */
    override val itemId: String = item.id

    /**
     * This hashes the Class object rather than the item, so every instance of this class returns
     * the same value whatever item it holds.
     */
    override fun getIndex(): Int = TimelineCompetitorAwaySubstitutionItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        ConstraintLayout(
            modifier = modifier.fillMaxSize()
        ) {
            // These nine references are used once each by the children below; each child ties
            // itself to one of them through constrainAs.
            val (divider1, timeline, caption, timelineIcon, playerOut, playerIn, arrowOut, arrowIn, labelTime) = createRefs()

            // The sport's colour theme only supplies bgColor, and bgColor is used only as the time
            // label's background.
            val sportUiModel = rememberSportUIModel(item.sportId)
            val sportTheme = sportUiModel.sportColor.theme()
            val bgColor = sportTheme.timelineColor
            // Here player is the incoming player (SUBSTITUTED_IN) and playerAway is the outgoing
            // one (SUBSTITUTED_OUT); either can be null, in which case its name line shows an
            // empty string.
            val player = item.getPlayer(TimelinePlayer.Type.SUBSTITUTED_IN)
            val playerAway = item.getPlayer(TimelinePlayer.Type.SUBSTITUTED_OUT)
            // The same 15% black is used for both dividers.
            val lineColor = Color.Black.copy(alpha = 0.15f)

            HorizontalDivider(
                modifier = Modifier.constrainAs(divider1) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                thickness = 1.dp,
                color = lineColor
            )

            // Linking both start and end to the parent centres this line horizontally, and its top
            // and bottom links stretch it along the full row height.
            VerticalDivider(
                modifier = Modifier.constrainAs(timeline) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.wrapContent
                },
                thickness = 1.dp,
                color = lineColor
            )

            Text(
                modifier = Modifier
                    .constrainAs(caption) {
                        // The caption starts 44dp past the vertical line and keeps 16dp from the
                        // parent's end; the other two text lines repeat these same anchors, so all
                        // three share one column.
                        start.linkTo(timeline.end, 44.dp)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.wrapContent
                    }
                    .padding(top = 8.dp, bottom = 8.dp),
                text = stringResource(R.string.timeline_type_substitution),
                color = Color.Black,
                style = body16Medium
            )

            Icon(
                modifier = Modifier.constrainAs(timelineIcon) {
                    top.linkTo(caption.top)
                    // The icon is centred on the caption vertically and ends 8dp before the
                    // caption's first character.
                    end.linkTo(caption.start, 8.dp)
                    bottom.linkTo(caption.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                painter = painterResource(R.drawable.ic_replacement),
                tint = Color.Black.copy(alpha = 0.7f),
                contentDescription = null
            )

            Text(
                modifier = Modifier.constrainAs(playerOut) {
                    start.linkTo(timeline.end, 44.dp)
                    top.linkTo(caption.bottom)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.wrapContent
                },
                text = playerAway?.name.orEmpty(),
                fontSize = 14.sp,
                color = Color.Black.copy(alpha = 0.6f),
                style = body16Regular
            )

            Text(
                modifier = Modifier.constrainAs(playerIn) {
                    start.linkTo(timeline.end, 44.dp)
                    top.linkTo(playerOut.bottom, 4.dp)
                    end.linkTo(parent.end, 16.dp)
                    // This is the only link to the parent's bottom, so the incoming name plus this
                    // 8dp margin sets where the row ends.
                    bottom.linkTo(parent.bottom, 8.dp)
                    width = Dimension.wrapContent
                },
                text = player?.name.orEmpty(),
                fontSize = 16.sp,
                color = Color.Black.copy(alpha = 0.6f),
                style = body16Regular
            )

            Icon(
                modifier = Modifier.constrainAs(arrowOut) {
                    // The down arrow is centred on the outgoing name line in the same way as the
                    // caption icon.
                    top.linkTo(playerOut.top)
                    end.linkTo(playerOut.start, 8.dp)
                    bottom.linkTo(playerOut.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                painter = painterResource(R.drawable.ic_timeline_arrow_down),
                tint = AppTheme.appColorScheme.textSecondary,
                contentDescription = null
            )

            Icon(
                modifier = Modifier.constrainAs(arrowIn) {
                    top.linkTo(playerIn.top)
                    // Anchored to playerIn.start so the arrow sits just before the incoming name.
                    end.linkTo(playerIn.start, 8.dp)
                    bottom.linkTo(playerIn.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                painter = painterResource(R.drawable.ic_timeline_arrow_up),
                tint = accentColor,
                contentDescription = null
            )

            // The label is centred on the vertical line horizontally and on the caption
            // vertically. Because it is declared after the divider, it is drawn on top of it, and
            // its background hides the line behind the time.
            Text(
                modifier = Modifier
                    .constrainAs(labelTime) {
                        start.linkTo(timeline.start)
                        top.linkTo(caption.top)
                        end.linkTo(timeline.end)
                        bottom.linkTo(caption.bottom)
                        // When the time is blank, Gone takes the label out of the layout
                        // completely instead of leaving an empty coloured box on the line.
                        if (item.sportEventTime.isNotBlank()) {
                            visibility = Visibility.Visible
                        } else {
                            visibility = Visibility.Gone
                        }
                    }
                    .background(bgColor, RectangleShape)
                    .padding(vertical = 1.dp),
                text = item.sportEventTime,
                color = Color.Black,
                style = title20Medium
            )

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null and items of other timeline row classes, even when they
        // wrap an equal TimelineItem.
        if (other !is TimelineCompetitorAwaySubstitutionItem) return false

        return item == other.item
    }

    override fun hashCode(): Int {
        // The hash comes from the item alone, which keeps it consistent with equals.
        return item.hashCode()
    }

    override fun toString(): String {
        return "TimelineCompetitorAwaySubstitutionItem(item=$item)"
    }
}
