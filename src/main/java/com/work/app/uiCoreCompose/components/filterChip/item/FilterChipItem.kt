/*
 * Defines a filter chip item that is generic over its action value. Taps on the chip, and
 * optionally on its trailing icon, report that action to the callback.
 */
package com.work.app.uiCoreCompose.components.filterChip.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChip
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class FilterChipItem<T: Any>(
    val action: T,
    val params: FilterChipParams,
    val toggleOrResetOnRightImageClick: Boolean,
) : FlexibleComposeItem {
    /**
     * The action is also the item id, so chips with equal actions share an id even if their params
     * differ. getIndex gives the same value for every instance, whatever T is.
     */
    override val itemId: Any = action
    override fun getIndex(): Int = FilterChipItem::class.hashCode()
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Only the contract type is checked at run time because T is erased.
        callback as FilterChipContract<T>

        val chipModifier = modifier.padding(horizontal = 4.dp)
        // When the flag is false, the trailing icon handler is null. When it is true, tapping the
        // icon fires the same action as tapping the chip body.
        val onRightImageClick = if (toggleOrResetOnRightImageClick) {
            remember(callback, this) {
                {
                    callback.onFilterChipClick(action)
                }
            }
        } else null
        // Keyed on this, which as a data class compares action, params and the flag. A change to
        // any of them yields a new lambda.
        val onClick = remember(this, callback) {
            {
                callback.onFilterChipClick(action)
            }
        }

        FilterChip(
            modifier = chipModifier,
            params = params,
            onClick = onClick,
            onTrailingIconClick = onRightImageClick,
        )
    }

}
