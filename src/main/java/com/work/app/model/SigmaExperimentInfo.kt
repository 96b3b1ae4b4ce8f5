/*
 * Holds an experiment's id, group index and storage key, all as strings.
 */
package com.work.app.model

data class SigmaExperimentInfo(
    val id: String,
    val groupIndex: String,
    val storageKey: String
)
