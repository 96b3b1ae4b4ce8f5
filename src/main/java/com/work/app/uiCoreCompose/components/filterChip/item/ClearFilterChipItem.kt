/*
 * Defines the single clear-all chip for a flexible row. A tap asks the callback to reset filters
 * and marks the reset as coming from a chip click.
 */
package com.work.app.uiCoreCompose.components.filterChip.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.component.renderClearFilterChip
import com.work.app.model.FilterResetType
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object ClearFilterChipItem : FlexibleComposeItem {
    /**
     * The singleton itself is the id, so every occurrence of this item shares one identity.
     */
    override val itemId: Any = this
    override fun getIndex(): Int = ClearFilterChipItem::class.hashCode()

    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The row's callback must be a non-null ClearFilterChipContract, or this cast throws.
        // After the cast, the callback is smart-cast for the click handler.
        callback as ClearFilterChipContract

        renderClearFilterChip(
            modifier = modifier.padding(horizontal = 4.dp),
            style = FilterChipStyle.Primary,
            onClick = remember(callback) {
                {
                    callback.onClearRequested(FilterResetType.CLICK_BY_CHIPS)
                }
            }
        )
    }
}
