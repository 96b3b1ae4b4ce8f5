/*
 * Groups four flows of UI effects, one flow per effect kind, with each element type set by its own
 * type parameter.
 */
package com.work.app.uiCoreCompose.effects

import kotlinx.coroutines.flow.Flow

interface Effects<FocusEffect, ShakeEffect, VibrateEffect, HideKeyboardEffect> {
    val focusEffects: Flow<FocusEffect>
    val shakeEffects: Flow<ShakeEffect>
    val hideKeyboardEffects: Flow<HideKeyboardEffect>
    val vibrateEffects: Flow<VibrateEffect>
}
