/*
 * Wraps one customer text LCMessage as a list row; the list inflates it through createBinding,
 * binds it via LCMessageTextCustomerVH, and uses the two comparisons to match rows.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.work.app.databinding.ItemLcMessageTextCustomerBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageTextCustomerVH
import com.work.app.uiCore.listCore.FlexibleItem

class LCMessageTextCustomerItem(val message: LCMessage) :
        FlexibleItem<ItemLcMessageTextCustomerBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLcMessageTextCustomerBinding {
        // The parent supplies layout params, while false keeps the view detached until the list
        // adds it.
        return ItemLcMessageTextCustomerBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(
        binding: ItemLcMessageTextCustomerBinding
    ): LCMessageTextCustomerVH {
        return LCMessageTextCustomerVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        if (otherItem !is LCMessageTextCustomerItem) {
            return false
        }
        // Any other row class, including the agent text row for the same message, returns false
        // first.
        return otherItem.message == message
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        if (otherItem !is LCMessageTextCustomerItem) {
            return false
        }
        // Two customer text rows match whenever their messages share a localId, whatever else
        // differs.
        return otherItem.message.localId == message.localId
    }
}
