/*
 * Enumerates settings sections, with NOTHING as the empty choice.
 */
package com.work.app.model

enum class DeferredSetting {
    NOTHING,
    EMAIL,
    SECURITY,
    LANGUAGE,
    APPEARANCE,
    PROXY,
    NOTIFICATIONS,
    BET,
    FAST_BET,
    COEFFICIENTS,
}
