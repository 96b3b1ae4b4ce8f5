package app.ui.defaults

import com.work.app.ui.matchFlow.callbacks.ResolutionSelected
import com.work.app.uiCoreCompose.components.player.ExoPlayerState

class PlayerResolutionListener(
    val player: ExoPlayerState
) : ResolutionSelected {
    override fun onResolutionSelected(id: Int?, overrides: Map<*, *>) {
        // A null id is passed on as is; the flag is always true.
        player.applyResolution(id, true, overrides)
    }
}
