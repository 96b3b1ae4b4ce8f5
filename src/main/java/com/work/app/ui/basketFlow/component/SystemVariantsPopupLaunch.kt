/*
 * Starts a coroutine in the given scope that runs SystemVariantsPopupDelayedAction. After 50 ms
 * that action sets visibleState to true and passes true to onVisibilityChange.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SystemVariantsPopupLaunch(
    private val scope: CoroutineScope,
    private val onVisibilityChange: (Boolean) -> Unit,
    private val visibleState: MutableState<Boolean>,
) {

    fun run() {
        scope.launch {
            SystemVariantsPopupDelayedAction(
                onVisibilityChange,
                visibleState
            ).run()
        }
    }
}
