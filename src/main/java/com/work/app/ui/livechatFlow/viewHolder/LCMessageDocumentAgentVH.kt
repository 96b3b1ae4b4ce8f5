/*
 * Binds a document message sent by the agent: file name, mime type, time, and an initial shown
 * only on the last message of a group. The bubble's click listener is set once in init and reads
 * the document and events fields at click time. It therefore opens the URL of whatever document
 * the latest bind stored.
 */
package com.work.app.ui.livechatFlow.viewHolder

import com.work.app.databinding.ItemLcMessageDocumentAgentBinding
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageDocumentAgentItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibleOrGone

class LCMessageDocumentAgentVH(
    binding: ItemLcMessageDocumentAgentBinding
) : FlexibleViewHolder<LCMessageDocumentAgentItem, ItemLcMessageDocumentAgentBinding>(binding) {

    lateinit var document: LCMessageType.Document
    var events: LivechatEvents? = null
    val timeFormat = createDateFormat("HH:mm")

    init {
        binding.bubbleLayout.run {
            setEnabledIfChanged(true)
            setClickableIfChanged(true)
            setDebouncedClickListener { events?.onLinkOpened(document.url) }
        }
    }

    override fun bindItem(
        item: LCMessageDocumentAgentItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCMessageDocumentAgentItem ?: item
        val message = newItem.message
        // The cast requires the item's message type to be Document; any other type throws here.
        document = message.type as LCMessageType.Document
        events = payloadData as? LivechatEvents

        binding.apply {
            fileNameText.setTextIfChanged(document.name)
            fileSizeText.setTextIfChanged(document.mimeType)

            timeText.setTextIfChanged(message.localDate.forUI(timeFormat))

            // Agent avatar shows the first letter of the agent's name
            val title = message.user?.name?.getOrNull(0)?.toString()
            // The title is null when there is no user, no name or an empty name; a name beginning
            // with K yields K.
            titleText.setTextIfChanged(title)
            titleText.setVisibleOrGone(message.isItLastInGroup)
        }
    }
    
    companion object {
        const val VIEW_TYPE = 0
    }
}
