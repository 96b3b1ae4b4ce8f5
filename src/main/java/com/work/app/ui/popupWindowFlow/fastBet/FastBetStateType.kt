/*
 * Lists the phases of a fast bet as the repository reports them. Amounts stay raw strings until
 * the view model formats them.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.report.event.fastBetEvents.CauseFailFastBet

sealed class FastBetStateType {
    data object Unused : FastBetStateType()

    /**
     * The progress value is passed to the popup unchanged, and nothing here bounds it.
     */
    data class PreFastBet(
        val amount: String,
        val progress: Int
    ) : FastBetStateType()

    data class Process(val amount: String) : FastBetStateType() {

        override fun toString(): String {
            return "Process(amount=$amount)"
        }
    }

    data class Success(val amount: String) : FastBetStateType() {

        override fun toString(): String {
            return "Success(amount=$amount)"
        }
    }

    /**
     * navCmd is required and becomes the error popup's click command. causeFailFastBet always
     * supplies the title.
     */
    data class Error(
        val navCmd: AbstractNavCmd,
        val errorText: TextWrapper?,
        val causeFailFastBet: CauseFailFastBet
    ) : FastBetStateType()

}
