/*
 * Shows an agent's plain text message with its time, linkified text and the first letter of the
 * sender's name. bindItem prefers a newer item from the payloads and fills each view through
 * setTextIfChanged, so unchanged values are not rewritten. A long press on the bubble asks the
 * bound events handler to copy the text currently on screen.
 */
package com.work.app.ui.livechatFlow.viewHolder

import com.appsflyer.R
import app.livechat.bind.LinkifyNavHandler
import com.work.app.databinding.ItemLcMessageTextAgentBinding
import com.work.app.model.KoinHelper
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.textWrapper
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageTextAgentItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.resolveThemeAttribute
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibleOrGone
import com.work.app.util.context
import java.util.HashMap

class LCMessageTextAgentVH(
    binding: ItemLcMessageTextAgentBinding
) : FlexibleViewHolder<LCMessageTextAgentItem, ItemLcMessageTextAgentBinding>(
    binding = binding
) {

    private val timeFormat = createDateFormat("HH:mm")

    private val linkifier = KoinHelper.customLinkify

    var livechatEvents: LivechatEvents? = null

    init {
        binding.bubbleLayout.setOnLongClickListener {
            // Reads the text from the view at press time, so it copies what the latest bind
            // displayed; nothing is sent while livechatEvents is null.
            livechatEvents?.navigate(navCmd = CopyToClipboardNavCmd(binding.messageText.text.toString().toTextWrapper(), textWrapper))
            true
        }
    }

    override fun bindItem(item: LCMessageTextAgentItem, eventsHandler: Any?, payloads: HashMap<String, Any?>) {
        var updatedItem = item
        updatedItem = payloads[item.getItemClassName()] as? LCMessageTextAgentItem
            ?: updatedItem

        val navEvents = (eventsHandler as? NavCmdEvents)
        livechatEvents = eventsHandler as? LivechatEvents

        val message = updatedItem.message

        binding.timeText.setTextIfChanged(message.localDate.forUI(timeFormat))

        // This is a hard cast: binding an item whose message type is not Message throws
        // ClassCastException.
        val type = message.type as LCMessageType.Message
        val text = type.text

        // Links take the theme's accent color, resolved on every bind from the current context.
        val linkTextColor = resolveThemeAttribute(R.attr.colorAccent, context)

        binding.messageText.setTextIfChanged(
            text = linkifier.addLinks(
                input = text,
                color = linkTextColor,
                context = context,
                linkifyContract = LinkifyNavHandler(navEvents, 0),
                deepLinkAnalyzer = KoinHelper.deepLinkAnalyzer
            )
        )

        val user = message.user
        // Shows only the first character of the name, so "Anna" gives "A". A missing user, a null
        // name or an empty name gives null.
        binding.nameText.setTextIfChanged(user?.name?.getOrNull(index = 0)?.toString())
        binding.nameText.setVisibleOrGone(message.needShowAvatar)
    }
}
