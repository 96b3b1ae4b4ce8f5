/*
 * Resets the two flags to not loading and ready. Mode 0 registers the reset as the
 * DisposableEffect's onDispose, so it runs when the effect leaves composition; any other mode
 * applies it at once and returns Unit.
 */
package app.ui.common

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class StateResetHandler(
    private val isLoadingM: MutableState<Boolean>,
    private val isReadyM: MutableState<Boolean>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> (arg as DisposableEffectScope).onDispose {
                isLoadingM.value = false
                isReadyM.value = true
            }

            else -> {
                // Аргумент (Throwable) не используется
                isLoadingM.value = false
                isReadyM.value = true
                Unit
            }
        }
    }
}
