/*
 * Draws a blank list row whose width and height both equal the theme's smallOffset. It works in
 * two ways: as Compose content, where Content draws a Spacer, and as a view-based row, where
 * createBinding inflates a layout and createViewHolder wraps it in ListSmallOffsetVH. The id
 * string is the item's whole identity: it is the itemId and the type name, and equals and hashCode
 * use only it.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.olimp.app.R
import com.work.app.databinding.ItemListSmallOffsetBinding
import com.work.app.ui.common.viewHolder.ListSmallOffsetVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.smallOffset

class ListSmallOffsetItem(val id: String) : FlexibleItem<ItemListSmallOffsetBinding>() {

    // The id serves as both item id and type name.
    private val itemKey = id

    override val itemId: Any
        get() = itemKey

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The caller's modifier is extended rather than replaced, so its settings stay, and size
        // sets width and height together.
        Spacer(modifier = modifier.size(smallOffset))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListSmallOffsetItem) return false

        // Only id is compared, and hashCode also uses only id, so equal items always have equal
        // hashes.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Because the type name is the id, ids "a" and "b" report the distinct type names "a" and "b".
     */
    override fun getTypeName(): String = itemKey

    override fun toString(): String {
        return "ListSmallOffsetItem(id=$id)"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemListSmallOffsetBinding {
        // With attachToRoot set to false, parent only supplies layout params and the view comes
        // back unattached.
        val itemView = inflater.inflate(R.layout.item_list_small_offset, parent, false)
        return ItemListSmallOffsetBinding.bind(itemView)
    }

    override fun createViewHolder(binding: ItemListSmallOffsetBinding): FlexibleViewHolder<*, ItemListSmallOffsetBinding> {
        val vbinding = binding
        return ListSmallOffsetVH(vbinding)
    }

}
