/*
 * Keeps four separate shared flows, each exposed to collectors only as a read-only Flow, and sends
 * one string to whichever flows showAmountHints is told to use. The flows are built with default
 * settings and keep no replay, so a value emitted while nothing is collecting is simply lost.
 */
package com.work.app.uiCoreCompose.components.amount.impl

import com.work.app.uiCoreCompose.components.amount.AmountEffects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class AmountEffectsImpl: AmountEffects {

    private val firstEffects = MutableSharedFlow<String>()
    override val focusEffects: Flow<String> = firstEffects

    private val secondEffects = MutableSharedFlow<String>()
    override val shakeEffects: Flow<String> = secondEffects

    private val thirdEffects = MutableSharedFlow<String>()
    override val vibrateEffects: Flow<String> = thirdEffects

    private val fourthEffects = MutableSharedFlow<String>()
    override val hideKeyboardEffects: Flow<String> = fourthEffects


    override suspend fun showAmountHints(
        type: String,
        firstEffect: Boolean,
        shakeEffect: Boolean,
        vibrateEffect: Boolean,
        hideKeyboard: Boolean
    ) {
        // Emits run in a fixed order: focus, shake, vibrate, then keyboard hiding. Each emit
        // suspends until current collectors of that flow take the value, so a slow collector
        // delays the effects after it.
        if (firstEffect) firstEffects.emit(type)
        if (shakeEffect) secondEffects.emit(type)
        if (vibrateEffect) thirdEffects.emit(type)
        if (hideKeyboard) emitFourthEffect(type)
    }

    private suspend fun emitFourthEffect(type: String) = fourthEffects.emit(type)

}
