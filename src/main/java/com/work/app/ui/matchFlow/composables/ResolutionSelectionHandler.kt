/*
 * Implements the ResolutionSelected callback with a handler that takes a resolution and track
 * overrides and does nothing with either.
 */
package com.work.app.ui.matchFlow.composables

import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.work.app.ui.matchFlow.callbacks.ResolutionSelected

internal class ResolutionSelectionHandler : ResolutionSelected {
    override fun onResolutionSelected(resolution: Int?, overrides: Map<TrackGroup, TrackSelectionOverride>) {
        // The selection is ignored here.
    }
}
