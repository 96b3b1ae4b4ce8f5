/*
 * Produces the next value for one piece of ordinar UI state. The index decides which state type is
 * expected. The incoming value is cast to that type, so a mismatched value throws
 * ClassCastException. The result is rebuilt from the holder's current data, not from the incoming
 * state's content.
 */
package app.ui.callbacks

import com.work.api.model.Bonus
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarUiStateHolder
import com.work.app.ui.common.bottomContent.ordinar.model.OrdinarUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.util.formatMoney
import com.work.app.util.formatWithUserCurrency

/**
 * Маппит текущий стейт [OrdinarUiState] и всех его дочерних компонентов, согласно [index], они:
 * * [OrdinarUiState]
 * * [SelectedBonusUiState]
 * * [BonusesUiState]
 * */
class OrdinarStateMapper(
    val holder: OrdinarUiStateHolder,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(any: Any?): Any? = when(index) {
            0 -> with(any as OrdinarUiState) {
                // Inside the nested with, names resolve first against the holder and only then
                // against the cast state.
                with(holder) { uiStateHelper.createNewOrdinarState(currentOrdinar, uiState, isFractionalCoefficients) }
            }
            1 -> with(any as SelectedBonusUiState) {
                with(holder) {
                    // A null selected bonus maps to NotExists. Otherwise its value is formatted as
                    // money and then wrapped with the user's currency.
                    val bonus: Bonus? = selectedBonus
                    if (bonus == null) SelectedBonusUiState.NotExists
                    else SelectedBonusUiState.Exists(formatWithUserCurrency(formatMoney(bonus.value)))
                }
            }
            else -> with(any as BonusesUiState) {
                with(holder) {
                    // Rebuilt from the user, the first-load flag, the current ordinar's bonuses
                    // and the selected bonus.
                    uiStateHelper.createBonusesUiState(
                        user, firstLoad, currentOrdinar.bonuses, selectedBonus
                    )
                }
            }
        }
}
