/*
 * Renders one home-side timeline event as a row in a flexible list, with all of its data read from
 * the wrapped TimelineItem. Equality and hashing delegate to that item, so two wrappers around
 * equal items compare as the same row. Content builds a ConstraintLayout around a centre vertical
 * line. On the home side of that line sit a right-aligned title, an optional type icon and an
 * optional player name. The event time and score badges sit centred on the line. Colour, icon,
 * player and score are derived from the item on each composition.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.work.api.model.TimelineItem
import com.work.api.model.TimelineType
import com.work.app.model.getIconResId
import com.work.app.model.getPlayerType
import com.work.app.model.rememberSportUIModel
import com.work.app.model.getShowScore
import com.work.app.model.theme
import com.work.app.model.getTitleTextResId
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.colors.scoreBackgroundColor

class TimelineCompetitorHomeItem(val item: TimelineItem) : FlexibleComposeItem {
    override val itemId: String = item.id

    override fun isSelectable(): Boolean = false

    /**
     * Returns the class's hash rather than anything from the item, so every instance reports the
     * same index; it marks the row kind, not the individual event.
     */
    override fun getIndex(): Int = TimelineCompetitorHomeItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    /**
     * Identity and type checks come first; after them, only the wrapped item decides equality,
     * which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineCompetitorHomeItem) return false

        if (item != other.item) return false

        return true;
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "TimelineCompetitorHomeItem(item=$item)"
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val m = modifier.fillMaxWidth()

        ConstraintLayout(modifier = m) {
            // The `time` reference is bound to the vertical divider, not to the time text.
            // Elements that link to `time.start` and `time.end` are therefore centred on the
            // dividing line.
            val (topDivider, time, title, typeIcon, name, sportEventTime, commonScore) = createRefs()
            val timelineColor = rememberSportUIModel(item.sportId).sportColor.theme().timelineColor
            val typeIconId = item.type.getIconResId(item.sportId)
            // When the event type maps to no player type, mPlayer stays null and playerName falls
            // back to empty.
            val mPlayer = item.type.getPlayerType()?.let(item::getPlayer)
            val mScore = item.score?.commonScore ?: ""
            // Both conditions must hold. A type that shows scores with score "1 - 0" gives true.
            // The same type with a blank or missing score gives false.
            val showScore = item.type.getShowScore() && mScore.isNotBlank()
            val playerName = mPlayer?.name ?: ""
            // The score badge anchors vertically to the `name` reference. So the name Text must be
            // composed whenever the score shows, even if the player name is empty.
            val hasScoreName = showScore || playerName.isNotBlank()

            HorizontalDivider(
                modifier = Modifier.constrainAs(topDivider) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.15f)
            )

            // Vertical line through the middle of the row; the home side sits left of it
            VerticalDivider(
                modifier = Modifier
                    .constrainAs(time) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        // Stretches the divider over the full row height between parent top and
                        // bottom.
                        height = Dimension.fillToConstraints
                    },
                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.15f),

                )

            Text(
                text = stringResource(item.type.getTitleTextResId()),
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top)
                        // The 44dp gap before the centre line leaves room for the icon, which is
                        // placed 8dp after the title's end and is 16dp wide.
                        end.linkTo(time.start, 44.dp)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 8.dp, bottom = 8.dp),
                style = body16Medium,
                color = Color.White,
                textAlign = TextAlign.End
            )

            // A resource id of 0 means the type has no icon, so no Icon is composed.
            if (typeIconId != 0) {
                // Red and yellow cards use Color.Unspecified so the drawable keeps its own
                // colours. Every other type is tinted white at 70% alpha, because the copy applies
                // only to the else branch.
                Icon(
                    painter = painterResource(typeIconId),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(typeIcon) {
                            start.linkTo(title.end, 8.dp)
                            top.linkTo(title.top)
                            bottom.linkTo(title.bottom)
                            width = Dimension.value(16.dp)
                            height = Dimension.value(16.dp)

                        },
                    tint = if (item.type == TimelineType.RED_CARD || item.type == TimelineType.YELLOW_CARD) Color.Unspecified else Color.White
                        .copy(alpha = 0.7f)
                )
            }
            // When there is neither a score nor a player name, the name row is omitted entirely.
            // The title is then the only text on the home side.
            if (hasScoreName) {
                Text(
                    text = playerName,
                    modifier = Modifier.constrainAs(name) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(title.bottom)
                        end.linkTo(time.start, 44.dp)
                        // The 8dp bottom margin spaces the name row from the bottom of the layout.
                        bottom.linkTo(parent.bottom, 8.dp)
                        width = Dimension.fillToConstraints
                    },
                    style = body16Regular,
                    color = Color.White.copy(alpha = 0.6f),
                    lineHeight = 14.sp,
                    textAlign = TextAlign.End
                )

            }

            Text(
                text = item.sportEventTime,
                modifier = Modifier
                    .constrainAs(sportEventTime) {
                        start.linkTo(time.start)
                        top.linkTo(title.top)
                        end.linkTo(time.end)
                        bottom.linkTo(title.bottom)

                        // A blank event time sets the badge to Gone, so it takes no space and its
                        // background colour is not drawn.
                        visibility =
                            if (item.sportEventTime.isNotBlank()) Visibility.Visible else Visibility.Gone
                    }
                    .background(timelineColor)
                    .padding(vertical = 1.dp),
                style = title20Medium,
                color = Color.White
            )

            // The score badge lines up with the name row, centred on the dividing line. It is
            // hidden whenever showScore is false, including for a blank score.
            Text(
                text = mScore,
                modifier = Modifier
                    .constrainAs(commonScore) {
                        start.linkTo(time.start)
                        top.linkTo(name.top)
                        end.linkTo(time.end)
                        bottom.linkTo(name.bottom)
                        visibility = if (showScore) Visibility.Visible else Visibility.Gone
                    }
                    .background(scoreBackgroundColor, shape = RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                style = body16Medium,
                color = Color.LightGray
            )

        }
    }
}
