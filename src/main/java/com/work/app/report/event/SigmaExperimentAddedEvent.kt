/*
 * Builds an experiment_added analytics event that pairs an experiment id with its group, passing
 * both strings through unchanged.
 */
package com.work.app.report.event

import java.io.Serializable

data class SigmaExperimentAddedEvent(
  val experimentId: String,
  val groupIndex: String
) : BaseEvent() {

  override val name: String = "experiment_added"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("experiment_id" to experimentId, "experiment_group" to groupIndex)
  }
}
