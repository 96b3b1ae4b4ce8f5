/*
 * An Effects with all four type arguments as String, plus a suspend call that shows amount hints.
 */
package com.work.app.uiCoreCompose.components.amount

import com.work.app.uiCoreCompose.effects.Effects

interface AmountEffects : Effects<String, String, String, String> {
    suspend fun showAmountHints(
        text: String,
        focus: Boolean = true,
        shake: Boolean = true,
        vibrate: Boolean = true,
        hideKeyboard: Boolean = false,
    )
}
