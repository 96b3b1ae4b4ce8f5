package com.work.app.ui.networkViewerFlow.domains.model

/**
 * Enabled keeps selected elements in a Set, so repeated selections collapse into one.
 */
internal sealed class SelectionState {
    data object Disabled : SelectionState()
    data class Enabled(val elements: Set<String>) : SelectionState()
}
