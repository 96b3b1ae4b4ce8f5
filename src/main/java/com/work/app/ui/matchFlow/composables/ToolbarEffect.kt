package com.work.app.ui.matchFlow.composables

/**
 * One-shot commands from the match view model to the collapsing toolbar.
 */
enum class ToolbarEffect {
    Expand,
    Shrink,
}
