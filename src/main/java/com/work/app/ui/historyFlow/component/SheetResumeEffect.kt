/*
 * Body of a resume/pause lifecycle effect: each time the lifecycle resumes, it launches a hide of
 * the sheet in the given scope.
 */
package com.work.app.ui.historyFlow.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetResumeEffect(private val scope: CoroutineScope, private val sheetState: SheetState) :
    Function1<LifecycleResumePauseEffectScope, LifecyclePauseOrDisposeEffectResult> {

    override fun invoke(effectScope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        scope.launch { sheetState.hide() }
        // The effect API needs a pause/dispose result, so an empty block is returned, and the hide
        // launched above keeps running.
        return effectScope.onPauseOrDispose { }
    }
}
