package com.work.app.ui.authorization.components.currencies_dialog

import com.work.app.model.BetCurrency
import com.work.app.uiCoreCompose.decompose.StateFullComponent

/**
 * is a component for Currencies dialog
 */
interface CurrencyDialogComponent : StateFullComponent<CurrencyDialogState> {
    /**
     * calls when component is dismiss
     */
    fun onDismiss()

    /**
     * calls when currency is selected
     */
    fun selectCurrency(betCurrency: BetCurrency)
}
