/*
 * Handles native player errors: for each throwable it leaves fullscreen, logs, then picks a
 * recovery step on the view model. A stuck HLS playlist goes to handleVideoError, an HTTP 403 to
 * updateVideoState, and anything else to showError. For every error except a 403, it then logs a
 * failure event with the time since openTimeMillis, but only while the view model's current state
 * is native.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context

import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker

import com.work.app.report.event.NMatchVideoFailureEvent
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarState.NativeBroadcastState
import com.work.networkext.utils.describeThrowable

import io.github.aakira.napier.Napier

/**
 * Used as a plain (Throwable) -> Unit callback; state is the top bar state captured at
 * construction, not read live.
 */
class BroadcastVideoErrorHandler(
    private val context: Context,
    private val viewModel: BroadcastTopBarViewModel,
    private val state: BroadcastTopBarState,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        exitFullscreen(context)
        // Requires the captured state to be NativeBroadcastState; any other state throws
        // ClassCastException on this cast.
        viewModel.toggleFullscreen(false, (state as NativeBroadcastState).matchVideoInfo.uiFormat)
        Napier.e(message = "", tag = "VIDEO_DEBUG_TAG", throwable = throwable)
        when {
            // As the log says, a stuck playlist may mean the match ended, so the match type is
            // re-checked.
            throwable is HlsPlaylistTracker.PlaylistStuckException -> {
                Napier.d(tag = "VIDEO_DEBUG_TAG", message = "maybe match finished cause source error. Try to update match type")
                viewModel.handleVideoError(throwable)
            }

            // A 403 reloads the video state instead of showing an error, and is the one case the
            // failure event skips.
            throwable is HttpDataSource.InvalidResponseCodeException && throwable.responseCode == 403 -> {
                Napier.d(message = "403, reload", tag = "VIDEO_DEBUG_TAG")
                viewModel.updateVideoState()
            }

            else -> {
                Napier.d(message = "other error, show it", tag = "VIDEO_DEBUG_TAG")
                viewModel.showError(throwable)
            }
        }

        // назначаю событие только на не 403
        if (!(throwable is HttpDataSource.InvalidResponseCodeException && throwable.responseCode == 403)) {
            (viewModel.state.value as? NativeBroadcastState)
                ?.let { videoInfo ->
                    NMatchVideoFailureEvent(
                        type = when (throwable) {
                            is HttpDataSource.InvalidResponseCodeException,
                            is HttpDataSource.InvalidContentTypeException,
                            is HttpDataSource.CleartextNotPermittedException -> NMatchVideoFailureEvent.Type.HTTP

                            else -> NMatchVideoFailureEvent.Type.OTHER
                        },
                        timeInMillis = System.currentTimeMillis() - viewModel.openTimeMillis,
                        sportId = viewModel.analyticsBundle.sportId,
                        sportName = viewModel.analyticsBundle.sportName,
                        matchId = videoInfo.matchVideoInfo.matchId,
                        matchName = viewModel.analyticsBundle.matchName,
                        description = throwable.describeThrowable() + " " + throwable::class.java.simpleName,
                        providerId = videoInfo.matchVideoInfo.provider.id
                    )
                }?.let { viewModel.appReport.logEvent(it) }
        }
    }
}
