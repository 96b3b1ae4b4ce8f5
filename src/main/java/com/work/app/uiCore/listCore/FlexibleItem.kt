/*
 * Base for list entries that make their own view binding and holder and also act as compose items.
 * Identity comes from the runtime class: viewType is the hash of the class name, and equals,
 * hashCode, getKey, itemId and getIndex all come from it. So two instances of one class are equal
 * unless a subclass overrides viewType or isSameItem. The Compose Content only shows the class
 * name.
 */
package com.work.app.uiCore.listCore

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

/**
 * Элемент списка, основанный на ViewBinding.
 */
abstract class FlexibleItem<VB : ViewBinding> : FlexibleComposeItem {


    protected val className: String = this::class.java.name
    /**
     * Every instance of a class gets the same value unless a subclass overrides it. The adapter
     * uses it as the view type and also to choose which item builds a holder.
     */
    open val viewType: Int = getItemClassName().hashCode()

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun createViewHolder(binding: VB): FlexibleViewHolder<*, VB>

    ///////////////////////////////// DiffUtils inner logic /////////////////////

    internal open fun getTypeName(): String = className

    internal open fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        return viewType == otherItem.viewType
    }

    internal open fun isHeader(): Boolean = false

    internal open fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        return viewType == otherItem.viewType
    }

    /**
     * The type name followed directly by the view type number, so all instances of one class share
     * a key.
     */
    override fun getKey(): String = "${getTypeName()}$viewType"

    override val itemId: Any
        get() = getTypeName()

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int = viewType

    /**
     * Mixes the header flag, type name and view type with the usual 17 and 31 factors.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + isHeader().hashCode()
        result = 31 * result + getTypeName().hashCode()
        result = 31 * result + viewType
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlexibleItem<*>) {
            return false
        }
        return isSameItem(other)
    }

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Text(this::class.java.name, modifier)
    }
}
