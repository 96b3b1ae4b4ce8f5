/*
 * Binds a document message sent by the customer, showing file name, mime type, send time and a
 * delivery-state icon. The bubble's click listener is set once in init and reads message and
 * events at click time: a failed message is retried, and any other opens the document URL.
 * bindItem stores the newest message and callbacks and sets the icon frame's top margin by group
 * position. It then picks the icon and its tint from the message state.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.olimp.app.R
import com.work.app.databinding.ItemLcMessageDocumentCustomerBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageDocumentCustomerItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setColorFilterIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTopMargin

class LCMessageDocumentCustomerVH(
    binding: ItemLcMessageDocumentCustomerBinding
) : FlexibleViewHolder<LCMessageDocumentCustomerItem, ItemLcMessageDocumentCustomerBinding>(binding) {

    lateinit var message: LCMessage
    var events: LivechatEvents? = null

    /**
     * Pixel size of the _6sdp dimension, used as the icon frame's top margin for messages after
     * the first of a group. It is resolved lazily from the root view's resources.
     */
    val otherBubbleColor by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen._6sdp)
    }

    /**
     * Pixel size of _12sdp, the larger top margin used for the first message of a group.
     */
    val firstBubbleColor by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen._12sdp)
    }

    /**
     * Built only when an error icon is first bound. SRC_ATOP tints the icon's drawn pixels with
     * the info color while keeping its alpha.
     */
    val infoIconTint: ColorFilter by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(binding.root.context, R.color.color_info),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    val whiteFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

    val timeFormat = createDateFormat("HH:mm")

    init {
        binding.bubbleLayout.run {
            setEnabledIfChanged(true)
            setClickableIfChanged(true)
            // The Document cast assumes the bound message has a Document type. Every state except
            // ERROR opens its URL.
            setDebouncedClickListener { if (message.state == LCMessageState.ERROR) events?.onMessageRetry(message) else events?.onLinkOpened((message.type as LCMessageType.Document).url) }
        }
    }

    override fun bindItem(
        item: LCMessageDocumentCustomerItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCMessageDocumentCustomerItem ?: item
        message = newItem.message
        events = payloadData as? LivechatEvents

        // Throws if the message type is not Document, the same precondition the click listener
        // relies on.
        val document = message.type as LCMessageType.Document

        binding.apply {
            fileNameText.setTextIfChanged(document.name)
            titleText.setTextIfChanged(document.mimeType)

            // HH:mm renders a local time of five past two in the afternoon as 14:05.
            timeText.setTextIfChanged(message.localDate.forUI(timeFormat))

            (if (message.isItFirstInGroup) firstBubbleColor else otherBubbleColor)
                .also {
                    iconFrame.setTopMargin(it)
                }

            // Every branch sets both the drawable and the filter. An ImageView keeps its color
            // filter across setImageResource, so skipping the filter would carry a previous bind's
            // tint onto the new icon. Delivering and waiting share the clock icon.
            when (message.state) {
                LCMessageState.DELIVERING, LCMessageState.WAITING_FOR_DELIVERING -> {
                    iconImage.setImageResource(R.drawable.ic_clock).also {
                        iconImage.setColorFilterIfChanged(whiteFilter)
                    }
                }
                LCMessageState.DELIVERED_READ -> {
                    iconImage.setImageResource(R.drawable.ic_done_all).also {
                        iconImage.setColorFilterIfChanged(whiteFilter)
                    }
                }
                LCMessageState.DELIVERED_NOT_READ -> {
                    iconImage.setImageResource(R.drawable.ic_lc_message_state_delivered_not_read).also {
                        iconImage.setColorFilterIfChanged(whiteFilter)
                    }
                }
                LCMessageState.ERROR -> {
                    iconImage.setImageResource(R.drawable.ic_info_circle).also {
                        iconImage.setColorFilterIfChanged(infoIconTint)
                    }
                }
            }
        }
    }
    
    companion object {
        const val VIEW_TYPE = 0
    }
}
