/*
 * Four toolbar icon kinds; NOTHING maps to no drawable in iconResId.
 */
package com.work.app.model

enum class ToolbarIconFormat {
    BACK_BUTTON,
    BURGER_BUTTON,
    NOTHING,
    CLOSE
}
