/*
 * A list item that shows an ErrorUiState through ErrorListComponent in Compose, or through a
 * Compose-hosting layout held by ErrorVH in View lists. Its id and type name both come from the
 * subtitle text, which is unwrapped once at construction. Matching is split: every ErrorItem
 * counts as the same type, and equality of the whole state decides whether two are the same item.
 */
package com.work.app.ui.common.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewbinding.ViewBinding
import com.work.app.databinding.ItemComposeMpWcBinding
import com.work.app.ui.common.viewHolder.ErrorVH
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.list.ErrorListComponent

data class ErrorItem(
    val errorUiState: ErrorUiState
) : FlexibleItem<ItemComposeMpWcBinding>() {
    /**
     * Computed once when the item is built, so later changes inside the subtitle wrapper are not
     * reflected in itemId or getTypeName.
     */
    private val errorText = errorUiState.subtitle.unwrapAsString()

    override val itemId get() = errorText

    /**
     * Each distinct subtitle gives a distinct type name, even though isSameType treats all
     * ErrorItems alike.
     */
    override fun getTypeName(): String = errorText

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // A callback that does not implement ActionListener becomes null through the safe cast, so
        // the error view gets no listener.
        ErrorListComponent(
            modifier = modifier,
            listener = callback as? ActionListener,
            errorUiState = errorUiState
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemComposeMpWcBinding {
        return ItemComposeMpWcBinding.inflate(inflater, parent, false)
    }

    override fun createViewHolder(binding: ItemComposeMpWcBinding): FlexibleViewHolder<*, ItemComposeMpWcBinding> {
        return binding.let {
            val vh = ErrorVH(it)
            // The composition is released only when the view tree's lifecycle owner is destroyed,
            // not on detach, so a recycled holder keeps its composition between binds.
            it.contentCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            return@let vh
        }
    }

    override fun isSameType(otherItem: FlexibleItem<*>): Boolean {
        return otherItem is ErrorItem
    }

    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean {
        // Data-class equality compares only errorUiState, so two items with the same subtitle
        // share an itemId but are different items if any other part of the state differs.
        val otherItem = (otherItem as? ErrorItem) ?: return false
        return otherItem == this
    }
}
