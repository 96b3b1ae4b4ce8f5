/*
 * Declares the list view holder that pairs CrutchHeaderItem with its view binding, adding nothing
 * beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemCrutchHeaderBinding
import com.work.app.ui.common.item.CrutchHeaderItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class CrutchHeaderVH(
    binding: ItemCrutchHeaderBinding
) : FlexibleViewHolder<CrutchHeaderItem, ItemCrutchHeaderBinding>(binding)
