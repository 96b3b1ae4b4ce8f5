/*
 * Fallback item the adapter uses when no current item has the requested view type. It inflates
 * ItemMockBinding without attaching it and wraps it in MockVH.
 */
package com.work.app.uiCore.listCore

import android.view.LayoutInflater
import android.view.ViewGroup

import com.work.app.databinding.ItemMockBinding

object MockFlexibleItem : FlexibleItem<ItemMockBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMockBinding {
        return ItemMockBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(
        binding: ItemMockBinding
    ): FlexibleViewHolder<*, ItemMockBinding> {
        return MockVH(binding)
    }
}
