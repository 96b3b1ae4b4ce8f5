/*
 * Turns the repository's stream of fast-bet states into popup view states. Only the type of each
 * emission is read, and it picks one FastBetPWViewState subclass. Raw amount strings are formatted
 * into resource-based titles. The mapped flow is held as a StateFlow with the view model itself as
 * its scope. It starts at FastBetUnusedState and collects upstream only while at least one
 * subscriber is present.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import com.olimp.app.R
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.repository.FastBetRepository
import com.work.app.uiCore.BaseViewModel
import com.work.app.util.formatMoney
import com.work.app.util.formatWithUserCurrency
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The repository is internal, so other code in the same module can reach it through the view
 * model.
 */
class FastBetPopupWindowViewModel(internal val fastBetRepository: FastBetRepository) : BaseViewModel() {

    /**
     * This is a private String extension. The inner formatMoney call has a BigDecimal receiver, so
     * it goes to the imported util function and never recurses back here.
     */
    private companion object {
        /**
         * Blank input skips parsing and gives an empty string, and so does text that
         * toBigDecimalOrNull cannot parse. An exception while formatting is printed and also
         * replaced by an empty string. In every case, for example both "" and "abc", the possibly
         * empty result still passes through formatWithUserCurrency.
         */
        fun String.formatMoney() = takeIf { it.isNotBlank() }
            ?.runCatching { toBigDecimalOrNull()?.formatMoney().orEmpty() }
            ?.getOrElse { it.printStackTrace(); "" }
            .orEmpty()
            .formatWithUserCurrency()
    }

    /**
     * Only success and error can be dismissed, and only success can be cancelled. Success
     * navigates to history, and the popup hides itself on that click. In an error, an explicit errorText overrides
     * the cause's default message.
     */
    val viewState: StateFlow<FastBetPWViewState> = fastBetRepository.getStateFlow()
        .map { fastBetState ->
            when (val state = fastBetState.type) {
                is FastBetStateType.Unused -> FastBetPWViewState.FastBetUnusedState
                is FastBetStateType.PreFastBet -> FastBetPWViewState.PreFastBetState(
                    titleText = ResText(R.string.fast_bet_amount, listOf(state.amount.formatMoney())),
                    messageText = R.string.fast_bet_state_message_pre.toTextWrapper(),
                    progress = state.progress
                )

                is FastBetStateType.Process -> FastBetPWViewState.FastBetProcessState(
                    titleText = ResText(R.string.fast_bet_amount, listOf(state.amount.formatMoney())),
                    messageText = R.string.fast_bet_state_message_process.toTextWrapper(),
                )

                is FastBetStateType.Success -> FastBetPWViewState.FastBetSuccessState(
                    titleText = ResText(R.string.fast_bet_accepted_amount, listOf(state.amount.formatMoney())),
                    messageText = R.string.fast_bet_state_message_success.toTextWrapper(),
                    navCmd = HistoryNavCmd(),
                    dismissable = true,
                    cancelable = true
                )

                is FastBetStateType.Error -> FastBetPWViewState.FastBetErrorState(
                    titleText = state.causeFailFastBet.titleText,
                    messageText = state.errorText ?: state.causeFailFastBet.messageText,
                    rootClickNavCmd = state.navCmd,
                    dismissable = true,
                    cancelable = false
                )
            }
        }
        .stateIn(this, SharingStarted.WhileSubscribed(), FastBetPWViewState.FastBetUnusedState)

}
