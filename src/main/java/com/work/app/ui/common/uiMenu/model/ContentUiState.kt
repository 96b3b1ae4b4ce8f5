package com.work.app.ui.common.uiMenu.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Items are kept in a mutable ArrayList, not List.
 */
data class ContentUiState(
    val items: ArrayList<FlexibleComposeItem>
)
