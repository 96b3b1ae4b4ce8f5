/*
 * Declares the list view holder that pairs LoadMaxItem with its view binding, adding nothing
 * beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemLoadMaxBinding
import com.work.app.ui.common.item.LoadMaxItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LoadMaxVH(
    binding: ItemLoadMaxBinding
) : FlexibleViewHolder<LoadMaxItem, ItemLoadMaxBinding>(binding)
