/*
 * Holds the display model for an informer's dialog: an optional image with optional blur hash, a
 * title, an optional link button, and a description.
 */
package com.work.app.ui.mainMatchesFlow.components

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val image: Image?,
    val title: String,
    val button: Button?,
    val description: String,
) {
    data class Image(
        val url: String,
        val blurHash: String?,
    )

    data class Button(
        val link: String,
        val uiState: ButtonUIState,
    )
}
