/*
 * Base holder that wraps a binding's root view. The adapter calls the lifecycle hooks and
 * bindItem, and overrides must call super as @CallSuper requires.
 */
package com.work.app.uiCore.listCore

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.util.HashMap

abstract class FlexibleViewHolder<Item : FlexibleItem<*>, VB : ViewBinding>(
    val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    @CallSuper
    open fun onViewAttachedToWindow() {
    }

    @CallSuper
    open fun onViewDetachedFromWindow() {
    }

    @CallSuper
    open fun onViewRecycled() {
    }

    /**
     * Вызывается из onBindViewHolder адаптера.
     */
    @CallSuper
    open fun bindItem(
        item: Item,
        extra: Any?,
        payloads: HashMap<String, Any?>,
    ) {
    }
}
