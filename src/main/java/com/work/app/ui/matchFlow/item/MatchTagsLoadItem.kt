/*
 * Draws a shimmering, rounded placeholder bar for a tag while content loads. Its width depends on
 * the item's position in the list, so neighbouring placeholders differ in length. The bar is
 * neither selectable nor enabled, and it ignores the callback.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The caller supplies the id. Since equals is not overridden, two instances are equal only if they
 * are the same object.
 */
class MatchTagsLoadItem(override val itemId: Int) : FlexibleComposeItem {

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        Box(
            modifier = modifier
                .padding(horizontal = 4.dp)
                // Placeholder width grows with the item's position in the list
                .width((45 + 20 * position.inList.value).dp)
                .height(32.dp)
                .shimmer()
                .background(
                    color = AppTheme.appColorScheme.placeholder,
                    shape = RoundedCornerShape(8.dp)
                )
        )
    }


    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    /**
     * The index comes from the class, so every instance returns the same value.
     */
    override fun getIndex(): Int = MatchTagsLoadItem::class.java.hashCode()
}
