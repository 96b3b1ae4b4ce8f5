/*
 * Handles a toolbar info tab click as a function object that can be passed wherever a () -> Unit
 * is expected. A click when the header tab config is anything other than Info does nothing.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.runtime.State
import com.work.app.ui.matchFlow.composables.ToolbarEffect
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToolbarInfoTabClick(
    private val scope: CoroutineScope,
    private val matchState: State<MatchViewState>,
    private val toolbarScroll: ToolbarScrollState,
) : () -> Unit {
    override fun invoke() {
        if (matchState.value.baseContent.headerTabConfig == HeaderTabConfig.Info) {
            // The effect is launched in the scope because invoke is not a suspending function.
            scope.launch { ToolbarEffect.Expand.handleToolbarEffect(toolbarScroll) }
        }
    }
}
