/*
 * Forwards a resolution choice to the player state. The id, which may be null, and the track
 * overrides are passed through unchanged, together with the flag true.
 */
package app.ui.defaults

import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.work.app.ui.matchFlow.callbacks.ResolutionSelected
import com.work.app.uiCoreCompose.components.player.ExoPlayerState

class PlayerResolutionListener(
    val player: ExoPlayerState
) : ResolutionSelected {
    override fun onResolutionSelected(id: Int?, overrides: Map<TrackGroup, TrackSelectionOverride>) {
        player.applyResolution(id, true, overrides)
    }
}
