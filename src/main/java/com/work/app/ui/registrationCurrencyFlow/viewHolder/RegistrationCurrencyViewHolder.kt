/*
 * Binds a currency row and relays its clicks. bindItem must run before onCurrencyClick can reach
 * any listener or currency can be read.
 */
package com.work.app.ui.registrationCurrencyFlow.viewHolder

import com.work.app.databinding.ItemRegistrationCurrencyBinding
import com.work.app.model.BetCurrency
import com.work.app.ui.registrationCurrencyFlow.event.RegistrationCurrenciesEvents
import com.work.app.ui.registrationCurrencyFlow.item.RegistrationCurrencyItem
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCore.listCore.FlexibleViewHolder
import com.work.app.uiCore.listCore.getItemClassName
import com.work.app.util.setTextIfChanged
import com.work.app.util.setTextWrapper

import java.util.HashMap

internal class RegistrationCurrencyViewHolder(binding: ItemRegistrationCurrencyBinding) :
    FlexibleViewHolder<RegistrationCurrencyItem, ItemRegistrationCurrencyBinding>(binding) {

    lateinit var currency: BetCurrency

    var events: RegistrationCurrenciesEvents? = null

    override fun bindItem(item: RegistrationCurrencyItem, payload: Any?, payloads: HashMap<String, Any?>) {
        // The payloads map is looked up by the item's class name; when it holds an earlier item of
        // this type, currency keeps that item's value.
        val oldItem = payloads[item.getItemClassName()] as? RegistrationCurrencyItem
        currency = (oldItem ?: item).betCurrency
        // A payload that is not a RegistrationCurrenciesEvents clears the listener, so later
        // clicks are dropped.
        events = payload as? RegistrationCurrenciesEvents
        with(binding) {
            // The texts always come from the new item, even when currency was taken from the
            // earlier one.
            currencyText.setTextIfChanged(item.betCurrency.code)
            amountText.setTextWrapper(item.betCurrency.nameTW)
        }
    }

    fun onCurrencyClick() {
        events?.onCurrencyClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
