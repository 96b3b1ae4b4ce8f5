package com.work.app.ui.secret.model

/**
 * The test-mode switch of the technical zone: whether it is on, and whether the row draws its
 * divider (the test-only rows follow it while test mode is on).
 */
enum class TestModeState(val checked: Boolean, val divider: Boolean) {
    CHECKED_ENABLED(checked = true, divider = true),
    CHECKED_DISABLED(checked = false, divider = false),
    NOT_CHECKED(checked = false, divider = false),
}
