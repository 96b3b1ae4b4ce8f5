/*
 * Previews the payments screen in its unauthorized state, with a back-button toolbar and the
 * theme's background colour, so that layout can be seen without a signed-in session.
 */
package com.work.app.ui.paymentFlow.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.theme.AppTheme

private object PaymentsUnauthorizedPreview {

    @Composable
    operator fun invoke() {
        // UiState.Unauthorized is given null and the contract false as its second argument. The
        // shared PreviewObjects supply the top-bar listener and the remembered top-bar colour
        // state.
        PaymentsContent(
            route = "test",
            title = "Title",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.getAppColorScheme().background, shape = RectangleShape),
            topBarListener = PreviewObjects.topBarListener,
            paymentsContract = PreviewPaymentsContract(
                UiState.Unauthorized(null),
                false
            ),
            toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
            topBarBackgroundColorState = PreviewObjects.rememberColorState()

        )
    }
}
