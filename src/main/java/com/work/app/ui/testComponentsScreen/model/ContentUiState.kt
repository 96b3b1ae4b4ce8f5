package com.work.app.ui.testComponentsScreen.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

/**
 * Carries the button state that the test components view model exposes.
 */
internal data class ContentUiState(
    val buttonUIState: ButtonUIState,
)
