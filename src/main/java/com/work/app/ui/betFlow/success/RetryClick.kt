/*
 * Click handler that forwards each invocation to the contract's onRetry.
 */
package com.work.app.ui.betFlow.success

internal class RetryClick(private val contract: BetSuccessDialogContract) : () -> Unit {
    override fun invoke() {
        contract.onRetry()
    }
}
