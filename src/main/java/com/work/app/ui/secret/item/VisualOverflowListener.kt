package com.work.app.ui.secret.item

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Records on the first layout whether the text overflows, then marks the check as done.
 */
internal class VisualOverflowListener(
    val overflowState: MutableState<HasVisualOverflow>,
    val overflowChecked: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {

  override fun invoke(layout: TextLayoutResult) {
    when (overflowState.value) {
      // Only the first layout sets the result; later layouts never change it.
      HasVisualOverflow.LATE_INITIALIZE -> overflowState.value = when {
        layout.hasVisualOverflow -> HasVisualOverflow.HAS
        else -> HasVisualOverflow.NOT_HAS
      }
      HasVisualOverflow.HAS -> Unit
      HasVisualOverflow.NOT_HAS -> Unit
    }

    // Set after every layout, even once the result is fixed.
    overflowChecked.value = true
  }

}
