/*
 * Returns one precomputed state from a StatesBundle, chosen by index. The incoming value is only
 * cast, never read. A value of the wrong type for the index throws ClassCastException.
 */
package app.ui.callbacks

import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarUiStateHelper
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState

class StatesBundleSelector(
    val bundle: OrdinarUiStateHelper.StatesBundle,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? = when (index) {
        // Index 0 expects an AmountUiState and returns the bundle's amount state. Any index above
        // 2, or a negative one, expects an AmountHintsUiState.
        0 -> with(any as AmountUiState) { bundle.amountUiState }
        1 -> with(any as PossibleWinUiState) { bundle.possibleWinUiState }
        2 -> with(any as OrdinarActionButtonUiState) { bundle.ordinarActionButtonUiState }
        else -> with(any as AmountHintsUiState) { bundle.amountHintsUiState }
    }
}
