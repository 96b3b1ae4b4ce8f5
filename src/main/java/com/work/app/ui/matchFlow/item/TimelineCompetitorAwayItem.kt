/*
 * Draws one match timeline event as a row in the flexible list framework. The row is built around
 * a vertical line centred in the row. The data class wraps a TimelineItem and reports fixed row
 * behaviour. Content works out, from the item's type, sport, player and score, which pieces to
 * show. A ConstraintLayout places the event time and score badges over the centre line, and the
 * title, icon and player name 44dp to its right.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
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
import com.work.api.model.TimelineItem
import com.work.api.model.TimelineType
import com.work.app.model.getIconResId
import com.work.app.model.getPlayerType
import com.work.app.model.getTitleTextResId
import com.work.app.model.rememberSportUIModel
import com.work.app.model.getShowScore
import com.work.app.model.theme
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.colors.scoreBackgroundColor

data class TimelineCompetitorAwayItem(
    val item: TimelineItem,
) : FlexibleComposeItem {

    /**
     * The id comes straight from the wrapped item, so two rows built from the same TimelineItem
     * share an id.
     */
    override val itemId: String = item.id

    /**
     * This row can never be selected, and isEnabled below also returns false, so the row takes no
     * interaction.
     */
    override fun isSelectable(): Boolean = false

    /**
     * Hashes the class object rather than the item, so every instance of this row type returns the
     * same index.
     */
    override fun getIndex(): Int = TimelineCompetitorAwayItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        ConstraintLayout(
            modifier = modifier.fillMaxWidth(),
        ) {

            // Seven references are created. badgeIcon and content get a composable only when their
            // conditions below hold.
            val (
                topDivider,
                bottomDivider,
                badgeTitle,
                badgeIcon,
                content,
                descriptionWithTime,
                score
            ) = createRefs()

            // The sport's timeline colour becomes the background of the event time badge.
            val color = rememberSportUIModel(item.sportId)
                .sportColor.theme().timelineColor
            val timeLineIconResId = item.type.getIconResId(item.sportId)
            // A player is looked up only when the event type maps to a player type. Otherwise this
            // is null and the name text falls back to empty.
            val timeLinePlayer = item.type.getPlayerType()?.let(item::getPlayer)
            val commonScore = item.score?.commonScore.orEmpty()
            // A null score becomes "". The score badge shows only when the type allows scores and
            // the text is non-blank, so a "1-0" on a type without scores stays hidden.
            val isTimeLineShowScore = item.type.getShowScore() && commonScore.isNotBlank()
            // The second line appears when there is a player name or a visible score. For example,
            // a score with no player still gets a line for the score badge to align with.
            val isContentVisible =
                isTimeLineShowScore || timeLinePlayer?.name.orEmpty().isNotBlank()

            // Both dividers share this 15% black.
            val dividerBackground = Color.Black.copy(alpha = 0.15f)

            // A hairline across the top separates this row from the one above.
            Divider(
                modifier = Modifier.constrainAs(topDivider) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                thickness = 1.dp,
                color = dividerBackground,
            )

            // Linking both start and end to the parent centres the line horizontally.
            // fillToConstraints stretches it to the full row height, and the other elements anchor
            // to it.
            VerticalDivider(
                modifier = Modifier.constrainAs(bottomDivider) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                thickness = 1.dp,
                color = dividerBackground,
            )

            Text(
                text = stringResource(id = item.type.getTitleTextResId()),
                modifier = Modifier
                    .constrainAs(badgeTitle) {
                        // The title starts 44dp right of the centre line and fills the width up to
                        // 16dp from the end.
                        start.linkTo(bottomDivider.end, 44.dp)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 8.dp, bottom = 8.dp),
                color = Color.Black,
                style = body16Medium,
            )

            // A resource id of 0 is not a valid drawable, so a type without an icon for this sport
            // draws none.
            if (timeLineIconResId != 0) {
                // Card icons keep their own colours through Color.Unspecified. All other icons are
                // tinted 70% black.
                Icon(
                    painter = painterResource(id = timeLineIconResId),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(badgeIcon) {
                        top.linkTo(badgeTitle.top)
                        // The 16dp icon ends 8dp before the title, inside the 44dp gap, and is
                        // centred on the title's height.
                        end.linkTo(badgeTitle.start, 8.dp)
                        bottom.linkTo(badgeTitle.bottom)
                        width = Dimension.value(16.dp)
                        height = Dimension.value(16.dp)
                    },
                    tint = if (item.type == TimelineType.RED_CARD || item.type == TimelineType.YELLOW_CARD)
                        Color.Unspecified
                    else
                        Color.Black.copy(alpha = 0.7f)
                )
            }

            if (isContentVisible) {
                val contentColor = Color.Black.copy(alpha = 0.6f)

                Text(
                    text = timeLinePlayer?.name.orEmpty(),
                    modifier = Modifier
                        .constrainAs(content) {
                            start.linkTo(bottomDivider.end, 44.dp)
                            top.linkTo(badgeTitle.bottom)
                            end.linkTo(parent.end, 16.dp)
                            // Linking to the parent bottom lets the player line set the row's
                            // height below the title when it is present.
                            bottom.linkTo(parent.bottom, 8.dp)
                            width = Dimension.fillToConstraints
                        },
                    color = contentColor,
                    fontSize = 14.sp,
                    style = body16Regular,
                )
            }

            Text(
                text = item.sportEventTime,
                modifier = Modifier
                    .constrainAs(descriptionWithTime) {
                        start.linkTo(bottomDivider.start)
                        top.linkTo(badgeTitle.top)
                        end.linkTo(bottomDivider.end)
                        bottom.linkTo(badgeTitle.bottom)
                        // A blank time is Gone rather than drawn, so no empty coloured box appears
                        // on the centre line.
                        visibility =
                            if (item.sportEventTime.isNotBlank()) Visibility.Visible else Visibility.Gone
                    }
                    .background(color = color, shape = RectangleShape)
                    .padding(vertical = 1.dp),
                color = Color.Black,
                style = title20Medium,
            )

            Text(
                text = commonScore,
                modifier = Modifier
                    .constrainAs(score) {
                        start.linkTo(bottomDivider.start)
                        // The score badge is centred on the centre line at the height of the
                        // player line. It is Gone unless the score check above passed.
                        top.linkTo(content.top)
                        end.linkTo(bottomDivider.end)
                        bottom.linkTo(content.bottom)
                        visibility =
                            if (isTimeLineShowScore) Visibility.Visible else Visibility.Gone
                    }
                    .background(
                        color = scoreBackgroundColor,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                color = Color.White,
                style = body16Medium,
            )
        }
    }

}
