/*
 * Routes callback arguments into one shared MutableState, with the branch picked by a fixed mode.
 * Most modes store the argument or a constant and return Unit. Mode 2 instead answers whether a
 * sheet may move to a value, and the fallback returns an ExoPlayerOnDispose built around the
 * state. Each branch casts its argument, so pairing a mode with the wrong caller throws a
 * ClassCastException.
 */
package app.ui.effects

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import com.work.app.model.WebState
import com.work.app.ui.setPasswordDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.player.ExoPlayerOnDispose

class StateUpdater(val state: MutableState<Any?>, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        when (mode) {
            0 -> {
                state.value = it as IntSize
                return Unit
            }
            1 -> {
                val webView = it as WebView
                val bundle = Bundle()
                // The state is saved into the bundle before destroy runs, so the stored bundle
                // captures the page while the view is still alive.
                webView.saveState(bundle)
                state.value = bundle
                webView.destroy()
                return Unit
            }
            2 -> {
                val sheetValue = it as SheetValue
                // Only a move to Hidden can be refused, and only when the current ContentUiState
                // is not cancellable; every other target returns true.
                return if (sheetValue == SheetValue.Hidden) (state.value as ContentUiState).isCancellable else true
            }
            3 -> {
                val receiver = it as SemanticsPropertyReceiver
                // Empty or whitespace-only text leaves the receiver untouched.
                if (!(state.value as CharSequence).isBlank()) {
                    val value = state.value as String
                    receiver.set(SemanticsProperties.K, value)
                }
                return Unit
            }
            4 -> {
                val bundle = it as Bundle
                state.value = WebState.StateBundle(bundle)
                return Unit
            }
            5 -> {
                state.value = null
                return Unit
            }
            6 -> {
                state.value = false
                return Unit
            }
            7 -> {
                val result = it as TextLayoutResult
                state.value = result
                return Unit
            }
            8 -> {
                state.value = true
                return Unit
            }
            9 -> {
                val index = it as Int
                state.value = index
                return Unit
            }
            10 -> {
                state.value = null
                return Unit
            }
            else -> {
                return ExoPlayerOnDispose(state)
            }
        }
    }
}
