/*
 * Adapts the contract's close() into a plain () -> Unit callback.
 */
package com.work.app.ui.betFlow.success

class CloseContractAction(
    private val contract: BetSuccessDialogContract
) : Function0<Unit> {
    override fun invoke() {
        contract.close()
    }
}
