/*
 * Renders one past search query as an island row with a search icon, the query text and a close
 * icon. Two actions reach the list callback, and each runs only when that callback is a
 * SearchMatchesEvents: getClicks gives the row a primary click that selects the query, and the
 * close icon has its own click that removes it. As a data class built only from the query text,
 * two items with equal text are equal and share an itemId.
 */
package com.work.app.ui.searchMatchesFlow.item

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.islandPadding
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The horizontal islandPadding given to the base class sets the island's outer inset, and the same
 * value spaces the icons and text inside the row.
 */
data class SearchQueryItem(val searchQuery: String) :
    FlexibleIslandItem(paddingValues = PaddingValues(horizontal = islandPadding)) {

    /**
     * The query text is the id, so duplicate queries in one list would have identical ids.
     */
    override val itemId: String
        get() = searchQuery

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(islandPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(20.dp),
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                tint = AppTheme.appColorScheme.iconTint
            )
            // With weight 1f, the text takes all the width the two icons leave, so the close icon
            // stays at the row's end.
            Text(
                text = searchQuery,
                modifier = Modifier.weight(1f),
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium
            )
            // The click modifier comes before size, so it wraps the 16 dp box, while the unbounded
            // ripple with a 16 dp radius draws a circle 32 dp wide. The onClick lambda is
            // remembered with the callback and this item as keys, so it is rebuilt when either
            // changes and a slot that now shows a new query removes that query.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .smartClickableWithIndication(
                        indication = ripple(bounded = false, radius = 16.dp),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = remember(callback, this@SearchQueryItem) {
                            { (callback as? SearchMatchesEvents)?.onQueryRemoved(searchQuery) }
                        }
                    )
                    .size(16.dp),
                tint = AppTheme.appColorScheme.iconTint
            )
        }
    }

    /**
     * Returns null when the callback is not a SearchMatchesEvents, leaving the island without a
     * primary click; otherwise the smart cast lets the lambda call onQuerySelected with this row's
     * query.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? =
        if (callback is SearchMatchesEvents) {
            Clicks(
                primaryClick = { callback.onQuerySelected(searchQuery) }
            )
        } else null
}
