/*
 * Records a history-bet share attempt, sending only the originating screen's analyticsValue under
 * the key from.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

data class ShareHistoryBetAttemptEvent(val from: Screen) : BaseEvent() {
  override val name = "share_history_bet_attempt"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("from" to from.analyticsValue)
  }
}
