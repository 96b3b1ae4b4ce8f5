/*
 * Declares the list view holder that pairs CrutchHorizontalItem with its view binding, adding no
 * behaviour of its own beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemCrutchHorizontalBinding
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class CrutchHorizontalVH(
    binding: ItemCrutchHorizontalBinding
) : FlexibleViewHolder<CrutchHorizontalItem, ItemCrutchHorizontalBinding>(binding)
