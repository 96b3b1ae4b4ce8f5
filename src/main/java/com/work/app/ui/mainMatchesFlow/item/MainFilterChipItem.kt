/*
 * Shows one filter chip bound to a MainFilterChipAction and forwards its taps to
 * MainFiltersEvents. A tap on the chip reports the action as a click. A tap on the trailing icon
 * reports it as a removal only when toggleOrResetOnRightImageClick is true; otherwise no trailing
 * handler is passed.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.ui.mainMatchesFlow.event.MainFiltersEvents
import com.work.app.ui.mainMatchesFlow.model.MainFilterChipAction
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChip
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class MainFilterChipItem(
    val action: MainFilterChipAction,
    val params: FilterChipParams,
    val toggleOrResetOnRightImageClick: Boolean
) : FlexibleComposeItem {
    /**
     * The action's name serves as itemId, so two chips with the same action share an id.
     */
    val actionName = action.name

    override val itemId: Any
        get() = actionName

    // isEnabled is the list's sticky-header flag.
    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int = MainFilterChipItem::class.java.hashCode()

    fun hasDivider(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // If the callback does not implement MainFiltersEvents, events is null and both taps do
        // nothing.
        val events = callback as? MainFiltersEvents
        FilterChip(
            modifier = modifier
                .padding(horizontal = 4.dp),
            FilterChipStyle.Primary,
            params = params,
            onClick = {
                events?.onFilterChipClick(action)
            }, onTrailingIconClick = if (toggleOrResetOnRightImageClick) {
                { events?.onFilterChipRemove(action) }
            } else null
        )
    }
}
