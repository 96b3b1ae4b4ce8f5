/*
 * Builds a share_history_bet_open event that reports the originating screen under the key screen
 * rather than from.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

data class ShareHistoryBetOpenEvent(val fromScreen: Screen) : BaseEvent() {
  override val name = "share_history_bet_open"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("screen" to fromScreen.analyticsValue)
  }
}
