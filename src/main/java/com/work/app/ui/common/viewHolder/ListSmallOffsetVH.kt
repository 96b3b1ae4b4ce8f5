/*
 * Declares the list view holder that pairs ListSmallOffsetItem with its view binding, adding
 * nothing beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemListSmallOffsetBinding
import com.work.app.ui.common.item.ListSmallOffsetItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class ListSmallOffsetVH(
    binding: ItemListSmallOffsetBinding
) : FlexibleViewHolder<ListSmallOffsetItem, ItemListSmallOffsetBinding>(binding)
