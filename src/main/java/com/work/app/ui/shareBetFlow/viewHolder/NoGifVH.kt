/*
 * Binds the "no GIF" cell of the share-bet list. It keeps the events payload and marks the cell
 * selected or not; a payload copy of the item wins over the bound item.
 */
package com.work.app.ui.shareBetFlow.viewHolder

import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemShareBetNoGifBinding
import com.work.app.ui.shareBetFlow.event.GifEvents
import com.work.app.ui.shareBetFlow.item.NoGifItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setSelectedIfChanged
import java.util.HashMap

class NoGifVH(binding: ItemShareBetNoGifBinding) : FlexibleViewHolder<NoGifItem, ItemShareBetNoGifBinding>(binding) {

    var events: GifEvents? = null
        private set

    override fun bindItem(item: NoGifItem, payload: Any?, payloads: HashMap<String, Any?>) {
        // A payload stored under the item's key replaces the bound item
        val item = payloads[item.getItemClassName()] as? NoGifItem ?: item
        // Anything other than GifEvents leaves this null; nothing in this holder calls it.
        events = payload as? GifEvents

        binding.contentLayout.setSelectedIfChanged(item.selected)
    }
}
