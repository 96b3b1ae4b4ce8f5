/*
 * Makes one live-chat message into a rich agent row, inflated from its own layout and bound by
 * LCMessageRichAgentVH, that can match only other rich agent rows.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageRichAgentBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageRichAgentVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageRichAgentItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageRichAgentBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageRichAgentBinding {
        // The parent informs the layout params without the view being attached, since attaching is
        // left to the list.
        return ItemLcMessageRichAgentBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageRichAgentBinding): FlexibleViewHolder<*, ItemLcMessageRichAgentBinding> {
        return LCMessageRichAgentVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Whole messages are compared, so a change in any field covered by LCMessage equality
        // makes this return false.
        return if (otherItem is LCMessageRichAgentItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Matches by localId alone, regardless of the other message fields.
        return if (otherItem is LCMessageRichAgentItem) otherItem.message.localId == message.localId else false
    }

}
