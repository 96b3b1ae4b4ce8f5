/*
 * Picks the right-hand action button from the RightAction ordinal. Ordinal 0 is a backspace button
 * that calls contract.remove, ordinal 1 is a disabled placeholder, and ordinal 2 is a fingerprint
 * button that calls contract.biometric. Both active buttons use a 16 dp rounded shape and are
 * enabled only while content.pinInputEnabled is true.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeViewState

@Composable
internal fun AnimatedContentScope.ContentComponentRightAction(
  contract: PinCodeContract,
  content: PinCodeViewState.Content,
  action: PinCodeViewState.RightAction,
) {
  // Branches follow the declaration order of the RightAction constants, so reordering them swaps
  // the buttons, and any ordinal above 2 throws NoWhenBranchMatchedException.
  when (action.ordinal) {
    0 -> ActionButton(
      onClick = contract::remove,
      enabled = content.pinInputEnabled,
      shape = RoundedCornerShape(16.dp),
      content = { Icon(imageVector = Icons.AutoMirrored.Filled.Backspace, contentDescription = null) },
    )
    // No right action: a disabled placeholder keeps the layout
    1 -> ActionButton(enabled = false)
    2 -> ActionButton(
      onClick = contract::biometric,
      enabled = content.pinInputEnabled,
      shape = RoundedCornerShape(16.dp),
      content = { Icon(imageVector = Icons.Filled.Fingerprint, contentDescription = null) },
    )
    else -> throw NoWhenBranchMatchedException()
  }
}
