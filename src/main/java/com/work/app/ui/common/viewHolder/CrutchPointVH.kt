/*
 * Declares the list view holder that pairs CrutchPointItem with its view binding, adding nothing
 * beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemCrutchPointBinding
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class CrutchPointVH(
    binding: ItemCrutchPointBinding
) : FlexibleViewHolder<CrutchPointItem, ItemCrutchPointBinding>(binding)
