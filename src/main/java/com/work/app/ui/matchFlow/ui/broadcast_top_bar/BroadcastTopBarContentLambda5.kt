/*
 * Shows the top bar body for one BroadcastTopBarState, picking a composable for each state and
 * wiring its callbacks to BroadcastTopBarViewModel. The fullscreen flag, view model and context
 * are fixed when the class is built, and invoke is called with the AnimatedContent scope and the
 * current state. Only the native and web broadcast branches use the shared fullscreen-dependent
 * modifier, while the other states build their own fixed-width modifiers. Both broadcast branches
 * tell the view model when they leave composition, and the native branch also observes the view
 * model's view state.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class BroadcastTopBarContentLambda5(
    private val fullscreen: Boolean,
    private val viewModel: BroadcastTopBarViewModel,
    private val context: Context
) {

    // Content block of the top bar's AnimatedContent, keyed by the current top bar state.
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: BroadcastTopBarState
    ) {

        // Keyed on fullscreen, so the modifier is rebuilt only when the flag flips; outside
        // fullscreen the height follows the width, so 360dp wide gives about 202.5dp tall.
        val modifier: Modifier = remember(fullscreen) {
            if (fullscreen) {
                Modifier.fillMaxSize()
            } else {
                Modifier.fillMaxWidth().aspectRatio(1.7777778f)
            }
        }
        when (state) {
            is BroadcastTopBarState.InfoState -> {
                val messageRes = state.messageResId
                val textModifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                ResourceTextContent(
                    messageRes = messageRes,
                    modifier = textModifier
                )
            }

            is BroadcastTopBarState.LoadingState -> {
                val loadingModifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                LoadingContent(modifier = loadingModifier)
            }

            is BroadcastTopBarState.ErrorState -> {
                val errorUiState = state.errorUiState
                // Remembering the bound reference keeps the same onRetry instance across
                // recompositions until the view model instance changes.
                val reload = remember(viewModel) { viewModel::wannaReloadVideo }
                val errorModifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 172.dp)
                ErrorContent(
                    state = errorUiState,
                    onRetry = reload,
                    modifier = errorModifier
                )
            }

            is BroadcastTopBarState.NotAuthState -> {
                val message = state.message
                // These are plain bound references, created again on each recomposition of this
                // branch.
                val register = viewModel::wannaRegister
                val login = viewModel::wannaLogin

                val modifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                NotAuthContent(
                    messageResId = message,
                    onSignUpClick = register,
                    onSignInClick = login,
                    modifier = modifier
                )
            }

            is BroadcastTopBarState.NativeBroadcastState -> {
                val title = state.matchTitle
                // Collection runs only while the lifecycle is at least started, and reading value
                // below makes this branch recompose on each new view state.
                val viewState = viewModel.viewState.collectAsStateWithLifecycle()
                // Enabled only in fullscreen, so back then toggles the state's fullscreen flag
                // instead of leaving the screen; outside fullscreen, back goes to other handlers.
                BackHandler(fullscreen) {
                    viewModel.wannaMakeFullscreen(state.isFullscreen.not(), context)
                }
                // With a Unit key the effect starts once when this branch enters composition, and
                // onDispose reports the shown state when the branch leaves, for example when the
                // state changes type.
                DisposableEffect(Unit) {
                    onDispose { viewModel.wannaLeaveBroadcast(state) }
                }
                NativeBroadcastContent(
                    matchTitle = title,
                    fullscreen = fullscreen,
                    updateStake = viewModel::onStakeClick,
                    exitFullscreenMode = { viewModel.wannaExitFromFullscreen(it, state) },
                    cancelFastBet = viewModel::wannaCancelFastBet,
                    changePictureInPicture = viewModel::wannaTogglePipMode,
                    videoInfo = state.matchVideoInfo,
                    changeCoefficientSettings = viewModel::wannaChangeCoefficientSettings,
                    changeVisibilityState = {
                        viewModel.wannaSeeNativePlayerStateChange(
                            it,
                            state,
                            context
                        )
                    },
                    viewState = viewState.value,
                    startFastBet = viewModel::wannaStartFastBet,
                    refreshProcess = { wannaSeeProgressTransition(viewModel, state, context) },
                    performResolutionChange = viewModel::wannaProceedResolution,
                    modifier = modifier
                )
            }

            is BroadcastTopBarState.WebBroadcastState -> {
                // Same leave-composition report as the native branch, so the view model hears
                // about each broadcast the user stops seeing.
                DisposableEffect(Unit) {
                    onDispose { viewModel.wannaLeaveBroadcast(state) }
                }

                WebBroadcastContent(
                    fullscreen = fullscreen,
                    exitFullscreenMode = { viewModel.wannaExitFromFullscreen(it, state, context) },
                    videoInfo = state.matchVideoInfo,
                    modifier = modifier
                )
            }

            is BroadcastTopBarState.ErrorState2 -> {
                val videoInfo = state.matchVideoInfo
                val retryVideo = viewModel::wannaReloadVideo
                val seeError = viewModel::wannaSeeErrorDescription
                val errorModifier =
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f)
                VideoErrorContent(
                    videoInfo = videoInfo,
                    retryVideo = retryVideo,
                    seeError = seeError,
                    openBookmakers = { viewModel.wannaOpenBookmakers(it) },
                    modifier = errorModifier
                )
            }
        }
    }
}
