/*
 * Presents one live-chat message as a customer image row through LCMessageImageCustomerVH, with
 * equality checks limited to rows of the same class.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageImageCustomerBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageImageCustomerVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageImageCustomerItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageImageCustomerBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageImageCustomerBinding {
        // Layout params come from the parent, but attaching the view is left to the list.
        return ItemLcMessageImageCustomerBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageImageCustomerBinding): FlexibleViewHolder<*, ItemLcMessageImageCustomerBinding> {
        return LCMessageImageCustomerVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Returns false for any other class before comparing messages, so rows of different types
        // are never equal.
        return if (otherItem is LCMessageImageCustomerItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // A shared localId is enough, even if the other message fields differ.
        return if (otherItem is LCMessageImageCustomerItem) otherItem.message.localId == message.localId else false
    }

}
