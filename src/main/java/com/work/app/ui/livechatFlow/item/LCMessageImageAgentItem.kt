/*
 * Turns one live-chat message into an agent image row that inflates its own layout, creates
 * LCMessageImageAgentVH for it, and compares itself with other rows.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageImageAgentBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageAgentVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageImageAgentItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageImageAgentBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageImageAgentBinding {
        // Not attaching at inflate time keeps the view free of a parent, so the list can attach it
        // without it being added twice.
        return ItemLcMessageImageAgentBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageImageAgentBinding): FlexibleViewHolder<*, ItemLcMessageImageAgentBinding> {
        return LCMessageImageAgentVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Compares whole messages, so an LCMessageImageCustomerItem holding the same message still
        // yields false.
        return if (otherItem is LCMessageImageAgentItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Once the class matches, localId equality is the only field checked.
        return if (otherItem is LCMessageImageAgentItem) otherItem.message.localId == message.localId else false
    }

}
