/*
 * Single list item shown for an empty chat, inflating ItemLcEmptyChatBinding and showing it
 * through LCEmptyChatVH.
 */
package com.work.app.ui.livechatFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcEmptyChatBinding
import com.work.app.ui.livechatFlow.viewHolder.LCEmptyChatVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

/**
 * As an object, one shared instance is used everywhere. It overrides only binding and holder
 * creation, not isSameType or isSameItem.
 */
object LCEmptyChatItem : FlexibleItem<ItemLcEmptyChatBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLcEmptyChatBinding {
        return ItemLcEmptyChatBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemLcEmptyChatBinding): FlexibleViewHolder<*, ItemLcEmptyChatBinding> {
        return LCEmptyChatVH(binding)
    }

}
