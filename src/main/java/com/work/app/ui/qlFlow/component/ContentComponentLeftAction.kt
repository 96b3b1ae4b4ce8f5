/*
 * Picks the left-hand action button from the LeftAction ordinal. Ordinal 0 draws a disabled button
 * with no click handler. Ordinal 1 draws a log-out icon button that calls contract.logOut and is
 * enabled only while content.pinInputEnabled is true.
 */
package com.work.app.ui.qlFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeViewState

@Composable
internal fun AnimatedContentScope.ContentComponentLeftAction(
  contract: PinCodeContract,
  content: PinCodeViewState.Content,
  action: PinCodeViewState.LeftAction,
) {
  // Branches follow the declaration order of the LeftAction constants, so reordering them swaps
  // the buttons, and any ordinal above 1 throws NoWhenBranchMatchedException.
  when (action.ordinal) {
    // No left action: a disabled placeholder keeps the layout
    0 -> ActionButton(enabled = false)
    1 -> ActionButton(
      onClick = contract::logOut,
      enabled = content.pinInputEnabled,
      shape = RoundedCornerShape(16.dp),
      content = { Icon(imageVector = Icons.AutoMirrored.Filled.Logout, contentDescription = null) },
    )
    else -> throw NoWhenBranchMatchedException()
  }
}
