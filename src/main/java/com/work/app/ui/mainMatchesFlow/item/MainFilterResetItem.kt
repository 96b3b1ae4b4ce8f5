/*
 * Supplies a fixed, non-selectable list entry that draws a primary-style clear-filter chip and,
 * when tapped, asks the host callback to reset filters with the reset-button reason.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.FilterResetType
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.renderClearFilterChip
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

internal object MainFilterResetItem : FlexibleComposeItem {
	/**
	 * Built from the class name, so this single object always reports the same id.
	 */
	override val itemId: String = MainFilterResetItem::class.java.name
	override fun isSelectable(): Boolean = false
	/**
	 * Taken from the class object rather than from any data, so it never changes while the process
	 * runs.
	 */
	override fun getIndex(): Int = MainFilterResetItem::class.java.hashCode()
	override fun isEnabled(): Boolean = false

	/**
	 * The host's modifier gets 4 dp of horizontal padding on each side of the chip.
	 */
	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition,
	) {
		// Taps are ignored when the callback is null or is not ResetFilterEvents.
		renderClearFilterChip(
			modifier = modifier.padding(horizontal = 4.dp),
			style = FilterChipStyle.Primary,
			onClick = { (callback as? ResetFilterEvents)?.onResetFilter(FilterResetType.CLICK_BY_RESET_BUTTON) },
		)
	}
}
