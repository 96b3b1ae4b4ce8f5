/*
 * Renders the body of a web content screen: a full-size box that cross-fades between view states,
 * with a progress overlay and a centered spinner drawn on top. The constructor captures the state
 * holders and flags once, and each call of invoke reads them during composition, so changes to
 * isContentHidden, webViewStateHolder or progressState recompose the body. Each view state is
 * drawn by AnimatedContentLambda, which receives the view model, the URL request holder and two
 * local flags created here. Orientation handling runs only when isAnyOrientation is true.
 */
package com.work.app.ui.wgFlow

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.work.app.ui.wgFlow.model.WGProgress
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.extensions.applyIf

class BaseWGContentBody(
    private val isContentHidden: MutableState<Boolean>,
    private val webViewStateHolder: State<WGViewState>,
    private val isAnyOrientation: Boolean,
    private val hostActivity: Activity?,
    private val viewModel: WGViewModel,
    private val isFullScreen: Boolean,
    private val mediaPlaybackRequiresUserGesture: Boolean,
    private val currentWgUrlToRequest: MutableState<String?>,
    private val progressState: State<WGProgress>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            // Inner padding is only applied while isContentHidden is false
            modifier = Modifier
                .applyIf(!isContentHidden.value) {
                    Modifier.padding(innerPadding)
                }
                .fillMaxSize(),
        ) {
            // Saved with rememberSaveable, so the flag survives configuration changes and process
            // recreation; it starts as true.
            val visibleState = rememberSaveable { mutableStateOf(true) }
            // Keyed on the flag's value, so the effect is cancelled and relaunched every time the
            // flag flips, and DelayedVisibility runs again with the same holder.
            LaunchedEffect(visibleState.value) {
                DelayedVisibility(visibleState)()
            }
            // Plain remember, unlike visibleState: this flag goes back to true after a
            // configuration change.
            val isRefreshing = remember { mutableStateOf(true) }

            val viewState = webViewStateHolder.value

            // Relaunched for each new view state; when isAnyOrientation is false, the early return
            // skips ContentOrientationEffect entirely.
            LaunchedEffect(viewState) {
                if (!isAnyOrientation) return@LaunchedEffect
                ContentOrientationEffect(isAnyOrientation, hostActivity, webViewStateHolder)()
            }

            // contentKey uses the state's class, so the fade plays only when the state switches to
            // another subclass; a new instance of the same class recomposes the current content
            // without a transition.
            AnimatedContent(
                targetState = webViewStateHolder.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "Content animation",
                contentKey = { it::class }
            ) { state ->
                AnimatedContentLambda(
                    viewModel,
                    visibleState,
                    isFullScreen,
                    isAnyOrientation,
                    mediaPlaybackRequiresUserGesture,
                    isRefreshing,
                    currentWgUrlToRequest,
                    isContentHidden,
                )(this, state)
            }

            AnimatedVisibility(
                visible = progressState.value.visible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                ProgressLambda(
                    progressState = progressState
                )(this)
            }

            // visible and indeterminate are read separately, so the overlay above and this 100 dp
            // spinner can both show at the same time.
            AnimatedVisibility(
                visible = progressState.value.indeterminate,
                enter = fadeIn(),
                modifier = Modifier.align(Alignment.Center),
                exit = fadeOut()
            ) {
                CircularProgressIndicator(
                    strokeWidth = 6.dp,
                    strokeCap = StrokeCap.Round,
                    modifier = Modifier
                        .size(100.dp)
                )
            }
        }
    }
}
