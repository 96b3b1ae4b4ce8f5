package com.work.app.ui.secret.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * As a data class, two states with equal item lists compare equal.
 */
data class ContentUiState(
    val items: List<FlexibleComposeItem>,
)
