/*
 * RecyclerView adapter for lists that mix FlexibleItem kinds. Each item supplies its own view
 * type, binding and holder, and list updates are compared through FlexibleDiffUtilItemCallback.
 * The first item in the current list that has the requested view type builds the holder. Binding
 * goes through FlexibleViewHolder.bindItem with the adapter-wide extra and a single merged payload
 * map. Attach, detach and recycle events are passed on to the holder after the base call.
 */
package com.work.app.uiCore.listCore

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.work.app.uiCore.listCore.sticky.StickyHeaders

import androidx.viewbinding.ViewBinding

/**
 * extra is passed unchanged to every bindItem call.
 */
open class FlexibleAdapter(val extra: Any?)
    : ListAdapter<FlexibleItem<*>, RecyclerView.ViewHolder>(FlexibleDiffUtilItemCallback()), StickyHeaders {

    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private lateinit var inflater: LayoutInflater
    override fun isStickyHeader(position: Int): Boolean {
        // Positions outside the list are never headers.
        return currentList.getOrNull(position)?.isHeader() ?: false
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives view type 0.
        return currentList.getOrNull(position)?.viewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = if (::inflater.isInitialized) {
            this.inflater
        } else {
            LayoutInflater.from(parent.context).also { this.inflater = it }
        }
        @Suppress("UNCHECKED_CAST")
        val item = (currentList.firstOrNull { it.viewType == viewType } ?: MockFlexibleItem) as FlexibleItem<ViewBinding>
        return item
            .createViewHolder(
                item.createBinding(
                    inflater,
                    parent
                )
            )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Every holder must be a FlexibleViewHolder. Any other type fails here with a
        // ClassCastException.
        super.onViewAttachedToWindow(holder as FlexibleViewHolder<*, *>)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder as FlexibleViewHolder<*, *>)
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as FlexibleViewHolder<*, *>)
        holder.onViewRecycled()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FlexibleViewHolder<*, *>
    }

    /**
     * RecyclerView calls this overload for every bind, with an empty payload list on a full
     * rebind, so bindItem runs here in both cases.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        holder as FlexibleViewHolder<FlexibleItem<*>, *>
        val item = currentList[position] ?: return
        // map payloads are merged in order, later ones override earlier keys
        val mergedPayloads = HashMap<String, Any?>()
        for (payload in payloads) {
            (payload as? HashMap<*, *>)?.forEach { (key, value) -> mergedPayloads[key.toString()] = value }
        }
        holder.bindItem(item, extra, mergedPayloads)
    }
}
