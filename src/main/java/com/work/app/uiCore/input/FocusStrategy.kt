package com.work.app.uiCore.input

/**
 * How an input widget takes focus: DEFAULT requests it, MAY_FOCUS keeps what the field has,
 * CLEAR_FOCUS drops it and hides the keyboard, SCROLL_TO_TOP scrolls the field up first.
 */
enum class FocusStrategy { DEFAULT, MAY_FOCUS, CLEAR_FOCUS, SCROLL_TO_TOP }
