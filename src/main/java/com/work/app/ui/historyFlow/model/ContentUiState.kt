/*
 * History content state: lists of items and filter items when authorized, otherwise the single
 * Unauthorized object.
 */
package com.work.app.ui.historyFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

sealed class ContentUiState {
    data class Authorized(
        val items: ArrayList<FlexibleComposeItem>,
        val filters: ArrayList<FlexibleComposeItem>
    ) : ContentUiState()

    data object Unauthorized : ContentUiState()
}
