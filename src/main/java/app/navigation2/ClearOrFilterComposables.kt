package app.navigation2

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

// Lambda bodies selected by [kind]: 0 clears the state, any other value filters it.
class ClearOrFilterComposables(
    private val state: MutableState<List<NavBackStackEntry>?>,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // After clearing to null, a later call of the filtering body on this same state
                // throws at the non-null assertion.
                state.value = null
                Unit
            }
            // Keeps only the entries whose destination belongs to the "composable" navigator.
            else -> state.value!!.filter { it.destination.navigatorName == "composable" }
        }
    }
}
