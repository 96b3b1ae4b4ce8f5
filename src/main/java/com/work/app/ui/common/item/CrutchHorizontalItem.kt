/*
 * A singleton list item that renders as a 1dp placeholder in both Compose and View lists. The View
 * path inflates ItemCrutchHorizontalBinding and hands it to CrutchHorizontalVH. Because it is an
 * object, every list that uses it shares one instance, so any identity or equality check treats
 * all occurrences as the same item.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.databinding.ItemCrutchHorizontalBinding
import com.work.app.ui.common.viewHolder.CrutchHorizontalVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

/**
 * Shared singleton that, unlike the header variant, overrides neither isHeader nor isEnabled.
 */
object CrutchHorizontalItem : FlexibleItem<ItemCrutchHorizontalBinding>() {
    /**
     * The Spacer is built from a new Modifier rather than the one passed in, so its size stays
     * fixed at 1dp by 1dp.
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
     * The layout is not attached to parent here, and the list adds the returned root view when it
     * places the holder.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCrutchHorizontalBinding {
        return ItemCrutchHorizontalBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemCrutchHorizontalBinding): FlexibleViewHolder<*, ItemCrutchHorizontalBinding> {
        return CrutchHorizontalVH(binding)
    }
}
