/*
 * Wraps the mutable list of flexible items shown as links content.
 */
package com.work.app.ui.linksFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val items: ArrayList<FlexibleComposeItem>,
)
