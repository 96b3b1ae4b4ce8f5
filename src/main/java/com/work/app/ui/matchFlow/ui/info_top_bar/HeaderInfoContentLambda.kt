/*
 * Maps each InfoTopBarConfig value to the composable for that header body and hands it the
 * matching part of HeaderTabInfoViewState. The score and line bodies also receive the logo error
 * callback, while the outright body and the loading shimmer do not.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.TeamsLogoUI
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.ui.matchFlow.ui.info_top_bar.InfoTopBarConfig.*

/**
 * Animated content of the header: picks the block to show for the current config.
 */
internal class HeaderInfoContentLambda(
    private val viewState: HeaderTabInfoViewState,
    private val logoErrorListener: (TeamsLogoUI.Team, Throwable) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, config: InfoTopBarConfig) {
        // Each branch reads only its own slice of viewState, so a config change swaps which slice
        // drives the header.
        when (config) {
            // The padding is 16.dp at the sides, 8.dp at the top and 16.dp at the bottom. The
            // outright and line branches repeat these values, so change all three together or the
            // content shifts between configs.
            HeaderWithScoreRendered -> {
                InfoContentWithScore(
                    viewState = viewState.withScoreState,
                    logoErrorListener = logoErrorListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                )
            }

            HeaderWithOutrightRendered -> {
                OutrightContent(
                    viewState = viewState.outrightState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                )
            }

            HeaderWithLineRendered -> {
                InfoContentWithLine(
                    viewState = viewState.lineState,
                    logoErrorListener = logoErrorListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
                )
            }

            // The shimmer gets no modifier, so unlike the other branches it is not forced to full
            // width or padded here.
            HeaderLoadingRendered -> {
                LoadingShimmer()
            }
        }
    }
}
