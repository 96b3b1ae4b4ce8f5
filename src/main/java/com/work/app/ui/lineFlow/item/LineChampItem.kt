/*
 * Renders one championship row in the line list as an island card and turns a tap on it into a
 * championship selection. The list reads identity, type grouping and enablement from the
 * FlexibleComposeItem overrides, then calls Content with the item's position, which fixes the card
 * shape, divider and padding. A tap reaches the receiver only when the list's callback implements
 * ChampEvents, and it carries both the sport and the championship.
 */
package com.work.app.ui.lineFlow.item

import com.work.app.ui.common.event.ChampEvents
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.ui.lineFlow.component.CountBadge
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandCardDivider
import com.work.app.uiCoreCompose.components.island.hasDivider
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.ListItemHorizontalPadding
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class LineChampItem(
    val sport: Sport,
    val championship: Championship,
) : FlexibleComposeItem {
    /**
     * Read from championship once at construction; as a data class, equality and hashing still
     * come only from sport and championship, not from this field.
     */
    val championshipId = championship.id

    /**
     * Identity is the championship id alone, so rows for the same championship under different
     * sports share one itemId.
     */
    override val itemId: Any get() = championshipId

    /**
     * Depends on the class, not the instance, so every LineChampItem returns the same value.
     */
    override fun getIndex(): Int = this::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        // Champ rows, sport rows and the sport header all count as the same type here.
        return item is LineSportHeaderItem || item is LineChampItem || item is LineSportItem
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        itemCallback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The position picks the island type, which then drives the card shape, whether a divider
        // is drawn and the content padding, so all three stay in step.
        val islandType = position.islandTypeForPosition()
        // When the callback is null or not a ChampEvents, the as? cast yields null and the tap
        // does nothing.
        IslandCard(
            modifier = modifier
                .padding(horizontal = ListItemHorizontalPadding)
                .fillMaxWidth(),
            type = islandType,
            onClick = { (itemCallback as? ChampEvents)?.onChampionshipClick(sport, championship) },
            // Only island types that need a divider get one
            divider = if (islandType.hasDivider()) IslandCardDivider(38.dp, 12.dp) else null,
            contentPadding = islandType.islandTypePadding(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 52dp minimum keeps short names at a fixed height, while wrapContentHeight
                // lets a wrapped name grow the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 52.dp)
                        .wrapContentHeight()
                        .padding(start = 40.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the name all the width the badge leaves, pushing the badge
                    // to the end edge; the 8dp end padding keeps the two apart.
                    Text(
                        text = championship.name,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(weight = 1f, fill = true),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Medium,
                    )
                    // A null matchesCount shows no badge at all; any number, zero included, is
                    // shown.
                    championship.matchesCount?.let { matchesCount ->
                        CountBadge(
                            count = matchesCount
                        )
                    }
                }
            }
        }
    }
}
