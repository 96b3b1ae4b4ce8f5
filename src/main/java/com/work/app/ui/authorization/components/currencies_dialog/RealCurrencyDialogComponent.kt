/*
 * Dialog component that mirrors the repository's currency stream into its state flow and forwards
 * selection and dismissal to callbacks from its parent. The list starts empty from Default and
 * fills once the repository emits.
 */
package com.work.app.ui.authorization.components.currencies_dialog

import com.arkivanov.decompose.ComponentContext
import com.work.app.model.BetCurrency
import com.work.app.repository.CurrenciesRepository
import com.work.app.uiCoreCompose.decompose.BaseComponent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RealCurrencyDialogComponent(
    componentContext: ComponentContext,
    private val currenciesRepository: CurrenciesRepository,
    private val selectCurrency: (BetCurrency) -> Unit,
    private val dismissCurrencyComponent: () -> Unit
) : BaseComponent(componentContext), CurrencyDialogComponent {

    private val mutableState = MutableStateFlow(CurrencyDialogState.Default)
    /**
     * Exposed as a read-only StateFlow, and only this class writes through mutableState.
     */
    override val state: StateFlow<CurrencyDialogState> = mutableState


    init {
        // Each emission replaces only the list and keeps other fields; collection is tied to
        // scope and ends with it.
        currenciesRepository.currencies.onEach { currencies ->
            mutableState.update { currentState ->
                currentState.copy(
                    currenciesList = currencies.toImmutableList(),
                )
            }
        }.launchIn(scope)
    }

    override fun selectCurrency(betCurrency: BetCurrency) {
        // Here selectCurrency resolves to the constructor lambda, not this method, so the call
        // forwards rather than recursing.
        selectCurrency.invoke(betCurrency)
    }

    override fun onDismiss() {
        // Only forwards, and closing the dialog is left to the parent's callback.
        dismissCurrencyComponent()
    }
}
