/*
 * Tracks a set of pinned SecretSaveId entries in a StateFlow backed by a JSON file, plus one
 * SharedPreferences flag that hasSecrets reads. The set is loaded once, when the instance is
 * built. addSecret and removeSecret copy the current set, publish the new one, then rewrite the
 * whole file. clearSecrets changes only the flag, never the pinned set.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.SharedPreferences
import com.work.app.model.SecretId
import com.work.app.model.SecretSaveId
import com.work.app.storage.SecretStorage
import com.work.app.util.putBoolean
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class SecretStorageImpl(
        private val application: Application,
        private val preferences: SharedPreferences
) : SecretStorage {

    companion object {

        const val ACCESS_KEY = "secret_storage_access_key_v3"

        private const val PINNED_IDS_FILE = "secret_storage_pinned_secret_save_ids"

    }

    /**
     * A missing, blank or unparseable file, or a stored JSON null, starts the set empty.
     */
    private val secretIdsState: MutableStateFlow<Set<SecretSaveId>> = MutableStateFlow(
        run {
            var stored: Set<SecretSaveId>? = null
            if (PINNED_IDS_FILE.isNotBlank()) {
                val file = File(application.filesDir, PINNED_IDS_FILE)
                if (file.exists()) {
                    val text = file.readText()
                    if (text.isNotBlank()) {
                        try {
                            stored = Json.decodeFromString(SetSerializer(SecretSaveId.serializer()).nullable, text)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            stored ?: emptySet()
        }
    )

    private val secretIdsFlow: StateFlow<Set<SecretSaveId>> = secretIdsState

    override val secretsFlow: StateFlow<Set<SecretSaveId>>
        get() = secretIdsFlow

    override fun hasSecrets(): Boolean {
        return preferences.getBoolean(ACCESS_KEY, false)
    }

    override fun addSecret(secretId: SecretId) {
        // Each call stamps a new pinTimestamp, so whether pinning the same secretId again adds a
        // second entry depends on how SecretSaveId defines equality.
        val newSet = secretIdsState.value.toMutableSet()
        val item = SecretSaveId(
            secretId = secretId,
            pinTimestamp = System.currentTimeMillis()
        )
        newSet.add(item)
        // The flow receives the new set before the file write. A write error is printed and leaves
        // the in-memory set changed.
        secretIdsState.update { newSet }
        if (PINNED_IDS_FILE.isNotBlank()) {
            try {
                val text = Json.encodeToString(SetSerializer(SecretSaveId.serializer()), newSet)
                File(application.filesDir, PINNED_IDS_FILE).writeText(text)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun removeSecret(secretId: SecretId) {
        val newSet = secretIdsState.value.toMutableSet()
        // Matches by secretId alone, ignoring pinTimestamp, and removes only the first match. With
        // no match it returns without emitting or writing.
        val item = newSet.firstOrNull { it.secretId == secretId } ?: return
        newSet.remove(item)
        secretIdsState.update { newSet }
        if (PINNED_IDS_FILE.isNotBlank()) {
            try {
                val text = Json.encodeToString(SetSerializer(SecretSaveId.serializer()), newSet)
                File(application.filesDir, PINNED_IDS_FILE).writeText(text)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun clearSecrets() {

        // Sets ACCESS_KEY to true through the putBoolean helper, so hasSecrets returns true
        // afterwards. Pinned ids stay untouched.
        preferences.putBoolean(ACCESS_KEY, true)

    }

}
