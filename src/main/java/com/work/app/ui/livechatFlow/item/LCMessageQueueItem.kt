/*
 * Shows one live-chat message as a queue row, with the queue layout inflated and bound by
 * LCMessageQueueVH.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcMessageQueueBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.viewHolder.LCMessageQueueVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCMessageQueueItem(
    val message: LCMessage
): FlexibleItem<ItemLcMessageQueueBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcMessageQueueBinding {
        // The view is inflated detached, and the list adds it to the parent itself.
        return ItemLcMessageQueueBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcMessageQueueBinding): FlexibleViewHolder<*, ItemLcMessageQueueBinding> {
        return LCMessageQueueVH(binding)
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Only queue rows can match, and then only by LCMessage equality over the whole message.
        return if (otherItem is LCMessageQueueItem) otherItem.message == message else false
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Checks localId only, so two queue rows with localId 5 that differ in any other field
        // both return true.
        return if (otherItem is LCMessageQueueItem) otherItem.message.localId == message.localId else false
    }

}
