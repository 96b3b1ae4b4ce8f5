/*
 * View holder for the loading row of the share-bet GIF list; it binds no data and has no behaviour
 * of its own.
 */
package com.work.app.ui.shareBetFlow.viewHolder

import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemShareBetGifLoadBinding
import com.work.app.ui.shareBetFlow.item.GifLoadItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class GifLoadVH(binding: ItemShareBetGifLoadBinding) : FlexibleViewHolder<GifLoadItem, ItemShareBetGifLoadBinding>(binding)
