/*
 * Returns one field of a StatesBundle chosen by kind and ignores the invoked argument; kinds above
 * 3 and negatives return amountHintsUiState.
 */
package app.ui.specialoffers

import com.work.app.ui.specialOffersFlow.model.StatesBundle

class SpecialOffersStateSelector(private val bundle: StatesBundle, private val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> bundle.possibleWin
        1 -> bundle.buttonState
        2 -> bundle.specialOffer
        3 -> bundle.amountUiState
        else -> bundle.amountHintsUiState
    }
}
