/*
 * List item for a date row keyed by a Long timestamp, inflating ItemLcDateBinding and shown by
 * LCDateVH.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcDateBinding
import com.work.app.ui.livechatFlow.viewHolder.LCDateVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCDateItem(
    val timestamp: Long
) : FlexibleItem<ItemLcDateBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcDateBinding {
        return ItemLcDateBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcDateBinding): FlexibleViewHolder<*, ItemLcDateBinding> {
        return LCDateVH(binding)
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Both checks compare the raw timestamp exactly, so two timestamps on the same day but one
        // millisecond apart never match.
        return otherItem is LCDateItem && otherItem.timestamp == timestamp
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        return otherItem is LCDateItem && otherItem.timestamp == timestamp
    }

}
