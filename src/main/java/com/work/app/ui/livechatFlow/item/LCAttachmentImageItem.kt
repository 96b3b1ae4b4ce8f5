/*
 * List item for an image attachment: it inflates ItemLcAttachmentImageBinding and shows it through
 * LCAttachmentImageVH. Unlike the document item, it registers no click listeners when it creates
 * the holder.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcAttachmentImageBinding
import com.work.app.model.livechat.LCAttachment
import com.work.app.ui.livechatFlow.viewHolder.LCAttachmentImageVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCAttachmentImageItem(
    val attachment: LCAttachment
) : FlexibleItem<ItemLcAttachmentImageBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcAttachmentImageBinding {
        return ItemLcAttachmentImageBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcAttachmentImageBinding): FlexibleViewHolder<*, ItemLcAttachmentImageBinding> {
        return LCAttachmentImageVH(binding)
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        // Matches on attachment name alone, so two images sharing a name count as the same type.
        return otherItem is LCAttachmentImageItem && otherItem.attachment.name == attachment.name
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Requires LCAttachment equality, so an attachment with a matching name but other changed
        // fields fails here.
        return otherItem is LCAttachmentImageItem && otherItem.attachment == attachment
    }
    
}
