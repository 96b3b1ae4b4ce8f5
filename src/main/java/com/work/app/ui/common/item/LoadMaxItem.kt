/*
 * Builds a singleton view-based row: createBinding inflates item_load_max without attaching it to
 * the parent, and createViewHolder wraps that binding in LoadMaxVH. Because it is an object, every
 * list that uses it shares one instance.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.olimp.app.R
import com.work.app.databinding.ItemLoadMaxBinding
import com.work.app.ui.common.viewHolder.LoadMaxVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder

object LoadMaxItem : FlexibleItem<ItemLoadMaxBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemLoadMaxBinding {
        val itemView = inflater.inflate(R.layout.item_load_max, parent, false)
        return ItemLoadMaxBinding.bind(itemView)
    }

    override fun createViewHolder(binding: ItemLoadMaxBinding): FlexibleViewHolder<*, ItemLoadMaxBinding> {
        val vbinding = binding
        return LoadMaxVH(vbinding)
    }

}
