/*
 * Previews the payments screen in its error state, using the no-connection error builder, so the
 * error layout can be seen without loading real data.
 */
package com.work.app.ui.paymentFlow.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal object PaymentsErrorPreview {
    @Composable
    operator fun invoke() {
        // remember keeps the builder for this composition, and buildErrorUiState turns it into the
        // state that UiState.Error wraps below.
        val errorUiState = buildErrorUiState(remember { NoConnectionErrorStateBuilder })
        // The contract gets true as its second argument here, while the loading and unauthorized
        // previews pass false. Route and title are fixed sample values.
        PaymentsContent(
            route = "test",
            title = "Title",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.getAppColorScheme().background, shape = RectangleShape),
            topBarListener = PreviewObjects.topBarListener,
            paymentsContract = PreviewPaymentsContract(
                UiState.Error(errorUiState),
                true
            ),
            toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
            topBarBackgroundColorState = PreviewObjects.rememberColorState()
        )
    }
}
