/*
 * Models the states of the broadcast top bar as a sealed set, so a when over it can be exhaustive.
 * Native and web states carry a successful MatchVideoInfo, ErrorState2 carries a failed one, and
 * ErrorState and InfoState carry an error UI model or a string resource to display.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import androidx.annotation.StringRes
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.videosapi.model.MatchVideoInfo

sealed interface BroadcastTopBarState {
    /**
     * BroadcastVideoErrorHandler reads uiFormat from this state's matchVideoInfo.
     */
    data class NativeBroadcastState(
        val matchTitle: String,
        val matchVideoInfo: MatchVideoInfo.Success,
    ) : BroadcastTopBarState

    data class WebBroadcastState(
        val matchVideoInfo: MatchVideoInfo.Success
    ) : BroadcastTopBarState

    data object LoadingState : BroadcastTopBarState

    data class ErrorState2(
        val matchVideoInfo: MatchVideoInfo.Error
    ) : BroadcastTopBarState

    data class ErrorState(
        val errorUiState: ErrorUiState
    ) : BroadcastTopBarState

    data class InfoState(
        @StringRes val messageResId: Int
    ) : BroadcastTopBarState

    /**
     * Прогревка не разрешена или пользователь не авторизован
     * */
    data class NotAuthState(val message: TextWrapper) : BroadcastTopBarState
}
