/*
 * A singleton list item that marks itself as a header and takes up only a 1dp square in either
 * rendering path. In Compose, Content draws a Spacer. In the View path, createBinding inflates
 * ItemCrutchHeaderBinding and createViewHolder wraps that binding in CrutchHeaderVH, so the holder
 * gets the view made in the binding step.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.databinding.ItemCrutchHeaderBinding
import com.work.app.ui.common.viewHolder.CrutchHeaderVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object CrutchHeaderItem : FlexibleItem<ItemCrutchHeaderBinding>() {
    override fun isHeader() = true

    /**
     * Tied to isHeader, so both are true; changing isHeader also changes whether the item
     * is enabled.
     */
    override fun isEnabled() = isHeader()

    /**
     * The Spacer draws nothing and is sized from a fresh Modifier, so it always measures 1dp by
     * 1dp.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Minimal 1dp placeholder
        Spacer(Modifier.size(1.dp))
    }

    /**
     * Passing false for attach means the parent only supplies layout params, and the list adds the
     * view itself, as RecyclerView inflation requires.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCrutchHeaderBinding {
        return ItemCrutchHeaderBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemCrutchHeaderBinding): FlexibleViewHolder<*, ItemCrutchHeaderBinding> {
        return CrutchHeaderVH(binding)
    }
}
