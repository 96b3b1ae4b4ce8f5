/*
 * Builds a dismiss callback that cancels the job held in sheetJobRef, hides the sheet inside
 * scope, and calls onDismiss once that coroutine finishes, even if it is cancelled.
 */
package com.work.app.uiCoreCompose.components.bottomSheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetDismissAction(
    val scope: CoroutineScope,
    val sheetJobRef: Ref.ObjectRef<Job?>,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
) : Function0<Any> {
    override fun invoke(): Any {
        scope.launch {
            // the sheet's own job stops before the sheet hides
            sheetJobRef.element?.cancel()
            sheetState.hide()
        }.invokeOnCompletion { onDismiss() }
        // Returns at once, before the hide ends.
        return false
    }
}
