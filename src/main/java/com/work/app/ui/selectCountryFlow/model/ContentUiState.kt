/*
 * Wraps a list of FlexibleComposeItem entries as one state value.
 */
package com.work.app.ui.selectCountryFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    val items: List<FlexibleComposeItem>,
)
