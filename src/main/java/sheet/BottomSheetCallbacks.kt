package sheet

import androidx.compose.material3.SheetState
import app.draw.SwitchingCallback
import callbacks.OnClosedWithCallback
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import kotlinx.coroutines.CoroutineScope

// Hides the sheet and passes the received value on to the callback afterwards.
class BottomSheetCallbacks(
    val state: SheetState,
    val scope: CoroutineScope,
    val callback: (Any?) -> Any,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // The callback runs through a wrapper handed to hideNow; kinds 0, 2 and others differ
            // only in the number given to OnClosedWithCallback.
            0 -> state.hideNow(OnClosedWithCallback(callback, p1 as OnClosedWith, 6), scope)
            // Only kind 1 accepts a null String; the other kinds need a non-null OnClosedWith.
            1 -> state.hideNow(SwitchingCallback(23, callback, p1 as String?) as () -> Unit, scope)
            2 -> state.hideNow(OnClosedWithCallback(callback, p1 as OnClosedWith, 15), scope)
            else -> state.hideNow(OnClosedWithCallback(callback, p1 as OnClosedWith, 16), scope)
        }
        return Unit
    }
}
