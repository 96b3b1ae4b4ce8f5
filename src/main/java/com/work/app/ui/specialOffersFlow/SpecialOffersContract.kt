/*
 * Defines what the special offers screen reads and calls: state flows for offers, balance and
 * refresh status, and handlers for offer clicks, deposits, refreshes and page display. It also
 * provides date formatting and a coefficient-format check. Because it extends AmountEffects and
 * ActionListener, one implementation can serve as both the list callback and the error-state
 * action listener.
 */
package com.work.app.ui.specialOffersFlow

import com.work.api.model.SpecialOffer
import com.work.app.ui.common.other.MatchDateFormatter
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import kotlinx.coroutines.flow.StateFlow

interface SpecialOffersContract: AmountEffects, ActionListener {

    val offersState: StateFlow<UiState<List<FlexibleComposeItem>>>

    fun getOfferContract(bannerItemIndex: Int): SpecialOfferContract

    fun onOfferClick(item: SpecialOffer)

    /**
     * Opens the deposit screen, for an offer whose stake the balance cannot cover.
     */
    fun onDepositClick()

    val balanceState: StateFlow<BalanceState>

    val refreshing: StateFlow<Boolean>

    val unauthorizedContract: UnauthorizedContract

    fun refresh()

    val dateFormatter: MatchDateFormatter

    fun isFractionalCoefficients() : Boolean

    fun onPageShown()
}
