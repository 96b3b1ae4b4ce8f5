/*
 * Callbacks tying a bet success dialog to its BetSuccessDialogContract: stopping it when the
 * effect is disposed, calling onViewBets for an Offset event and continuing only on a true value.
 */
package betSuccess

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset

import com.work.app.ui.betFlow.success.BetSuccessDialogContract

private class BetSuccessEffect(
    private val contract: BetSuccessDialogContract,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        // No setup runs here; the contract is stopped only when the effect is disposed.
        return disposable.onDispose {
            contract.stop()
        }
    }
}

private class ViewBetsCallback(private val contract: BetSuccessDialogContract) :
    (Offset) -> Unit {
    /**
     * The offset argument is ignored.
     */
    override fun invoke(offset: Offset) = contract.onViewBets()
}

private class BetSuccessContinueCallback(private val contract: BetSuccessDialogContract) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val confirm = value
        if (confirm) {
            contract.onContinue()
        }
    }
}
