/*
 * Renders a pending document attachment as a row with its name, its mime type and an upload-state
 * footer. bindItem takes the newest item from the payload map and stores its attachment and the
 * event callback on the holder. It then picks footer, progress bar and error image visibility from
 * the attachment's state.
 */
package com.work.app.ui.livechatFlow.viewHolder

import android.view.View
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcAttachmentDocumentBinding
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.event.LivechatEvents
import com.work.app.ui.livechatFlow.item.LCAttachmentDocumentItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone

class LCAttachmentDocumentVH(
    binding: ItemLcAttachmentDocumentBinding
) : FlexibleViewHolder<LCAttachmentDocumentItem, ItemLcAttachmentDocumentBinding>(binding) {
    lateinit var attachment: LCAttachment
    var events: LivechatEvents? = null

    override fun bindItem(
        item: LCAttachmentDocumentItem,
        payloadData: Any?,
        payloads: HashMap<String, Any?>
    ) {
        val newItem = payloads[item.getItemClassName()] as? LCAttachmentDocumentItem ?: item
        attachment = newItem.attachment
        // Only a LivechatEvents payload is kept; any other payloadData, including null, sets
        // events to null.
        events = payloadData as? LivechatEvents

        binding.apply {
            titleText.setTextIfChanged(attachment.name)
            subtitleText.setTextIfChanged(attachment.mimeType)
            // Each branch sets all three views, so a recycled holder never keeps the previous
            // attachment's footer state. Uploading shows the progress bar, error shows the second
            // image, and uploaded hides the whole footer.
            when (attachment.state) {
                is LCAttachment.State.Uploading -> {
                    footerView.setVisibleOrGone(true)
                    progressBar.setVisibleOrGone(true)
                    secondImage.setVisibilityIfChanged(View.GONE)
                }
                is LCAttachment.State.Error -> {
                    footerView.setVisibleOrGone(true)
                    progressBar.setVisibilityIfChanged(View.GONE)
                    secondImage.setVisibleOrGone(true)
                }
                is LCAttachment.State.Uploaded -> {
                    footerView.setVisibilityIfChanged(View.GONE)
                    progressBar.setVisibilityIfChanged(View.GONE)
                    secondImage.setVisibilityIfChanged(View.GONE)
                }
            }
        }
    }
    
    companion object {
        const val VIEW_TYPE = 0
    }
}
