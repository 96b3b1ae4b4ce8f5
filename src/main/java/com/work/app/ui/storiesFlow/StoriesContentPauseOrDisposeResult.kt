package com.work.app.ui.storiesFlow

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Neither the scope nor anything besides the controller's loaded flag is used here.
 */
class StoriesContentPauseOrDisposeResult(
    scope: LifecycleResumePauseEffectScope,
    private val controller: StoriesComponentController?,
) : LifecyclePauseOrDisposeEffectResult {
    // Marks the controller as not loaded once the lifecycle pauses or the effect leaves composition.
    override fun runPauseOrOnDisposeEffect() {
        // A null controller or null loaded flag makes pause and dispose do nothing.
        controller?.loaded?.value = false
    }
}
