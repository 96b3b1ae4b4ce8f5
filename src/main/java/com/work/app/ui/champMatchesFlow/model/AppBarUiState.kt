/*
 * Immutable state holding only the title text for the app bar.
 */
package com.work.app.ui.champMatchesFlow.model

data class AppBarUiState(
    val title: String,
)
