/*
 * Android Studio preview of the special offers screen after loading succeeds. It feeds a preview
 * contract with two offer items and uses the shared preview top bar and colour state.
 */
package com.work.app.ui.specialOffersFlow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.specialOffersFlow.impl.PreviewSpecialOffersContract
import com.work.app.ui.specialOffersFlow.item.SpecialOfferItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.preview.PreviewObjects

@Preview(showBackground = true)
@Composable
private fun SpecialOffersContentSuccessPreview() {

    val topBarListener = PreviewObjects.topBarListener
    val iconFormat = ToolbarIconFormat.BACK_BUTTON
    val colorState = PreviewObjects.rememberColorState()

    // Two items are enough to show both ends of the list: offer 1 is marked first and offer 2 is
    // marked last. The contract is enabled, so the screen's controls render as active.
    SpecialOffersContent(
        modifier = Modifier.Companion
            .fillMaxSize(),
        topBarListener = topBarListener,
        toolbarIconFormat = iconFormat,
        specialOffersContract = PreviewSpecialOffersContract(
            uiState = UiState.Success(
                data = listOf(
                    SpecialOfferItem(offerId = 1, isLast = false, isFirst = true),
                    SpecialOfferItem(offerId = 2, isLast = true, isFirst = false),
                )
            ),
            isEnabled = true,
        ),
        topBarBackgroundColorState = colorState,
    )

}
