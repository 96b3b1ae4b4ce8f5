/*
 * Renders the single header row above the sport list, with a label on the left and a Configure
 * action on the right. As an object it is one shared instance, so every list that includes it
 * holds the same item with the same identity and index. Content derives the card shape, divider
 * and padding from the item's position, and a tap on Configure is forwarded only when the list's
 * callback implements ConfigureSportsClick. The card itself gets no click handler; only the
 * Configure box responds to taps.
 */
package com.work.app.ui.lineFlow.item

import com.work.app.ui.common.event.ConfigureSportsClick
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.ListItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.colors.actionColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object LineSportHeaderItem : FlexibleComposeItem {
    /**
     * The object itself serves as the id, so every occurrence of the header shares one itemId.
     */
    override val itemId: Any get() = this

    /**
     * As in the championship row, the value depends only on the class.
     */
    override fun getIndex(): Int = this::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = true

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The divider comes from dividerFor on the island type, rather than the fixed divider the
        // championship row builds for itself.
        val islandType = position.islandTypeForPosition()
        IslandCard(
            modifier = modifier
                .padding(horizontal = ListItemHorizontalPadding)
                .fillMaxWidth(),
            type = islandType,
            divider = islandType.dividerFor(),
            contentPadding = islandType.islandTypePadding()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Height comes only from the 12dp vertical padding around the content; unlike the
                // championship row there is no minimum height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f lets the label take the free width so the Configure box sits at
                    // the end of the row.
                    Text(
                        text = stringResource(R.string.line_bet_sport_header_label),
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .weight(weight = 1f, fill = true)
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Medium,
                    )

                    // Modifier order matters here: the 4dp end padding lies outside the clickable
                    // area, clip comes before smartClickable so anything the click modifier draws
                    // is cut to the 8dp rounded shape, and the inner 8dp by 4dp padding lies
                    // inside the clickable area, enlarging the touch region around the text. A
                    // callback that is null or not a ConfigureSportsClick turns the tap into a
                    // no-op.
                    Box(
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .smartClickable {
                                (callback as? ConfigureSportsClick)?.onConfigureClick()
                            }
                            .wrapContentWidth()
                            .defaultMinSize(minHeight = 20.dp)
                            .wrapContentHeight()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // actionColor is used directly rather than a colour from
                        // AppTheme.appColorScheme, unlike the label's textSecondary.
                        Text(
                            text = stringResource(R.string.configure),
                            color = actionColor,
                            style = title20Medium
                        )
                    }
                }
            }
        }
    }
}
