package com.work.app.ui.qlFlow.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun flashDotSuccess(state: MutableState<ColorState>) {
  state.value = ColorState.WHITE

  // Holds WHITE for 1200 ms; cancellation during the delay skips the reset.
  delay(1200)

  state.value = ColorState.NOTHING
}
