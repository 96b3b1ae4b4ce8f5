/*
 * Supplies a single, non-interactive list entry that shows a loading skeleton inside a fully
 * rounded island card. It reports itself as neither selectable nor enabled, and its index and id
 * come from the class and the object itself, so every use refers to the same entry.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.innerPadding

object TransactionLoadItem : FlexibleComposeItem {
    override fun isSelectable(): Boolean = false

    /**
     * Derived from the class rather than from any data, so the value is the same on every call.
     */
    override fun getIndex(): Int = TransactionLoadItem::class.java.hashCode()

    override fun isEnabled(): Boolean = false

    override val itemId: Any = TransactionLoadItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // One type drives both the card shape and its inner padding, so the two stay matched.
        val type = IslandType.ALL_ROUNDED
        IslandCard(
            modifier = modifier.padding(horizontal = innerPadding).fillMaxWidth(),
            type = type,
            contentPadding = type.islandTypePadding()
        ) {
            LoadingPlaceholder()
        }
    }
}
