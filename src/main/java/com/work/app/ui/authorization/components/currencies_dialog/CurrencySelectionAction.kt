/*
 * Handles picking a currency in a bottom sheet by reporting the choice to the dialog component,
 * then animating the sheet closed before dismissing.
 */
package com.work.app.ui.authorization.components.currencies_dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.work.app.model.BetCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class CurrencySelectionAction(
    private val sheetState: SheetState,
    private val component: CurrencyDialogComponent,
    private val scope: CoroutineScope,
) : (BetCurrency) -> Unit {
    override fun invoke(currency: BetCurrency) {
        // The selection is reported at once, before the sheet starts hiding.
        component.selectCurrency(currency)
        // Hide the sheet, then dismiss the dialog
        scope.launch {
            sheetState.hide()
            // hide suspends until the animation ends, and if scope is cancelled meanwhile this
            // line is not reached.
            component.onDismiss()
        }
    }
}
