package com.work.app.ui.qlFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun flashDotError(state: MutableState<ColorState>) {
  state.value = ColorState.ORANGE

  // Holds ORANGE for 300 ms; cancellation during the delay skips the reset.
  delay(300)

  state.value = ColorState.NOTHING
}
