/*
 * Two items are the same entry when equals (isSameItem) holds, and their contents count as
 * unchanged only when both are one instance.
 */
package com.work.app.uiCore.listCore

import androidx.recyclerview.widget.DiffUtil

class FlexibleDiffUtilItemCallback : DiffUtil.ItemCallback<FlexibleItem<*>>() {
    override fun areItemsTheSame(oldItem: FlexibleItem<*>, newItem: FlexibleItem<*>): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FlexibleItem<*>, newItem: FlexibleItem<*>): Boolean {
        return oldItem === newItem
    }
}
