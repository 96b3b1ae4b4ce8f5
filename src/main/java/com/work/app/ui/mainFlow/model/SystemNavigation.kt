package com.work.app.ui.mainFlow.model

/**
 * The system navigation mode, in the order of the values of the secure setting "navigation_mode"
 * (0 three buttons, 1 two buttons, 2 gestures).
 */
enum class SystemNavigation {
    THREE_BUTTON,
    TWO_BUTTON,
    GESTURE,
}
