package com.work.app.ui.basketFlow.component

import androidx.compose.runtime.MutableState
import com.work.api.model.SystemVariant
import com.work.app.ui.basketFlow.BasketDialogContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Applies the chosen system variant, then dismisses the variants popup in [scope]
 * and updates [loadingState] once the dismissal job completes.
 */
class SystemVariantSelectHandler(
    val contract: BasketDialogContract,
    val scope: CoroutineScope,
    val onDismiss: (Boolean) -> Unit,
    val dismissedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
) : (SystemVariant) -> Unit {

    override fun invoke(variant: SystemVariant) {
        // Runs before launching, so the variant is set even if the scope is cancelled.
        contract.setSystemVariant(variant)
        // Completion handlers also run on cancellation or failure, so loading is always cleared.
        scope
            .launch { SystemVariantsPopupDismiss(onDismiss, dismissedState).run() }
            .invokeOnCompletion { loadingState.value = false }
    }
}
