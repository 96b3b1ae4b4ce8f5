/*
 * Four composables each collect one effect stream and, for every value the predicate accepts, log
 * it and run the suspend action in its own coroutine, so a slow action does not hold up later
 * values. Collection runs in a LaunchedEffect keyed on the effects object, so it restarts when
 * that object changes and stops when the composable leaves composition.
 */
package com.work.app.uiCoreCompose.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.work.app.model.logger
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import kotlinx.coroutines.launch

@Composable
fun <E> shakeLaunchedEffect(
  effects: Effects<*, E, *, *>,
  predicate: (E) -> Boolean,
  action: suspend (E) -> Unit
) {
  LaunchedEffect(effects) {
    effects.shakeEffects.collect { shake ->
      if (predicate(shake)) {
        logger.log(message = "Call custom shake effect", tag = "CUSTOM_EFFECTS")
        // This is a child of the LaunchedEffect coroutine, so a running action is cancelled along
        // with collection when the key changes.
        launch { action(shake) }
      }
    }
  }
}

@Composable
fun <E> vibrateLaunchedEffect(
  effects: Effects<*, *, E, *>,
  predicate: (E) -> Boolean,
  action: suspend (E) -> Unit
) {
  LaunchedEffect(effects) {
    effects.vibrateEffects.collect { shake ->
      if (predicate(shake)) {
        logger.log(message = "Call custom vibrate effect", tag = "CUSTOM_EFFECTS")
        launch { action(shake) }
      }
    }
  }
}

@Composable
fun focusLaunchedEffect(
  effects: AmountEffects,
  predicate: (Any?) -> Boolean,
  action: suspend (Any?) -> Unit
) {
  LaunchedEffect(effects) {
    effects.focusEffects.collect { effect ->
      if (predicate(effect)) {
        logger.log(message = "Call custom focus effect", tag = "CUSTOM_EFFECTS")
        launch { action(effect) }
      }
    }
  }
}

@Composable
fun hideKeyboardLaunchedEffect(
  effects: AmountEffects,
  predicate: (Any?) -> Boolean,
  action: suspend (Any?) -> Unit
) {
  val scope = rememberCoroutineScope()
  LaunchedEffect(effects) {
    effects.hideKeyboardEffects.collect { nullableEffect ->
      // Each effect is handled in the composition scope, not the effect's own scope
      scope.launch {
        if (predicate(nullableEffect)) {
          logger.log(message = "Call custom hide keyboard effect", tag = "CUSTOM_EFFECTS")
          action(nullableEffect)
        }
      }
    }
  }
}
