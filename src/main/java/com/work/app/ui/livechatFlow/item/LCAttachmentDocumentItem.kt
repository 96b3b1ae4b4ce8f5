/*
 * List item for a document attachment. createBinding inflates ItemLcAttachmentDocumentBinding, and
 * createViewHolder builds LCAttachmentDocumentVH and wires three of its views to click handlers
 * tied to that holder. Items match by type when the attachment names are equal, and as the same
 * item only when the attachments are equal.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.livechat.bind.DocumentAttachmentClickHandler
import com.work.app.databinding.ItemLcAttachmentDocumentBinding
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.viewHolder.LCAttachmentDocumentVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.util.setDebouncedClickListener

class LCAttachmentDocumentItem(
    val attachment: LCAttachment
) : FlexibleItem<ItemLcAttachmentDocumentBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcAttachmentDocumentBinding {
        return ItemLcAttachmentDocumentBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcAttachmentDocumentBinding): FlexibleViewHolder<*, ItemLcAttachmentDocumentBinding> {
        return LCAttachmentDocumentVH(binding).apply {
            // Every handler gets this same holder plus a distinct index, 0, 1 or 2, one per view:
            // deleteImageView, documentView and secondImage.
            binding.deleteImageView.setDebouncedClickListener(DocumentAttachmentClickHandler(this, 0))
            binding.documentView.setDebouncedClickListener(DocumentAttachmentClickHandler(this, 1))
            binding.secondImage.setDebouncedClickListener(DocumentAttachmentClickHandler(this, 2))
        }
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Name-only comparison: two different attachments with the same name pass here but fail
        // isSameItem.
        return otherItem is LCAttachmentDocumentItem && otherItem.attachment.name == attachment.name
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Uses LCAttachment's equals, so it is stricter than the name check above.
        return otherItem is LCAttachmentDocumentItem && otherItem.attachment == attachment
    }

}
