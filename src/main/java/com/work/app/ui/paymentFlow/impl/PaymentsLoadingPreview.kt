/*
 * Previews the payments screen in its loading state, with a back-button toolbar and the theme's
 * background colour, so the placeholder layout can be seen without data.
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

private object PaymentsLoadingPreview {

    @Composable
    operator fun invoke() {
        // UiState.Loading is given null and the contract false as its second argument. The
        // background colour is read from AppTheme during composition, so the preview follows
        // whichever theme is active.
        PaymentsContent(
            route = "test",
            title = "Title",
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.getAppColorScheme().background, shape = RectangleShape),
            topBarListener = PreviewObjects.topBarListener,
            paymentsContract = PreviewPaymentsContract(
                UiState.Loading(null),
                false
            ),
            toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
            topBarBackgroundColorState = PreviewObjects.rememberColorState()
        )
    }
}
