/*
 * Renders a UiState by choosing one composable per case and animating between cases with a shared
 * fade-and-scale transition. UiStateContainer passes each state's data to the caller's loading,
 * success and empty slots. For Error and Unauthorized it uses the caller's slot when one is given,
 * and otherwise falls back to ErrorContent or UnauthorizedContent. Both fallbacks place their
 * component in a full-size, vertically scrollable box with 56 dp top padding.
 */
package com.work.app.uiCoreCompose.components.uiState

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.error.component.ErrorComponent
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedComponent
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

/**
 * The default transition fades new content in while it grows from 95% scale, and fades old content
 * out while it shrinks to 95%, both at once over 250 ms.
 */
val contentTransform: ContentTransform = (fadeIn(
    animationSpec = tween(durationMillis = 250)
) + scaleIn(animationSpec = tween(durationMillis = 250), initialScale = 0.95f))
    .togetherWith(
        fadeOut(animationSpec = tween(durationMillis = 250)) +
            scaleOut(animationSpec = tween(durationMillis = 250), targetScale = 0.95f)
    )

/**
 * errorContent?.invoke returns Unit, which is non-null, so the default ErrorContent appears only
 * when errorContent itself is null; actionListener reaches only that default.
 */
@Composable
fun <T> UiStateContainer(
    uiState: UiState<T>,
    successContent: @Composable (T) -> Unit,
    loadingContent: @Composable (T?) -> Unit,
    modifier: Modifier = Modifier,
    emptyContent: (@Composable (T?) -> Unit)? = null,
    unauthorizedContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable (ErrorUiState) -> Unit)? = null,
    actionListener: ActionListener? = null,
    contentTransform: ContentTransform = com.work.app.uiCoreCompose.components.uiState.contentTransform,
    unauthorizedContract: UnauthorizedContract? = null
) {
    // The content key is the case's class name, so going from one Success to another Success with
    // new data recomposes in place without animating; only a change of case, such as Loading to
    // Success, runs the transition.
    AnimatedContent(
        modifier = modifier,
        targetState = uiState,
        contentKey = { state -> state::class.simpleName },
        contentAlignment = Alignment.Center,
        label = "ui state container animation",
        transitionSpec = { contentTransform }
    ) { state ->
        when (state) {
            is UiState.Loading -> loadingContent(state.data)


            is UiState.Success -> successContent(state.data)

            is UiState.Empty -> {
                // With no emptyContent, the Empty case draws nothing.
                emptyContent?.invoke(state.data)
            }

            is UiState.Error -> {

                (errorContent?.invoke(state.errorUiState)
                    ?: ErrorContent(
                        errorUiState = state.errorUiState,
                        listener = actionListener
                    ))
            }

            is UiState.Unauthorized -> {
               // When neither unauthorizedContent nor unauthorizedContract is given, the
               // Unauthorized case draws nothing.
               unauthorizedContent?.invoke() ?: unauthorizedContract?.let { UnauthorizedContent(contract = it) }

            }


        }
    }
}

@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    errorUiState: ErrorUiState,
    listener: ActionListener?
) {
    // verticalScroll lets the error component scroll when it is taller than the area given to the
    // box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {

        ErrorComponent(
            modifier = Modifier.padding(top = 56.dp),
            listener = listener,
            errorUiState = errorUiState,
        )

    }


}

@Composable
fun UnauthorizedContent(
    modifier: Modifier = Modifier,
    contract: UnauthorizedContract,
) {
    // Uses the same scrollable full-size layout as ErrorContent, here wrapping
    // UnauthorizedComponent with the given contract.
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {

        UnauthorizedComponent(
            modifier = Modifier.padding(top = 56.dp),
            contract = contract
        )

    }


}
