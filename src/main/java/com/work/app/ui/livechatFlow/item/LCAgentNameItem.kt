/*
 * List item that shows one agent name: createBinding inflates ItemLcAgentNameBinding and
 * createViewHolder wraps it in LCAgentNameVH.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcAgentNameBinding
import com.work.app.ui.livechatFlow.viewHolder.LCAgentNameVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCAgentNameItem(
    val agentName: String?
) : FlexibleItem<ItemLcAgentNameBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcAgentNameBinding {
        // Passing false inflates with the parent's layout params but leaves adding the view to
        // whoever owns parent.
        return ItemLcAgentNameBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcAgentNameBinding): FlexibleViewHolder<*, ItemLcAgentNameBinding> {
        return LCAgentNameVH(binding)
    }

    /**
     * Both checks compare only agentName, so two items with equal names, or both null, match each
     * other under either check.
     */
    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        return otherItem is LCAgentNameItem && otherItem.agentName == agentName
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        return otherItem is LCAgentNameItem && otherItem.agentName == agentName
    }

}
