/*
 * Serves as the body of a Compose DisposableEffect: entering composition launches
 * FastBetPW.dismiss() in the given scope, and leaving composition cancels that job if it is still
 * running.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissJobEffect(private val scope: CoroutineScope) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val dismissJob = scope.launch { FastBetPW.dismiss() }
        return effectScope.onDispose { dismissJob.cancel() }
    }
}
