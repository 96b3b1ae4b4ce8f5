/*
 * List item wrapping one currency. It builds its own binding and view holder, and wires a tap on
 * the row to the holder.
 */
package com.work.app.ui.registrationCurrencyFlow.item

import android.view.LayoutInflater
import android.view.ViewGroup

import com.work.app.databinding.ItemRegistrationCurrencyBinding
import com.work.app.model.BetCurrency
import com.work.app.ui.registrationCurrencyFlow.viewHolder.RegistrationCurrencyViewHolder
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.util.setDebouncedClickListener

internal data class RegistrationCurrencyItem(
    val betCurrency: BetCurrency
) : FlexibleItem<ItemRegistrationCurrencyBinding>() {

    /**
     * As a data class, equality compares betCurrency, so two items count as the same only when
     * their currencies are equal.
     */
    override fun isSameItem(otherItem: FlexibleItem<*>): Boolean = otherItem == this

    /**
     * The last argument is false so the inflated row is not attached to the parent; the list
     * attaches it.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRegistrationCurrencyBinding =
        ItemRegistrationCurrencyBinding.inflate(inflater, parent, false)

    override fun createViewHolder(binding: ItemRegistrationCurrencyBinding) =
        RegistrationCurrencyViewHolder(binding).apply {
            // The root view's click is debounced and routed through the holder, which forwards it
            // only if bindItem has set its events.
            binding.root.setDebouncedClickListener { onCurrencyClick() }
        }
}
