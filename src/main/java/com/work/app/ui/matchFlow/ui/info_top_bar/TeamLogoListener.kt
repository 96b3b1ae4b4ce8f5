/*
 * Receives image request results and forwards failures to a team-specific error callback, except
 * failures caused by null request data; successful loads are ignored.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.SuccessResult

import com.work.app.model.TeamsLogoUI

internal class TeamLogoListener(
    private val team: TeamsLogoUI.Team?,
    private val onError: (team: TeamsLogoUI.Team, Throwable) -> Unit,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (result.throwable) {
            is NullRequestDataException -> {
                // missing image data is not reported
            }

            else -> {
                // With a null team, the error is dropped, because the callback needs a team.
                team?.let { team ->
                    onError(team, result.throwable)
                }
            }
        }
    }
}
