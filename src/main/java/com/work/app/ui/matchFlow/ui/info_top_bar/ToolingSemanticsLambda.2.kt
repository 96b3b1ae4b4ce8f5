/*
 * Semantics callback that passes its receiver and the measurer held at construction to the
 * extension a, and does nothing else.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.a

internal class ToolingSemanticsLambda(
  private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.a(measurer)
  }
}
