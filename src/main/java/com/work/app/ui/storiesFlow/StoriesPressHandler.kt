/*
 * For each gesture, clears isPressed and sets it once the first down arrives, even if that down is
 * already consumed. The value stays true until awaitEachGesture starts the next iteration, which
 * happens only after every pointer has lifted.
 */
package com.work.app.ui.storiesFlow

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class StoriesPressHandler(
  private val isPressed: MutableState<Boolean>
) : PointerInputEventHandler {

  override suspend fun PointerInputScope.invoke() {
    awaitEachGesture {
      isPressed.value = false
      awaitFirstDown(false, PointerEventPass.Main)
      isPressed.value = true
    }
  }
}
