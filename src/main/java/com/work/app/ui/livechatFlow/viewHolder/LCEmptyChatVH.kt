/*
 * Holds the empty-chat placeholder row and adds no fields or binding code beyond what
 * FlexibleViewHolder provides.
 */
package com.work.app.ui.livechatFlow.viewHolder

import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemLcEmptyChatBinding
import com.work.app.ui.livechatFlow.item.LCEmptyChatItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LCEmptyChatVH(
    binding: ItemLcEmptyChatBinding
) : FlexibleViewHolder<LCEmptyChatItem, ItemLcEmptyChatBinding>(binding)
