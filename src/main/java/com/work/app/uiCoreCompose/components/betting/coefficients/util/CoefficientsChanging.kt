/*
 * Drives an indicator for one coefficient id. It remembers a state that starts as Hidden with no
 * effect and animates toward that state's color over 666 ms. On each contract emission that holds
 * an effect with a matching itemId, it shows that effect for 3333 ms and then hides it again.
 * Collection runs inside LaunchedEffect, but the timed display job runs in the caller's scope, so
 * leaving composition does not cancel that job.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.util

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffectUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun coefficientsChanging(
    id: String,
    scope: CoroutineScope,
    visible: Boolean,
    contract: CoefficientChangedContract?
): Pair<CoefficientChangedEffectUiState, Color> {
    val state: MutableState<CoefficientChangedEffectUiState> = remember("coefficient_changing_$id") {
        mutableStateOf(CoefficientChangedEffectUiState.Hidden(id, null))
    }
    val color: State<Color> = animateColorAsState(
        targetValue = state.value.color(visible),
        animationSpec = tween(durationMillis = 666, easing = FastOutLinearInEasing),
        label = "Coefficient color changing"
    )
    // The key depends only on id, so a new contract or scope passed in does not restart
    // collection.
    LaunchedEffect(key1 = "coefficient_changing_launched_effect_$id") {
        contract?.observeEffects()?.collect { effects ->
            effects.firstOrNull { it.itemId == id }?.let { effect ->
                val job = scope.launch {
                    // Failures and cancellation while the change is shown are ignored
                    runCatching {
                        state.value = CoefficientChangedEffectUiState.Shown(id, effect)
                        delay(3333)
                    }
                }
                job.invokeOnCompletion {
                    // Hide only while the effect shown is still this one, so a newer effect keeps
                    // its own display. For example, if A arrives at 0 ms and B at 1000 ms, A's
                    // completion at 3333 ms finds B and leaves it shown.
                    if ((state.value as? CoefficientChangedEffectUiState.Shown)?.effect == effect) {
                        state.value = CoefficientChangedEffectUiState.Hidden(id, effect)
                    }
                }
            }
        }
    }

    return state.value to color.value
}
