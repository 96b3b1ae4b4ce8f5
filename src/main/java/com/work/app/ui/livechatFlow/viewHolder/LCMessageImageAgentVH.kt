/*
 * Binds an agent-sent image message. It fits the picture inside fixed maximum bounds and sizes the
 * image view and its bubble to match. It starts the Glide load only once layout has applied that
 * size. The bound document and events stay on the holder, so the tap handler set in init can copy
 * the document URL. Each bind clears the old picture and replaces any pending layout listener, so
 * a recycled holder does not load an earlier message's image.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.databinding.ItemLcMessageImageAgentBinding
import com.work.app.model.livechat.LCMessageType
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCMessageImageAgentItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.createDateFormat
import com.work.app.util.setClickableIfChanged
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibleOrGone
import kotlin.math.roundToInt

class LCMessageImageAgentVH(
    binding: ItemLcMessageImageAgentBinding
) : FlexibleViewHolder<LCMessageImageAgentItem, ItemLcMessageImageAgentBinding>(binding) {

    private val minus by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_agent_bubble_minus_padding)
    }
    private val maxWidth by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_agent_max_width)
    }
    private val maxHeight by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_agent_max_height)
    }

    /**
     * Rounds the loaded image's corners; built once per holder and reused on every load.
     */
    private val glideOptions: RequestOptions by lazy {
        RequestOptions().transform(
            RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.livechat_image_corner_radius))
        )
    }
    private val timeFormat = createDateFormat("HH:mm")
    private val transitionOptions = DrawableTransitionOptions.withCrossFade()

    /**
     * Only the image reacts to taps; the bubble is made non-clickable so touches on its padding do
     * nothing.
     */
    init {
        binding.bubbleLayout.apply {
            setEnabledIfChanged(false)
            setClickableIfChanged(false)
        }

        binding.imageView.apply {
            setEnabledIfChanged(true)
            setClickableIfChanged(true)

            // Copies the URL of the most recently bound document; when events is null the tap does
            // nothing.
            setDebouncedClickListener {
                events?.onTextCopy(document.url)
            }
        }
    }

    /**
     * Set by bindItem; the tap handler reads it, so a tap before the first bind would fail.
     */
    lateinit var document: LCMessageType.Document
    var events: LivechatEvents? = null
    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun bindItem(
        item: LCMessageImageAgentItem,
        payload: Any?,
        payloads: HashMap<String, Any?>
    ) {
        // A payload stored under this item's class name replaces the original item when it has the
        // same type, so partial updates bind the newer message.
        val actualItem = payloads[item.getItemClassName()] as? LCMessageImageAgentItem ?: item
        val message = actualItem.message

        val document = message.type as LCMessageType.Document
        this.document = document
        events = payload as? LivechatEvents

        val maxWidth = maxWidth
        var width = maxWidth
        // Example: maxWidth 200 and a 400x800 document give ratio 2.0 and height 400. With
        // maxHeight 300 the height is capped at 300 and the width becomes 300 × 0.5 = 150, keeping
        // the aspect ratio.
        val ratio = document.height.toFloat() / document.width.toFloat()
        var height = (width * ratio).roundToInt()

        val maxHeight = maxHeight
        if (height > maxHeight) {
            height = maxHeight
            width = (height * (document.width.toFloat() / document.height.toFloat())).roundToInt()
        }

        binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
            this.width = width
            this.height = height
        }

        // The bubble adds minus pixels on each axis, e.g. a 150x300 image with minus 16 gives a
        // 166x316 bubble.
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
                    // Removed before loading so the load starts at most once per bind, even if
                    // later layout passes report the same size.
                    binding.imageView.removeOnLayoutChangeListener(this)

                    Glide.with(binding.imageView)
                        .load(document.url)
                        .transition(transitionOptions)
                        .placeholder(null)
                        .apply(glideOptions)
                        .into(binding.imageView)
                }
            }
        }

        binding.imageView
            .apply {
                setImageDrawable(null) // clear the previous image before loading
                // Drops the listener from the previous bind so an earlier message's URL cannot be
                // loaded into this recycled view.
                layoutListener?.let { removeOnLayoutChangeListener(it) }
                layoutListener = listener
                addOnLayoutChangeListener(listener)
            }

        binding.timeText.setTextIfChanged(message.localDate.forUI(timeFormat))
        binding.captionText.apply {
            // Shows the first character of the sender's name, or no text when the name is missing
            // or empty; the caption is visible only on the last message of a group.
            setTextIfChanged(message.user?.name?.getOrNull(0)?.toString())
            setVisibleOrGone(message.isItLastInGroup)
        }
    }
}
