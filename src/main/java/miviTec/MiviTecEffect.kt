package miviTec

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset

import com.work.app.ui.betFlow.success.MiviTecDialogContract

private class MiviTecEffect(
    private val contract: MiviTecDialogContract,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        // contract.onDispose runs when the effect leaves composition or its keys change.
        return disposable.onDispose {
            contract.stop()
        }
    }
}

private class ViewBetsCallback(private val contract: MiviTecDialogContract) :
    (Offset) -> Unit {
    /**
     * The tap position is ignored, so any tap opens the bets.
     */
    override fun invoke(offset: Offset) = contract.onViewBets()
}

private class MiviTecContinueCallback(private val contract: MiviTecDialogContract) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val confirm = value
        // Only true continues. False does nothing.
        if (confirm) {
            contract.onContinue()
        }
    }
}
