/*
 * Callbacks for the broadcast top bar. Opening and playback events are reported through the view
 * model. The playback branch reads viewModel.startTimeMillis to measure elapsed time and then
 * resets it, so each event covers only the span since the previous reset.
 */
package app.ui.defaults

import androidx.compose.runtime.DisposableEffectScope

import com.work.app.report.event.NMatchVideoPlaybackEvent
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.NativeBroadcastDisposeEffect
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarState
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.WebBroadcastDisposeEffect

/**
 * Kind 0 and 1 track opening of the web or native broadcast, any other kind reports play/pause.
 */
@Suppress("UNCHECKED_CAST")
class BroadcastTopBarLambda<in T, out R>(
    val viewModel: BroadcastTopBarViewModel,
    val state: BroadcastTopBarState,
    val kind: Int
): (T) -> R {
    override fun invoke(p1: T): R {
        return when (kind) {
            0 -> {
                // Kind 0 needs state to be WebBroadcastState, and kind 1 needs
                // NativeBroadcastState. Any other state throws ClassCastException.
                viewModel.trackVideoOpen("web", (state as BroadcastTopBarState.WebBroadcastState).matchVideoInfo.provider)
                WebBroadcastDisposeEffect(viewModel, state)
            }
            1 -> {
                viewModel.trackVideoOpen("native", (state as BroadcastTopBarState.NativeBroadcastState).matchVideoInfo.provider)
                NativeBroadcastDisposeEffect(viewModel, state)
            }
            else -> {
                // p1 must be a Boolean here, where true means playing. The state must be native
                // for this branch too.
                val isPlaying = p1 as Boolean
                val provider = (state as BroadcastTopBarState.NativeBroadcastState).matchVideoInfo.provider
                val action = if (isPlaying) "play" else "pause"
                // If startTimeMillis is 10000 and now is 25000, the event carries 15000 ms.
                val elapsedMillis = System.currentTimeMillis() - viewModel.startTimeMillis
                val event = NMatchVideoPlaybackEvent(elapsedMillis, viewModel.analyticsBundle, provider, action)
                viewModel.appReport.logEvent(event)
                // The reset means the next toggle measures only the time since this one.
                viewModel.startTimeMillis = System.currentTimeMillis()
                // Unit is cast to R, so this kind suits a caller typed (T) -> Unit.
                Unit
            }
        } as R
    }

}
