/*
 * Shows MainMatchesContent full screen in a preview, using the preview matches contract, the
 * default favourites contract, a back-button toolbar icon and the theme background as the top
 * bar's starting colour.
 */
package com.work.app.ui.mainMatchesFlow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.common.contract.defaults.DefaultFavouritesContract
import com.work.app.ui.mainMatchesFlow.contract.PreviewMainMatchesContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun MainMatchesPreviewLambda1() {
    val colorValue: Color = AppTheme.getAppColorScheme().background
    val modifier = Modifier.fillMaxSize()
    val topBarListener: BaseTopBarListener = PreviewObjects.topBarListener
    val toolbarIconFormat: ToolbarIconFormat = ToolbarIconFormat.BACK_BUTTON
    val favouritesContract: DefaultFavouritesContract = DefaultFavouritesContract
    val mainMatchesContract: PreviewMainMatchesContract = PreviewMainMatchesContract
    // With no keys, the colour is captured on first composition and later theme changes do not
    // update this state.
    val colorState = remember { mutableStateOf(colorValue) }
    MainMatchesContent(
        modifier = modifier,
        topBarListener = topBarListener,
        toolbarIconFormat = toolbarIconFormat,
        favouritesContract = favouritesContract,
        contract = mainMatchesContract,
        initialColor = colorState
    )
}
