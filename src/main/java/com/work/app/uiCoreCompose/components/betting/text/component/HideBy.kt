package com.work.app.uiCoreCompose.components.betting.text.component

/** How a VisibilityTextComponent shows and hides its text. */
enum class HideBy {
    FADE,
    ONE_LINE_FADE,
    SCALE,
    // Expands and shrinks along the one axis, fading as it goes.
    HORIZONTALLY,
    VERTICALLY,
}
