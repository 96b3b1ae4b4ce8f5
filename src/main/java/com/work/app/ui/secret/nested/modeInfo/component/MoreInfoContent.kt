/*
 * Renders a scaffolded info screen whose toolbar action and body both follow one state flow from
 * the view model. The flow is collected once, and that single value drives two AnimatedContent
 * blocks, so the toolbar and the body always switch between Loading and Success together. While
 * loading, the body shows a spinner; on success it shows the text content. The body's content
 * lambda comes from MoreInfoContentSingletons, and the body is inset by the scaffold's inner
 * padding.
 */
package com.work.app.ui.secret.nested.modeInfo.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.secret.nested.modeInfo.MoreInfoDestination
import com.work.app.ui.secret.nested.modeInfo.impl.MoreInfoViewModel
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold

/**
 * The view model is passed in directly; only its contentState flow and onDismiss are used here.
 */
@Composable
fun MoreInfoContent(
    modifier: Modifier,
    contract: MoreInfoViewModel,
    topBarListener: MoreInfoDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value stays shown until
    // it resumes.
    val contentState by contract.contentState.collectAsStateWithLifecycle()
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(id = R.string.tech_information),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            ) {
                // Keyed by state type so data updates inside a state don't re-animate
                AnimatedContent(contentState, contentKey = { it::class }) { state ->
                    when (state) {
                        is ContentUiState.Loading -> {
                            // While loading, EmptyDivider takes the action slot in place of the
                            // icon, so the icon appears only once the state is Success.
                            EmptyDivider()
                        }

                        is ContentUiState.Success -> {
                            // remember(contract) keeps one bound reference to onDismiss across
                            // recompositions and rebuilds it only when the view model instance
                            // changes, so ToolbarIcon gets a stable onClick.
                            ToolbarIcon(
                                iconRes = R.drawable.ic_share,
                                onClick = remember(contract) { contract::onDismiss },
                            )
                        }
                    }
                }
            }
        }
    ) { innerPadding ->
        AnimatedContent(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            targetState = contentState,
            contentKey = { it::class },
            content = MoreInfoContentSingletons.moreInfoLambda,
        )
    }
}
