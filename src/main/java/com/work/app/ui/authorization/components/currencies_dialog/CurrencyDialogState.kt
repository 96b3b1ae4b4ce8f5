/*
 * State of the currencies dialog, holding the list of currencies it shows.
 */
package com.work.app.ui.authorization.components.currencies_dialog

import com.work.app.model.BetCurrency
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * is state of [CurrencyDialogComponent]
 *
 * @property currenciesList - currencies list
 */
data class CurrencyDialogState(
    val currenciesList: ImmutableList<BetCurrency>
) {
    companion object {
        /**
         * A getter, so each read builds a new instance with an empty list.
         */
        val Default: CurrencyDialogState
            get() = CurrencyDialogState(
                currenciesList = persistentListOf(),
            )
    }
}
