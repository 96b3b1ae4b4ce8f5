/*
 * Adds and removes secrets by SecretId while publishing a set of SecretSaveId; it can also report
 * whether any secrets exist and clear them all.
 */
package com.work.app.storage

import com.work.app.model.SecretId
import com.work.app.model.SecretSaveId
import kotlinx.coroutines.flow.StateFlow

interface SecretStorage {
    val secretsFlow: StateFlow<Set<SecretSaveId>>

    fun hasSecrets(): Boolean
    fun addSecret(id: SecretId)
    fun removeSecret(id: SecretId)
    fun clearSecrets()
}
