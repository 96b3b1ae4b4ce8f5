/*
 * Holds the flexible items to show and whether the list is expanded.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class BonusesUiState(
    val list: List<FlexibleComposeItem>,
    val isExpanded: Boolean
)
