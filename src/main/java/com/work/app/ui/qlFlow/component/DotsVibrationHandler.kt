/*
 * Reacts for the dots row as a whole: Popup does nothing, while AllError and AllSuccess both play
 * the same simpleDoubleWaves pattern through invokeWaves.
 */
package com.work.app.ui.qlFlow.component

import android.content.Context
import com.work.app.model.invokeWaves
import com.work.app.model.simpleDoubleWaves
import com.work.app.ui.qlFlow.PinCodeEffect

internal fun handleDotsEffect(
    effect: PinCodeEffect,
    context: Context,
) {
    when (effect) {
        is PinCodeEffect.Popup -> Unit
        is PinCodeEffect.AllError,
        is PinCodeEffect.AllSuccess -> context.invokeWaves(vibrationWaves = simpleDoubleWaves)
    }
}
