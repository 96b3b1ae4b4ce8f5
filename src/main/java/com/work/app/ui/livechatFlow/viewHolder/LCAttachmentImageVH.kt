/*
 * Renders a pending image attachment as a thumbnail with an upload-state footer. Click handlers
 * are wired once in init and keep a reference to the holder, so they see whatever attachment and
 * events the latest bindItem stored. Each bind then reloads the thumbnail through Glide and sets
 * footer, progress bar and overlay visibility from the attachment's state, touching all three
 * views in every branch.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import app.livechat.bind.ImageAttachmentClickHandler
import com.work.app.databinding.ItemLcAttachmentImageBinding
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCAttachmentImageItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone

class LCAttachmentImageVH(
    binding: ItemLcAttachmentImageBinding
) : FlexibleViewHolder<LCAttachmentImageItem, ItemLcAttachmentImageBinding>(binding) {
    lateinit var attachment: LCAttachment
    var events: LivechatEvents? = null
    /**
     * Built on first use and then reused for every bind of this holder. disallowHardwareConfig
     * keeps decoded bitmaps out of Glide's hardware bitmap config.
     */
    val requestOptions by lazy {
        RequestOptions()
            .dontTransform()
            .downsample(DownsampleStrategy.AT_LEAST)
            .centerInside()
            .disallowHardwareConfig()
    }

    init {
        // The image, thumbnail and overlay views each get their own handler, built with this
        // holder and a distinct index of 0, 1 or 2.
        binding.imageView.setDebouncedClickListener(ImageAttachmentClickHandler(this, 0))
        binding.thumbnailImage.setDebouncedClickListener(ImageAttachmentClickHandler(this, 1))
        binding.overlayImage.setDebouncedClickListener(ImageAttachmentClickHandler(this, 2))
    }

    override fun bindItem(
        item: LCAttachmentImageItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCAttachmentImageItem ?: item
        attachment = newItem.attachment
        events = payloadData as? LivechatEvents

        binding.apply {
            // Glide is bound to the thumbnail view, so a new load into the same view replaces the
            // request from an earlier bind of this recycled holder.
            Glide.with(thumbnailImage)
                .load(attachment.file)
                .apply(requestOptions)
                .into(thumbnailImage)

            when (attachment.state) {
                is LCAttachment.State.Uploading -> {
                    footerView.setVisibleOrGone(true)
                    progressBar.setVisibleOrGone(true)
                    overlayImage.setVisibilityIfChanged(View.GONE)
                }
                is LCAttachment.State.Error -> {
                    footerView.setVisibleOrGone(true)
                    progressBar.setVisibilityIfChanged(View.GONE)
                    overlayImage.setVisibleOrGone(true)
                }
                is LCAttachment.State.Uploaded -> {
                    footerView.setVisibilityIfChanged(View.GONE)
                    progressBar.setVisibilityIfChanged(View.GONE)
                    overlayImage.setVisibilityIfChanged(View.GONE)
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
