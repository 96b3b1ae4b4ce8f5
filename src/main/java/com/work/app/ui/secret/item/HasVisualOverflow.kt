package com.work.app.ui.secret.item

/**
 * Whether a collapsed secret value overflows its lines; LATE_INITIALIZE until the first layout.
 */
internal enum class HasVisualOverflow {
    LATE_INITIALIZE,
    HAS,
    NOT_HAS,
}
