/*
 * Defines a placeholder loading chip sized by the given width, using the same 4 dp horizontal
 * spacing as the other chip items.
 */
package com.work.app.uiCoreCompose.components.filterChip.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipLoading
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class FilterChipLoadItem(
    private val width: Dp,
) : FlexibleComposeItem {
    /**
     * The width is the id, so two placeholders of equal width share one id. For example, two 80 dp
     * items would have the same id.
     */
    override val itemId: Any = width
    override fun getIndex(): Int = FilterChipLoadItem::class.hashCode()

    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        FilterChipLoading(
            modifier = modifier.padding(horizontal = 4.dp),
            iconSize = width,
        )
    }
}
