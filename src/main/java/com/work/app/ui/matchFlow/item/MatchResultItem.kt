/*
 * Shows a list of result strings as a non-interactive, fully rounded card with one text line per
 * string. Its id, equality and hash all come from the same list, so the flexible list can match
 * items by content.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

class MatchResultItem(
    val results: ArrayList<String>
) : FlexibleComposeItem {

    /**
     * The id is joined once at construction with the default ", " separator, so ["2:1", "0:0"]
     * gives "2:1, 0:0".
     */
    override val itemId: Any = results.joinToString()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        IslandCard(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
            type = IslandType.ALL_ROUNDED,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each string becomes one Text, in list order and 16dp apart; an empty list leaves
                // only the padded card.
                results.forEach { text ->
                    Text(
                        text = text,
                        style = title20Medium,
                        color = AppTheme.appColorScheme.textPrimary,
                    )
                }
            }
        }
    }


    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    /**
     * Any two instances count as the same type, whatever their results.
     */
    override fun isSameType(otherItem: FlexibleComposeItem?): Boolean = otherItem is MatchResultItem

    /**
     * The index comes from the class, so every instance returns the same value.
     */
    override fun getIndex(): Int = MatchResultItem::class.java.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchResultItem) return false
        // ArrayList equality compares elements in order, so the same strings in a different order
        // are unequal.
        if (results != other.results) return false
        return true
    }

    override fun hashCode(): Int {
        // This hash uses only results, the same field that equals compares.
        return results.hashCode()
    }

    override fun toString(): String {
        return "MatchResultItem(results=$results)"
    }
}
