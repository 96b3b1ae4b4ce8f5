/*
 * Immutable state holding the single title string for an app bar.
 */
package com.work.app.ui.matchesFlow.model

data class AppBarUiState(
    val title: String,
)
