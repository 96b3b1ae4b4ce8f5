/*
 * Shows one substitution event from a match timeline as a full-width row in the flexible list. The
 * row wraps a TimelineItem, takes its item id from the item's id, and compares and hashes by the
 * wrapped item alone. Content places its children in a ConstraintLayout around a vertical divider
 * centred in the row. The title, icon and both player names fill the left half, and the event time
 * sits on the divider, level with the title. The player going off is shown first with a down
 * arrow, and the player coming on is shown below it with an up arrow.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextAlign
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
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.util.isBlankOrWhitespace

class TimelineCompetitorHomeSubstitutionItem(private val item: TimelineItem) : FlexibleComposeItem {
    override val itemId: Any = item.id
    /**
     * The value is the hash of the class object, so every instance of this class returns the same
     * number in a given process. It does not describe the row's position.
     */
    override fun getIndex(): Int = TimelineCompetitorHomeSubstitutionItem::class.java.hashCode()

    /**
     * The row is display-only and reports itself as neither enabled nor selectable.
     */
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    /**
     * An object of any other runtime class, subclasses included, is never equal. Equality depends
     * only on the wrapped item, which matches the hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimelineCompetitorHomeSubstitutionItem

        return (item == other.item)
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String = "TimelineCompetitorHomeSubstitutionItem(item=$item)"

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        ConstraintLayout(modifier = modifier.fillMaxWidth()) {
            // All nine references are created before any child, so a constraint can point at a
            // sibling that is declared later; for example, the title's end links to middleDivider.
            val (topDivider, middleDivider, title, subTitleIc, firstName, secondName, firstDirIc, secondDirIc, timeDot) = createRefs()

            // The sport's theme colour is looked up by sportId, and its timeline colour fills the
            // background of the time label.
            val sportStyle = rememberSportUIModel(sportId = item.sportId)
            val sportColors = sportStyle.sportColor.theme()
            val dotColor = sportColors.timelineColor

            // Either player may be missing. Their names fall back to empty text through orEmpty,
            // so the layout keeps its shape.
            val playerIn = item.getPlayer(TimelinePlayer.Type.SUBSTITUTED_IN)
            val playerOut = item.getPlayer(TimelinePlayer.Type.SUBSTITUTED_OUT)

            val dividerColor = Color.White.copy(0.15f)
            HorizontalDivider(
                modifier = Modifier.constrainAs(topDivider) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                thickness = 1.dp,
                color = dividerColor
            )
            // Linking both start and end to the parent centres the divider horizontally.
            // fillToConstraints stretches it from top to bottom, so its height follows the
            // left-hand content.
            VerticalDivider(
                modifier = Modifier.constrainAs(middleDivider) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                },
                thickness = 1.dp,
                color = dividerColor
            )

            Text(
                text = stringResource(id = R.string.timeline_type_substitution),
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The 44dp end margin keeps space free after the text slot for an icon: an 8dp
                    // gap plus a 16dp icon uses 24dp, which leaves 20dp before the divider.
                    end.linkTo(middleDivider.start, margin = 44.dp)
                    width = Dimension.fillToConstraints
                }
                    .padding(top = 8.dp, bottom = 8.dp, start = 16.dp),
                color = Color.White,
                textAlign = TextAlign.Start,
                style = body16Medium,
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_replacement),
                modifier = Modifier.constrainAs(subTitleIc) {
                    // The title's width fills its constraints, so this icon sits at the end of the
                    // title's slot, not directly after the text.
                    start.linkTo(title.end, margin = 8.dp)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                tint = Color.White.copy(0.7f),
                contentDescription = null,
            )

            val playerNameColor = Color.White.copy(0.6f)

            Text(
                text = playerOut?.name.orEmpty(),
                modifier = Modifier
                    .constrainAs(firstName) {
                        start.linkTo(parent.start, margin = 16.dp)
                        // The name has no top margin; the title's 8dp bottom padding provides the
                        // gap.
                        top.linkTo(title.bottom)
                        end.linkTo(middleDivider.start, margin = 44.dp)
                        width = Dimension.fillToConstraints
                    },
                color = playerNameColor,
                lineHeight = 14.sp,
                textAlign = TextAlign.Start,
                style = body16Regular,
            )
            Text(
                text = playerIn?.name.orEmpty(),
                modifier = Modifier
                    .constrainAs(secondName) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(firstName.bottom, margin = 4.dp)
                        end.linkTo(middleDivider.start, margin = 44.dp)
                        // The bottom link to the parent closes the vertical chain of title, first
                        // name and second name, so the row's height comes from its content, plus
                        // an 8dp bottom margin.
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                        width = Dimension.fillToConstraints
                    },
                color = playerNameColor,
                lineHeight = 16.sp,
                textAlign = TextAlign.Start,
                style = body16Regular,
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_timeline_arrow_down),
                modifier = Modifier.constrainAs(firstDirIc) {
                    start.linkTo(firstName.end, margin = 8.dp)
                    top.linkTo(firstName.top)
                    bottom.linkTo(firstName.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                tint = AppTheme.appColorScheme.errorContentColor,
                contentDescription = null,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_timeline_arrow_up),
                modifier = Modifier.constrainAs(secondDirIc) {
                    // This arrow also starts from firstName's end. Both names have the same
                    // horizontal constraints, so the two arrows line up in one column.
                    start.linkTo(firstName.end, margin = 8.dp)
                    top.linkTo(secondName.top)
                    bottom.linkTo(secondName.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                },
                tint = green,
                contentDescription = null,
            )

            Text(
                text = item.sportEventTime,
                modifier = Modifier
                    .constrainAs(timeDot) {
                        start.linkTo(middleDivider.start)
                        top.linkTo(title.top)
                        end.linkTo(middleDivider.end)
                        bottom.linkTo(title.bottom)
                        // A blank time marks the label Gone, so it takes no space. Otherwise it is
                        // centred on the divider horizontally and on the title row vertically.
                        visibility = when (item.sportEventTime.isBlankOrWhitespace()) {
                            true -> Visibility.Gone
                            else -> Visibility.Visible
                        }
                    }
                    .background(color = dotColor, shape = RectangleShape)
                    .padding(vertical = 1.dp),
                style = title20Medium,
                color = Color.White,
            )
        }
    }
}
