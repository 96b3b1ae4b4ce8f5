/*
 * Wraps one live-chat message as a row built from the customer document layout and bound by
 * LCMessageDocumentCustomerVH, compared only with rows of this same class.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageDocumentCustomerBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageDocumentCustomerVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageDocumentCustomerItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageDocumentCustomerBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageDocumentCustomerBinding {
        // The view is inflated without being attached, leaving the list to add it to the parent
        // later.
        return ItemLcMessageDocumentCustomerBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageDocumentCustomerBinding): FlexibleViewHolder<*, ItemLcMessageDocumentCustomerBinding> {
        return LCMessageDocumentCustomerVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // A customer row never matches an agent document row, even when both hold an equal
        // message.
        return if (otherItem is LCMessageDocumentCustomerItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Keyed on localId, so two rows with equal localId give true whatever their other message
        // fields hold.
        return if (otherItem is LCMessageDocumentCustomerItem) otherItem.message.localId == message.localId else false
    }

}
