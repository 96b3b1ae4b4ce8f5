package com.work.app.ui.common.viewHolder


import com.work.app.databinding.ItemMatchNoFiltersBinding
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.item.MatchNoFiltersItem
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

class MatchNoFiltersVH(
    binding: ItemMatchNoFiltersBinding
) : FlexibleViewHolder<MatchNoFiltersItem, ItemMatchNoFiltersBinding>(binding) {

    companion object {
        const val viewType = 0
    }

    /**
     * Overwritten on each bind; null when the payload isn't ResetFilterEvents.
     */
    var resetFilterEvents: ResetFilterEvents? = null

    override fun bindItem(item: FlexibleItem<*>, extra: Any?, payloads: HashMap<Any?, Any?>) {
        resetFilterEvents = extra as? ResetFilterEvents
    }
}
