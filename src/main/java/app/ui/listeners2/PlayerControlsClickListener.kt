/*
 * Handles clicks on a PlayerControllerView: mode 0 toggles the settings panel, and any other mode
 * toggles audio tracks on the attached player. Both paths call show() on the view first, but the
 * audio path does nothing when player is null.
 */
package app.ui.listeners2

import android.view.View
import com.work.app.uiCore.widget.PlayerControllerView
import com.work.app.util.animateRotation
import com.work.app.util.setDrawableIfChanged

class PlayerControlsClickListener (
    val playerView: PlayerControllerView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> toggleSettings()
            else -> toggleAudio()
        }
    }

    private fun toggleSettings() {
        playerView.run {
            show()
            // A visible panel is hidden. Otherwise the settings animator starts and the button
            // rotates to 0 degrees.
            if (settingsPanel.visibility == View.VISIBLE) hideSettings() else {
                settingsAnimator.start()
                settingsButton.animateRotation(0f)
            }
        }
    }

    private fun toggleAudio() {
        playerView.run {
            player?.run {
                show()
                // Track type 1 is audio
                val groups = currentTracks.groups.takeIf { it.isNotEmpty() && it.any { group -> group.mediaTrackGroup.type == 1 } }
                // groups is null when there are no track groups or none is type 1, so the audio
                // button's drawable is cleared.
                if (groups.isNullOrEmpty()) audioButton.setDrawableIfChanged(null)
                else {
                    // Inverts the type 1 disabled flag: disabled tracks become enabled, and
                    // enabled ones become disabled.
                    val isDisabled = trackSelectionParameters.disabledTrackTypes.any { it == 1 }
                    setTrackSelectionParameters(trackSelectionParameters.buildUpon().setTrackTypeDisabled(1, !isDisabled).build())
                    updateAudioButton(false)
                }
            }
        }
    }
}
