/*
 * Draws the mini player as a padded, rounded card of a fixed size, choosing a web or a native
 * player from the state's video format and sending both players' open and close callbacks to the
 * view model. When the state is null it draws an empty box with the same padding and size, so the
 * slot keeps its footprint while no card is shown.
 */
package com.work.app.ui.miniPlayerFlow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import com.work.app.uiCoreCompose.composables.DefaultCard
import com.work.videosapi.model.MatchVideoUIFormat

/**
 * Holds only the card size and the view model, so one instance can be invoked again with each new
 * state.
 */
internal class AnimatedMiniPlayerContent(
    private val size: DpSize,
    private val viewModel: MiniPlayerViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, currentUiState: MiniPlayerUiState?) {
        if (currentUiState != null) {
            // Saved across recreation; it starts false and only the card click sets it, to true,
            // so once tapped it stays true while this state is kept.
            var isExpanded by rememberSaveable { mutableStateOf(false) }
            // Padding is applied before size, so the outer footprint is the size plus 10dp per
            // side; for example, a 160x90 size takes 180x110.
            DefaultCard(
                modifier = Modifier
                    .padding(10.dp)
                    .size(size),
                onClick = { isExpanded = true },
                shape = RoundedCornerShape(12.dp)
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Both web formats share MiniPlayerWebView. Only the native branch receives
                    // isExpanded, which it uses for its controls.
                    when (currentUiState.matchVideoInfo.uiFormat) {
                        is MatchVideoUIFormat.WebUrl, is MatchVideoUIFormat.WebFrame -> {
                            // Opening and closing call the same view model methods as the native
                            // branch.
                            MiniPlayerWebView(
                                modifier = Modifier.fillMaxSize(),
                                state = currentUiState,
                                onOpen = { viewModel.expandPlayer() },
                                onClose = { viewModel.closePlayer() },
                            )
                        }

                        is MatchVideoUIFormat.NativeUrl -> {
                            // Controls stay hidden until the card has been clicked at least once.
                            NativeMiniPlayer(
                                modifier = Modifier.fillMaxSize(),
                                state = currentUiState,
                                onOpen = { viewModel.expandPlayer() },
                                onClose = { viewModel.closePlayer() },
                                areControlsVisible = isExpanded
                            )
                        }
                    }

                }
            }
        } else ((Box(modifier = Modifier
            .padding(10.dp)
            .size(size)))
        )
    }

}
