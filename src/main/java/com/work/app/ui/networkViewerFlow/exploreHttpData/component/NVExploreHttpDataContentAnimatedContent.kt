/*
 * Picks what the content area shows for a ContentUiState and ties each state to the shared loading
 * flag and the contract's retry. Data gives DataComponent a callback that records the loading
 * status and retries when it turns false. Idle and NoData show a spinner or a "No data" label, and
 * for each new state value they clear the flag and ask for a retry. The loadingState holder is
 * passed in, so writes here reach anyone else holding it.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Keeps the contract and the loading flag so the invoke operator can reach both without taking
 * them as parameters.
 */
internal class NVExploreHttpDataContentAnimatedContent(
    private val contract: NVExploreHttpDataContract,
    private val loadingState: MutableState<Boolean>,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(state: ContentUiState) {
        when (val s = state) {
            is ContentUiState.Data -> {
                // The lambda is remembered with contract as its key, so DataComponent keeps one
                // callback across recompositions until the contract changes.
                DataComponent(
                    null,
                    s,
                    remember(contract) {
                        {
                            // The status is stored first; a retry runs only when it turns false.
                            loadingState.value = it
                            if (!it) contract.onRetry()
                        }
                    },
                    contract
                )
            }

            is ContentUiState.Idle -> {
                // Keyed on s, so the effect runs when this Idle state enters composition and runs
                // again only for a different state value.
                LaunchedEffect(s) {
                    loadingState.value = false
                    contract.onRetry()
                }

                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        color = AppTheme.appColorScheme.progressIndicatorColor,
                        strokeWidth = 3.dp
                    )
                }
            }

            is ContentUiState.NoData -> {
                // Same reset as Idle: the flag is cleared before the retry is requested.
                LaunchedEffect(s) {
                    loadingState.value = false
                    contract.onRetry()
                }

                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "No data",
                        style = display20Bold,
                        color = AppTheme.appColorScheme.textPrimary,
                    )
                }
            }
        }
    }
}
