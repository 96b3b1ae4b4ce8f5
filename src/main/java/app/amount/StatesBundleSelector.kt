/*
 * Returns the matching part of a fixed states bundle: kind 0 expects an amount UI state and
 * returns the bundle's uiState, any other kind expects hints and returns its hints.
 */
package app.amount

import com.work.app.ui.amountDialogFlow.AmountViewStateHelper
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState

internal class StatesBundleSelector(
    val bundle: AmountViewStateHelper.StatesBundle,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? =
        when (kind) {
            0 -> {
                // The cast only checks the argument's type, and a mismatch throws.
                state as AmountUiState
                bundle.uiState
            }
            else -> {
                state as AmountHintsUiState
                bundle.hints
            }
        }
}
