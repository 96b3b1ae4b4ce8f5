/*
 * Wraps a list of child items into one entry of the outer list and renders them as a horizontal
 * lazy row, with 8dp gaps and fixed padding. The callback the outer list passes in is handed on to
 * the row, so child cards such as favourite match cards can report their clicks through it.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

data class MainFavouritesItem(
    val items: ArrayList<FlexibleComposeItem>
) : FlexibleComposeItem {
    /**
     * The class's simple name is used as itemId, so every instance has the same id whatever items
     * it holds.
     */
    val label: String = MainFavouritesItem::class.java.simpleName

    override val itemId: Any
        get() = label

    // isEnabled is the list's sticky-header flag.
    override fun isEnabled(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int = MainFavouritesItem::class.java.hashCode()

    fun hasDivider(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        FlexibleLazyRow(
            modifier = modifier.fillMaxWidth(),
            items = items,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            callback = callback
        )
    }
}
