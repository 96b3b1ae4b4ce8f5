/*
 * Suspends the caller's coroutine while it collects contract.warningsFlow into a
 * BasketWarningsCollector. It returns only when the flow completes or the coroutine is cancelled.
 */
package com.work.app.ui.basketFlow.component

import android.content.Context
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.uiCoreCompose.shake.ShakeController
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectWarnings(contract: BasketDialogContract, shake : ShakeController, context : Context) {
    contract.warningsFlow.collect(
        BasketWarningsCollector(shake, context)
    )
}
