/*
 * Describes a fixed-size empty gap for a flexible list, drawn either as a Compose Spacer or
 * through an inflated view binding held by SpacerVH. Its id feeds both the item identity and the
 * type name, while its size comes only from height and width.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.databinding.ItemSpacerBinding
import com.work.app.ui.common.viewHolder.SpacerVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.defaultWidth

data class SpacerItem(
    val id: Int,
    val height: Dp,
    val width: Dp,
) : FlexibleItem<ItemSpacerBinding>() {

    // The width always takes the theme's default value.
    constructor(height: Dp, id: Int) : this(id, height, defaultWidth)

    /**
     * Both identifiers are the id as text, so spacers sharing an id also share a type name.
     */
    override val itemId: Any = id.toString()
    override fun getTypeName(): String = id.toString()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
       Spacer(modifier = Modifier.size(width = width, height = height))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemSpacerBinding = ItemSpacerBinding.inflate(inflater,parent,false)

    override fun createViewHolder(binding: ItemSpacerBinding): FlexibleViewHolder<*, ItemSpacerBinding> =
        SpacerVH(binding)

    /**
     * Relies on data-class equality, so id, height and width must all match; SpacerItem(1, 8.dp,
     * w) and SpacerItem(1, 16.dp, w) differ here yet pass isSameType below.
     */
    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean =
        otherItem is SpacerItem &&
                otherItem == this

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean =
        otherItem is SpacerItem && otherItem.id == this.id
}
