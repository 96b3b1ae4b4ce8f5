/*
 * Holds the list of flexible compose items the balance content displays.
 */
package com.work.app.ui.balanceFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ContentUiState(
    @JvmField
    val items: List<FlexibleComposeItem>
)
