package com.work.app.ui.matchFlow.composables

import com.work.app.ui.matchFlow.callbacks.ResolutionSelected

/**
 * Callbacks passed here never change anything, whatever the resolution or overrides.
 */
internal class ResolutionSelectionHandler : ResolutionSelected {
    override fun onResolutionSelected(resolution: Int?, overrides: Map<PlayerPlugin, Boolean>) {
        // The selection is ignored here.
    }
}
