package com.work.app.ui.matchFlow.callbacks

import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * List callback for a quality change. The change arrives as track overrides keyed by track group,
 * and the cause may be null.
 */
interface ResolutionSelected : FlexibleCallback {
    /**
     * Resolution selected.
     *
     * @param cause Cause of the resolution change.
     * @param trackSelectionOverrides Overriding track selection parameters.
     */
    fun onResolutionSelected(
        cause: Int?,
        trackSelectionOverrides: Map<TrackGroup, TrackSelectionOverride>,
    )
}
