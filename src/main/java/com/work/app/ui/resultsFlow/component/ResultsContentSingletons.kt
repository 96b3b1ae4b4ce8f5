/*
 * Groups fixed composable lambdas for the results UI: a loading strip, two zero-height full-width
 * slots and an empty placeholder. Because they are vals of a private object, each lambda is
 * created once and the same instance is shared by every caller in this file.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsLoading

private object ResultsContentSingletons {

    /**
     * Ignores its ContentUiState and always shows the generic horizontal sports loading strip.
     */
    val loadingLambda: @Composable (ContentUiState) -> Unit = {
        HorizontalSportsLoading()
    }

    /**
     * Fills the width but has zero height, so it takes up no vertical space.
     */
    val spacerLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(0.dp)
        )
    }

    /**
     * Receives the error state but draws the same empty zero-height box as spacerLambda, so no
     * error content appears.
     */
    val errorLambda: @Composable (ErrorUiState) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(0.dp)
        )
    }

    /**
     * Has an empty body, so nothing is drawn for the given state.
     */
    val placeholderLambda: @Composable (ContentUiState) -> Unit = {

    }
}
