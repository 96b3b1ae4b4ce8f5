/*
 * Adapts one MutableState into the callbacks that screens need: value setters, sheet-change checks
 * that return a Boolean, WebView file-chooser result delivery, conditional drawing and WebView
 * state saving. invoke casts both the state and the argument by kind, so the state passed in must
 * hold the type that kind expects, or a ClassCastException is thrown when the callback fires.
 */
package app.pager

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.work.app.ui.basketFlow.component.darkGradient
import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState

/** Writes its argument, or a value derived from it, into [state]; [kind] selects the behaviour. */
class StateUpdateCallback(
    val state: MutableState<*>,
    val kind: Int,
) : Function1<Any, Any> {

    /**
     * The return type is Any so that setter branches can return Unit and sheet branches a Boolean
     * from the same function.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input0: Any): Any {
        val state = state
        return when (kind) {
            // Several kinds share identical bodies: 21, 6 and 27 set true; 12, 2, 16 and 9 clear
            // to null; 1, 15, 8 and 13 store an Int.
            21 -> {
                (state as MutableState<Boolean>).value = true
                Unit
            }

            12 -> {
                (state as MutableState<Any?>).value = null
                Unit
            }

            6 -> {
                (state as MutableState<Boolean>).value = true
                Unit
            }

            1 -> {
                (state as MutableState<Int>).value = input0 as Int
                Unit
            }

            0 -> {
                (state as MutableState<Boolean>).value = false
                Unit
            }

            15 -> {
                (state as MutableState<Int>).value = input0 as Int
                Unit
            }

            27 -> {
                (state as MutableState<Boolean>).value = true
                Unit
            }

            2 -> {
                (state as MutableState<Any?>).value = null
                Unit
            }

            16 -> {
                (state as MutableState<Any?>).value = null
                Unit
            }

            8 -> {
                (state as MutableState<Int>).value = input0 as Int
                Unit
            }

            13 -> {
                (state as MutableState<Int>).value = input0 as Int
                Unit
            }

            // The argument is stored without a cast, so a value of the wrong type only shows up
            // when the state is read.
            20 -> {
                (state as MutableState<Any>).value = input0
                Unit
            }

            // The cast checks only that the argument is a List, not the types of its elements.
            28 -> {
                (state as MutableState<List<*>>).value = input0 as List<*>
                Unit
            }

            9 -> {
                (state as MutableState<Any?>).value = null
                Unit
            }

            5 -> {
                (state as MutableState<TextLayoutResult?>).value = input0 as TextLayoutResult
                Unit
            }

            18 -> {
                (state as MutableState<Boolean>).value = input0 as Boolean
                Unit
            }

            // The sheet may only be hidden when the current UI state allows it.
            3 -> (input0 as SheetValue) != SheetValue.Hidden || (state.value as ContentUiState).isCancellable
            // parseResult turns the activity result into URIs. A null result is sent as an empty
            // array, so the pending chooser request is still answered. The stored callback is
            // cleared afterwards so a later result cannot reach it again.
            4 -> {
                val activityResult = input0 as ActivityResult
                val filePathCallback = state.value as ValueCallback<Array<Uri>>?
                if (filePathCallback != null) {
                    val results = WebChromeClient.FileChooserParams.parseResult(
                        activityResult.resultCode,
                        activityResult.data
                    )
                    filePathCallback.onReceiveValue(results ?: arrayOf())
                }
                (state as MutableState<ValueCallback<Array<Uri>>?>).value = null
                Unit
            }

            // This is the same handling as kind 4.
            17 -> {
                val activityResult2 = input0 as ActivityResult
                val filePathCallback2 = state.value as ValueCallback<Array<Uri>>?
                if (filePathCallback2 != null) {
                    val results2 = WebChromeClient.FileChooserParams.parseResult(
                        activityResult2.resultCode,
                        activityResult2.data
                    )
                    filePathCallback2.onReceiveValue(results2 ?: arrayOf())
                }
                (state as MutableState<ValueCallback<Array<Uri>>?>).value = null
                Unit
            }

            // This is a draw callback: content is drawn only while the flag is true, so false
            // hides it without changing layout.
            14 -> {
                val contentDrawScope = input0 as ContentDrawScope
                if (state.value as Boolean) {
                    contentDrawScope.drawContent()
                }
                return Unit
            }

            // This is the same rule as kind 3 with the editChannel ContentUiState. A Hidden target
            // is accepted only when isCancellable is true, and every other target is accepted.
            10 -> (input0 as SheetValue) != SheetValue.Hidden ||
                (state.value as com.work.app.ui.editChannelFlow.model.ContentUiState).isCancellable
            // This returns true for every sheet value. For Hidden it first casts the state value
            // to the passAgain ContentUiState, so a state of another type throws.
            7 -> {
                if ((input0 as SheetValue) == SheetValue.Hidden) {
                    state.value as com.work.app.ui.passAgainFlow.model.ContentUiState
                }
                true
            }

            25 -> {
                val visible = input0 as Boolean
                darkGradient
                (state as MutableState<Boolean>).value = visible
                Unit
            }

            23 -> {
                darkGradient
                (state as MutableState<Boolean>).value = false
                Unit
            }

            22 -> {
                if ((input0 as SheetValue) == SheetValue.Hidden) {
                    state.value as com.work.app.ui.guideMatchTypeFlow.model.ContentUiState
                }
                true
            }

            // Keeps the horizontal offset and moves it down by the measured height.
            24 -> {
                // For example, a current offset of (12, 0) and a measured size of 300×80 become
                // (12, 80).
                val size = input0 as IntSize
                darkGradient
                (state as MutableState<IntOffset>).value = state.value.copy(y = size.height)
                Unit
            }

            // This records the size from the coordinates passed in; each later call overwrites it.
            26 -> {
                (state as MutableState<IntSize>).value = (input0 as LayoutCoordinates).size
                return Unit
            }

            // The flag latches: a layout without overflow never writes false, so once set it stays
            // true.
            19 -> {
                if ((input0 as TextLayoutResult).hasVisualOverflow) {
                    (state as MutableState<Boolean>).value = true
                }
                Unit
            }

            // The state is saved into a new Bundle and stored before destroy runs, because the
            // view cannot be used once it is destroyed.
            11 -> {
                val deferredWebView = input0 as WebView
                val state2 = Bundle()
                deferredWebView.saveState(state2)
                (this.state as MutableState<Bundle?>).value = state2
                deferredWebView.destroy()
                Unit
            }

            else -> {
                // This is the fallback for every unlisted kind. The input must be a SheetValue, so
                // an unknown kind given another argument throws.
                if ((input0 as SheetValue) == SheetValue.Hidden) {
                    state.value as com.work.app.ui.guideThemeAndNavStyleFlow.model.ContentUiState
                }
                true
            }
        }
    }
}
