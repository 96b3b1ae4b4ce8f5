/*
 * Wraps one agent text LCMessage as a list row: createBinding inflates its layout,
 * createViewHolder passes that binding to LCMessageTextAgentVH, and the two comparisons let the
 * list match rows.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.work.app.databinding.ItemLcMessageTextAgentBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextAgentVH
import com.work.app.uiCore.listCore.FlexibleItem

class LCMessageTextAgentItem(val message: LCMessage) :
    FlexibleItem<ItemLcMessageTextAgentBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLcMessageTextAgentBinding {
        // False leaves the row unattached so the list can attach it itself.
        return ItemLcMessageTextAgentBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(
        binding: ItemLcMessageTextAgentBinding
    ): LCMessageTextAgentVH {
        return LCMessageTextAgentVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        if (otherItem !is LCMessageTextAgentItem) {
            return false
        }
        // Needs the same row class and messages equal by LCMessage's own equality.
        return otherItem.message == message
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        if (otherItem !is LCMessageTextAgentItem) {
            return false
        }
        // Only localId is compared, so rows whose messages differ in other fields still match
        // here.
        return otherItem.message.localId == message.localId
    }
}
