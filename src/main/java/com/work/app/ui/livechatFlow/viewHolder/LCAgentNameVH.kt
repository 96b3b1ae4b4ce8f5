/*
 * Binds the agent-name row of the live chat list, showing the agent's name or the customer support
 * string when the name is null, empty or blank.
 */
package com.work.app.ui.livechatFlow.viewHolder

import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.databinding.ItemLcAgentNameBinding
import com.work.app.ui.livechatFlow.item.LCAgentNameItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTextResourceOrClear

class LCAgentNameVH(
    binding: ItemLcAgentNameBinding
) : FlexibleViewHolder<LCAgentNameItem, ItemLcAgentNameBinding>(binding) {

    override fun bindItem(
        item: LCAgentNameItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        // A payload stored under this item's class name replaces the bound item when it has the
        // same type. Otherwise the original item is used, so partial rebinds see the newest data.
        val newItem = payloads[item.getItemClassName()] as? LCAgentNameItem ?: item
        // Fall back to the generic support title when the agent has no usable name
        val agentName = newItem.agentName?.takeIf { it.isNotBlank() }
        if (agentName == null) {
            binding.secondText.setTextResourceOrClear(R.string.customer_support)
        } else {
            binding.secondText.setTextIfChanged(agentName)
        }
    }
}
