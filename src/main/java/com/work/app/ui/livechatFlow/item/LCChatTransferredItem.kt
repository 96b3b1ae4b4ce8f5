/*
 * List item for a chat transferred message: it inflates ItemLcChatTransferredBinding and shows it
 * through LCChatTransferredVH. Two items match by type through the message's localId and as the
 * same item only through full message equality.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcChatTransferredBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCChatTransferredVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCChatTransferredItem(
    val message: LCMessage
) : FlexibleItem<ItemLcChatTransferredBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcChatTransferredBinding {
        return ItemLcChatTransferredBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcChatTransferredBinding): FlexibleViewHolder<*, ItemLcChatTransferredBinding> {
        return LCChatTransferredVH(binding)
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Only localId is compared, so an updated copy of the same message still passes this
        // check.
        return otherItem is LCChatTransferredItem
                && otherItem.message.localId == message.localId
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Uses LCMessage's equals, so any field that equals compares, not just localId, can make
        // this fail.
        return otherItem is LCChatTransferredItem
                && otherItem.message == message
    }

}
