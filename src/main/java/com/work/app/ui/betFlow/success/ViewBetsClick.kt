/*
 * Click handler that forwards each invocation to the contract's onViewBets.
 */
package com.work.app.ui.betFlow.success

internal class ViewBetsClick(private val contract: BetSuccessDialogContract) : () -> Unit {
    override fun invoke() {
        contract.onViewBets()
    }
}
