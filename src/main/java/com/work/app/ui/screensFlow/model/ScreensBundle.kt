/*
 * Holds what a screens list shows: composable lottie items, an error flag with message, and
 * navigation commands grouped by key.
 */
package com.work.app.ui.screensFlow.model

import com.work.app.model.navCmd.NavCmd
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class ScreensBundle(
    val lotties: List<FlexibleComposeItem>,
    val hasError: Boolean,
    val errorMessage: String,
    val groupedExamples: Map<String, List<NavCmd>>
)
