/*
 * Renders the placeholder shown when a filtered list has no results, offering a reset button,
 * either through an inflated view binding (createBinding then createViewHolder) or through Compose
 * Content. Both paths report the click as FilterResetType.CLICK_BY_RESET_BUTTON to a
 * ResetFilterEvents receiver, and do nothing when there is no receiver.
 */
package com.work.app.ui.common.item

import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.model.FilterResetType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.databinding.ItemMatchNoFiltersBinding
import com.work.app.ui.common.viewHolder.MatchNoFiltersVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.list.EmptyFilteredListComponent
import com.work.app.util.setDebouncedClickListener

object MatchNoFiltersItem : FlexibleItem<ItemMatchNoFiltersBinding>() {
	/**
	 * Inflates with attachToParent false, so the view is not added to parent here; the list that
	 * owns the view holder attaches it.
	 */
	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMatchNoFiltersBinding {
		return ItemMatchNoFiltersBinding.inflate(inflater, parent, false)
	}

	override fun createViewHolder(binding: ItemMatchNoFiltersBinding): MatchNoFiltersVH {
		return MatchNoFiltersVH(binding).apply {
			// resetFilterEvents is read each time the click fires, not when the holder is built,
			// so a receiver assigned later is still reached; while it is null the click does
			// nothing.
			binding.resetButton.setDebouncedClickListener { resetFilterEvents?.onResetFilter(FilterResetType.CLICK_BY_RESET_BUTTON) }
		}
	}

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition
	) {
		// Keyed on callback so the lambda is rebuilt only when the callback changes. A callback
		// that is not ResetFilterEvents makes reset a no-op.
		val onResetClick: () -> Unit = remember(callback) {
			{ (callback as? ResetFilterEvents)?.onResetFilter(FilterResetType.CLICK_BY_RESET_BUTTON) }
		}

		EmptyFilteredListComponent(
			modifier = modifier,
			onResetClick = onResetClick
		)
	}
}
