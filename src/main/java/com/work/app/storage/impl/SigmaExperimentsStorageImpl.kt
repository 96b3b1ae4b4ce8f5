/*
 * Records a per-experiment seen flag in SharedPreferences, keyed by each experiment's storageKey.
 * A key that was never written reads as false.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.SigmaExperimentInfo
import com.work.app.storage.SigmaExperimentsStorage
import com.work.app.util.putBoolean

internal class SigmaExperimentsStorageImpl(private val preferences: SharedPreferences) :
    SigmaExperimentsStorage {

    override fun hasSeenExperiment(experiment: SigmaExperimentInfo): Boolean {
        return preferences.getBoolean(experiment.storageKey, false)
    }

    override fun markExperimentSeen(experiment: SigmaExperimentInfo) {
        // Experiments that share a storageKey share this flag.
        preferences.putBoolean(experiment.storageKey, true)
    }
}
