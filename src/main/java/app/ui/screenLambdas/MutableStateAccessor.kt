/*
 * Exposes one MutableState through a no-argument function whose mode picks a read or a write. Some
 * modes set a new UUID, false, true or null, some read a typed view of the value, and the rest
 * flip a Boolean. Write modes return Unit, and read modes cast the stored value, so a mode used on
 * a state of another type throws.
 */
package app.ui.screenLambdas

import android.webkit.WebChromeClient
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import com.work.app.ui.bonusInfoFlow.BonusInfoViewState
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPWViewState
import com.work.app.uiCore.wv.LoadingViewState
import com.work.app.util.generateUuid

internal class MutableStateAccessor(
    private val state: MutableState<Any?>,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        0, 15, 19 -> {
            state.value = generateUuid()
            Unit
        }

        // Yields the error's state only when the value is BonusInfoViewState.Error, otherwise
        // null.
        3 -> ((state.value as BonusInfoViewState) as? BonusInfoViewState.Error)?.state

        4 -> if ((state.value as BonusInfoViewState) is BonusInfoViewState.Loading) {
            LoadingViewState(true)
        } else {
            LoadingViewState.HIDDEN
        }

        5 -> (state.value as BonusInfoViewState) is BonusInfoViewState.Success

        6, 8 -> {
            state.value = false
            Unit
        }

        7 -> {
            state.value = true
            Unit
        }

        9, 11, 20, 24 -> {
            state.value = null
            Unit
        }

        10, 27 -> state.value as Lifecycle.State

        14 -> state.value as FastBetPWViewState

        21, 22 -> (state.value as MatchViewState).header.title

        25 -> {
            (state.value as WebChromeClient.CustomViewCallback?)?.onCustomViewHidden()
            Unit
        }

        26 -> (state.value as NavBackStackEntry?)?.destination?.route == "splash_destination"

        // Остальные режимы переключают логическое значение
        else -> {
            // Fails if the stored value is null or not a Boolean.
            state.value = !(state.value as Boolean)
            Unit
        }
    }
}
