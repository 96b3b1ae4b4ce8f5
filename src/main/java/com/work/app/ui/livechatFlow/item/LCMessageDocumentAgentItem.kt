/*
 * Wraps one live-chat message as a list row that inflates the agent document layout and binds it
 * through LCMessageDocumentAgentVH.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageDocumentAgentBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageDocumentAgentVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageDocumentAgentItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageDocumentAgentBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageDocumentAgentBinding {
        // Passing attachToParent false lets the parent size the view while leaving attachment to
        // the list.
        return ItemLcMessageDocumentAgentBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageDocumentAgentBinding): FlexibleViewHolder<*, ItemLcMessageDocumentAgentBinding> {
        return LCMessageDocumentAgentVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Only another LCMessageDocumentAgentItem can match, and the answer then rests on
        // LCMessage equality.
        return if (otherItem is LCMessageDocumentAgentItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Compares localId alone, so a message changed in other fields still matches its earlier
        // row here.
        return if (otherItem is LCMessageDocumentAgentItem) otherItem.message.localId == message.localId else false
    }

}
