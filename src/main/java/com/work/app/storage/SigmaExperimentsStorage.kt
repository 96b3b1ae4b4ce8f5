/*
 * Records, for each experiment info, whether it has been seen, and answers that question later.
 */
package com.work.app.storage

import com.work.app.model.SigmaExperimentInfo

interface SigmaExperimentsStorage {
    fun hasSeenExperiment(experimentInfo: SigmaExperimentInfo): Boolean
    fun markExperimentSeen(experimentInfo: SigmaExperimentInfo)
}
