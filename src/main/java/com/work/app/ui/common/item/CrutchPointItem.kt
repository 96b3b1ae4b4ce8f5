/*
 * A singleton placeholder item whose Compose form is a 1dp Spacer and whose View form is
 * ItemCrutchPointBinding wrapped in CrutchPointVH. It is the only crutch item here that chains the
 * size onto the caller's modifier.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.databinding.ItemCrutchPointBinding
import com.work.app.ui.common.viewHolder.CrutchPointVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object CrutchPointItem : FlexibleItem<ItemCrutchPointBinding>() {
    /**
     * The 1dp size comes after the caller's modifier, so an earlier size in that modifier wins.
     * For example, a modifier of size(8.dp) makes the Spacer measure 8dp, because size respects
     * incoming constraints.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Minimal 1dp placeholder
        Spacer(modifier.size(1.dp))
    }

    /**
     * Inflated without attaching, so the list controls when the view joins the parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCrutchPointBinding {
        return ItemCrutchPointBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemCrutchPointBinding): FlexibleViewHolder<*, ItemCrutchPointBinding> {
        return CrutchPointVH(binding)
    }
}
