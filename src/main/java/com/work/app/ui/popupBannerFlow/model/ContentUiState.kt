/*
 * Describes the content of a popup banner: an image, an optional styled title and subtitle, an
 * optional button state and a background colour.
 */
package com.work.app.ui.popupBannerFlow.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val image: Image,
    val title: ContentUiState.StyledText?,
    val subtitle: ContentUiState.StyledText?,
    val buttonUIState: ButtonUIState?,
    val backgroundColor: Color
) {

    /**
     * Only url is required; previewUrl may be null.
     */
    data class Image(val url: String, val previewUrl: String?)

    data class StyledText(
        val text: String,
        val style: TextStyle
    )
}
