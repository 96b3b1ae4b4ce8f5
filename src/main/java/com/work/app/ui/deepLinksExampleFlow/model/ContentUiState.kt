package com.work.app.ui.deepLinksExampleFlow.model

import java.util.ArrayList

/**
 * The items sit in a mutable ArrayList, so they can change without copying the state.
 */
data class ContentUiState(
    val items: ArrayList<UiItem>,
)
