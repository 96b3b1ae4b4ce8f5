/*
 * Binds an image message sent by the customer. Like the agent holder, it fits the picture into
 * maximum bounds, sizes the image view and bubble, and starts the Glide load only after layout
 * applies that size. It also sets the top margin from the message's place in its group and shows a
 * delivery-state icon with a tint chosen by state. The bound message and events are stored so the
 * tap handler set in init can retry a failed message or copy the image URL. Each bind clears the
 * old picture and replaces any pending layout listener.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.databinding.ItemLcMessageImageCustomerBinding
import com.work.app.model.livechat.LCMessage
import com.work.app.model.livechat.LCMessageState
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageImageCustomerItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setColorFilterIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTopMargin
import kotlin.math.roundToInt

class LCMessageImageCustomerVH(
    binding: ItemLcMessageImageCustomerBinding
) : FlexibleViewHolder<LCMessageImageCustomerItem, ItemLcMessageImageCustomerBinding>(binding) {

    /**
     * Added to the image width and height to get the bubble size.
     */
    private val minus by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_customer_bubble_minus_padding)
    }
    private val maxWidth by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_customer_max_width)
    }
    private val maxHeight by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_customer_max_height)
    }
    /**
     * Top margins of the image frame: groupSpacingFirst for the first message of a group,
     * groupSpacingOther for all others.
     */
    private val groupSpacingOther by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_customer_group_spacing_other)
    }
    private val groupSpacingFirst by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_customer_group_spacing_first)
    }

    /**
     * Tint used on the state icon only in the ERROR state; SRC_ATOP recolours the icon's opaque
     * pixels and keeps its shape.
     */
    private val stateColorFilter: ColorFilter by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(itemView.context, R.color.livechat_message_state_error),
            PorterDuff.Mode.SRC_ATOP
        )
    }
    /**
     * White tint shared by the delivering, waiting, read and not-read states.
     */
    private val tintFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

    private val glideOptions: RequestOptions by lazy {
        RequestOptions().transform(
            RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_corner_radius))
        )
    }
    private val timeFormat = createDateFormat("HH:mm")
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    init {
        binding.bubbleLayout.apply {
            setEnabledIfChanged(false)
            setClickableIfChanged(false)
        }

        binding.avatarImage.apply {
            setEnabledIfChanged(true)
            setClickableIfChanged(true)

            // A tap on a message in the ERROR state asks for a retry; any other state copies the
            // document URL. Both read the message stored by the latest bind.
            setDebouncedClickListener {
                if (message.state == LCMessageState.ERROR) events?.onMessageRetry(message) else events?.onTextCopy((message.type as LCMessageType.Document).url)
            }
        }
    }

    /**
     * Set on every bind; the tap handler reads it, so the holder must be bound before it is
     * tapped.
     */
    lateinit var message: LCMessage
    var events: LivechatEvents? = null
    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun bindItem(
        item: LCMessageImageCustomerItem,
        payload: Any?,
        payloads: HashMap<String, Any?>
    ) {
        // A same-typed item stored in payloads under this item's class name takes precedence, so
        // partial updates bind the newer message.
        val actualItem = payloads[item.getItemClassName()] as? LCMessageImageCustomerItem ?: item
        val message = actualItem.message

        this.message = message
        events = payload as? LivechatEvents

        // The cast throws if the message type is not a Document, so only document messages may be
        // bound here.
        val document = message.type as LCMessageType.Document

        val maxWidth = maxWidth
        var width = maxWidth
        // Example: with maxWidth 240 and maxHeight 320, a 600x400 document gives ratio 0.667 and
        // height 160, which is under the cap, so the view is 240x160. A 300x900 document gives
        // height 720, so it is capped at 320 and the width becomes 107.
        val ratio = document.height.toFloat() / document.width.toFloat()
        var height = (width * ratio).roundToInt()

        val maxHeight = maxHeight
        if (height > maxHeight) {
            height = maxHeight
            width = (height * (document.width.toFloat() / document.height.toFloat())).roundToInt()
        }

        binding.avatarImage.layoutParams = binding.avatarImage.layoutParams.apply {
            this.width = width
            this.height = height
        }

        // The bubble wraps the image with minus extra pixels on each axis.
        binding.bubbleLayout.layoutParams = binding.bubbleLayout.layoutParams.apply {
            this.width = minus + width
            this.height = minus + height
        }

        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // load only once the view has its final size
                if (v.width == width && v.height == height) {
                    // Starts the load only once the view is at the computed size; the listener
                    // then removes itself so later layout passes do not reload the image.
                    Glide.with(binding.avatarImage)
                        .load(document.url)
                        .transition(transitionOptions)
                        .placeholder(null)
                        .apply(glideOptions)
                        .into(binding.avatarImage)

                    binding.avatarImage.removeOnLayoutChangeListener(this)
                }
            }
        }

        binding.avatarImage
            .apply {
                setImageDrawable(null) // clear the previous image before loading
                // Removes the previous bind's listener so a stale URL cannot load into this
                // recycled view.
                layoutListener?.let { removeOnLayoutChangeListener(it) }
                layoutListener = listener
                addOnLayoutChangeListener(listener)
            }

        binding.timeText.setTextIfChanged(message.localDate.forUI(timeFormat))

        // The first message of a group gets its own top margin, which separates it from the
        // previous group.
        val groupSpacing =
            if (message.isItFirstInGroup)
                groupSpacingFirst
            else
                groupSpacingOther
        binding.imageFrame.apply {
            setTopMargin(groupSpacing)
        }

        // Pending and delivered states get a white tint, while ERROR uses the error colour.
        val state = message.state
        // Each branch sets the icon drawable and then its tint. setColorFilterIfChanged avoids
        // reapplying a filter that is already set when a holder is rebound in the same state.
        binding.imageView.apply {
            when (state) {
                LCMessageState.DELIVERING,
                LCMessageState.WAITING_FOR_DELIVERING -> {
                    setImageResource(R.drawable.ic_clock)
                    setColorFilterIfChanged(tintFilter)
                }

                LCMessageState.DELIVERED_READ -> {
                    setImageResource(R.drawable.ic_done_all)
                    setColorFilterIfChanged(tintFilter)
                }

                LCMessageState.DELIVERED_NOT_READ -> {
                    setImageResource(R.drawable.ic_lc_message_state_delivered_not_read)
                    setColorFilterIfChanged(tintFilter)
                }

                LCMessageState.ERROR -> {
                    setImageResource(R.drawable.ic_info_circle)
                    setColorFilterIfChanged(stateColorFilter)
                }
            }
        }
    }
}
