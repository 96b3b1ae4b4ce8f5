/*
 * Wraps a list of child items in one full-size block that paints the theme background, lays the
 * children out through FiltersContainer and hangs an island-shaped background strip under its
 * bottom edge. The host callback is passed straight down to the container, so child events reach
 * the same receiver as this item.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainer
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandBoxBackground
import com.work.app.uiCoreCompose.components.island.IslandBoxProperties
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * As a data class, two instances are equal when their lists hold equal items, while itemId and
 * getIndex are the same for every instance.
 */
internal data class MainFiltersItem(
	val list: ArrayList<FlexibleComposeItem>,
) : FlexibleComposeItem {
	override val itemId: String = MainFiltersItem::class.java.name
	override fun isSelectable(): Boolean = false
	override fun getIndex(): Int = MainFiltersItem::class.java.hashCode()
	override fun isEnabled(): Boolean = true

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition,
	) {
		// Fills all the space the host gives it and paints it with the theme background before
		// anything is drawn inside.
		Box(
			modifier = modifier
				.fillMaxWidth()
				.fillMaxHeight()
				.background(AppTheme.appColorScheme.background, RectangleShape),
			contentAlignment = Alignment.TopStart
		) {
			FiltersContainer(
				modifier = Modifier.fillMaxWidth().fillMaxHeight(),
				items = list,
				callback = callback,
			)

			// Drawn after the container, so it sits on top of it; aligned to the bottom and moved
			// down by its own height, it lies just beneath the box.
			with(IslandBoxProperties(color = AppTheme.appColorScheme.background)) {
				IslandBoxBackground(
					modifier = Modifier
						.align(Alignment.BottomCenter)
						.offset(y = height),
					properties = this,
				)
			}
		}
	}
}
