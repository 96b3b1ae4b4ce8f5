/*
 * Binds the chat-transferred notice. Its text shows the name of the user carried by a
 * ChatTransferredMessage type, or the generic operator string for any other message type.
 */
package com.work.app.ui.livechatFlow.viewHolder

import androidx.viewbinding.ViewBinding
import com.olimp.app.R
import com.work.app.databinding.ItemLcChatTransferredBinding
import com.work.app.model.livechat.LCMessageType
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.livechatFlow.item.LCChatTransferredItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setTextWrapper

class LCChatTransferredVH(
    binding: ItemLcChatTransferredBinding
) : FlexibleViewHolder<LCChatTransferredItem, ItemLcChatTransferredBinding>(binding) {
    override fun bindItem(
        item: LCChatTransferredItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCChatTransferredItem ?: item
        val message = newItem.message

        // Both outcomes are wrapped as a TextWrapper, so a plain name and a string resource go
        // through the single setTextWrapper call below.
        val text: TextWrapper = when (val m = message.type) {
            is LCMessageType.ChatTransferredMessage -> m.user.name.toTextWrapper()
            else -> R.string.operator.toTextWrapper()
        }

        binding.messageText.setTextWrapper(text)
    }
}
