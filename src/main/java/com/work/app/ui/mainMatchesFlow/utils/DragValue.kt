package com.work.app.ui.mainMatchesFlow.utils

/**
 * The anchors a top match card is dragged between: its resting place, the shrunk state that
 * toggles the favourite, and the fully expanded one.
 */
enum class DragValue {
    ORIGIN,
    SHRINK,
    FULL_EXPAND,
}
