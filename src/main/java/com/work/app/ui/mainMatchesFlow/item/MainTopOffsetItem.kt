/*
 * Puts a full-width, empty spacer whose height equals ToolbarHeight into the flexible list. As a
 * single object, every use shares one key and one index, and it is neither enabled nor selectable.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.ToolbarHeight

internal object MainTopOffsetItem : FlexibleComposeItem {
    /**
     * The object itself serves as the key; with only one instance, the key never changes.
     */
    override val itemId: Any = this
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    /**
     * Hashes the Class object, so the value stays fixed for the life of the process.
     */
    override fun getIndex(): Int = MainTopOffsetItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The height comes only from ToolbarHeight, and the spacer fills the width.
        Spacer(
            modifier = Modifier
                .height(ToolbarHeight)
                .fillMaxWidth(),
        )
    }
}
