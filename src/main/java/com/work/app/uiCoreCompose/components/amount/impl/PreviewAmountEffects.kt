/*
 * Does-nothing AmountEffects for previews. All four flows point at the same emptyFlow value, and
 * showAmountHints ignores every argument, so it never sends anything.
 */
package com.work.app.uiCoreCompose.components.amount.impl

import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.effects.emptyFlow
import kotlinx.coroutines.flow.Flow

object PreviewAmountEffects : AmountEffects {
    override val focusEffects: Flow<String> = emptyFlow
    override val shakeEffects: Flow<String> = emptyFlow
    override val vibrateEffects: Flow<String> = emptyFlow
    override val hideKeyboardEffects: Flow<String> = emptyFlow

    override suspend fun showAmountHints(
        type: String,
        firstEffect: Boolean,
        shakeEffect: Boolean,
        vibrateEffect: Boolean,
        hideKeyboard: Boolean,
    ) { }
}
