package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemMatchNoFiltersBinding
import com.work.app.ui.common.viewHolder.MatchNoFiltersVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.list.EmptyFilteredListComponent
import com.work.app.util.setDebouncedClickListener

/**
 * Debouncing on the reset button means rapid repeated taps trigger one reset.
 */
object MatchNoFiltersItem : FlexibleItem<ItemMatchNoFiltersBinding>() {
	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMatchNoFiltersBinding {
		return ItemMatchNoFiltersBinding.inflate(inflater, parent, false)
	}

	override fun createViewHolder(binding: ViewBinding): MatchNoFiltersVH {
		// Throws if handed a binding from another layout, so this item relies on receiving the
		// binding its own createBinding produced.
		val binding = (binding as ItemMatchNoFiltersBinding)
		return MatchNoFiltersVH(binding).apply {
			binding.resetButton.setDebouncedClickListener { onResetClick() }
		}
	}

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: ValsaDexCallback?,
		position: ValsaDexItemPosition
	) {
		// Keyed on callback so the lambda is rebuilt only when the callback changes. A callback
		// that is not MatchNoFiltersVH.Callback makes reset a no-op.
		val onResetClick = remember(callback) {
			{ (callback as? MatchNoFiltersVH.Callback)?.onResetClick() }
		}

		EmptyFilteredListComponent(
			modifier = modifier,
			onResetClick = onResetClick
		)
	}
}
