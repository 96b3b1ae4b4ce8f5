package com.work.app.ui.matchFlow.composables

/**
 * Whether the match screen's collapsing toolbar is fully open or shrunk.
 */
enum class ToolbarState {
    Expanded,
    Collapsed,
}
