/*
 * Wraps a callback for a bottom sheet so that each received value goes through SheetState.hideNow
 * in the given scope. The kind decides how the value is cast and wrapped before hideNow receives
 * it.
 */
package sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import callbacks.OnClosedWithCallback
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.CoroutineScope

// Hides the sheet and passes the received value on to the callback afterwards.
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetCallbacks(
    val state: SheetState,
    val scope: CoroutineScope,
    val callback: (Any?) -> Any,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kinds 0 and 2 and the other kinds differ only in the number given to
            // OnClosedWithCallback; the cast of p1 to OnClosedWith happens at once, so a wrong
            // type throws before hideNow is called.
            0 -> state.hideNow(OnClosedWithCallback(callback as (OnClosedWith) -> Unit, p1 as OnClosedWith, 6), scope)
            // Here the cast to String? sits inside the lambda, so it runs only when hideNow
            // invokes the lambda.
            1 -> state.hideNow({ callback(p1 as String?) }, scope)
            2 -> state.hideNow(OnClosedWithCallback(callback as (OnClosedWith) -> Unit, p1 as OnClosedWith, 15), scope)
            else -> state.hideNow(OnClosedWithCallback(callback as (OnClosedWith) -> Unit, p1 as OnClosedWith, 16), scope)
        }
        // The result is always Unit, whatever the kind.
        return Unit
    }
}
