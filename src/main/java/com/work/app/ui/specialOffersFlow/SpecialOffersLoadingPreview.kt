/*
 * Android Studio preview of the special offers screen in its loading state. It uses the preview
 * contract and shared preview objects, so no real data or listeners are involved.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.specialOffersFlow.impl.PreviewSpecialOffersContract
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview(showBackground = true)
@Composable
private fun SpecialOffersContentLoadingPreview() {

    // Loading carries no data and the contract is disabled, matching a screen that is still
    // waiting for offers.
    SpecialOffersContent(
        modifier = Modifier.Companion
            .fillMaxSize(),
        topBarListener = PreviewObjects.topBarListener,
        toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
        specialOffersContract = PreviewSpecialOffersContract(
            uiState = UiState.Loading(null),
            isEnabled = false,
        ),
        topBarBackgroundColorState = PreviewObjects.rememberColorState(),
    )
}
