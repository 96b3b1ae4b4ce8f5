/*
 * Declares the list view holder that pairs LoadMiniItem with its view binding, adding nothing
 * beyond FlexibleViewHolder.
 */
package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemLoadMiniBinding
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class LoadMiniVH(
    binding: ItemLoadMiniBinding
) : FlexibleViewHolder<LoadMiniItem, ItemLoadMiniBinding>(binding)
