/*
 * Runs a pending callback, then hides the bottom sheet and tells the controller to hide the amount
 * dialog once the sheet is dismissed.
 */
package com.work.app.ui.amountDialogFlow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.work.app.uiCoreCompose.components.bottomSheet.hideBottomSheetAfter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class HideAmountSheetAction(
  private val callbackRef: Ref.ObjectRef<(() -> Unit)?>,
  private val sheetState: SheetState,
  private val controller: AmountDialogController,
  private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * The ref is read again after the callback runs, so a callback that clears it gets no delay.
     */
    override fun invoke() {
        callbackRef.element?.invoke()
        // A pending callback delays hiding the sheet
        val delay = if (callbackRef.element == null) 0L else 300L

        sheetState.hideBottomSheetAfter(delayTime = delay, onDismissed = controller::hideAmountDialog,
          coroutineScope = scope,)
    }
}
