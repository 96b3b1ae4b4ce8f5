/*
 * Shows a customer's own text message with its time, linkified text, vertical spacing and a
 * delivery-state icon. bindItem takes a newer item from the payloads when present and stores its
 * message in message. Both bubble listeners read that field later: a click resends the message
 * only in the ERROR state, and a long press copies the text on screen. The spacing values and the
 * red filter are loaded from resources lazily on first use, while the white filter is built with
 * the holder.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.olimp.app.R
import app.livechat.bind.LinkifyNavHandler
import com.work.app.databinding.ItemLcMessageTextCustomerBinding
import com.work.app.model.KoinHelper
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.textWrapper
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageTextCustomerItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.setColorFilterIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTopMargin
import com.work.app.util.context
import java.util.HashMap

class LCMessageTextCustomerVH(
    binding: ItemLcMessageTextCustomerBinding
) : FlexibleViewHolder<LCMessageTextCustomerItem, ItemLcMessageTextCustomerBinding>(
    binding = binding
) {

    /**
     * Pixel size of the regular gap above a message, read from resources on first use and then
     * kept for the life of the holder.
     */
    private val regularColor = lazy {
        context.resources.getDimensionPixelSize(R.dimen.lc_message_v_spacing)
    }

    /**
     * Pixel size of the larger gap placed above the first message of a group, also read once on
     * first use.
     */
    private val firstInGroupColor = lazy {
        context.resources.getDimensionPixelSize(R.dimen.lc_message_first_in_group_v_spacing)
    }

    /**
     * Red SRC_ATOP filter for the error icon: SRC_ATOP keeps the icon's shape and paints it red.
     */
    private val infoColorFilter = lazy {
        PorterDuffColorFilter(context.getColor(R.color.red), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Built with the holder and reused for every non-error state, so each bind passes the same
     * filter object.
     */
    private val whiteTintFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

    private val timeFormat = createDateFormat("HH:mm")

    var message: LCMessage? = null
    var livechatEvents: LivechatEvents? = null

    private val linkifier = KoinHelper.customLinkify

    init {
        binding.bubbleLayout.setDebouncedClickListener {
            // Retry fires only while the bound message is in ERROR; clicks in other states, or
            // before any bind, do nothing.
            message?.takeIf { it.state == LCMessageState.ERROR }?.let { livechatEvents?.onMessageRetry(it) }
        }
        binding.bubbleLayout.setOnLongClickListener {
            livechatEvents?.navigate(navCmd = CopyToClipboardNavCmd(binding.messageText.text.toString().toTextWrapper(), textWrapper))
            true
        }
    }

    override fun bindItem(item: LCMessageTextCustomerItem, eventsHandler: Any?, payloads: HashMap<String, Any?>) {
        var updatedItem = item
        updatedItem = payloads[item.getItemClassName()] as? LCMessageTextCustomerItem
            ?: updatedItem

        val navEvents = (eventsHandler as? NavCmdEvents)
        val message = updatedItem.message
        // Stored so the listeners set in init act on the message from the latest bind.
        this.message = message

        livechatEvents = eventsHandler as? LivechatEvents

        binding.timeText.setTextIfChanged(message.localDate.forUI(timeFormat))

        // This is a hard cast: a message whose type is not Message throws ClassCastException here.
        val type = message.type as LCMessageType.Message

        val text = type.text

        // Links are drawn in white, the same color the white filter gives the non-error status
        // icons.
        binding.messageText.setTextIfChanged(
            text = linkifier.addLinks(
                input = text,
                color = Color.WHITE,
                context = context,
                linkifyContract = LinkifyNavHandler(navEvents, 1),
                deepLinkAnalyzer = KoinHelper.deepLinkAnalyzer
            )
        )

        // isItFirstInGroup true selects lc_message_first_in_group_v_spacing, and false selects
        // lc_message_v_spacing, applied as the content's top margin.
        val vSpacing = if (message.isItFirstInGroup) firstInGroupColor.value else regularColor.value
        binding.contentLayout.setTopMargin(vSpacing)

        val colorFilter = whiteTintFilter

        // Every branch sets a color filter, so a recycled view never keeps the red error tint.
        // Waiting and delivering show the same clock icon.
        when (message.state) {
            LCMessageState.WAITING_FOR_DELIVERING -> {
                binding.avatarImage.setImageResource(R.drawable.ic_clock)
                binding.avatarImage.setColorFilterIfChanged(colorFilter)
            }

            LCMessageState.DELIVERING -> {
                binding.avatarImage.setImageResource(R.drawable.ic_clock)
                binding.avatarImage.setColorFilterIfChanged(colorFilter)
            }

            LCMessageState.DELIVERED_READ -> {
                binding.avatarImage.setImageResource(R.drawable.ic_done_all)
                binding.avatarImage.setColorFilterIfChanged(colorFilter)
            }

            LCMessageState.DELIVERED_NOT_READ -> {
                binding.avatarImage.setImageResource(R.drawable.ic_lc_message_state_delivered_not_read)
                binding.avatarImage.setColorFilterIfChanged(colorFilter)
            }

            // Only the error state uses the red filter, so it is first built the first time a
            // failed message binds.
            LCMessageState.ERROR -> {
                binding.avatarImage.setImageResource(R.drawable.ic_info_circle)
                binding.avatarImage.setColorFilterIfChanged(infoColorFilter.value)
            }
        }
    }
}
