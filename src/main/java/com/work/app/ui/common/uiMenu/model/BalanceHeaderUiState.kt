/*
 * Holds the balance header's display state: main and bonus balance text, refresh flag and
 * unread-notification flag.
 */
package com.work.app.ui.common.uiMenu.model

import com.work.app.uiCoreCompose.components.balance.BalanceTextState

data class BalanceHeaderUiState(
  val balanceTextState: BalanceTextState,
  val isBalanceRefreshing: Boolean,
  val bonusBalanceTextState: BalanceTextState,
  val hasNotReadNotifications: Boolean
)
